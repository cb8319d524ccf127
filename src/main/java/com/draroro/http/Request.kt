package com.draroro.http

typealias Request<T> = com.draroro.net.ResultLiveData<T>

typealias ApiException = com.draroro.net.ApiException

typealias ApiError = com.draroro.net.ApiException
