/*
 * Wraps one remote API behind a process-wide singleton that turns each call into a ResultLiveData
 * fed by an RxJava Flowable. The constructor builds four Retrofit service proxies once, and every
 * later method picks one of them, builds its parameters, and chains the call. All request methods
 * except createOrder and placeOrderForTeacher pass the response through checkSuccess, which turns
 * a failed response into a stream error before any later map runs. Success maps then swap a null
 * payload for an empty bean or list, or reduce the result to true. The login and user-info methods
 * also write the token and user into AppSession as the stream runs.
 */
package com.selvavio.chaozhi.data

import android.text.TextUtils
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
import com.selvavio.chaozhi.api.response.NewsResponse
import com.selvavio.chaozhi.api.response.ProtocolResponse
import com.selvavio.chaozhi.api.response.SubjectsResponse
import com.draroro.net.ApiException
import com.draroro.net.ResultLiveData
import com.draroro.i.GsonUtils
import io.reactivex.Flowable
import kotlin.properties.Delegates
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 数据请求管理
 */

class ApiRepository private constructor() {

    /**
     * getInstance only hands out the holder's instance; the private constructor blocks any other
     * ApiRepository, so every caller shares the four services built in init.
     */
    companion object {
        /**
         * 获得repository实例
         */
        fun getInstance(): ApiRepository {
            return SingletonHolder.instance
        }
    }

    /**
     * The holder object is initialised by the JVM on first access to instance, so the repository
     * and its Retrofit services are built lazily, once, and thread-safely.
     */
    private object SingletonHolder {
        val instance: ApiRepository = ApiRepository()
    }

    /**
     * Delegates.notNull throws IllegalStateException if read before assignment; init assigns all
     * four services, so reads from the request methods never reach that state.
     */
    private var mApiService: ApiService by Delegates.notNull()

    /**
     * Built from RetrofitBaseBuilder rather than RetrofitBuilder; only fetchEduNews uses it.
     */
    private var mEduApiService: ApiService by Delegates.notNull()

    /**
     * Built with url type 3, unlike the other three services; only fetchStartup uses it.
     */
    private var mSplashApiService: ApiService by Delegates.notNull()

    /**
     * Exposes the TeacherApiService interface; only fetchYunXinUserInfo and
     * reportTeacherUnconnectedLog call it.
     */
    private var mApiTeacherService: TeacherApiService by Delegates.notNull()


    /**
     * Each builder gets its url type right before create, so each proxy is made after the type
     * meant for it has been set, whatever an earlier block set.
     */
    init {
        val retrofit = RetrofitBuilder.getInstance()
        retrofit.setUrlType(0)
        mApiService = retrofit.create(ApiService::class.java)

        val retrofitBase = RetrofitBaseBuilder.getInstance()
        retrofitBase.setUrlType(0)
        mEduApiService = retrofitBase.create(ApiService::class.java)

        val retrofitTeacher = RetrofitBuilder.getInstance()
        retrofitTeacher.setUrlType(0)
        mApiTeacherService = retrofitTeacher.create(TeacherApiService::class.java)

        val retrofitSplash = RetrofitBuilder.getInstance()
        retrofitSplash.setUrlType(3)
        mSplashApiService = retrofitSplash.create(ApiService::class.java)
    }

    // Lets successful responses through; otherwise throws, and codes >= 600 also call navigateToLogin
    private fun <T : BaseResponse> checkSuccess(flowable: Flowable<T>): Flowable<T> {
        // An exception thrown inside RxJava's map becomes the stream's onError, so downstream
        // maps, flatMaps and AppSession writes in the callers never run for a failed response.
        return flowable.map { t ->
            if (t.isSuccess()) {
                t
            } else {
                // Example: code 601 calls navigateToLogin and then throws; code 401 only throws,
                // without the login redirect.
                if (t.code >= 600) {
                    AppSession.getInstance().navigateToLogin()
                }
                // The thrown ApiException carries the server code and message, so a subscriber can
                // tell server failures apart.
                throw ApiException.create(t.code, t.msg)
            }
        }
    }

