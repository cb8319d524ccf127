/*
 * Holds teacher-side versions of two ApiService calls, with the same form fields and reply types
 * but paths under teacherapi.
 */
package com.selvavio.chaozhi.data

import com.selvavio.chaozhi.api.bean.UserYunXinBean
import com.selvavio.chaozhi.api.response.HttpResponse

import io.reactivex.Flowable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TeacherApiService {

    /**
     * Sends the same three fields as ApiService.reportUnconnectedLog.
     */
    @FormUrlEncoded
    @POST("teacherapi/service-order/unconnected-log")
    fun reportTeacherUnconnectedLog(
        @Field("channel_name") channelName: String,
        @Field("st") st: String,
        @Field("reason") reason: String
    ): Flowable<HttpResponse<Any>>

    @FormUrlEncoded
    @POST("teacherapi/teacher/yunxin-nertc-token")
    fun getTeacherYunXinToken(@Field("uid") userId: String): Flowable<HttpResponse<UserYunXinBean>>
}
