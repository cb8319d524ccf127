package com.selvavio.chaozhi.module.home.live

import android.text.SpannableString
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.draroro.base.BaseXmlModel

/**
 * The Learn tab's model in both of its roles: a live row (item_learn_live, CourseLiveBinding) and
 * the page itself (fragment_learn, FragmentLearnBinding).
 */
class LiveViewModel : BaseXmlModel() {
    val image = ObservableField<String>()
    /**
     * 0 not started, 1 live, any other value ended.
     */
    val liveState = ObservableInt(0)
    val spannable = ObservableField<SpannableString>()
    val caption = ObservableField("")
    val description = ObservableField("")
    var onClick: View.OnClickListener? = null
    /**
     * The live's kind (1 obligatory, 2 elective, 3 promote) and score, shown as tags in spannable.
     */
    val type = ObservableInt(0)
    val score = ObservableInt(0)

    val productImg = ObservableField<String>()
    val productName = ObservableField("")
    val productSubName = ObservableField("")
    val showProductSelect = ObservableBoolean(false)
    val showEmpty = ObservableBoolean(false)
    val termValid = ObservableBoolean(true)
    val showExam = ObservableBoolean(false)
    val showCourse = ObservableBoolean(false)
    val showLive = ObservableBoolean(false)
    val examName = ObservableField("")
    val examTime = ObservableField("")
    val examScore = ObservableField("")
    /**
     * 1 when the month's exam has a result to show.
     */
    val examStatus = ObservableInt(0)
    var onSelectClick: View.OnClickListener? = null
    var onCalendarClick: View.OnClickListener? = null
    var onVideoClick: View.OnClickListener? = null
    var onLiveClick: View.OnClickListener? = null
    var onDocClick: View.OnClickListener? = null
    var onReportClick: View.OnClickListener? = null
    var onLibraryClick: View.OnClickListener? = null
    var onExamResultClick: View.OnClickListener? = null
    var onExamAnswerClick: View.OnClickListener? = null
    var onMyExamClick: View.OnClickListener? = null
    var onTimetableClick: View.OnClickListener? = null
}
