package com.selvavio.xinli

import android.os.Looper
import com.draroro.net.ApiException
import com.draroro.net.ResultLiveData
import com.selvavio.chaozhi.data.AppSession
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ApiServer

/** Runs the main looper until done() holds, while requests work on their io threads. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Runs the request and returns what reached onSuccess or onError; one of them must be reached. */
fun <T> outcome(request: ResultLiveData<T>): Any? {
    var result: Any? = null
    var done = false
    request.onSuccess { result = it; done = true }
    request.onError { result = it; done = true }
    request.subscribe()
    idleUntil { done }
    assertTrue(done)
    return result
}

/** Runs the request and returns what reached onSuccess. */
@Suppress("UNCHECKED_CAST")
fun <T> await(request: ResultLiveData<T>): T? = outcome(request).takeUnless { it is ApiException } as T?

/** Starts the API stand-in and points the session at it with the app's own URLs; returns its base URL. */
fun startApi(): String {
    val base = ApiServer.startLocal()
    AppSession.getInstance().init(RuntimeEnvironment.getApplication(), "https://api.edu-service.example/", "https://web.edu-service.example/")
    return base
}
