package com.chaozhi.video

import android.app.Activity
import android.app.Application
import com.chaozhi.video.model.UserModel

/**
 * Entry point of the video-call module (consultation calls over the YunXin account). No call
 * service is linked into this build: the manager keeps the module's state (set up, the logged-in
 * account and its profile, the activity that hosts calls), so the app's login and logout flows run.
 */
class VideoManager private constructor() {

    companion object {
        private val instance = VideoManager()

        fun getInstance() = instance
    }

    var application: Application? = null
        private set
    var splashClass: Class<out Activity>? = null
        private set
    var sdkInited = false
        private set
    var callActivity: Activity? = null
        private set
    private var user: UserModel? = null

    fun init(context: Application, splash: Class<out Activity>) {
        application = context
        splashClass = splash
    }

    fun initSDK() {
        sdkInited = true
    }

    /**
     * The logged-in account, or null when none is logged in.
     */
    fun loginInfo(): UserModel? = user

    /**
     * Logs in with the user's YunXin account and reports the account back.
     */
    fun login(activity: Activity, user: UserModel, callback: (String) -> Unit) {
        this.user = user
        callback(user.imAccid ?: "")
    }

    /**
     * Readies the call engine for the logged-in account in the given activity.
     */
    fun initG2(activity: Activity) {
        if (user != null) callActivity = activity
    }

    fun updateUserInfo(name: String?, avatar: String?) {
        user?.nickname = name
        user?.avatar = avatar
    }

    fun logout() {
        user = null
        callActivity = null
    }
}
