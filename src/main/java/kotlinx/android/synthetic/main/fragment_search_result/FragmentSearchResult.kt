// The view accessors that the Kotlin Android Extensions plugin generated for fragment_search_result
// (the plugin is gone from current Kotlin); only the ids that SearchListFragment uses.
package kotlinx.android.synthetic.main.fragment_search_result

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selvavio.xinli.R

val Fragment.scrollView: NestedScrollView get() = requireView().findViewById(R.id.scrollView)
val Fragment.recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)
val Fragment.refreshLayout: SwipeRefreshLayout get() = requireView().findViewById(R.id.refreshLayout)
val Fragment.empty: View get() = requireView().findViewById(R.id.empty)
val Fragment.load_more_ing: View get() = requireView().findViewById(R.id.load_more_ing)
val Fragment.load_more_complete: View get() = requireView().findViewById(R.id.load_more_complete)
