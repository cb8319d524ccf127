/*
 * Base screen of the app's home activity, which subclasses complete by supplying views, data and
 * the tab fragments. It hosts the fragments by showing one at a time, and runs an in-app update
 * chain: version check, update dialog, UpdateEvent, storage permission, APK download, signature
 * check, installer, and a fresh version check when the installer returns. A full-screen banner
 * popup is shown first; closing it, or receiving no banners, leads on to a one-time live-tip
 * dialog for logged-in users. It also acts as an EventBus hub that turns playback and evaluation
 * events into API calls, posting result events back where needed. The EventBus registration made
 * in onCreate is removed in onDestroy.
 */
package com.selvavio.chaozhi.module.home

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.viewpager.widget.ViewPager
import com.selvavio.chaozhi.api.bean.BannerBean
import com.selvavio.chaozhi.binding.ActivityMainBaseBinding
import com.selvavio.chaozhi.dao.DataLibraryDao
import com.selvavio.chaozhi.db.DownloadDao
import com.selvavio.chaozhi.util.BannerPageTransformer
import com.selvavio.chaozhi.util.FileUtils
import com.selvavio.chaozhi.util.transform.RoundCornerImageLoader
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.chaozhi.event.UpdateEvent
import com.selvavio.chaozhi.module.login.LoginActivity
import com.selvavio.chaozhi.module.web.WebActivity
import com.selvavio.chaozhi.widget.dialog.LiveTipDialog
import com.selvavio.chaozhi.widget.dialog.UpdateDialogFragment
import com.selvavio.xinli.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.draroro.base.BaseActivity
import com.draroro.base.BaseFragment
import com.draroro.frame.util.StatusBarUtil
import com.draroro.i.dpToPx
import com.draroro.i.showToast
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.orhanobut.logger.Logger
import com.zalrerex.cloudlive.core.common.entity.EvaluateEntity
import com.zalrerex.cloudlive.core.common.entity.Event
import com.zalrerex.cloudlive.core.common.entity.PlayEntity
import com.zalrerex.liblog.ZalreRexLogger
import com.zalrerex.sdk.offline.PlaybackDownloader
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.youth.banner.Banner
import com.youth.banner.BannerConfig
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Subclasses implement initHomeViews and initHomeData and fill fragments in tab order; launch
 * opens the class named MainActivity in the .module.home subpackage of the app package.
 */
abstract class HomeBaseActivity : BaseActivity<ActivityMainBaseBinding>() {

    /**
     * Both DAOs are assigned in onCreate and stay null before that; only this class can replace
     * them.
     */
    protected var downloadDao: DownloadDao? = null
        private set
    protected var dataLibraryDao: DataLibraryDao? = null
        private set

    /**
     * Request code for the installer activity; when it returns, onActivityResult runs
     * checkAppVersion again, so a cancelled install brings the update dialog back while the server
     * still reports an update.
     */
    private val installRequestCode = 999
    /**
     * Indexed by tab position; switchFragment shows entries by index and onActivityResult forwards
     * to the entry at currentTab.
     */
    protected val fragments: ArrayList<BaseFragment<*>> = ArrayList()
    private var currentTab = 0
    /**
     * Milliseconds of the last back press that showed the exit toast; starting at 0 makes the
     * first press always show the toast.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Once true, showBannerPop only hides the popup; nothing in this class resets it.
     */
    private var bannerPopClosed = false
    /**
     * Keeps fetchLiveTips from showing the live-tip dialog again once it has appeared; subclasses
     * can set it through setLiveTipShown.
     */
    private var liveTipShown = false
    private var liveTipDialog: LiveTipDialog? = null

    companion object {
        /**
         * Extras are copied after the tab value, so an extras bundle that holds its own "tab" key
         * overrides the tab argument; a null activity does nothing.
         */
        fun launch(activity: Activity?, tab: Int = 0, extras: Intent? = null) {
            if (activity == null) return
            val intent = Intent().apply { setClassName(activity, activity.packageName + ".module.home.MainActivity") }
            intent.putExtra("tab", tab)
            extras?.let { intent.putExtras(it) }
            activity.startActivity(intent)
        }
    }

    override fun getLayoutID() = R.layout.activity_main

