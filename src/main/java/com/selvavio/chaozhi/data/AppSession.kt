/*
 * Holds process-wide app state in one shared instance: server URLs, login token, cached user,
 * current activity and fetched config. init must run first, because it stores the Application
 * whose context every preference read and write uses, and getDeviceId dereferences it with !!.
 * Token and user live in memory and are mirrored to the default shared preferences, and getters
 * reload from preferences when the memory copy is empty. navigateToLogin ties these together by
 * clearing the token and opening a login or home screen from the activity last passed to
 * setActivity.
 */
package com.selvavio.chaozhi.data

import android.Manifest.permission.READ_PHONE_STATE
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.preference.PreferenceManager
import android.telephony.TelephonyManager
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.selvavio.chaozhi.api.bean.ConfigBean
import com.selvavio.chaozhi.api.bean.UserBean
import com.draroro.i.AppUtils
import com.draroro.i.GsonUtils

import java.util.ArrayList
import java.util.UUID

class AppSession private constructor() {

    private var application: Application? = null
    private var baseUrl: String = ""
    private var h5Url: String = ""
    private var user: UserBean? = null
    /**
     * Starts as an empty string, so the first getToken call still reads preferences, since isEmpty
     * treats empty and null alike.
     */
    private var token: String? = ""
    /**
     * Public and set from outside; both filter getters return null while it is unset.
     */
    var config: ConfigBean? = null
    private var activity: Activity? = null
    /**
     * Chooses navigateToLogin's branch: false opens a login screen, true opens the home activity
     * with a logout extra.
     */
    private var loggedOut: Boolean = false
    private var lastJumpTime: Long = 0

    fun getBaseUrl(): String {
        return baseUrl
    }

    /**
     * "uat-" is tested first because any URL containing it also contains "t-"; for example a URL
     * with only "mtest" falls to the second branch, and "xuezhi" then picks which of the two hosts
     * is returned.
     */
    fun getH5BaseUrl(): String {
        val url = instance.h5Url
        return when {
            url.contains("uat-") ->
                if (url.contains("xuezhi")) "https://uat-m.site-two.example/" else "https://uat-m.site-one.example/"
            url.contains("t-") || url.contains("mtest") ->
                if (url.contains("xuezhi")) "http://uat-m.site-two.example/" else "http://t-m.site-one.example/"
            else ->
                if (url.contains("xuezhi")) "https://m.site-two.example/" else "https://m.site-one.example/"
        }
    }

    /**
     * Uses the same test order as getH5BaseUrl but checks baseUrl, with no "mtest" or "xuezhi"
     * case, so one host is returned per environment.
     */
    fun getApiBaseUrl(): String {
        val url = instance.baseUrl
        return when {
            url.contains("uat-") -> "https://uat-api.site-one.example/"
            url.contains("t-") -> "https://t-api.site-one.example/"
            else -> "https://api.site-one.example/"
        }
    }

    fun getH5Url(): String {
        return h5Url
    }

    /**
     * The key holds the user id, so each user keeps a separate product: user id 42 gives
     * productId_42, and with no user loaded the id is written into the key as null.
     */
    fun saveProductId(productId: Int) {
        val userId = getUser()?.id
        PreferenceManager.getDefaultSharedPreferences(application).edit()
            .putInt("productId_$userId", productId).apply()
    }

    fun saveSubject(subject: Int) {
        PreferenceManager.getDefaultSharedPreferences(application).edit()
            .putInt("subject", subject).apply()
    }

    /**
     * Defaults to true when the flag was never written, and stays so until markNotFirstLaunch
     * runs.
     */
    fun isFirstLaunch(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(application).getBoolean("isFirst", true)
    }

    fun markNotFirstLaunch() {
        PreferenceManager.getDefaultSharedPreferences(application).edit()
            .putBoolean("isFirst", false).apply()
    }

    fun isToastShown(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(application).getBoolean("toastShow", false)
    }

    fun markToastShown() {
        PreferenceManager.getDefaultSharedPreferences(application).edit()
            .putBoolean("toastShow", true).apply()
    }

    /**
     * Clears memory and preferences together; clearing only the field would let getToken reload
     * the stored token.
     */
    fun clearToken() {
        token = null
        PreferenceManager.getDefaultSharedPreferences(application).edit()
            .remove("token").apply()
    }

    /**
     * SharedPreferences treats putString with a null value as removing the key.
     */
    fun saveToken(token: String?) {
        this.token = token
        PreferenceManager.getDefaultSharedPreferences(application).edit()
            .putString("token", token).apply()
    }

    fun saveWifi(wifi: String) {
        PreferenceManager.getDefaultSharedPreferences(application).edit()
            .putString("wifi", wifi).apply()
    }

    fun saveLoginCredentials(loginAccount: String, loginPassword: String) {
        PreferenceManager.getDefaultSharedPreferences(application).edit()
            .putString("loginAccount", loginAccount).putString("loginPassword", loginPassword).apply()
    }

    fun getSavedLoginCredentials(): Array<String> {
        return arrayOf(
            PreferenceManager.getDefaultSharedPreferences(application).getString("loginAccount", "") ?: "",
            PreferenceManager.getDefaultSharedPreferences(application).getString("loginPassword", "") ?: ""
        )
    }

    private fun saveUser(bean: UserBean) {
        PreferenceManager.getDefaultSharedPreferences(application).edit()
            .putString("user", GsonUtils.toJson(bean)).apply()
    }

    /**
     * When nothing is stored, the text "{}" is parsed instead of null.
     */
    private fun loadUser(): UserBean? {
        return GsonUtils.fromJson(
            PreferenceManager.getDefaultSharedPreferences(application).getString("user", "{}") ?: "{}",
            UserBean::class.java
        )
    }

