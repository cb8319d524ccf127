package com.chaozhi.video

import android.app.Activity
import android.app.Application
import com.chaozhi.video.model.UserModel

/**
 * Entry point of the video-call module (consultation calls over the YunXin account). No call
 * service is linked into this build: the manager keeps the logged-in account and its profile, so
 * the app's login and logout flows run; setting up the module, its SDK and its call engine has
 * nothing to do.
 */
class VideoManager private constructor() {

    companion object {
        private val instance = VideoManager()

        fun getInstance() = instance
    }

    private var user: UserModel? = null

    fun init(context: Application, splash: Class<out Activity>) {}

    fun initSDK() {}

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
     * Readies the call engine for the logged-in account in the given activity; with no engine
     * linked there is nothing to ready.
     */
    fun initG2(activity: Activity) {}

    fun updateUserInfo(name: String?, avatar: String?) {
        user?.nickname = name
        user?.avatar = avatar
    }

    fun logout() {
        user = null
    }
}