    /**
     * Shared by the four send*Code methods, which differ only in the type they pass. Only keys
     * with content are sent, and a success emits true.
     */
    private fun requestSmsCode(
        phone: String,
        type: String?,
        captchaToken: String?,
        captchaSessionId: String?,
        captchaSig: String?,
        captchaScene: String?
    ): ResultLiveData<Any?> {
        val params = HashMap<String, Any>()
        params["phone"] = phone
        // An empty type is left out entirely, so sendVerifyCode, which passes "", sends no type
        // key at all.
        if (!TextUtils.isEmpty(type)) {
            params["type"] = type ?: ""
        }
        // The four captcha keys are sent together only when a token is present; the other three
        // then fall back to "" if null. Example: token "t" with a null sig sends captcha_sig as
        // "".
        if (!TextUtils.isEmpty(captchaToken)) {
            params["captcha_token"] = captchaToken ?: ""
            params["captcha_session_id"] = captchaSessionId ?: ""
            params["captcha_sig"] = captchaSig ?: ""
            params["captcha_scene"] = captchaScene ?: ""
        }
        val request: ResultLiveData<Any?> = ResultLiveData<Any?>()
        // The endpoint path comes from AppSession config under SEND_CODE, and the form goes
        // through the generic submitForm call.
        val flowable = checkSuccess(mApiService.submitForm(AppSession.getInstance().getStringRes(ConfigKey.SEND_CODE), params))
            .map { true }
        request.setFlowable(flowable)
        return request
    }

    /**
     * Sends an empty type, which requestSmsCode drops, so the request carries only the phone and
     * any captcha fields.
     */
    fun sendVerifyCode(
        mobile: String,
        captchaToken: String?,
        captchaSessionId: String?,
        captchaSig: String?,
        captchaScene: String?
    ): ResultLiveData<Any?> {
        return requestSmsCode(mobile, "", captchaToken, captchaSessionId, captchaSig, captchaScene)
    }

    /**
     * Same request as sendVerifyCode, with type "reg".
     */
    fun sendRegisterCode(
        mobile: String,
        captchaToken: String?,
        captchaSessionId: String?,
        captchaSig: String?,
        captchaScene: String?
    ): ResultLiveData<Any?> {
        return requestSmsCode(mobile, "reg", captchaToken, captchaSessionId, captchaSig, captchaScene)
    }

    /**
     * Same request, with type "reset".
     */
    fun sendResetCode(
        mobile: String,
        captchaToken: String?,
        captchaSessionId: String?,
        captchaSig: String?,
        captchaScene: String?
    ): ResultLiveData<Any?> {
        return requestSmsCode(mobile, "reset", captchaToken, captchaSessionId, captchaSig, captchaScene)
    }

    /**
     * Same request, with type "close".
     */
    fun sendCloseAccountCode(
        mobile: String,
        captchaToken: String?,
        captchaSessionId: String?,
        captchaSig: String?,
        captchaScene: String?
    ): ResultLiveData<Any?> {
        return requestSmsCode(mobile, "close", captchaToken, captchaSessionId, captchaSig, captchaScene)
    }

    /**
     * Posts to the REGISTER endpoint from AppSession config. The map after it runs only when
     * checkSuccess lets the response through.
     */
    fun registerAccount(phone: String, captcha: String, password: String, name: String): ResultLiveData<Any?> {
        val request = ResultLiveData<Any?>()
        val flowable =
            checkSuccess(mApiService.register(AppSession.getInstance().getStringRes(ConfigKey.REGISTER), phone, captcha, password, name))
                .map {
                    // After a successful registration only the phone is saved, with an empty
                    // password; no token or user is stored here.
                    AppSession.getInstance().saveLoginCredentials(phone, "")
                    true
                }

        request.setFlowable(flowable)
        return request
    }

    /**
     * Two steps run in order: the login call, then a user-info fetch. The result is true only when
     * both succeed. A failure in the second step still leaves the credentials and token from the
     * first step saved.
     */
    fun loginWithPassword(phone: String, password: String): ResultLiveData<Any?> {
        val request = ResultLiveData<Any?>()
        val flowable =
            checkSuccess(mApiService.loginWithPassword(AppSession.getInstance().getStringRes(ConfigKey.LOGIN), phone, password))
                .map {
                    // The plain password is handed to saveLoginCredentials here, unlike the
                    // captcha and register flows, which pass "".
                    AppSession.getInstance().saveLoginCredentials(phone, password)
                    // The token is read from the top level of the response first. If that is
                    // empty, the token inside data is used, which may be null when data is absent.
                    if (!TextUtils.isEmpty(it.getToken())) {
                        AppSession.getInstance().saveToken(it.getToken())
                    } else {
                        AppSession.getInstance().saveToken(it.getData()?.token)
                    }
                    true
                }
                .flatMap {
                    // flatMap subscribes to this request only after the map above has saved the
                    // token, so the user fetch always comes after the token write.
                    checkSuccess(mApiService.getUserInfo(""))
                        .map {
                            // A null data is replaced with an empty UserBean, so setUser below
                            // always gets an object, even an empty one.
                            if (it.data == null) it.data = UserBean()
                            // The response may nest the user inside a user field; when present,
                            // that inner object is stored, otherwise the outer bean is.
                            if (it.data.user != null) {
                                AppSession.getInstance().setUser(it.data.user)
                            } else {
                                AppSession.getInstance().setUser(it.data)
                            }
                            true
                        }
                }
        request.setFlowable(flowable)
        return request
    }

