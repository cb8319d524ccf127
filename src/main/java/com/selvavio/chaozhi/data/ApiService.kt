/*
 * Declares the Retrofit endpoints the app calls, each an HTTP POST returning an RxJava Flowable,
 * so no request is sent until something subscribes. Relative paths resolve against the base URL of
 * the Retrofit instance that builds this interface, while methods taking @Url get their whole
 * endpoint from the caller. Form-encoded methods send each @Field, or every @FieldMap entry, as a
 * form pair; submitLiveReview instead sends a body the caller builds. Most replies are wrapped in
 * HttpResponse with a typed payload, list endpoints use ListResponse, and the auth calls return
 * their own response types. getCourseList's path starts with a slash, so Retrofit resolves it from
 * the host root rather than below any path in the base URL.
 */
package com.selvavio.chaozhi.data

import com.selvavio.chaozhi.api.bean.BannerBean
import com.selvavio.chaozhi.api.bean.ConfigBean
import com.selvavio.chaozhi.api.bean.CourseBean
import com.selvavio.chaozhi.api.bean.CourseInfoBean
import com.selvavio.chaozhi.api.bean.CourseVideoBean
import com.selvavio.chaozhi.api.bean.ListenBean
import com.selvavio.chaozhi.api.bean.LiveToken
import com.selvavio.chaozhi.api.bean.NotifyBean
import com.selvavio.chaozhi.api.bean.OrderBean
import com.selvavio.chaozhi.api.bean.ProgressBean
import com.selvavio.chaozhi.api.bean.PurchProduct
import com.selvavio.chaozhi.api.bean.SVip
import com.selvavio.chaozhi.api.bean.SearchHistoryBean
import com.selvavio.chaozhi.api.bean.ServiceBean
import com.selvavio.chaozhi.api.bean.TeacherBean
import com.selvavio.chaozhi.api.bean.TodayLiveBean
import com.selvavio.chaozhi.api.bean.UserBean
import com.selvavio.chaozhi.api.bean.UserYunXinBean
import com.selvavio.chaozhi.api.bean.VersionBean
import com.selvavio.chaozhi.api.response.BaseResponse
import com.selvavio.chaozhi.api.response.DataLibraryResponse
import com.selvavio.chaozhi.api.response.EvaluateResponse
import com.selvavio.chaozhi.api.response.HomeCategoryResponse
import com.selvavio.chaozhi.api.response.HomeResponse
import com.selvavio.chaozhi.api.response.HttpResponse
import com.selvavio.chaozhi.api.response.ListResponse
import com.selvavio.chaozhi.api.response.LoginResponse
import com.selvavio.chaozhi.api.response.NewsResponse
import com.selvavio.chaozhi.api.response.ProtocolResponse
import com.selvavio.chaozhi.api.response.RegisterResponse
import com.selvavio.chaozhi.api.response.SubjectsResponse

import io.reactivex.Flowable

import java.util.ArrayList

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

// Map parameters must reach Retrofit as Map<String, Object>, without wildcards
@JvmSuppressWildcards
interface ApiService {

    @POST
    fun getConfig(@Url url: String): Flowable<HttpResponse<ConfigBean>>

    @POST("api/app/splash")
    fun getSplashBanners(): Flowable<HttpResponse<ArrayList<BannerBean>>>

    @POST("api/app/home")
    fun getHome(): Flowable<HttpResponse<HomeResponse>>

    @POST("api/app/service")
    fun getServiceHome(): Flowable<HttpResponse<ServiceBean>>

    @POST("api/app/listen")
    fun getListenHome(): Flowable<HttpResponse<ListenBean>>

    @FormUrlEncoded
    @POST("api/app/home-category")
    fun getHomeCategory(@Field("category_id") categoryId: Int): Flowable<HttpResponse<HomeCategoryResponse>>

    /**
     * Both values are sent as the form fields device and version, and the payload is parsed into
     * VersionBean.
     */
    @FormUrlEncoded
    @POST("api/app/check-version")
    fun checkVersion(@Field("device") device: String, @Field("version") version: String): Flowable<HttpResponse<VersionBean>>

    // ===== Auth =====

    @FormUrlEncoded
    @POST
    fun loginWithPassword(
        @Url url: String,
        @Field("phone") phone: String,
        @Field("password") password: String
    ): Flowable<LoginResponse>

