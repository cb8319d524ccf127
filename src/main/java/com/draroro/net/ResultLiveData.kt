package com.draroro.net

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * One request: its Flowable runs on an io thread and the result arrives on the main thread, at
 * onSuccess with the value or at onError with the failure as an ApiException.
 */
open class ResultLiveData<T> {
    private var flowable: Flowable<out T> = Flowable.empty()
    private var successCallback: ((T & Any) -> Unit)? = null
    private var errorCallback: ((ApiException) -> Unit)? = null

    fun setFlowable(flowable: Flowable<out T>) {
        this.flowable = flowable
    }

    fun onSuccess(callback: (T & Any) -> Unit) {
        successCallback = callback
    }

    fun onError(callback: (ApiException) -> Unit) {
        errorCallback = callback
    }

    fun subscribe(): Disposable = flowable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ successCallback?.invoke(it!!) }, { errorCallback?.invoke(ApiException.from(it)) })
}
