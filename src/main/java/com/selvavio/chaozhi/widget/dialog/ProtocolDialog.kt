/*
 * Shows a non-cancelable agreement dialog whose text names the product and contains a tappable
 * link, and reports the user's choice to a PrototcolListner. Callers set productId, productName
 * and protocolListener. onCreate inflates the layout, sizes the window and builds the content
 * through initView, which runs again each time the dialog is shown, so the text and buttons use
 * the current field values. Tapping the link reports productId, and declining dismisses the dialog
 * before notifying. Agreeing passes productId with the text of the name and ID-card fields and
 * leaves the dialog open.
 */
package com.selvavio.chaozhi.widget.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.selvavio.xinli.R

import kotlinx.android.synthetic.main.dialog_protocol.*

class ProtocolDialog(context: Context) : AlertDialog(context) {

    var productId  = 0
    var protocolListener: PrototcolListner?  = null
    var productName  = ""

    private fun initView(){
        // productName fills the format argument of protocol_content.
        val contentStr = context.getString(R.string.protocol_content, productName)

        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(contentStr)
        val linkText = context.getString(R.string.protocol_content_span_text)
        // Case-sensitive search for the first occurrence; if the link text is absent, the content
        // is shown with no clickable part.
        val index = contentStr.indexOf(linkText, 0, false)

        if (index != -1) {
            spannableStringBuilder.setSpan(object : ClickableSpan() {

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#0091FF")
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }

                override fun onClick(widget: View) {
                    protocolListener?.onProtocol(productId)
                }

            }, index, index + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // This colour is shown behind the link while it is being pressed.
        content.highlightColor = ContextCompat.getColor(context, R.color.line)
        content.text = spannableStringBuilder
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        content.movementMethod = LinkMovementMethod.getInstance()

        notAgree.setOnClickListener {
            // The dialog is closed before the listener runs, so the callback sees it already
            // dismissed.
            dismiss()
            protocolListener?.onNotAgree()
        }
        readAgree.setOnClickListener {
            // This button does not dismiss, so the listener decides whether the dialog closes.
            protocolListener?.onReadAgree(productId,name.text.toString(),idcard.text.toString())
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        //去掉默认标题
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // requestWindowFeature above has to run before setContentView, which is why it comes
        // first.
        setContentView(R.layout.dialog_protocol)
        // Back presses and outside touches do not close the dialog; here only notAgree dismisses
        // it.
        setCancelable(false)
        val dm = context.resources.displayMetrics
        val params = window?.attributes
        // Width is 80% of the screen, so a 1080-pixel-wide display gives an 864-pixel dialog.
        params?.width = (dm.widthPixels * 0.8).toInt()


        setOnShowListener {
           initView()
        }

        // Clearing this flag lets the soft keyboard open for the name and ID-card fields.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        initView()
    }

    interface PrototcolListner{

        /**
         * 不同意
         */
        fun onNotAgree()

        /**
         * 查看协议
         */
        fun onProtocol(productId: Int)

        /**
         * 同意
         */
        fun onReadAgree(productId:Int,name:String,idCard:String)
    }
}