    @FormUrlEncoded
    @POST
    fun register(
        @Url url: String,
        @Field("phone") phone: String,
        @Field("captcha") captcha: String,
        @Field("password") password: String,
        @Field("name") name: String
    ): Flowable<RegisterResponse>

    /**
     * Returns the plain BaseResponse with no typed payload; the endpoint again comes from the
     * caller.
     */
    @FormUrlEncoded
    @POST
    fun resetPassword(
        @Url url: String,
        @Field("phone") phone: String,
        @Field("password") password: String,
        @Field("captcha") captcha: String
    ): Flowable<BaseResponse>

    /**
     * Unlike loginWithPassword, this login has a fixed relative path, but both return
     * LoginResponse, so one result handler can serve either.
     */
    @FormUrlEncoded
    @POST("api/auth/captcha-login")
    fun loginWithCaptcha(
        @Field("phone") phone: String,
        @Field("captcha") captcha: String
    ): Flowable<LoginResponse>

    // ===== User =====

    @POST("api/user/svip/list")
    fun getSVipList(): Flowable<HttpResponse<SVip>>

    /**
     * The single form field is named data; its content is whatever string the caller builds.
     */
    @FormUrlEncoded
    @POST("api/user/info")
    fun getUserInfo(@Field("data") data: String): Flowable<HttpResponse<UserBean>>

    @POST("api/user/yunxin")
    fun getYunXinUser(): Flowable<HttpResponse<UserYunXinBean>>

    /**
     * Sends the id as uid; TeacherApiService has a teacher path with the same field and reply
     * type.
     */
    @FormUrlEncoded
    @POST("api/user/yunxin-nertc-token")
    fun getYunXinToken(@Field("uid") userId: String): Flowable<HttpResponse<UserYunXinBean>>

    /**
     * The captcha is the only field, and the Any payload leaves the reply unmapped to a bean.
     */
    @FormUrlEncoded
    @POST("api/user/close")
    fun closeAccount(@Field("captcha") captcha: String): Flowable<HttpResponse<Any>>

    // ===== Subject & Category =====

    @POST("api/category/list")
    fun getSubjects(): Flowable<HttpResponse<ArrayList<SubjectsResponse>>>

    // ===== Teacher =====

    @FormUrlEncoded
    @POST("api/service/teacher/list")
    fun getServiceTeachers(
        @FieldMap params: Map<String, Any>
    ): Flowable<ListResponse<TeacherBean>>

    /**
     * Takes no parameters, whereas the service teacher list takes a filter map and returns a paged
     * ListResponse.
     */
    @POST("api/listen/teacher")
    fun getListenTeachers(): Flowable<HttpResponse<ArrayList<TeacherBean>>>

    // ===== Course & Product =====

    @FormUrlEncoded
    @POST("/api/course/list")
    fun getCourseList(
        @FieldMap params: Map<String, Any>
    ): Flowable<ListResponse<CourseBean>>

    @FormUrlEncoded
    @POST("api/course/info")
    fun getCourseInfo(
        @FieldMap params: Map<String, Any>
    ): Flowable<HttpResponse<CourseInfoBean>>

    /**
     * The keys the server expects are not fixed here; callers fill the map, in the same style as
     * getCourseInfo.
     */
    @FormUrlEncoded
    @POST("api/course/video/token")
    fun getCourseVideoToken(
        @FieldMap params: Map<String, Any>
    ): Flowable<HttpResponse<CourseVideoBean>>

    @FormUrlEncoded
    @POST("api/course/video/get-progress")
    fun getVideoProgress(
        @FieldMap params: Map<String, Any>
    ): Flowable<HttpResponse<ProgressBean>>

    /**
     * The payload type Any means the reply body is not mapped to a bean.
     */
    @FormUrlEncoded
    @POST("api/course/video/log")
    fun logVideoPlayback(
        @FieldMap params: Map<String, Any>
    ): Flowable<HttpResponse<Any>>

    /**
     * Posts to the same course list path as getCourseList, but with two fixed flags.
     */
    @FormUrlEncoded
    @POST("api/course/list")
    fun getPurchasedProducts(
        @Field("is_newest_info") isNewestInfo: Int,
        @Field("is_progress") isProgress: Int
    ): Flowable<HttpResponse<ArrayList<PurchProduct>>>

    // ===== News =====

    @FormUrlEncoded
    @POST("api/news/list")
    fun getNews(
        @Field("p") p: Int,
        @Field("offset") offset: Int
    ): Flowable<HttpResponse<NewsResponse>>

