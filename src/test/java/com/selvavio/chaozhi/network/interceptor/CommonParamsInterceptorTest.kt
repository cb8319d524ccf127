/*
 * Checks CommonParamsInterceptor by sending requests through an OkHttpClient whose second
 * interceptor records each outgoing request and answers 200 without any network. Form posts get
 * the common fields after their own, and the token only when logged in. An empty post becomes the
 * common form, and a JSON body is passed on as the same object. A GET gets the common query
 * parameters but no token.
 */
package com.selvavio.chaozhi.network.interceptor

import android.app.Application
import com.selvavio.chaozhi.data.AppSession
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonParamsInterceptorTest {

    private val session = AppSession.getInstance()
    private val url = "https://api.edu-service.example/api/app/home"
    /**
     * Written by the recording interceptor on each call and read back by send.
     */
    private var sent: Request? = null

    // The interceptor as the app installs it, then one that keeps what would go out and answers.
    private val client = OkHttpClient.Builder()
        .addInterceptor(CommonParamsInterceptor())
        .addInterceptor { chain ->
            sent = chain.request()
            // Returning a built response ends the chain here, so no connection is opened.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(null, "")).build()
        }
        .build()

    @Before
    fun setUp() {
        // init is called with fixed base URLs, then clearToken, so each test starts logged out.
        session.init(RuntimeEnvironment.getApplication(), "https://api.edu-service.example/", "https://web.edu-service.example/")
        session.clearToken()
    }

    private fun send(request: Request): Request {
        client.newCall(request).execute().close()
        return sent!!
    }

    private fun fields(request: Request): List<String> {
        // The cast fails if the interceptor replaced the form with another body type; name and
        // value return decoded text, which is why the expected strings keep raw spaces, & and %.
        val form = request.body() as FormBody
        return (0 until form.size()).map { form.name(it) + "=" + form.value(it) }
    }

    /**
     * The common fields in their expected order; did is read from the session so it matches
     * whatever device id the session holds.
     */
    private fun common() = listOf("device=android", "brand_id=1", "version=1.0.0", "did=" + session.getDeviceId())

    @Test
    fun aFormGetsTheCommonFieldsAfterItsOwn_andTheTokenOnlyWhenLoggedIn() {
        val form = Request.Builder().url(url).post(FormBody.Builder().add("name", "林 晓&1").build()).build()
        assertEquals(listOf("name=林 晓&1") + common(), fields(send(form)))

        session.saveToken("token+1%")
        // The token goes after the form's own field and before the common ones, and its value
        // token+1% comes back as saved.
        assertEquals(listOf("name=林 晓&1", "token=token+1%") + common(), fields(send(form)))
    }

    @Test
    fun anEmptyPostBecomesTheCommonForm() {
        session.saveToken("token-1")
        val empty = Request.Builder().url(url).post(RequestBody.create(null, ByteArray(0))).build()
        // A zero-length body with no media type is replaced by a form holding the token and the
        // common fields.
        assertEquals(listOf("token=token-1") + common(), fields(send(empty)))
    }

    @Test
    fun aJsonBodyGoesOutUnchanged() {
        session.saveToken("token-1")
        val json = RequestBody.create(MediaType.get("application/json; charset=utf-8"), "{\"star\":4}")
        // assertSame requires the outgoing body to be the very object passed in, not a rebuilt
        // copy.
        assertSame(json, send(Request.Builder().url(url).post(json).build()).body())
    }

    @Test
    fun aGetGetsTheCommonQueryWithoutTheToken() {
        session.saveToken("token-1")
        val query = send(Request.Builder().url("$url?p=2").build()).url()
        // The query keeps p=2 first, then the four common parameters, and the saved token is not
        // added.
        assertEquals(listOf("p", "device", "brand_id", "version", "did"), query.queryParameterNames().toList())
        assertEquals(listOf("2", "android", "1", "1.0.0", session.getDeviceId()),
            query.queryParameterNames().map { query.queryParameter(it) })
    }
}
