// The view accessors that the Kotlin Android Extensions plugin generated for activity_course_info
// (the plugin is gone from current Kotlin); only the ids that CourseInfoActivity uses.
package kotlinx.android.synthetic.main.activity_course_info

import android.app.Activity
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.selvavio.xinli.R

/**
 * Each getter calls findViewById on every read and caches nothing, so it finds its view only once
 * activity_course_info is the activity's content; the declared type becomes findViewById's type
 * argument.
 */
val Activity.image_container: CardView get() = findViewById(R.id.image_container)
val Activity.course_img: ImageView get() = findViewById(R.id.course_img)
val Activity.video_container: CardView get() = findViewById(R.id.video_container)
val Activity.video_view: AliyunVodPlayerView get() = findViewById(R.id.video_view)
val Activity.scrollView: NestedScrollView get() = findViewById(R.id.scrollView)
val Activity.course_title: TextView get() = findViewById(R.id.course_title)
val Activity.teacher_img: ImageView get() = findViewById(R.id.teacher_img)
val Activity.teacher_name: TextView get() = findViewById(R.id.teacher_name)
val Activity.teacher_num: TextView get() = findViewById(R.id.teacher_num)
val Activity.des: TextView get() = findViewById(R.id.des)
/**
 * The same name is also declared for activity_search; the two live in separate packages, so the
 * import decides which one a screen gets.
 */
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
/**
 * Here content is a WebView on an Activity, while the dialog_protocol accessor of that name is a
 * TextView on a Dialog.
 */
val Activity.content: WebView get() = findViewById(R.id.content)
val Activity.buy: Button get() = findViewById(R.id.buy)