    /**
     * Same two-step flow as loginWithPassword, but the login endpoint is not read from AppSession
     * config and the saved password is "".
     */
    fun loginWithCaptcha(phone: String, captcha: String): ResultLiveData<Any?> {
        val request = ResultLiveData<Any?>()
        // Emits true only after the user-info request below also succeeds.
        val flowable = checkSuccess(mApiService.loginWithCaptcha(phone, captcha))
            .map {
                AppSession.getInstance().saveLoginCredentials(phone, "")
                if (!TextUtils.isEmpty(it.getToken())) {
                    AppSession.getInstance().saveToken(it.getToken())
                } else {
                    AppSession.getInstance().saveToken(it.getData()?.token)
                }
                true
            }
            .flatMap {
                checkSuccess(mApiService.getUserInfo(""))
                    .map {
                        if (it.data == null) it.data = UserBean()
                        if (it.data.user != null) {
                            AppSession.getInstance().setUser(it.data.user)
                        } else {
                            AppSession.getInstance().setUser(it.data)
                        }
                        true
                    }
            }
        request.setFlowable(flowable)
        return request

    }

    fun loginWithPasswordCaptcha(
        phone: String,
        password: String,
        captcha: String
    ): ResultLiveData<Any?> {
        val request: ResultLiveData<Any?> =
            ResultLiveData<Any?>()
        // Calls resetPassword with the RESET_PASSWORD endpoint from config, passing the phone, the
        // new password and the captcha. Nothing is saved locally, and success emits true.
        val flowable =
            checkSuccess(mApiService.resetPassword(AppSession.getInstance().getStringRes(ConfigKey.RESET_PASSWORD), phone, password, captcha))
                .map {
                    true
                }
        request.setFlowable(flowable)
        return request
    }

    /**
     * Sends the id, name and idcard to confirmAgreement; success emits true and nothing is cached.
     */
    fun verifyRealName(id: Int, name: String, idcard: String): ResultLiveData<Any?> {
        val request = ResultLiveData<Any?>()
        val flowable = checkSuccess(mApiService.confirmAgreement(id, name, idcard))
            .map { true }
        request.setFlowable(flowable)
        return request
    }

    fun closeAccount(verify: String?): ResultLiveData<Boolean> {
        val request = ResultLiveData<Boolean>()
        // A null verify is sent as "", so the request is always made.
        val flowable = checkSuccess(mApiService.closeAccount(verify ?: ""))
            .map { true }
        request.setFlowable(flowable)
        return request
    }

    /**
     * Note the argument order: productId goes first to getDataLibrary, then p and offset. A null
     * data becomes an empty DataLibraryResponse.
     */
    fun fetchDataLibrary(p: Int, offset: Int, productId: Int): ResultLiveData<DataLibraryResponse> {
        val request = ResultLiveData<DataLibraryResponse>()
        val flowable = checkSuccess(mApiService.getDataLibrary(productId, p, offset))
            .map {
                if (it.data == null) it.data = DataLibraryResponse()
                return@map it.data
            }
        request.setFlowable(flowable)
        return request
    }

    /**
     * Uses the splash service built with url type 3.
     */
    fun fetchStartup(): ResultLiveData<BannerBean> {
        val request = ResultLiveData<BannerBean>()
        val flowable = checkSuccess(mSplashApiService.getSplashBanners())
            .map {
                // Only the first banner is kept; a null or empty list gives an empty BannerBean,
                // so the observer never sees null.
                return@map if (it.data == null || it.data.isEmpty()) BannerBean() else it.data[0]
            }
        request.setFlowable(flowable)
        return request
    }

    fun fetchSVip(): ResultLiveData<SVip> {
        val request = ResultLiveData<SVip>()
        // A null data becomes an empty SVip, as in most fetchers here.
        val flowable = checkSuccess(mApiService.getSVipList()).map { it.getData() ?: SVip() }
        request.setFlowable(flowable)
        return request
    }