    /**
     * Reads the per-user key that saveProductId writes, defaulting to 0.
     */
    fun getSavedProductId(): Int {
        val userId = getUser()?.id
        return PreferenceManager.getDefaultSharedPreferences(application).getInt("productId_$userId", 0)
    }

    /**
     * -1 means no subject was saved.
     */
    fun getSavedSubject(): Int {
        return PreferenceManager.getDefaultSharedPreferences(application).getInt("subject", -1)
    }

    /**
     * Uses the memory copy unless it is null or empty; otherwise it reloads from preferences and
     * caches the result.
     */
    fun getToken(): String? {
        if (TextUtils.isEmpty(token)) {
            token = PreferenceManager.getDefaultSharedPreferences(application).getString("token", null)
        }
        return token
    }

    /**
     * Loads from preferences only while the field is null; setUser replaces both copies.
     */
    fun getUser(): UserBean? {
        if (user == null) {
            user = loadUser()
        }
        return user
    }

    fun setUser(user: UserBean) {
        this.user = user
        saveUser(user)
    }

    fun getChannel(): String {
        val app = application ?: return ""
        return AppUtils.getVersionName(app) ?: ""
    }

    val channelId: String
        get() {
            // Falls back to "1" only when init has not run.
            return application?.getString(ConfigKey.CHANNEL_ID) ?: "1"
        }

    fun getWifi(): String {
        return PreferenceManager.getDefaultSharedPreferences(application).getString("wifi", "0") ?: "0"
    }

    fun getDeviceId(): String {
        var deviceId = ""
        val app = application!!
        if (ContextCompat.checkSelfPermission(app, READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                val tm = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // the value is read but not used; the id always comes from the stored UUID
                tm.deviceId
            } catch (e: Exception) {
            }
        }
        // A fresh dashless UUID is the default; when no id is stored, that default comes back
        // equal to it and is saved, so later calls return the stored id and discard their new
        // UUID.
        if (TextUtils.isEmpty(deviceId)) {
            var uuid: String? = UUID.randomUUID().toString()
            uuid = uuid?.replace("-", "")
            deviceId = PreferenceManager.getDefaultSharedPreferences(app).getString("deviceId", uuid) ?: ""
            if (deviceId == uuid) {
                PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putString("deviceId", deviceId).apply()
            }
        }
        return deviceId
    }

    /**
     * The system property SERVER_PROPERTY, when set, replaces both URLs (e.g. with a local server).
     */
    fun init(app: Application, baseUrl: String, h5Url: String) {
        this.application = app
        this.baseUrl = System.getProperty(SERVER_PROPERTY) ?: baseUrl
        this.h5Url = System.getProperty(SERVER_PROPERTY) ?: h5Url
    }

    val isLoggedIn: Boolean
        get() = !TextUtils.isEmpty(getToken())

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    fun navigateToLogin() {
        // ignore repeated calls within one second
        val now = System.currentTimeMillis()
        // Example: calls at 5000 ms and 5600 ms mean the second returns here, while a call at 6100
        // ms passes.
        if (now - lastJumpTime < 1000) return
        lastJumpTime = now
        // Runs before the activity check, so the token is dropped even when no screen can be
        // opened.
        clearToken()
        try {
            val currentActivity = activity
            if (currentActivity == null) return

            if (!loggedOut) {
                val intent = Intent()
                // Target classes are named by string, so renaming those activities is not caught
                // at compile time; the catch below only prints the error.
                if ("com.selvavio.liangdeng" == application?.packageName) {
                    intent.setClassName(currentActivity, "com.selvavio.liangdeng.module.login.LoginSmsActivity")
                } else {
                    intent.setClassName(currentActivity, "com.selvavio.chaozhi.module.login.LoginActivity")
                }
                activity?.startActivity(intent)
            } else {
                val intent = Intent()
                // The home class name is the current activity's package plus a fixed suffix.
                intent.setClassName(currentActivity, currentActivity.packageName + ".module.home.MainActivity")
                intent.putExtra("logout", true)
                activity?.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getStringRes(id: Int): String {
        return application?.getString(id) ?: ""
    }

    val isZxsApp: Boolean
        get() = "com.selvavio.zxs" == application?.packageName || "com.selvavio.liangdengzxs" == application?.packageName

    /**
     * Returns the first config entry whose condition is category_id, after copying that condition
     * into each of its child filters, which changes the objects held in config; null when there is
     * no match.
     */
    fun getCategoryFilter(): ConfigBean.FilterBean? {
        val list = config?.service_teacher_filter ?: ArrayList()
        for (bean in list) {
            if ("category_id" == bean.condition) {
                for (filterBean in bean.filter) {
                    filterBean.condition = bean.condition
                }
                return bean
            }
        }
        return null
    }

    /**
     * Same lookup as getCategoryFilter, for the service_price condition.
     */
    fun getPriceFilter(): ConfigBean.FilterBean? {
        val list = config?.service_teacher_filter ?: ArrayList()
        for (bean in list) {
            if ("service_price" == bean.condition) {
                for (filterBean in bean.filter) {
                    filterBean.condition = bean.condition
                }
                return bean
            }
        }
        return null
    }

    companion object {
        const val SERVER_PROPERTY = "xinli.api.server"

        /**
         * Keeps Application and Activity references for the life of the process; setActivity(null)
         * releases the activity.
         */
        @SuppressLint("StaticFieldLeak")
        private val instance = AppSession()

        fun getInstance(): AppSession {
            return instance
        }
    }
}
