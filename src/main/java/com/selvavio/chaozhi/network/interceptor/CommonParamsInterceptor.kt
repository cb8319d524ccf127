package com.selvavio.chaozhi.network.interceptor

import android.text.TextUtils
import com.selvavio.chaozhi.data.AppSession
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.TreeMap

class CommonParamsInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val map = TreeMap<String, String>()
        val base = chain.request()
        var request: Request = base
        if ("POST" == base.method()) {
            val body = base.body()
            // A form body is rebuilt rather than edited: the original fields are copied in order,
            // then the common fields are appended after them.
            if (body is FormBody) {
                val newFormBuilder = FormBody.Builder()
                base.body()?.also {
                    for (i in 0 until body.size()) {
                        // addEncoded keeps the already-encoded name and value as they are, so
                        // nothing is encoded twice.
                        newFormBuilder.addEncoded(body.encodedName(i), body.encodedValue(i))
                    }
                }
                val s = AppSession.instance
                // The token is sent only when one exists; an empty or null token leaves the field
                // out.
                if (!TextUtils.isEmpty(s.getToken())) {
                    val token = s.getToken()!!
                    newFormBuilder.add("token", token)
                }
                newFormBuilder.addEncoded("device", "android")
                newFormBuilder.addEncoded("brand_id", s.channelId)
                newFormBuilder.addEncoded("version", s.getChannel())
                // did is always sent, and is empty when deviceId2 is null.
                newFormBuilder.addEncoded("did", s.getDeviceId2() ?: "")
                request = request.newBuilder().post(newFormBuilder.build()).build()
            } else {
                // A non-form POST body becomes a form body only when its length is exactly 0; a
                // body of unknown length (-1) or with content is sent unchanged. If contentLength
                // throws, the request also goes out unchanged.
                try {
                    // 针对没有参数的请求也包装
                    if (body != null && body.contentLength() == 0L) {
                        val newFormBuilder = FormBody.Builder()
                        val s = AppSession.instance
                        if (!TextUtils.isEmpty(s.getToken())) {
                            val token = s.getToken()!!
                            newFormBuilder.add("token", token)
                        }
                        newFormBuilder.addEncoded("device", "android")
                        newFormBuilder.addEncoded("brand_id", s.channelId)
                        newFormBuilder.addEncoded("version", s.getChannel())
                        newFormBuilder.addEncoded("did", s.getDeviceId2() ?: "")
                        request = request.newBuilder().post(newFormBuilder.build()).build()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if ("GET" == base.method()) {
            // GET requests get no token; methods other than POST and GET pass through untouched.
            val builder = base.url().newBuilder()
            builder.addQueryParameter("device", "android")
            val s = AppSession.instance
            builder.addQueryParameter("brand_id", s.channelId)
            builder.addQueryParameter("version", s.getChannel())
            builder.addQueryParameter("did", s.getDeviceId2() ?: "")
            request = request.newBuilder().url(builder.build()).build()
        }
        return chain.proceed(request)
    }
}