    /**
     * Posts to the same path as getNews; the three news methods differ only in the filter field
     * sent with p and offset: none, category_id or news_category_id.
     */
    @FormUrlEncoded
    @POST("api/news/list")
    fun getNewsByCategory(
        @Field("category_id") categoryId: Int,
        @Field("p") p: Int,
        @Field("offset") offset: Int
    ): Flowable<HttpResponse<NewsResponse>>

    @FormUrlEncoded
    @POST("api/news/list")
    fun getNewsByNewsCategory(
        @Field("news_category_id") newsCategoryId: Int,
        @Field("p") p: Int,
        @Field("offset") offset: Int
    ): Flowable<HttpResponse<NewsResponse>>

    // ===== Order & Agreement =====

    @FormUrlEncoded
    @POST("api/order/order")
    fun createOrder(@Field("course_id") courseId: String): Flowable<HttpResponse<OrderBean>>

    /**
     * This path uses the plural orders segment, while createOrder posts to the singular order
     * path; the order id is an Int here, though createOrder takes its course id as a String.
     */
    @FormUrlEncoded
    @POST("api/orders/agreement")
    fun getAgreement(@Field("order_id") orderId: Int): Flowable<HttpResponse<ProtocolResponse>>

    /**
     * Sends id, name and idcard as form fields; the reply payload is not mapped.
     */
    @FormUrlEncoded
    @POST("api/orders/confirm-agreement")
    fun confirmAgreement(
        @Field("id") id: Int,
        @Field("name") name: String,
        @Field("idcard") idcard: String
    ): Flowable<HttpResponse<Any>>

    // ===== Live =====

    @FormUrlEncoded
    @POST("api/userlive/token")
    fun getLiveToken(
        @Field("type") type: Int,
        @Field("live_id") liveId: String
    ): Flowable<HttpResponse<LiveToken>>

    /**
     * Both ids are Int here, while getLiveToken sends live_id as a String under the same field
     * name.
     */
    @FormUrlEncoded
    @POST("api/userlive/review-info")
    fun getReviewInfo(
        @Field("product_id") productId: Int,
        @Field("live_id") liveId: Int
    ): Flowable<HttpResponse<EvaluateResponse>>

    /**
     * Not form-encoded: the RequestBody is sent as is, so the caller sets its content type and
     * encoding.
     */
    @POST("api/userlive/review")
    fun submitLiveReview(@Body body: RequestBody): Flowable<HttpResponse<Any>>

    @POST("api/notify/today-live")
    fun getTodayLive(): Flowable<HttpResponse<ArrayList<TodayLiveBean>>>

    // ===== Service =====

    @FormUrlEncoded
    @POST("api/service/order/unconnected-log")
    fun reportUnconnectedLog(
        @Field("channel_name") channelName: String,
        @Field("st") st: String,
        @Field("reason") reason: String
    ): Flowable<HttpResponse<Any>>

    // ===== Data Library =====

    @FormUrlEncoded
    @POST("api/course/information")
    fun getDataLibrary(
        @Field("pid") pid: Int,
        @Field("p") p: Int,
        @Field("offset") offset: Int
    ): Flowable<HttpResponse<DataLibraryResponse>>

    // ===== Listen =====

    @FormUrlEncoded
    @POST("api/listen/listen")
    fun submitListen(
        @FieldMap params: Map<String, Any>
    ): Flowable<HttpResponse<OrderBean>>

    // ===== Notify =====

    @FormUrlEncoded
    @POST("api/notify/notify")
    fun getNotify(@Field("data") data: String): Flowable<HttpResponse<NotifyBean>>

    // ===== Search =====

    @FormUrlEncoded
    @POST("api/search/history")
    fun getSearchHistory(
        @FieldMap params: Map<String, Any>
    ): Flowable<HttpResponse<ArrayList<SearchHistoryBean>>>

    // ===== Question =====

    @FormUrlEncoded
    @POST("api/question/reset-answer")
    fun resetAnswer(
        @Field("id") id: Int,
        @Field("product_id") productId: Int,
        @Field("type") type: Int
    ): Flowable<HttpResponse<Any>>

    // ===== Misc =====

    @FormUrlEncoded
    @POST
    fun submitForm(
        @Url url: String,
        @FieldMap params: Map<String, Any>
    ): Flowable<BaseResponse>
}
