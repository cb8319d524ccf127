/*
 * Shows a local PDF file in a vertically scrolling viewer with a page counter. The title and file
 * path come from the "title" and "pdf" intent extras that start() writes. initIntentData sets the
 * title and initCustomView hands the path to loadPdf. loadPdf either configures the PDFView or
 * shows a short toast when the file is absent. Once the file loads, onPageChanged keeps the
 * counter text in step with the visible page.
 */
package com.selvavio.chaozhi.module.datalibrary

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.widget.TextView
import android.widget.Toast
import com.selvavio.xinli.R
import com.selvavio.chaozhi.binding.ShowDataLibraryBinding
import com.selvavio.chaozhi.util.FileUtils
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.draroro.base.BaseActivity
import com.draroro.frame.util.StatusBarUtil
import java.io.File
import java.io.Serializable

class ShowDataLibraryActivity : BaseActivity<ShowDataLibraryBinding>(), OnPageChangeListener {
    override fun initXmlModel() {}
    override fun getLayoutID() = R.layout.activity_show_data_library
    override fun initIntentData() {
        setTitle(intent.getStringExtra("title") ?: "")
    }

    override fun initToolBar() {
        StatusBarUtil.setStatusBar(window)
        super.initToolBar()
    }

    override fun initCustomView() {
        loadPdf(intent.getStringExtra("pdf") ?: "")
    }

    /**
     * The viewer only renders after the builder chain ends in load(). The chain opens at page 0,
     * scrolls vertically with a drag handle and renders annotations. It routes load, error and
     * page-change callbacks back into this activity.
     */
    private fun loadPdf(filePath: String) {
        if (FileUtils.isFileExist(filePath)) {
            val pdfView = findViewById<PDFView>(R.id.pdf)
            Log.d("TAG", "PDF下载：本地Url路径：$filePath")
            pdfView.fromFile(File(filePath)).defaultPage(0)
                .enableSwipe(true).swipeHorizontal(false)
                .scrollHandle(DefaultScrollHandle(this))
                .enableAnnotationRendering(true)
                .onLoad { nbPages: Int -> onPdfLoaded(nbPages) }
                .onError { e -> logError(e) }
                .onPageChange(this)
                .load()
        } else {
            Toast.makeText(this, "文件已被删除", Toast.LENGTH_SHORT).show()
        }
    }

    private fun logError(e: Throwable) {
        Log.d("TAG", e.message ?: "")
    }

    private fun onPdfLoaded(nbPages: Int) {}

    /**
     * The listener's page index is zero-based, so one is added for display. Page 0 of a 12-page
     * file shows "1/12".
     */
    override fun onPageChanged(page: Int, pageCount: Int) {
        findViewById<TextView>(R.id.tv_page).text = "${(page + 1)}/${pageCount}"
    }

    companion object {
        /**
         * A null activity launches nothing. Each pair's value is written through the type dispatch
         * below, and a value matching no branch is skipped without error.
         */
        fun start(activity: Activity?, title: String, pdfPath: String) {
            if (activity != null) {
                val params = arrayOf<Pair<String, Any>>("title" to title, "pdf" to pdfPath)
                val intent = Intent(activity, ShowDataLibraryActivity::class.java)
                // 根据值的类型写入 Intent
                for (param in params) {
                    // The branches are tested in order, so a String is written by the String
                    // overload before the Serializable branch could match it.
                    when (param.second) {
                        is String -> intent.putExtra(param.first, param.second as String)
                        is Int -> intent.putExtra(param.first, param.second as Int)
                        is Double -> intent.putExtra(param.first, param.second as Double)
                        is Float -> intent.putExtra(param.first, param.second as Float)
                        is Boolean -> intent.putExtra(param.first, param.second as Boolean)
                        is Serializable -> intent.putExtra(param.first, param.second as Serializable)
                    }
                }
                activity.startActivity(intent)
            }
        }
    }
}
