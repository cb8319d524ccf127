package com.selvavio.xinli

import android.os.Looper
import com.draroro.net.ResultLiveData
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until done() holds, while requests work on their io threads. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Runs the request and returns what reached onSuccess. */
fun <T> await(request: ResultLiveData<T>): T? {
    var result: T? = null
    var done = false
    request.onSuccess { result = it; done = true }
    request.onError { done = true }
    request.subscribe()
    idleUntil { done }
    return result
}
