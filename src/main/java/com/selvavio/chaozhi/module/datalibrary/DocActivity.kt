/*
 * Shows a product's documents in a web page and saves the ones the page asks for. The page is the
 * H5 base URL plus the path from start's "url" extra, and it calls a bridge named "android". Each
 * call goes to download on the UI thread, which skips documents already recorded, fetches the file
 * over OkHttp and records it in DataLibraryDao on success. Back walks the page's history before
 * leaving the screen.
 */
package com.selvavio.chaozhi.module.datalibrary

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface
import android.widget.TextView
import com.selvavio.chaozhi.binding.ActivityDataLibraryBinding
import com.selvavio.chaozhi.dao.DataLibraryDao
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.xinli.R
import com.draroro.base.BaseActivity
import com.draroro.i.showToast
import com.draroro.net.ResultLiveData
import com.tencent.smtt.sdk.WebView
import io.reactivex.Flowable
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * The documents of a product, an H5 page (#/hybrid/study/doc/{productId}) on the H5 base URL. The
 * page hands a document to the JavaScript object "android" (download(fileId, fileName, fileUrl));
 * the file is saved in the app's files and recorded in DataLibraryDao, which MyDataLibraryActivity
 * lists.
 */
class DocActivity : BaseActivity<ActivityDataLibraryBinding>() {
    private var dataLibraryDao: DataLibraryDao? = null

    override fun getLayoutID(): Int = R.layout.activity_data_library

    override fun initIntentData() {}

    override fun initXmlModel() {}

    override fun initCustomView() {
        dataLibraryDao = DataLibraryDao(this)
        findViewById<TextView>(R.id.title).text = intent.getStringExtra("title")
        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        // Bridge calls from the page are posted to the UI thread, where download reads the DAO and
        // shows toasts.
        webView.addJavascriptInterface(object {
            @JavascriptInterface
            fun download(fileId: Int, fileName: String, fileUrl: String) {
                runOnUiThread { this@DocActivity.download(fileId, fileName, fileUrl) }
            }
        }, "android")
        webView.loadUrl(AppSession.getInstance().getH5Url() + (intent.getStringExtra("url") ?: ""))
    }

    /**
     * Saves the document as <files>/datalibrary/<fileId>.pdf and records it; a document already
     * recorded is not fetched again.
     */
    fun download(fileId: Int, fileName: String, fileUrl: String) {
        val dao = dataLibraryDao ?: return
        // Duplicates are found by scanning every stored row for the id, so a second tap on the
        // same document shows the toast and fetches nothing.
        if (dao.allData.any { it.file_id == fileId }) {
            showToast(getString(R.string.already_downloaded))
            return
        }
        // The name comes from the id only, so each document has one file on disk, while fileName
        // is kept only in the database.
        val file = File(getExternalFilesDir("datalibrary"), "$fileId.pdf")
        val request = ResultLiveData<File>()
        request.setFlowable(Flowable.fromCallable {
            OkHttpClient().newCall(Request.Builder().url(fileUrl).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException(response.message())
                file.outputStream().use { response.body()!!.byteStream().copyTo(it) }
            }
            file
        })
        request.onSuccess {
            dao.insert(fileId, fileName, it.absolutePath)
            showToast(getString(R.string.already_downloaded))
        }
        request.onError {
            // The copy may have failed part way, so the file is removed to leave no unrecorded
            // file behind.
            file.delete()
            showToast(getString(R.string.download_error))
        }
        addDisposable(request.subscribe())
    }

    override fun onBackPressed() {
        val webView = findViewById<WebView>(R.id.webView)
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        fun start(activity: Activity, title: String, h5Path: String) {
            val intent = Intent(activity, DocActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", h5Path)
            activity.startActivity(intent)
        }
    }
}
