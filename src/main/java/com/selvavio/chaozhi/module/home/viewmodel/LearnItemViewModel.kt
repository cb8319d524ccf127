package com.selvavio.chaozhi.module.home.viewmodel

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.draroro.base.BaseXmlModel

/**
 * A lesson row of the Learn tab (item_learn, CourseItemBinding).
 */
class LearnItemViewModel : BaseXmlModel() {
    val img = ObservableField<String>()
    val name = ObservableField("")
    val tag = ObservableField("")
    /**
     * 0 shows no tag, 2 elective, 3 promote, any other value obligatory.
     */
    val level = ObservableInt(0)
    /**
     * 0 hides the score.
     */
    val score = ObservableInt(0)
    val showDivider = ObservableBoolean(false)
    var onItemClick: View.OnClickListener? = null
}