    /**
     * Skips checkSuccess, so a failed code reaches the observer as a normal HttpResponse; no error
     * is raised and navigateToLogin is not called. The caller must check the response itself.
     */
    fun createOrder(course_id: String): ResultLiveData<HttpResponse<OrderBean>> {
        val request = ResultLiveData<HttpResponse<OrderBean>>()
        request.setFlowable(mApiService.createOrder(course_id))
        return request
    }

    /**
     * Like createOrder, the raw HttpResponse is emitted without checkSuccess. A null phone is sent
     * as "" next to teacher_id.
     */
    fun placeOrderForTeacher(teacherID: Int, reservedPhone: String?): ResultLiveData<HttpResponse<OrderBean>> {
        val data = HashMap<String, Any>()
        data["teacher_id"] = teacherID
        data["phone"] = reservedPhone ?: ""
        val request = ResultLiveData<HttpResponse<OrderBean>>()
        request.setFlowable(mApiService.submitListen(data))
        return request
    }

    /**
     * A null list becomes a new empty ArrayList, so observers can iterate without a null check.
     */
    fun fetchTeachers(): ResultLiveData<ArrayList<TeacherBean>> {
        val request = ResultLiveData<ArrayList<TeacherBean>>()
        val flowable = checkSuccess(mApiService.getListenTeachers())
            .map {
                if (it.getData() == null) {
                    return@map ArrayList<TeacherBean>()
                } else {
                    return@map it.getData()
                }
            }
        request.setFlowable(flowable)
        return request
    }


    /**
     * The data argument is passed straight to getNotify; a null payload is replaced in the
     * response with an empty NotifyBean before it is returned.
     */
    fun fetchNotify(data: String): ResultLiveData<NotifyBean> {
        val request = ResultLiveData<NotifyBean>()
        val flowable = checkSuccess(mApiService.getNotify(data))
            .map {
                if (it.data == null) it.data = NotifyBean()
                return@map it.data
            }

        request.setFlowable(flowable)
        return request
    }

    /**
     * Like the login flows, this caches the user in AppSession. It also emits that same object,
     * the nested user when present, otherwise the outer bean.
     */
    fun fetchUserInfo(): ResultLiveData<UserBean> {
        val request = ResultLiveData<UserBean>()
        val flowable = checkSuccess(mApiService.getUserInfo(""))
            .map {
                if (it.data == null) it.data = UserBean()
                if (it.data.user != null) {
                    AppSession.getInstance().setUser(it.data.user)
                    return@map it.data.user
                } else {
                    AppSession.getInstance().setUser(it.data)
                    return@map it.data
                }
            }
        request.setFlowable(flowable)
        return request
    }

    /**
     * The only method on the service built from RetrofitBaseBuilder; paging is by pageIndex and
     * offset, and a null data becomes an empty NewsResponse.
     */
    fun fetchEduNews(
        newsCategoryTopicID: Int,
        pageIndex: Int,
        offset: Int
    ): ResultLiveData<NewsResponse> {
        val request = ResultLiveData<NewsResponse>()
        val flowable = checkSuccess(mEduApiService.getNewsByNewsCategory(newsCategoryTopicID, pageIndex, offset))
            .map {
                if (it.data == null) it.data = NewsResponse()
                it.data
            }
        request.setFlowable(flowable)
        return request
    }

    /**
     * liveType and live_id are passed through unchanged; a null data becomes an empty LiveToken.
     */
    fun fetchLiveToken(liveType: Int, live_id: String): ResultLiveData<LiveToken> {
        val request = ResultLiveData<LiveToken>()
        val flowable = checkSuccess(mApiService.getLiveToken(liveType, live_id))
            .map {
                if (it.data == null) it.data = LiveToken()
                return@map it.data
            }
        request.setFlowable(flowable)
        return request
    }

    /**
     * The product id is sent under the key id in a map rather than as a separate argument.
     */
    fun fetchCourseInfo(productID: Int): ResultLiveData<CourseInfoBean> {
        val map = HashMap<String, Any>()
        map["id"] = productID
        val request = ResultLiveData<CourseInfoBean>()
        val flowable = checkSuccess(mApiService.getCourseInfo(map))
            .map {

                return@map if (it.getData() == null) {
                    CourseInfoBean()
                } else it.getData()
            }
        request.setFlowable(flowable)
        return request
    }

