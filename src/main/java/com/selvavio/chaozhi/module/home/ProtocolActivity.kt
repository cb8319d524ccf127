/*
 * Loads an agreement by the "id" extra and shows it in a WebView inside a small HTML template.
 * initCustomView shows a loading dialog, requests the protocol and registers both callbacks before
 * subscribing. Success closes the dialog and renders the formatted page. Failure closes the dialog
 * and toasts the error message. start() is the entry point that writes the id extra.
 */
package com.selvavio.chaozhi.module.home

import android.app.Activity
import android.content.Intent
import com.selvavio.xinli.R
import com.selvavio.chaozhi.api.response.ProtocolResponse
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.chaozhi.binding.ActivityProtocolBaseBinding
import com.selvavio.chaozhi.widget.dialog.CircleProgressDialog
import com.draroro.base.BaseActivity
import com.draroro.net.ApiException
import com.draroro.i.AppUtils
import com.tencent.smtt.sdk.WebView
import java.io.Serializable

class ProtocolActivity : BaseActivity<ActivityProtocolBaseBinding>() {
    /**
     * String.format fills the three %s slots in order: the background image URL, the horizontal
     * background position and the body HTML. With "80%" the image sits 80% across at the bottom,
     * scaled to 200px wide. The % in that argument is safe because format arguments are not
     * re-parsed.
     */
    private val htmlTemplate =
        "<html> \n" + "<head> \n" + "<style type=\"text/css\"> \n" + "body {font-size:15px;}\n" + ".dialog-agreement {\n" + "overflow-y: auto;\n" + "position: relative;\n" + "}\n" + ".dialog-agreement-content {\n" + "background: url(\"%s\") no-repeat %s bottom;\n" + "background-size: 200px;\n" + "}\n" + "</style> \n" + "</head> \n" + "<body> \n" + "<div class=\"dialog-agreement\"> \n" + "<div class=\"dialog-agreement-content\">%s</div> \n" + "</div> \n" + "</body> \n" + "</html>"

    override fun getLayoutID() = R.layout.activity_protocol

    override fun initXmlModel() {}

    override fun initIntentData() {}

    override fun initCustomView() {
        // Both the success and error paths close this dialog.
        showLoadingDialog(CircleProgressDialog::class.java)
        // A missing extra reads as 0, and that 0 is still sent to fetchProtocol.
        val request = ApiRepository.getInstance().fetchProtocol(intent.getIntExtra("id", 0))
        request.onSuccess { response -> onProtocolLoaded(response) }
        request.onError { error -> onProtocolError(error) }
        // The callbacks are attached before subscribe(), and the returned subscription is handed
        // to addDisposable.
        addDisposable(request.subscribe())
    }

    private fun onProtocolLoaded(response: ProtocolResponse) {
        closeLoadingDialog()
        // The page loads with a null base URL. A null agreement becomes an empty body, so only the
        // background image shows.
        findViewById<WebView>(R.id.webView).loadDataWithBaseURL(
            null, String.format(htmlTemplate, response.zhang_url, "80%", response.agreement ?: ""), "text/html",
            "utf-8", null
        )
    }

    private fun onProtocolError(error: ApiException) {
        closeLoadingDialog()
        AppUtils.showToast(this, error.message)
    }

    companion object {
        /**
         * The id is an Int, so the Int branch writes it, which matches getIntExtra("id", 0) on the
         * receiving side.
         */
        fun start(activity: Activity?, id: Int) {
            if (activity != null) {
                val params = arrayOf<Pair<String, Any>>("id" to id)
                val intent = Intent(activity, ProtocolActivity::class.java)
                // 根据值的类型写入 Intent
                for (param in params) {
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
