/*
 * Reads the phone once from the session user into accountField and reuses it for the header text,
 * the delete dialog and the code request. The reset button opens the notice dialog, and its agree
 * button dismisses that dialog and opens the delete dialog. In the delete dialog, the send button
 * asks for a close-account code, and confirm copies the typed code into codeField before
 * closeAccount sends it. On success the token is cleared, LoginEvent is posted and the screen
 * closes; onDestroy cancels the countdown.
 */
package com.selvavio.chaozhi.module.setting

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.draroro.base.BaseActivity
import com.draroro.i.showToast
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.chaozhi.event.LoginEvent
import com.selvavio.chaozhi.module.setting.viewmodel.SettingViewModel
import com.selvavio.chaozhi.widget.SmsCodeCountDown
import com.selvavio.xinli.R
import org.greenrobot.eventbus.EventBus

/**
 * The account: the phone it is registered with, and closing it. Closing first shows what it means
 * (activity_reset_account), then asks for an SMS code sent to the phone (dialog_delete_account);
 * a closed account is logged out.
 */
class AccountActivity : BaseActivity<ViewDataBinding>() {

    /**
     * Only accountField and codeField are used here, and no binding is given this model.
     */
    private val viewModel = SettingViewModel()
    private var countDown: CountDownTimer? = null

    override fun getLayoutID() = R.layout.activity_account

    override fun initIntentData() {
        // Falls back to an empty string when no user is stored, so the texts show a blank number.
        viewModel.accountField.set(AppSession.getInstance().getUser()?.phone ?: "")
    }

    override fun initXmlModel() {}

    override fun initCustomView() {
        findViewById<View>(R.id.back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.yourAccount).text = getString(R.string.your_account, viewModel.accountField.get())
        findViewById<View>(R.id.resetAccount).setOnClickListener { showResetNotice() }
    }

    /**
     * Shows the activity_reset_account layout inside a plain Dialog, with its title and text set
     * here.
     */
    private fun showResetNotice() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.activity_reset_account)
        dialog.findViewById<TextView>(R.id.titleDes).setText(R.string.setting_reset_account)
        dialog.findViewById<TextView>(R.id.third).setText(R.string.reset_account_notice)
        dialog.findViewById<View>(R.id.cancel).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.agree).setOnClickListener {
            dialog.dismiss()
            showDeleteDialog()
        }
        dialog.show()
    }

    /**
     * Creates a new dialog on each opening. Its send button and code field belong to the dialog,
     * not to the activity layout.
     */
    private fun showDeleteDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_delete_account)
        dialog.findViewById<TextView>(R.id.validateAccount).text = getString(R.string.validate_account, viewModel.accountField.get())
        val sendCode = dialog.findViewById<TextView>(R.id.sendCode)
        // Passes the dialog's own button so that the countdown updates that view.
        sendCode.setOnClickListener { sendCode(sendCode) }
        dialog.findViewById<View>(R.id.cancel).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.confirm).setOnClickListener {
            viewModel.codeField.set(dialog.findViewById<TextView>(R.id.code).text.toString().trim())
            // The code is trimmed first, so input of only spaces also counts as empty. That case
            // shows the toast and leaves the dialog open.
            if (viewModel.codeField.get().isNullOrEmpty()) {
                showToast(getString(R.string.input_account_code))
            } else {
                closeAccount(dialog)
            }
        }
        dialog.show()
    }

    /**
     * The button stays disabled until the request fails or the countdown ends. A missing phone is
     * sent as an empty string.
     */
    private fun sendCode(button: TextView) {
        button.isEnabled = false
        val request = ApiRepository.getInstance().sendCloseAccountCode(viewModel.accountField.get() ?: "", null, null, null, null)
        request.onSuccess { countDown = SmsCodeCountDown(button).start() }
        request.onError {
            button.isEnabled = true
            showToast(it.message)
        }
        addDisposable(request.subscribe())
    }

    /**
     * On error the message is shown as a toast and the dialog stays open, so another code can be
     * tried.
     */
    private fun closeAccount(dialog: Dialog) {
        val request = ApiRepository.getInstance().closeAccount(viewModel.codeField.get())
        request.onSuccess {
            dialog.dismiss()
            showToast(getString(R.string.close_user_success))
            // The local session is cleared only after the close succeeded, and then LoginEvent
            // tells the other screens.
            AppSession.getInstance().clearToken()
            EventBus.getDefault().post(LoginEvent())
            finish()
        }
        request.onError { showToast(it.message) }
        addDisposable(request.subscribe())
    }

    /**
     * Cancels the last countdown started, if there is one.
     */
    override fun onDestroy() {
        countDown?.cancel()
        super.onDestroy()
    }

    companion object {
        fun start(activity: Activity?) {
            activity?.startActivity(Intent(activity, AccountActivity::class.java))
        }
    }
}