    /**
     * Uses the same id-map shape as fetchCourseInfo; a null payload gives an empty
     * CourseVideoBean.
     */
    fun fetchCourseVideo(courseVideoID: Int): ResultLiveData<CourseVideoBean> {
        val map = HashMap<String, Any>()
        map["id"] = courseVideoID
        val request = ResultLiveData<CourseVideoBean>()
        val flowable = checkSuccess(mApiService.getCourseVideoToken(map))
            .map { return@map if (it.getData() == null) CourseVideoBean() else it.getData() }
        request.setFlowable(flowable)
        return request
    }

    /**
     * The third argument to resetAnswer is fixed at 3 for every call; callers only choose id and
     * productId.
     */
    fun resetAnswer(id: Int, productId: Int): ResultLiveData<Any?> {
        val request = ResultLiveData<Any?>()
        request.setFlowable(checkSuccess(mApiService.resetAnswer(id, productId, 3)).map { true })
        return request
    }

    /**
     * Loads the service home data; a null payload becomes an empty ServiceBean.
     */
    fun fetchServices(): ResultLiveData<ServiceBean> {
        val request = ResultLiveData<ServiceBean>()
        val flowable = checkSuccess(mApiService.getServiceHome())
            .map {
                if (it.getData() == null) return@map ServiceBean()
                else return@map it.getData()
            }
        request.setFlowable(flowable)
        return request
    }

    fun fetchCourses(
        p: Int,
        offset: Int = 5,
        search: String? = null,
        category_id: String? = null, otherParams: Map<String, String>? = null
    ): ResultLiveData<ListResponse.Page<CourseBean>> {
        // p and offset are always sent, and offset defaults to 5. Empty or null search and
        // category_id are left out.
        val data = HashMap<String, Any>()
        data["p"] = p
        data["offset"] = offset
        if (!TextUtils.isEmpty(search)) {
            data["search"] = search ?: ""
        }
        if (!TextUtils.isEmpty(category_id)) {
            data["category_id"] = category_id ?: ""
        }
        // Extra entries are written after the fixed keys, so one named p, offset, search or
        // category_id replaces that value with its string. Entries with empty values are dropped.
        // Example: p=1, search="", otherParams {sort=hot, tag=""} sends {p=1, offset=5, sort=hot}.
        if (otherParams != null && !otherParams.isEmpty()) {
            for ((key, value) in otherParams) {
                if (!TextUtils.isEmpty(value)) {
                    data[key] = value
                }
            }
        }
        val request = ResultLiveData<ListResponse.Page<CourseBean>>()
        // A null page becomes an empty ListResponse.Page, so a list screen sees no items instead
        // of null.
        val flowable = checkSuccess(mApiService.getCourseList(data))
            .map {
                if (it.data == null) return@map ListResponse.Page<CourseBean>()
                else return@map it.data
            }
        request.setFlowable(flowable)
        return request
    }

    /**
     * A null data becomes an empty ListenBean.
     */
    fun fetchListen(): ResultLiveData<ListenBean> {
        val request = ResultLiveData<ListenBean>()
        val flowable = checkSuccess(mApiService.getListenHome())
            .map {
                return@map if (it.data == null) {
                    ListenBean()
                } else it.data
            }
        request.setFlowable(flowable)
        return request
    }

    /**
     * 视频播放进度
     *
     * @param id
     * @return
     */
    fun fetchProgress(
        id: String,
        product_id: String? = null, video_type: Int = -1
    ): ResultLiveData<ProgressBean> {
        // With the default video_type of -1, only id is sent. Any other value adds live_id (the
        // same id), product_id (or "" when null) and video_type. Example: ("9", "4", 1) sends
        // {id=9, live_id=9, product_id=4, video_type=1}.
        val data = HashMap<String, Any>()
        data["id"] = id
        if (video_type != -1) {
            data["live_id"] = id
            data["product_id"] = product_id ?: ""
            data["video_type"] = video_type
        }
        val request = ResultLiveData<ProgressBean>()
        val flowable = checkSuccess(mApiService.getVideoProgress(data))
            .map { return@map it.data ?: ProgressBean() }
        request.setFlowable(flowable)
        return request
    }

