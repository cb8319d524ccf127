// The view accessors that the Kotlin Android Extensions plugin generated for fragment_home (the
// plugin is gone from current Kotlin); only the ids that HomeFragment uses.
package kotlinx.android.synthetic.main.fragment_home

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selvavio.xinli.R
import com.youth.banner.Banner

/**
 * Each getter goes through requireView(), so reading it before the fragment's view exists or after
 * it is destroyed throws IllegalStateException instead of returning null; the lookup runs again on
 * every read.
 */
val Fragment.home_banner: Banner get() = requireView().findViewById(R.id.home_banner)
/**
 * fragment_search_result declares refreshLayout on Fragment with the same id, so only the imported
 * package decides which accessor a fragment uses.
 */
val Fragment.refreshLayout: SwipeRefreshLayout get() = requireView().findViewById(R.id.refreshLayout)
val Fragment.subject_recycler: RecyclerView get() = requireView().findViewById(R.id.subject_recycler)
val Fragment.activity_recycler: RecyclerView get() = requireView().findViewById(R.id.activity_recycler)
val Fragment.day_news_recycler: RecyclerView get() = requireView().findViewById(R.id.day_news_recycler)
val Fragment.home_teachers: LinearLayout get() = requireView().findViewById(R.id.home_teachers)
/**
 * The layout_ entries are typed as plain View, so callers can show, hide or click them but must
 * cast to reach anything inside them.
 */
val Fragment.layout_class: View get() = requireView().findViewById(R.id.layout_class)
val Fragment.layout_activity: View get() = requireView().findViewById(R.id.layout_activity)
val Fragment.layout_weike: View get() = requireView().findViewById(R.id.layout_weike)
val Fragment.layout_subject: View get() = requireView().findViewById(R.id.layout_subject)
val Fragment.layout_teacher: View get() = requireView().findViewById(R.id.layout_teacher)
val Fragment.layout_news: View get() = requireView().findViewById(R.id.layout_news)
