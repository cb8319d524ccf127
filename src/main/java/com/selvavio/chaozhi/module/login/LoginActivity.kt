/*
 * Prefills the phone and the password from the saved credentials. It binds LoginViewModel, which
 * carries the phone field, the agreement tick and the button callbacks. The current mode lives in
 * smsMode: showMode reflects it in the views, and login reads it to pick both the input field and
 * the repository call. The send-code button stays disabled from the request until it fails or the
 * SmsCodeCountDown ends, and onDestroy cancels that timer.
 */
package com.selvavio.chaozhi.module.login

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.draroro.base.BaseActivity
import com.draroro.i.showToast
import com.selvavio.chaozhi.binding.LoginBindingBase
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.chaozhi.event.LoginEvent
import com.selvavio.chaozhi.module.login.viewmodel.LoginViewModel
import com.selvavio.chaozhi.widget.SmsCodeCountDown
import com.selvavio.chaozhi.widget.dialog.CircleProgressDialog
import com.selvavio.xinli.R
import org.greenrobot.eventbus.EventBus

/**
 * Logs in with the phone and either the password or an SMS code (the link below the button
 * switches between the two). On success the repository has saved the token, the user and the
 * account; LoginEvent tells the screens and the login screen closes.
 */
class LoginActivity : BaseActivity<LoginBindingBase>() {

    /**
     * Shared by the binding and by login(). username is the phone that phone() reads, and
     * agreeFlag must be ticked before login sends anything.
     */
    private val viewModel = LoginViewModel()
    /**
     * false means password mode and true means SMS code mode. The screen starts in password mode.
     */
    private var smsMode = false
    /**
     * Set only once a code has been sent, and kept so that onDestroy can stop it.
     */
    private var countDown: CountDownTimer? = null

    override fun getLayoutID() = R.layout.activity_login_sms

    /**
     * The saved credentials are read by index: index 0 fills the phone here, and index 1 fills the
     * password field in initCustomView.
     */
    override fun initIntentData() {
        val saved = AppSession.getInstance().getSavedLoginCredentials()
        viewModel.username.set(saved[0])
    }

    /**
     * The callbacks are plain fields that the binding does not observe, so they are assigned
     * before the model is bound.
     */
    override fun initXmlModel() {
        viewModel.loginClick = View.OnClickListener { login() }
        viewModel.helpClick = View.OnClickListener { switchMode() }
        binding?.setViewModel(viewModel)
    }

    /**
     * Calls showMode once so that the password layout is shown before any switch.
     */
    override fun initCustomView() {
        findViewById<EditText>(R.id.password).setText(AppSession.getInstance().getSavedLoginCredentials()[1])
        findViewById<TextView>(R.id.sendCode).setOnClickListener { sendCode() }
        showMode()
    }

    private fun switchMode() {
        smsMode = !smsMode
        showMode()
    }

    /**
     * Only visibility and the link label change. Text typed into the hidden field stays in it.
     */
    private fun showMode() {
        findViewById<View>(R.id.password).visibility = if (smsMode) View.GONE else View.VISIBLE
        findViewById<View>(R.id.codeLayout).visibility = if (smsMode) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.helpText).setText(if (smsMode) R.string.login_by_password else R.string.login_by_sms)
    }

    /**
     * Returns the trimmed phone, or an empty string when it is null, so an empty result means
     * nothing usable was typed.
     */
    private fun phone() = viewModel.username.get()?.trim() ?: ""

    private fun sendCode() {
        if (phone().isEmpty()) {
            showToast(getString(R.string.please_intput_phone))
            return
        }
        // Disabled before the request so that a second tap cannot ask for a second code. It is
        // enabled again on error or by the countdown's onFinish.
        findViewById<TextView>(R.id.sendCode).isEnabled = false
        val request = ApiRepository.getInstance().sendVerifyCode(phone(), null, null, null, null)
        // A new code can be asked for after 60 s.
        request.onSuccess { countDown = SmsCodeCountDown(findViewById(R.id.sendCode)).start() }
        request.onError {
            findViewById<TextView>(R.id.sendCode).isEnabled = true
            showToast(it.message)
        }
        // Subscribed only after both callbacks are attached. The disposable is handed to the base
        // activity.
        addDisposable(request.subscribe())
    }

    private fun login() {
        val phone = phone()
        // Reads the code field in SMS mode and the password field otherwise. For example, smsMode
        // true with the code " 1234 " gives a secret of "1234".
        val secret = findViewById<EditText>(if (smsMode) R.id.code else R.id.password).text.toString().trim()
        // Checks the phone, then the secret, then the agreement. Only the first failing check
        // shows a toast, and no request is sent.
        when {
            phone.isEmpty() -> showToast(getString(R.string.please_intput_phone))
            secret.isEmpty() -> showToast(getString(if (smsMode) R.string.please_intput_smscode else R.string.please_intput_password))
            !viewModel.agreeFlag.get() -> showToast(getString(R.string.toast_agree_protocol))
            else -> {
                val request = if (smsMode) ApiRepository.getInstance().loginWithCaptcha(phone, secret)
                else ApiRepository.getInstance().loginWithPassword(phone, secret)
                // The dialog covers both outcomes, and each callback closes it first.
                showLoadingDialog(CircleProgressDialog::class.java)
                request.onSuccess {
                    closeLoadingDialog()
                    // Posted before finish, so subscribers hear of the login before this screen
                    // closes.
                    EventBus.getDefault().post(LoginEvent())
                    finish()
                }
                request.onError {
                    closeLoadingDialog()
                    showToast(it.message)
                }
                addDisposable(request.subscribe())
            }
        }
    }

    /**
     * Stops the countdown so that it no longer updates the button after the screen is destroyed.
     */
    override fun onDestroy() {
        countDown?.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * Does nothing when activity is null.
         */
        fun start(activity: Activity?) {
            activity?.startActivity(Intent(activity, LoginActivity::class.java))
        }
    }
}
