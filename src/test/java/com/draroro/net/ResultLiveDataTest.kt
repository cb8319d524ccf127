/*
 * Checks under Robolectric how ResultLiveData delivers the outcome of the Flowable it is given. A
 * thrown ApiException reaches onError with its code and message. A value reaches onSuccess on the
 * main looper while the callable ran on another thread. An IOException arrives as an ApiException
 * with the NETWORK_ERROR code. Each test registers its callbacks before subscribe() and then polls
 * with idleUntil until a callback has set its local variable.
 */
package com.draroro.net

import android.os.Looper
import com.selvavio.xinli.idleUntil
import io.reactivex.Flowable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResultLiveDataTest {

    @Test
    fun serverErrorCodeReachesOnErrorWithCodeAndMessage() {
        val request = ResultLiveData<String>()
        // what ApiRepository.checkSuccess throws for an answer {code: 601, msg: "请重新登录"}
        request.setFlowable(Flowable.fromCallable<String> { throw ApiException.create(601, "请重新登录") })
        var error: ApiException? = null
        // Any success fails the test, which proves that only the error path ran.
        request.onSuccess { throw AssertionError("no success expected") }
        request.onError { error = it }
        request.subscribe()
        idleUntil { error != null }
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
        idleUntil { result != null }
        assertEquals("ok", result)
        assertTrue(onMain)
        // The callable recorded a thread other than the main looper's, so the work ran off the
        // main thread and only the result was posted back.
        assertNotEquals(Looper.getMainLooper().thread, workThread)
    }

    @Test
    fun connectionFailureReachesOnErrorAsApiException() {
        val request = ResultLiveData<String>()
        request.setFlowable(Flowable.error(IOException("refused")))
        var error: ApiException? = null
        request.onError { error = it }
        request.subscribe()
        idleUntil { error != null }
        assertEquals(ApiException.NETWORK_ERROR, error!!.code)
    }
}
