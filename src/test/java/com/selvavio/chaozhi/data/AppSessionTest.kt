/*
 * Checks two parts of AppSession. The first test saves a token, fires two requests together and
 * expects both to fail with the same message, LoginActivity to start once from the screen shown,
 * and the session to end logged out. The second test checks how init derives the API and H5 base
 * URLs from the ones it is given. For that test, the property named by SERVER_PROPERTY is cleared
 * and restored in finally, and only when it had a value.
 */
package com.selvavio.chaozhi.data

import androidx.appcompat.app.AppCompatActivity
import com.selvavio.chaozhi.module.login.LoginActivity
import com.selvavio.xinli.idleUntil
import com.selvavio.xinli.startApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppSessionTest {

    private val session = AppSession.getInstance()

    @Test
    fun expiredAnswersAtOnceOpenLoginOnceFromTheScreenShown() {
        startApi()
        // lets the one-second guard of an earlier test's redirect run out
        Thread.sleep(1000)
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        session.saveToken("expired")
        val errors = ArrayList<String?>()
        listOf(ApiRepository.getInstance().fetchUserInfo(), ApiRepository.getInstance().fetchTodayLive()).forEach {
            it.onError { e -> errors.add(e.message) }
            it.subscribe()
        }
        idleUntil { errors.size == 2 }
        assertEquals(listOf("登录已失效，请重新登录", "登录已失效，请重新登录"), errors)

        // Reading nextStartedActivity until it returns null collects every start, so a second
        // LoginActivity would make the list longer than one.
        val started = generateSequence { shadowOf(screen).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(listOf(LoginActivity::class.java.name), started)
        assertFalse(session.isLoggedIn)
        // and lets its own run out, so the next test's redirect is not swallowed
        Thread.sleep(1000)
    }

    @Test
    fun aUatBaseUrlPicksTheUatHosts() {
        val server = System.clearProperty(AppSession.SERVER_PROPERTY)
        try {
            val app = RuntimeEnvironment.getApplication()
            session.init(app, "https://uat-api.edu-service.example/", "https://uat-web.edu-service.example/")
            assertEquals("https://uat-api.site-one.example/", session.getApiBaseUrl())
            assertEquals("https://uat-m.site-one.example/", session.getH5BaseUrl())
            session.init(app, "https://t-api.edu-service.example/", "https://t-web.edu-service.example/")
            assertEquals("https://t-api.site-one.example/", session.getApiBaseUrl())
        } finally {
            if (server != null) System.setProperty(AppSession.SERVER_PROPERTY, server)
        }
    }
}
