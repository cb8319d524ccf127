/*
 * Builds the consent text from one string resource and makes each occurrence of two other string
 * resources a tappable span, then wires both buttons to the same listener. The link and button
 * handlers read protocolListener only when tapped, so setProtocolListener can come any time before
 * a tap. While it is null, the links and agree do nothing, and decline only closes the dialog.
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
import android.view.LayoutInflater
import android.view.View
import android.view.Window

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil

import com.selvavio.chaozhi.binding.ProtocolBinding
import com.selvavio.xinli.R

/**
 * First-launch consent dialog: the message links to the privacy policy and the user agreement,
 * and the two buttons agree or decline.
 */
class PrivacyUserProtocolDialog(context: Context) : AlertDialog(context) {

    private var protocolListener: PrototcolListner? = null

    fun setProtocolListener(listener: PrototcolListner) {
        protocolListener = listener
    }

    // Makes each occurrence of linkText in the message a blue link that runs onClick.
    private fun addLink(builder: SpannableStringBuilder, linkText: String, onClick: () -> Unit) {
        // indexOf gives -1 when the phrase is absent, so a missing phrase adds no span. Each
        // search resumes after the last match: a 6-character phrase found at 10 is next searched
        // from 16, so overlapping matches are not linked.
        var index = builder.indexOf(linkText)
        while (index != -1) {
            builder.setSpan(object : ClickableSpan() {

                override fun updateDrawState(ds: TextPaint) {
                    // super sets the default link style first, and the color and underline set
                    // after it override that style.
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#0091FF")
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    onClick()
                }

            }, index, index + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            index = builder.indexOf(linkText, index + linkText.length)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //去掉默认标题
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // requestWindowFeature has to come before any content is added, which is why it precedes
        // super.onCreate and setContentView.
        super.onCreate(savedInstanceState)
        // Inflated with no parent and attachToRoot false, so setContentView adds the root itself.
        val binding = DataBindingUtil.inflate<ProtocolBinding>(LayoutInflater.from(context), R.layout.activity_toast, null, false)
        setContentView(binding.root)
        // Only the two buttons close it.
        setCancelable(false)
        val params = window?.attributes
        // Width is 80 percent of the screen, so 1080 px gives 864. Writing attributes back is what
        // applies the new width to the window.
        params?.width = (context.resources.displayMetrics.widthPixels * 0.8).toInt()
        window?.attributes = params

        val builder = SpannableStringBuilder(context.getString(R.string.privacy_user_protocol_content))
        addLink(builder, context.getString(R.string.privacy_protocol)) { protocolListener?.onPrivacyProtocol() }
        addLink(builder, context.getString(R.string.user_protocol)) { protocolListener?.onUserProtocol() }
        binding.appProtocol.text = builder
        // Without LinkMovementMethod, the ClickableSpan never receives onClick.
        binding.appProtocol.movementMethod = LinkMovementMethod.getInstance()

        binding.agreeNO.setOnClickListener {
            // Dismisses before notifying, so the listener runs with the dialog already closed.
            dismiss()
            protocolListener?.onNotAgree()
        }
        // Agreeing does not dismiss; the listener closes the dialog.
        binding.agree.setOnClickListener { protocolListener?.onReadAgree() }
    }

    interface PrototcolListner {

        /**
         * 不同意
         */
        fun onNotAgree()

        /**
         * 同意
         */
        fun onReadAgree()

        /**
         * 查看隐私政策
         */
        fun onPrivacyProtocol()

        /**
         * 查看用户协议
         */
        fun onUserProtocol()
    }
}