    /**
     * The two Int flags are passed through unchanged. A null list is replaced inside the response
     * with an empty ArrayList, and that list is emitted.
     */
    fun fetchPurchaseList(
        isNewestInfo: Int,
        isProgress: Int
    ): ResultLiveData<ArrayList<PurchProduct>> {
        val request = ResultLiveData<ArrayList<PurchProduct>>()
        val flowable = checkSuccess(mApiService.getPurchasedProducts(isNewestInfo, isProgress))
            .map {
                if (it.data == null) it.data = ArrayList<PurchProduct>()
                return@map it.data
            }
        request.setFlowable(flowable)
        return request
    }

    /**
     * 获取直播预告列表
     *
     * @return
     */
    fun fetchTodayLive(): ResultLiveData<ArrayList<TodayLiveBean>> {
        // A null list is written back into the response as an empty ArrayList, so the emitted
        // value is never null.
        val request: ResultLiveData<ArrayList<TodayLiveBean>> =
            ResultLiveData<ArrayList<TodayLiveBean>>()
        val flowable = checkSuccess(mApiService.getTodayLive()).map {
            if (it.data == null) it.data = ArrayList<TodayLiveBean>()
            return@map it.data
        }
        request.setFlowable(flowable)
        return request
    }

    /**
     * 首页商品分类
     *
     */
    fun fetchHomeCategory(category_id: Int): ResultLiveData<HomeCategoryResponse> {
        // A null data becomes an empty HomeCategoryResponse.
        val request: ResultLiveData<HomeCategoryResponse> =
            ResultLiveData<HomeCategoryResponse>()
        val flowable = checkSuccess(mApiService.getHomeCategory(category_id))
            .map {
                if (it.data == null) it.data = HomeCategoryResponse()
                return@map it.data
            }
        request.setFlowable(flowable)
        return request
    }

    /**
     * The config endpoint path is itself read from AppSession under ConfigKey.CONFIG; a null
     * payload gives an empty ConfigBean.
     */
    fun fetchConfig(): ResultLiveData<ConfigBean> {
        val request: ResultLiveData<ConfigBean> =
            ResultLiveData<ConfigBean>()
        val flowable: Flowable<ConfigBean> = checkSuccess(mApiService.getConfig(AppSession.getInstance().getStringRes(ConfigKey.CONFIG)))
            .map { if (it.getData() == null) return@map ConfigBean() else it.getData() }
        request.setFlowable(flowable)
        return request
    }

    /**
     * A null data is replaced in the response with an empty list before getData is read again, so
     * the emitted list is non-null.
     */
    fun fetchSubjects(): ResultLiveData<ArrayList<SubjectsResponse>> {
        val request: ResultLiveData<ArrayList<SubjectsResponse>> =
            ResultLiveData<ArrayList<SubjectsResponse>>()
        val flowable: Flowable<ArrayList<SubjectsResponse>> = checkSuccess(mApiService.getSubjects())
            .map {
                if (it.getData() == null) it.data = ArrayList<SubjectsResponse>()
                return@map it.getData()
            }
        request.setFlowable(flowable)
        return request
    }

    /**
     * category_id chooses the endpoint: null calls getNews(p, offset), any value calls
     * getNewsByCategory. Both branches swap a null payload for an empty NewsResponse.
     */
    fun fetchNews(
        category_id: Int?,
        p: Int,
        offset: Int
    ): ResultLiveData<NewsResponse> {
        val request: ResultLiveData<NewsResponse> =
            ResultLiveData<NewsResponse>()

        if (category_id == null) {
            val flowable = checkSuccess(mApiService.getNews(p, offset))
                .map {
                    if (it.getData() == null) it.data = NewsResponse()
                    return@map it.getData()
                }
            request.setFlowable(flowable)
        } else {
            val flowable = checkSuccess(mApiService.getNewsByCategory(category_id, p, offset))
                .map {
                    if (it.getData() == null) it.data = NewsResponse()
                    return@map it.getData()
                }
            request.setFlowable(flowable)
        }
        return request
    }

    /**
     * A null home payload becomes an empty HomeResponse, so the home screen gets an object even
     * when the server sends no data.
     */
    fun fetchHome(): ResultLiveData<HomeResponse> {
        val request: ResultLiveData<HomeResponse> =
            ResultLiveData<HomeResponse>()
        val flowable: Flowable<HomeResponse> = checkSuccess(mApiService.getHome())
            .map {
                if (it.getData() == null) it.data = HomeResponse()
                return@map it.getData()
            }
        request.setFlowable(flowable)
        return request
    }

