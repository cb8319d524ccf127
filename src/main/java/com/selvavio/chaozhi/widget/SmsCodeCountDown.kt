package com.selvavio.chaozhi.widget

import android.os.CountDownTimer
import android.widget.TextView
import com.selvavio.xinli.R

/**
 * The wait on a "get SMS code" button once a code was sent: for 60 s it shows the seconds left,
 * then it is enabled again.
 */
class SmsCodeCountDown(private val button: TextView) : CountDownTimer(60_000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        button.text = button.context.getString(R.string.getCodeFormat, (millisUntilFinished / 1000).toInt())
    }

    override fun onFinish() {
        button.isEnabled = true
        button.setText(R.string.getSmsCode)
    }
}
