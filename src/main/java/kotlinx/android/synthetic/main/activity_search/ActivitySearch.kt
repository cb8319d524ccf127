// The view accessors that the Kotlin Android Extensions plugin generated for activity_search (the
// plugin is gone from current Kotlin); only the ids that SearchActivity uses.
package kotlinx.android.synthetic.main.activity_search

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.selvavio.xinli.R

val Activity.search: EditText get() = findViewById(R.id.search)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.close: View get() = findViewById(R.id.close)