    /**
     * Sends the fixed platform string android with the caller's version; a null payload becomes an
     * empty VersionBean.
     */
    fun fetchVersion(version: String): ResultLiveData<VersionBean> {
        val request = ResultLiveData<VersionBean>()
        val flow = checkSuccess(mApiService.checkVersion("android", version))
            .map {
                if (it.getData() == null) it.data = VersionBean()
                return@map it.getData()
            }
        request.setFlowable(flow)
        return request
    }

    /**
     * Unlike the form-style calls, this posts a JSON body. The params map, with the tag list kept
     * as a JSON array, is serialised by GsonUtils and sent as application/json in UTF-8.
     */
    fun submitEvaluation(
        product_id: Int,
        live_id: Int,
        star: Int,
        tag: ArrayList<String>
    ): ResultLiveData<Any?> {
        val params: MutableMap<String?, Any?> =
            HashMap<String?, Any?>()
        params.put("product_id", product_id)
        params.put("live_id", live_id)
        params.put("star", star)
        params.put("tag", tag)
        // A missing token is sent as "" inside the body, not left out.
        params.put("token", AppSession.getInstance().getToken() ?: "")
        params.put("device", "android")
        // The version key is filled from AppSession.getChannel.
        params.put("version", AppSession.getInstance().getChannel())
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            GsonUtils.toJson(params)
        )
        val request = ResultLiveData<Any?>()
        val flow = checkSuccess(mApiService.submitLiveReview(body))
            .map { true }
        request.setFlowable(flow)
        return request
    }

    /**
     * productId and liveId identify the review; a null payload becomes an empty EvaluateResponse.
     */
    fun fetchEvaluation(productId: Int, liveId: Int): ResultLiveData<EvaluateResponse> {
        val request: ResultLiveData<EvaluateResponse> =
            ResultLiveData<EvaluateResponse>()
        val flowable: Flowable<EvaluateResponse> =
            checkSuccess(mApiService.getReviewInfo(productId, liveId))
                .map {
                    if (it.getData() == null) it.data = EvaluateResponse()
                    return@map it.getData()
                }
        request.setFlowable(flowable)
        return request
    }

    /**
     * Builds parameters exactly as fetchCourses does, with later otherParams entries able to
     * replace fixed keys and empty values dropped, but there are no defaults and the call goes to
     * getServiceTeachers.
     */
    fun fetchTeacherList(
        p: Int,
        offset: Int,
        search: String?,
        category_id: String?, otherParams: Map<String, String>?
    ): ResultLiveData<ListResponse.Page<TeacherBean>> {
        val data = HashMap<String, Any>()
        data["p"] = p
        data["offset"] = offset
        if (!TextUtils.isEmpty(search)) {
            data["search"] = search ?: ""
        }
        if (!TextUtils.isEmpty(category_id)) {
            data["category_id"] = category_id ?: ""
        }
        if (otherParams != null && !otherParams.isEmpty()) {
            for ((key, value) in otherParams) {
                if (!TextUtils.isEmpty(value)) {
                    data[key] = value
                }
            }
        }
        val request = ResultLiveData<ListResponse.Page<TeacherBean>>()
        val flowable = checkSuccess(mApiService.getServiceTeachers(data))
            .map {
                if (it.data == null) return@map ListResponse.Page<TeacherBean>()
                else return@map it.data
            }
        request.setFlowable(flowable)
        return request
    }

    /**
     * The order id is passed to getAgreement; a null payload becomes an empty ProtocolResponse.
     */
    fun fetchProtocol(orderId: Int): ResultLiveData<ProtocolResponse> {
        val request: ResultLiveData<ProtocolResponse> =
            ResultLiveData<ProtocolResponse>()
        val flowable: Flowable<ProtocolResponse> =
            checkSuccess(mApiService.getAgreement(orderId))
                .map {
                    if (it.getData() == null) it.data = ProtocolResponse()
                    return@map it.getData()
                }
        request.setFlowable(flowable)
        return request
    }

    fun fetchYunXinUserInfo(uid: String): ResultLiveData<UserYunXinBean> {
        val request: ResultLiveData<UserYunXinBean> =
            ResultLiveData<UserYunXinBean>()
        // Goes through the teacher service, not mApiService; a null payload becomes an empty
        // UserYunXinBean.
        val flowable: Flowable<UserYunXinBean> = checkSuccess(mApiTeacherService.getTeacherYunXinToken(uid))
            .map { it.getData() ?: UserYunXinBean() }
        request.setFlowable(flowable)
        return request
    }

    /**
     * Takes no arguments and asks mApiService for the account; a null payload gives an empty
     * UserYunXinBean.
     */
    fun fetchYunXinAccount(): ResultLiveData<UserYunXinBean> {
        val request: ResultLiveData<UserYunXinBean> =
            ResultLiveData<UserYunXinBean>()
        val flowable: Flowable<UserYunXinBean> =
            checkSuccess(mApiService.getYunXinUser())
                .map { it.getData() ?: UserYunXinBean() }
        request.setFlowable(flowable)
        return request
    }

    /**
     * Same result type as fetchYunXinUserInfo but goes through mApiService.getYunXinToken with the
     * uid.
     */
    fun fetchYunXinDetail(uid: String): ResultLiveData<UserYunXinBean> {
        val request: ResultLiveData<UserYunXinBean> =
            ResultLiveData<UserYunXinBean>()
        val flowable: Flowable<UserYunXinBean> = checkSuccess(mApiService.getYunXinToken(uid))
            .map {
                return@map it.getData() ?: UserYunXinBean()
            }
        request.setFlowable(flowable)
        return request
    }

    /**
     * The three strings are sent unchanged; success emits true, and a failure reaches the observer
     * through checkSuccess.
     */
    fun reportUnconnectedLog(
        channel_name: String,
        st: String,
        reason: String
    ): ResultLiveData<Boolean?> {
        val request: ResultLiveData<Boolean?> =
            ResultLiveData<Boolean?>()
        val flowable: Flowable<Boolean?> = checkSuccess(
            mApiService.reportUnconnectedLog(
                channel_name,
                st,
                reason
            )
        ).map { true }
        request.setFlowable(flowable)
        return request
    }

    fun reportTeacherUnconnectedLog(
        channel_name: String,
        st: String,
        reason: String
    ): ResultLiveData<Boolean?> {
        val request: ResultLiveData<Boolean?> =
            ResultLiveData<Boolean?>()
        // Same as reportUnconnectedLog but sent through the teacher service.
        val flowable: Flowable<Boolean?> = checkSuccess(
            mApiTeacherService.reportTeacherUnconnectedLog(
                channel_name,
                st,
                reason
            )
        ).map { true }
        request.setFlowable(flowable)
        return request
    }

    fun fetchSearchHistory(category_id: Int): ResultLiveData<ArrayList<SearchHistoryBean>> {
        val data = HashMap<String, Any>()
        // The argument named category_id is sent under the key type.
        data["type"] = category_id
        val request: ResultLiveData<ArrayList<SearchHistoryBean>> =
            ResultLiveData<ArrayList<SearchHistoryBean>>()
        val flowable: Flowable<ArrayList<SearchHistoryBean>> =
            checkSuccess(mApiService.getSearchHistory(data))
                .map { if (it.getData() == null) ArrayList<SearchHistoryBean>() else it.getData() }
        request.setFlowable(flowable)
        return request
    }

    fun reportWatchProgress(
        id: Int,
        product_id: Int,
        type: Int,
        video_type: Int,
        live_type: Int,
        join_time: String,
        leave_time: String,
        duration: Int,
        progress: Int
    ): ResultLiveData<Any?> {
        // The same id is sent twice, as id and as live_id.
        val data = HashMap<String, Any>()
        data["id"] = id
        data["live_id"] = id
        data["product_id"] = product_id
        data["type"] = type
        // video_type is omitted when it is 0, while live_type and the other fields are always
        // sent. Example: video_type 0 sends no video_type key.
        if (video_type != 0) data["video_type"] = video_type
        data["live_type"] = live_type
        data["join_time"] = join_time
        data["leave_time"] = leave_time
        data["duration"] = duration
        data["progress"] = progress
        val request: ResultLiveData<Any?> =
            ResultLiveData<Any?>()
        val flowable: Flowable<Any?> = checkSuccess(mApiService.logVideoPlayback(data)).map {
            return@map true
        }
        request.setFlowable(flowable)
        return request
    }

    // type is sent as 1 when joined, otherwise 2; video_type 0 and live_type 2
    fun reportWatchProgressSimple(
        id: Int,
        product_id: Int,
        joined: Boolean,
        join_time: String,
        leave_time: String,
        duration: Int,
        progress: Int
    ): ResultLiveData<Any?> {
        // Because video_type is passed as 0 here, requests from this method never include a
        // video_type key.
        return reportWatchProgress(
            id,
            product_id,
            if (joined) 1 else 2,
            0,
            2,
            join_time,
            leave_time,
            duration,
            progress
        )
    }
}
