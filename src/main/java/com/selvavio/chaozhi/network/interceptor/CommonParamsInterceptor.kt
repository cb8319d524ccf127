/*
 * Adds shared parameters to outgoing requests: device, brand_id, version and did, plus token when
 * the session has one. POST form bodies are rebuilt with the original pairs first and the shared
 * pairs appended. Empty POST bodies are replaced by a form holding only the shared pairs. GET
 * requests get the same parameters as query parameters, but never the token. Other methods and
 * non-empty non-form POST bodies pass through unchanged.
 */
package com.selvavio.chaozhi.network.interceptor

import android.text.TextUtils
import com.selvavio.chaozhi.data.AppSession
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class CommonParamsInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val base = chain.request()
        var request: Request = base
        if ("POST" == base.method()) {
            val body = base.body()
            if (body is FormBody) {
                val newFormBuilder = FormBody.Builder()
                base.body()?.also {
                    for (i in 0 until body.size()) {
                        // addEncoded copies names and values in their already-encoded form, so
                        // they are not encoded a second time. A pair already named like a shared
                        // one is sent twice.
                        newFormBuilder.addEncoded(body.encodedName(i), body.encodedValue(i))
                    }
                }
                val session = AppSession.getInstance()
                if (!TextUtils.isEmpty(session.getToken())) {
                    // add encodes the token, while the fixed fields below use addEncoded and go
                    // out exactly as the session returns them.
                    newFormBuilder.add("token", session.getToken()!!)
                }
                newFormBuilder.addEncoded("device", "android")
                newFormBuilder.addEncoded("brand_id", session.channelId)
                newFormBuilder.addEncoded("version", session.getChannel())
                // did is always sent.
                newFormBuilder.addEncoded("did", session.getDeviceId())
                request = request.newBuilder().post(newFormBuilder.build()).build()
            } else {
                try {
                    // 针对没有参数的请求也包装
                    if (body != null && body.contentLength() == 0L) {
                        val newFormBuilder = FormBody.Builder()
                        val session = AppSession.getInstance()
                        if (!TextUtils.isEmpty(session.getToken())) {
                            newFormBuilder.add("token", session.getToken()!!)
                        }
                        newFormBuilder.addEncoded("device", "android")
                        newFormBuilder.addEncoded("brand_id", session.channelId)
                        newFormBuilder.addEncoded("version", session.getChannel())
                        newFormBuilder.addEncoded("did", session.getDeviceId())
                        request = request.newBuilder().post(newFormBuilder.build()).build()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if ("GET" == base.method()) {
            val builder = base.url().newBuilder()
            // addQueryParameter appends, so existing query parameters are kept, including any with
            // the same name.
            builder.addQueryParameter("device", "android")
            val session = AppSession.getInstance()
            builder.addQueryParameter("brand_id", session.channelId)
            builder.addQueryParameter("version", session.getChannel())
            builder.addQueryParameter("did", session.getDeviceId())
            request = request.newBuilder().url(builder.build()).build()
        }
        return chain.proceed(request)
    }
}