    override fun initIntentData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        downloadDao = DownloadDao(this)
        dataLibraryDao = DataLibraryDao(this)
    }

    override fun initXmlModel() {
    }

    abstract fun initHomeViews()

    abstract fun initHomeData()

    /**
     * Subclass views and data come first, then the version check, then the popup banner is sized.
     */
    override fun initCustomView() {
        initHomeViews()
        initHomeData()
        checkAppVersion()

        findViewById<Banner>(R.id.home_banner_pop).setBannerStyle(BannerConfig.NOT_INDICATOR)
        findViewById<Banner>(R.id.home_banner_pop).layoutParams.width = this.resources.displayMetrics.widthPixels
        // The popup is full screen width with a 3:4 aspect; a 1080 px wide screen gives a 1440 px
        // high banner.
        findViewById<Banner>(R.id.home_banner_pop).layoutParams.height = findViewById<Banner>(R.id.home_banner_pop).layoutParams.width * 4 / 3
        findViewById<Banner>(R.id.home_banner_pop).setImageLoader(RoundCornerImageLoader(8F))
        (((findViewById<Banner>(R.id.home_banner_pop).getChildAt(0) as RelativeLayout).getChildAt(0) as ViewPager).layoutParams as RelativeLayout.LayoutParams).apply {
            marginStart = this@HomeBaseActivity.dpToPx(40F)
            marginEnd = this@HomeBaseActivity.dpToPx(40F)
            addRule(RelativeLayout.CENTER_IN_PARENT)
            // The pager keeps the 3:4 shape inside its margins: at density 3, 40 dp is 120 px per
            // side, so a 1080 px screen gives (1080 - 240) * 4 / 3 = 1120 px.
            height = (this@HomeBaseActivity.resources.displayMetrics.widthPixels - marginStart - marginEnd) * 4 / 3
        }
        findViewById<ImageView>(R.id.closePopBanner).setOnClickListener {
            hideBannerPop()
        }
    }

    /**
     * Closing the popup is final for this activity and tells the subclass with true; it then moves
     * on to the live-tip check, so that dialog follows the popup instead of covering it.
     */
    private fun hideBannerPop() {
        findViewById<RelativeLayout>(R.id.banner_pop_layout).visibility = View.GONE
        bannerPopClosed = true
        onBannerVisibilityChanged(true)
        fetchLiveTips()
    }

    override fun initToolBar() {
        StatusBarUtil.setTransparent(window)
        super.initToolBar()
    }

    /**
     * Sends the installed versionName, or an empty string if the lookup fails; the dialog appears
     * only for grade 2 or 3 with a non-empty url, and request errors are ignored. The permission,
     * download and signature failure paths call this again so the user is offered the update once
     * more.
     */
    private fun checkAppVersion() {
        var currentVersion = ""
        try {
            currentVersion = packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val request = ApiRepository.getInstance().fetchVersion(currentVersion)
        request.onSuccess { bean ->
            val url = bean.url
            val title = bean.title
            val note = bean.note
            val version = bean.version
            val grade = bean.grade
            Logger.i("版本更新===标题：$title\n内容：$note\n版本：$version\n升级：$grade\n地址：$url\n")
            if ((grade == 2 || grade == 3) && !TextUtils.isEmpty(url)) {
                UpdateDialogFragment.getInstance(version, note, grade, url)
                    .show(supportFragmentManager, "Show")
            }
        }
        request.onError {
        }
        addDisposable(request.subscribe())
    }

    /**
     * All changes go into one transaction: the chosen fragment is added on first use and shown,
     * and every other one is hidden. For example, index 2 with four fragments shows fragment 2 and
     * hides 0, 1 and 3.
     */
    protected fun switchFragment(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        for (i in 0 until fragments.size) {
            if (i == index) {
                if (!fragments[i].isAdded) {
                    transaction.add(R.id.frameLayout, fragments[i])
                }
                transaction.show(fragments[i])
            } else {
                transaction.hide(fragments[i])
            }
        }
        transaction.commit()
        // Recorded so onActivityResult can reach the visible fragment.
        currentTab = index
    }

    /**
     * Selecting the item goes through the navigation view's own selection handling; 1, 2 and 3 map
     * to their items, and any other value, 0 included, selects home.
     */
    fun selectNavTab(pos: Int) {
        when (pos) {
            1 -> {
                findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_learn
            }
            2 -> {
                findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_wx
            }
            3 -> {
                findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_user
            }
            else -> {
                findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_home
            }
        }
    }

    protected fun openLogin() {
        LoginActivity.start(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed on to the visible fragment before the install request code is
        // checked.
        fragments[currentTab].onActivityResult(requestCode, resultCode, data)

        if (requestCode == installRequestCode) {
            checkAppVersion()
        }
    }

    /**
     * A url ending in .apk is downloaded in place once both storage permissions are granted; any
     * other url sends the user to a store page for this package, in the named store app if it is
     * installed and otherwise through a browser view of a web page.
     */
    @Subscribe
    fun onEvent(updateEvent: UpdateEvent) {
        Logger.i("下载地址：${updateEvent.url}")
        if (updateEvent.url.endsWith(".apk")) {
            val rxPermissions = RxPermissions(this)
            // RxPermissions emits true only when every requested permission is granted.
            rxPermissions.request(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe {
                    if (it) {
                        downloadApk(updateEvent.url)
                    } else {
                        checkAppVersion()
                        showToast("文件存储权限被禁止,无法下载")
                    }
                }

        } else {
            if (FileUtils.isAppInstalled(this, "com.tencent.android.qqdownloader")) {
                FileUtils.launchAppDetail(this.applicationContext, this.packageName, "com.tencent.android.qqdownloader")
            } else {
                val uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=" + this.packageName)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
        }
    }

    /**
     * A timestamp in the file name gives each attempt a new file in the app-specific apk_cache
     * folder; the progress dialog cannot be cancelled and is dismissed only by the listener.
     */
    private fun downloadApk(url: String) {
        val path = getExternalFilesDir("apk_cache")?.let {
            if (!it.exists()) {
                it.mkdirs()
            }
            it.absoluteFile.absolutePath
        }

        val file = File("$path/" + System.currentTimeMillis() + "temp1" + ".apk")

        val dialog = ProgressDialog(this)
        dialog.setTitle("下载更新")
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        dialog.progress = 0
        dialog.max = 100
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        // The false argument tells FileDownloader the path is the target file, not a directory.
        FileDownloader.getImpl().create(url).setPath(file.absolutePath, false)
            .setListener(UpdateDownloadListener(dialog, this, file))
            .start()
    }

    /**
     * True only when the APK parses, declares this app's package name, and has a non-empty
     * signature set equal to the installed one; comparing sets ignores order, and any exception
     * yields false.
     */
    @Suppress("DEPRECATION")
    private fun matchesInstalledPackage(apk: File): Boolean {
        return try {
            val flags = PackageManager.GET_SIGNATURES
            val archiveInfo = packageManager.getPackageArchiveInfo(apk.absolutePath, flags) ?: return false
            if (archiveInfo.packageName != packageName) return false
            val installedInfo = packageManager.getPackageInfo(packageName, flags)
            val archiveSigs = archiveInfo.signatures?.map { it.toCharsString() }?.toSet() ?: return false
            val installedSigs = installedInfo.signatures?.map { it.toCharsString() }?.toSet() ?: return false
            archiveSigs.isNotEmpty() && archiveSigs == installedSigs
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Event types are matched against color resource IDs used as keys; any other type is ignored.
     */
    @Subscribe
    fun onVideoEvent(event: Event<*>) {
        when {
            event.type == R.color._7FC31A1F -> {
                val videoEntity = event.data as PlayEntity?
                downloadDao?.play(videoEntity?.getId() ?: "", videoEntity?.getProductId() ?: 0, videoEntity?.getType() ?: 1, "")
            }
            event.type == R.color._D0021B -> {
                val playback = event.data as PlayEntity?
                if (playback != null) {
                    // A product id of 0 skips the report altogether.
                    if (playback.getProductId() == 0) {
                        Logger.w("playback productId == 0")
                        return
                    }
                    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    // Join and leave times are formatted in the device locale and time zone;
                    // duration goes from milliseconds to whole seconds, so 95500 becomes 95.
                    val request = ApiRepository.getInstance().reportWatchProgress(Integer.parseInt(playback.getId()), playback.getProductId(),
                        playback.getType(), playback.getVideo_type(), playback.getLive_type(), format.format(Date(playback.getJoin_time())), format.format(Date(playback.getLeave_time())), (playback.getDuration() / 1000).toInt(), playback.getProgress().toInt()
                    )
                    request.onSuccess {
                        // 上报数据无论成功与否，不用处理
                    }
                    request.onError {
                        // 上报数据无论成功与否，不用处理
                    }
                    addDisposable(request.subscribe())
                }
            }
            // A result event with the response meta is posted only when is_review is 0; otherwise,
            // or on error, nothing is posted.
            event.type == R.color._E0E0E1 -> {
                val evaluateEntityRequest = event.data as EvaluateEntity?
                evaluateEntityRequest?.let { entityRequest ->
                    val request = ApiRepository.getInstance().fetchEvaluation(entityRequest.productId, entityRequest.videoId)
                    request.onSuccess { response ->
                        if (response.getIs_review() == 0) {
                            entityRequest.info = response.getMeta()
                            EventBus.getDefault().post(
                                Event(R.color._E6E6E6, entityRequest))
                        }
                    }
                    request.onError {
                    }
                    addDisposable(request.subscribe())
                }
            }
            // Both success and error post the same result type with the success flag set, so the
            // listener always gets a reply.
            event.type == R.color._EB534D -> {
                val evaluateRequest = event.data as EvaluateEntity?
                evaluateRequest?.let { postEntity ->
                    val request = ApiRepository.getInstance().submitEvaluation(postEntity.productId, postEntity.videoId, postEntity.star, postEntity.tags)
                    request.onSuccess {
                        postEntity.success = true
                        EventBus.getDefault().post(Event(R.color._EEEEEE, postEntity))
                    }
                    request.onError { error ->
                        postEntity.success = false
                        postEntity.error = error.message
                        EventBus.getDefault().post(Event(R.color._EEEEEE, postEntity))
                    }
                    addDisposable(request.subscribe())
                }
            }
        }
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching a finished
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        super.onDestroy()
    }

    /**
     * Back first closes an open popup; otherwise a second press within 2000 ms exits. For example,
     * a press at 10000 shows the toast, one at 11500 (1500 apart) exits, but one at 12500 (2500
     * apart) shows the toast again and resets the time.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (findViewById<RelativeLayout>(R.id.banner_pop_layout).visibility == View.VISIBLE) {
                hideBannerPop()
                return true
            }
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(applicationContext, "再按一次退出程序", Toast.LENGTH_SHORT).show()
                lastBackPressTime = System.currentTimeMillis()
            } else {
                // The analytics session is flushed only when the library is initialised and a key
                // is configured.
                if (UMConfigure.isInit && !TextUtils.isEmpty(getString(R.string.umKey))) {
                    MobclickAgent.onKillProcess(this)
                }

                // The playback downloader and logger are released before the process is killed,
                // since nothing runs after killProcess.
                PlaybackDownloader.getInstance().destroy()
                ZalreRexLogger.release()
                finish()
                Process.killProcess(Process.myPid())
                System.exit(0)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Only tab 1 is honoured here; every other value, including 2 and 3, selects home, unlike
     * selectNavTab.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent?.getIntExtra("tab", 0) == 1) {
            findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_learn
        } else {
            findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_home
        }
    }

    protected fun setLiveTipShown(shown: Boolean) {
        this.liveTipShown = shown
    }

    /**
     * Called with false when the popup is shown and with true when it is hidden.
     */
    open fun onBannerVisibilityChanged(visible: Boolean) {
    }

    /**
     * If the popup was already closed, it stays hidden and no live-tip fetch follows; a null or
     * empty list hides it and goes straight to the live-tip check.
     */
    fun showBannerPop(bannerList: List<BannerBean>?) {
        if (bannerPopClosed) {
            findViewById<RelativeLayout>(R.id.banner_pop_layout).visibility = View.GONE
            return
        }
        if (bannerList == null || bannerList.isEmpty()) {
            findViewById<RelativeLayout>(R.id.banner_pop_layout).visibility = View.GONE
            fetchLiveTips()
            return
        }

        // The custom page transformer is used only when there is more than one page to swipe.
        if (bannerList.size > 1) {
            findViewById<Banner>(R.id.home_banner_pop).setBannerAnimation(BannerPageTransformer::class.java)
        } else {
            findViewById<Banner>(R.id.home_banner_pop).setBannerAnimation(com.youth.banner.Transformer.Default)
        }

        val images = ArrayList<String>()
        for (bean in bannerList) {
            images.add(bean.getImg())
        }

        onBannerVisibilityChanged(false)
        findViewById<RelativeLayout>(R.id.banner_pop_layout).visibility = View.VISIBLE
        findViewById<Banner>(R.id.home_banner_pop).setImages(images)
        findViewById<Banner>(R.id.home_banner_pop).start()
        // A tap opens a web page only when the banner has a non-empty param; the popup stays open.
        findViewById<Banner>(R.id.home_banner_pop).setOnBannerListener { position ->
            val bannerBean = bannerList[position]
            if (!TextUtils.isEmpty(bannerBean.getParam())) {
                WebActivity.start(this, bannerBean.getTitle(), bannerBean.getParam())
            }
        }
    }

    /**
     * Needs the dialog not shown yet and a logged-in session; an empty result leaves liveTipShown
     * false, so a later call tries again.
     */
    protected fun fetchLiveTips() {
        if (liveTipShown) {
            return
        }
        if (!AppSession.getInstance().isLoggedIn) {
            return
        }
        val request = ApiRepository.getInstance().fetchTodayLive()
        request.onSuccess { dataList ->
            if (dataList.isNotEmpty()) {
                // An existing dialog is dismissed first so only one stays on screen.
                if (liveTipDialog != null) {
                    liveTipDialog?.dismiss()
                }
                liveTipDialog = LiveTipDialog(this).apply {
                    show()
                }
                liveTipDialog?.update(dataList)
                liveTipShown = true
            }
        }
        request.onError {
        }
        addDisposable(request.subscribe())
    }

    /**
     * Drives the progress dialog from download callbacks and hands the finished file back to the
     * activity for checking and installing.
     */
    class UpdateDownloadListener constructor(private val dialog: ProgressDialog, private val activity: HomeBaseActivity, private val file: File) : FileDownloadListener() {
        override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            dialog.setMessage("连接中...")
        }

        override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            // The fraction is scaled to the dialog's 0 to 100 range, so 512 of 2048 bytes gives
            // 25.
            dialog.progress = (soFarBytes.toFloat() / totalBytes.toFloat() * 100).toInt()
        }

        override fun blockComplete(task: BaseDownloadTask?) {
            Log.d(activity.TAG, "blockComplete")
        }

        override fun retry(task: BaseDownloadTask?, ex: Throwable?, retryingTimes: Int, soFarBytes: Int) {
            Log.d(activity.TAG, "retry")
        }

        /**
         * A file that fails matchesInstalledPackage is deleted and the update is offered again; a
         * missing file does nothing further.
         */
        override fun completed(task: BaseDownloadTask) {
            dialog.progress = 100
            dialog.dismiss()
            if (file.exists()) {
                if (!activity.matchesInstalledPackage(file)) {
                    file.delete()
                    activity.checkAppVersion()
                    activity.showToast("更新出错")
                    return
                }
                val intent = Intent(Intent.ACTION_VIEW)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    val contentUri = FileProvider.getUriForFile(activity, "com.selvavio.xinli.fileProvider", File(file.absolutePath))
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
                } else {
                    intent.setDataAndType(Uri.parse("file://" + file.absolutePath), "application/vnd.android.package-archive")
                }

                // Started for a result so that returning from the installer triggers the version
                // check in onActivityResult.
                activity.startActivityForResult(intent, activity.installRequestCode)
            }
        }

        override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            Log.d(activity.TAG, "paused")
        }

        /**
         * A failed download closes the dialog and offers the update again.
         */
        override fun error(task: BaseDownloadTask, e: Throwable) {
            dialog.dismiss()
            activity.checkAppVersion()
            activity.showToast("更新出错")
        }

        override fun warn(task: BaseDownloadTask) {
            Log.d(activity.TAG, "warn")
        }

        override fun connected(task: BaseDownloadTask?, etag: String?, isContinue: Boolean, soFarBytes: Int, totalBytes: Int) {
            Log.d(activity.TAG, "isContinue$isContinue")
        }
    }
}
