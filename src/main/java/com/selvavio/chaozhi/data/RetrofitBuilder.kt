package com.selvavio.chaozhi.data

import com.selvavio.chaozhi.network.interceptor.CommonParamsInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the API services. The url type chosen by setUrlType picks the base URL for the next
 * create call: 3 is the startup host (AppSession.getApiBaseUrl), any other the session's base URL.
 * With the server property set, every type goes to that server.
 */
open class RetrofitBuilder {

    private var urlType = 0

    private val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(CommonParamsInterceptor())
        .build()

    fun setUrlType(type: Int): RetrofitBuilder {
        urlType = type
        return this
    }

    fun <T> create(service: Class<T>): T {
        val session = AppSession.getInstance()
        val baseUrl = if (urlType == 3) System.getProperty(AppSession.SERVER_PROPERTY) ?: session.getApiBaseUrl()
        else session.getBaseUrl()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(service)
    }

    companion object {
        private val instance = RetrofitBuilder()

        @JvmStatic
        fun getInstance(): RetrofitBuilder = instance
    }
}
