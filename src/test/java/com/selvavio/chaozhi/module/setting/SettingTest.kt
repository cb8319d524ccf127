package com.selvavio.chaozhi.module.setting

import android.app.Application
import android.widget.TextView
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.xinli.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingTest {

    @Test
    fun loggingOutClearsTheToken() {
        val session = AppSession.getInstance()
        session.init(RuntimeEnvironment.getApplication(), "https://api.edu-service.example/", "https://web.edu-service.example/")
        session.saveToken("token-of-a-session")
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.logout).performClick()

        assertFalse(session.isLoggedIn)
        assertTrue(activity.isFinishing)
    }
}
