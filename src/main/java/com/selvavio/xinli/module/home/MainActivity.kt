/*
 * Runs the app's bottom-tab home screen: it attaches four tab fragments, styles the bottom
 * navigation and maps its items to fragment indices, and keeps a video SDK login in step with the
 * app session. At creation the SDK is initialised and, if the session is logged in, logged in with
 * account credentials fetched from the API. Later login events either log the SDK out when the
 * session is logged out or repeat the fetch-and-login. Every successful SDK login ends in initG2.
 * A download helper is initialised in onCreate and released in onDestroy, and views are looked up
 * through a per-activity cache.
 */
package com.selvavio.xinli.module.home

import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import com.chaozhi.video.VideoManager
import com.chaozhi.video.model.UserModel
import com.selvavio.chaozhi.api.bean.UserYunXinBean
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.chaozhi.event.LoginEvent
import com.selvavio.chaozhi.module.home.HomeBaseActivity
import com.selvavio.chaozhi.module.home.HomeFragment
import com.selvavio.chaozhi.module.splash.SplashActivity
import com.selvavio.xinli.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.draroro.net.ApiException
import com.draroro.i.equalsIgnoreCase
import org.greenrobot.eventbus.Subscribe
import player.download.DownloadHelper

class MainActivity : HomeBaseActivity() {

    /**
     * Cache for findCachedView, keyed by view id; only successful lookups are stored.
     */
    val cachedViews: MutableMap<Int, View> = LinkedHashMap()

    override fun initIntentData() {
        checkLauncherBadge()
    }

    private fun checkLauncherBadge() {
        val manufacturer = Build.MANUFACTURER
        Log.d("MANUFACTURER", "$manufacturer")
        if (manufacturer.equalsIgnoreCase("")) {
            resetLauncherBadge()
        }
    }

    // Sets the launcher icon badge count back to zero
    private fun resetLauncherBadge() {
        // Any failure of the provider call, for example when no installed launcher exposes this
        // authority, is caught and only printed, so startup continues.
        try {
            val bundle = Bundle()
            bundle.putString("package", packageName)
            bundle.putString("class", SplashActivity::class.java.canonicalName)
            bundle.putInt("badgenumber",0)
            contentResolver.call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),"change_badge", null, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initHomeViews() {
        // Cleared first so repeated calls do not stack duplicate fragments; the add order fixes
        // the indices used by onBottomNavSelected: 0 home, 1 search results, 2 advisory, 3 my
        // page.
        fragments.clear()
        fragments.add(HomeFragment.newInstance())
        fragments.add(SearchResultFragment.newInstance())
        fragments.add(AdvisoryFragment.newInstance())
        fragments.add(MyFragment.newInstance())
        val ft = supportFragmentManager.beginTransaction()
        // All four are added and hidden in one transaction, then only index 0 is shown, so the
        // first tab is what appears after commit.
        fragments.indices.forEach {
            ft.add(R.id.frameLayout, fragments[it])
            ft.hide(fragments[it])
        }
        ft.show(fragments[0])
        ft.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with release in onDestroy.
        DownloadHelper.getInstance().init(this)
        initVideoSdk()
    }

    override fun onDestroy() {
        DownloadHelper.getInstance().release()
        super.onDestroy()
    }

    private fun initVideoSdk() {
        VideoManager.getInstance().initSDK()
        loginVideoIfNeeded()
    }

    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        // A logged-out session logs the SDK out only when it holds login info, then stops; a
        // logged-in session fetches the account and logs in through loginVideoWithUser.
        if (!AppSession.getInstance().isLoggedIn) {
            if (VideoManager.getInstance().loginInfo() != null) VideoManager.getInstance().logout()
            return
        }

        val request = ApiRepository.getInstance().fetchYunXinAccount()
        request.onSuccess({ loginVideoWithUser(it) })
        request.onError({ onLoginError(it) })
        // Subscribing starts the request; the returned disposable is handed to addDisposable.
        addDisposable(request.subscribe())
    }


