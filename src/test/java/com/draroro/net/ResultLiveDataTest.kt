package com.draroro.net

import android.os.Looper
import io.reactivex.Flowable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResultLiveDataTest {

    /** Runs the main looper until done() holds, while the request works on its io thread. */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun serverErrorCodeReachesOnErrorWithCodeAndMessage() {
        val request = ResultLiveData<String>()
        // what ApiRepository.checkSuccess throws for an answer {code: 601, msg: "请重新登录"}
        request.setFlowable(Flowable.fromCallable<String> { throw ApiException.create(601, "请重新登录") })
        var error: ApiException? = null
        request.onSuccess { throw AssertionError("no success expected") }
        request.onError { error = it }
        request.subscribe()
        awaitMain { error != null }
        assertEquals(601, error!!.code)
        assertEquals("请重新登录", error!!.message)
    }

    @Test
    fun goodAnswerReachesOnSuccessOnMainThread() {
        val request = ResultLiveData<String>()
        var workThread: Thread? = null
        request.setFlowable(Flowable.fromCallable { workThread = Thread.currentThread(); "ok" })
        var result: String? = null
        var onMain = false
        request.onSuccess { result = it; onMain = Looper.myLooper() == Looper.getMainLooper() }
        request.subscribe()
        awaitMain { result != null }
        assertEquals("ok", result)
        assertTrue(onMain)
        assertNotEquals(Looper.getMainLooper().thread, workThread)
    }

    @Test
    fun connectionFailureReachesOnErrorAsApiException() {
        val request = ResultLiveData<String>()
        request.setFlowable(Flowable.error(IOException("refused")))
        var error: ApiException? = null
        request.onError { error = it }
        request.start()
        awaitMain { error != null }
        assertEquals(ApiException.NETWORK_ERROR, error!!.code)
    }
}
