package com.selvavio.chaozhi.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AlertDialog
import com.selvavio.xinli.R

/**
 * Asks before the month's exam is answered again, which clears the earlier answers. Confirm only
 * tells the listener; the listener closes the dialog once the answers are reset.
 */
class ExamDialog(context: Context) : AlertDialog(context) {

    private var examListener: ExamListener? = null

    fun setExamListener(listener: ExamListener) {
        examListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_exam)
        findViewById<View>(R.id.cancel)?.setOnClickListener { dismiss() }
        findViewById<View>(R.id.confirm)?.setOnClickListener { examListener?.onConfirm() }
    }

    interface ExamListener {
        fun onConfirm()
    }
}