    override fun initHomeData() {
        (findCachedView(R.id.navigation) as BottomNavigationView).setItemIconTintList(null)
        // The first matching state spec wins: an unchecked item (negated state_checked) gets
        // _C9CACF, a checked one colorAccent.
        val colorStateList = ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
                intArrayOf(resources.getColor(R.color._C9CACF), resources.getColor(R.color.colorAccent))
        )
        (findCachedView(R.id.navigation) as BottomNavigationView).itemTextColor = colorStateList
        (findCachedView(R.id.navigation) as BottomNavigationView).setOnNavigationItemSelectedListener(this::onBottomNavSelected)
    }

    private fun onBottomNavSelected(item: MenuItem): Boolean {
        // Item ids do not follow fragment order: the wx item opens index 2 and the user item index
        // 3.
        when (item.itemId) {
            R.id.navigation_home -> {
                switchFragment(0)
            }
            R.id.navigation_learn -> {
                switchFragment(1)
            }
            R.id.navigation_user -> {
                // Returning false leaves the user tab unselected while login opens, so the
                // previously selected tab stays highlighted.
                if (!AppSession.getInstance().isLoggedIn) {
                    openLogin()
                    return false
                } else {
                    switchFragment(3)
                }
            }
            R.id.navigation_wx -> {
                switchFragment(2)
            }
        }
        return true
    }

    private fun onLoginError(error: ApiException) {
    }

    /**
     * Startup path: logged-out sessions do nothing; if the SDK already has login info, the account
     * fetch is skipped and initG2 runs directly.
     */
    private fun loginVideoIfNeeded() {
        if (AppSession.getInstance().isLoggedIn) {
            if (VideoManager.getInstance().loginInfo() == null) {
                val request = ApiRepository.getInstance().fetchYunXinAccount()
                request.onSuccess({ loginVideoWithCachedUser(it) })
                request.onError({ onVideoLoginError(it) })
                addDisposable(request.subscribe())
            } else {
                VideoManager.getInstance().initG2(this)
            }
        }
    }

    /**
     * Fills the SDK user from the stored profile's cn_name and head_img_url, leaving each
     * UserModel default when that field is empty; uid falls back to 0 when no user is stored.
     */
    private fun loginVideoWithCachedUser(yunXinBean: UserYunXinBean) {
        val user = UserModel()
        if (!TextUtils.isEmpty(AppSession.getInstance().getUser()?.cn_name)) {
            user.nickname = AppSession.getInstance().getUser()?.cn_name
        }
        if (!TextUtils.isEmpty(AppSession.getInstance().getUser()?.head_img_url)) {
            user.avatar = AppSession.getInstance().getUser()?.head_img_url
        }
        user.imAccid = yunXinBean.accid
        user.imToken = yunXinBean.token
        user.uid = AppSession.getInstance().getUser()?.id ?: 0
        VideoManager.getInstance().login(this, user) { onCachedVideoLoginSuccess(it) }
    }

    /**
     * Differs from the startup path in its fallbacks: nickname is the profile nickname or else the
     * phone, avatar is head_img or else head_img_url, and uid is 0 when no user is stored.
     */
    private fun loginVideoWithUser(yunXinBean: UserYunXinBean) {
        val user = UserModel()
        if (!TextUtils.isEmpty(AppSession.getInstance().getUser()?.nickname)) {
            user.nickname = AppSession.getInstance().getUser()?.nickname
        } else {
            user.nickname = AppSession.getInstance().getUser()?.phone
        }
        if (!TextUtils.isEmpty(AppSession.getInstance().getUser()?.head_img)) {
            user.avatar = AppSession.getInstance().getUser()?.head_img
        } else if (!TextUtils.isEmpty(AppSession.getInstance().getUser()?.head_img_url)) {
            user.avatar = AppSession.getInstance().getUser()?.head_img_url
        }
        user.imAccid = yunXinBean.accid
        user.imToken = yunXinBean.token
        user.uid = AppSession.getInstance().getUser()?.id ?: 0
        VideoManager.getInstance().login(this, user) { onVideoLoginSuccess(it) }
    }


    private fun onVideoLoginError(error: ApiException) {

    }

    private fun onCachedVideoLoginSuccess(s: String) {
        VideoManager.getInstance().initG2(this)
    }

    private fun onVideoLoginSuccess(s: String) {
        VideoManager.getInstance().initG2(this)
    }

    /**
     * Lazy lookup: the first call for an id runs findViewById and caches a non-null result, and
     * later calls return the cached view; a missing id is not cached, so it is searched again on
     * every call.
     */
    override fun findCachedView(id: Int): View? {
        var view = cachedViews[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                cachedViews[id] = view
            }
        }
        return view
    }
}
