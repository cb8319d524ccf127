/*
 * Shows a course detail screen with an embedded video player. It either plays a downloaded file
 * passed in the intent, or fetches course info from the API and lists the course's videos. Course
 * info fills the header, the horizontal catalogue and the buy button. Tapping a catalogue item
 * reports the previous video's watch time, then play() fetches credentials and either sets a
 * VidAuth source on the player or opens a separate live or playback screen. Player callbacks
 * arrive through weak-reference listener classes and keep joinTime, playResumeTime and
 * playDuration up to date; reportWatchProgress sends these to the server. Player source and
 * download state go through the static PlayParameter fields and the DownloadHelper singleton,
 * whose single listener slot this activity takes in onCreate and onResume and gives up in
 * onDestroy.
 */
package com.selvavio.xinli.module.course

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorCode
import com.aliyun.player.source.UrlSource
import com.aliyun.player.source.VidAuth
import com.aliyun.utils.VcPlayerLog
import com.aliyun.vodplayerview.constants.PlayParameter
import com.aliyun.vodplayerview.utils.download.AliyunDownloadInfoListener
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo
import com.aliyun.vodplayerview.view.gesturedialog.BrightnessDialog
import com.aliyun.vodplayerview.widget.AliyunScreenMode
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selvavio.chaozhi.api.bean.CourseInfoBean
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.chaozhi.binding.ActivityCourseInfoBinding
import com.selvavio.chaozhi.db.DownloadDao
import com.selvavio.chaozhi.module.home.HomeBaseActivity
import com.selvavio.chaozhi.module.login.LoginActivity
import com.selvavio.chaozhi.module.web.WebActivity
import com.selvavio.chaozhi.widget.dialog.CircleProgressDialog
import com.selvavio.xinli.R
import com.selvavio.xinli.module.course.viewmodel.CourseViewModel
import com.draroro.base.BaseActivity
import com.draroro.base.BaseAdapter
import com.draroro.base.BaseViewHolder
import com.draroro.base.BaseXmlModel
import com.draroro.frame.utils.HtmlUtils
import com.draroro.frame.util.StatusBarUtil
import com.draroro.i.dpToPx
import com.draroro.i.showToast
import com.zalrerex.cloudlive.core.play.live.mix.LiveMixActivity
import com.zalrerex.cloudlive.core.play.live.normal.activity.LiveNativeActivity
import com.zalrerex.cloudlive.core.play.playback.activity.PlaybackNativeActivity
import kotlinx.android.synthetic.main.activity_course_info.*
import player.download.DownloadHelper
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 课程信息
 */
class CourseInfoActivity : BaseActivity<ActivityCourseInfoBinding>(), AliyunDownloadInfoListener {
    companion object {
        /**
         * 启动课程
         * @param activity 上下文
         * @param id       课程ID
         */
        fun startCourse(activity: Activity?, id: Int) {
            // A null activity returns without launching. The intent carries only courseId, so
            // loadCourse fetches course info from the API.
            activity ?: return
            val intent = Intent(activity, CourseInfoActivity::class.java)
            intent.putExtra("courseId", id)
            activity.startActivity(intent)
        }

        /**
         * 启动课程
         * @param activity  上下文
         * @param mediaInfo 视频信息
         * @param videoId   视频ID
         * @param courseId  课程ID
         */
        fun startCourseWithMedia(activity: Activity?, mediaInfo: AliyunDownloadMediaInfo, videoId: Int, courseId: Int) {
            // With mediaInfo present, loadCourse plays the saved file instead of fetching course
            // info. videoId is used to fetch and report progress for that file.
            activity ?: return
            val intent = Intent(activity, CourseInfoActivity::class.java)
            intent.putExtra("mediaInfo", mediaInfo)
            intent.putExtra("videoId", videoId)
            intent.putExtra("courseId", courseId)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_course_info
    }

    /**
     * 下载Dao
     */
    private var downloadDao: DownloadDao? = null
    
    /**
     * 课程id
     */
    private var courseId = 0
    
    /**
     * 媒体信息
     */
    private var mediaInfo: AliyunDownloadMediaInfo? = null
    
    /**
     * 视频id
     */
    private var videoId = 0
    
    /**
     * 教程信息
     */
    private var courseInfo: CourseInfoBean? = null

    /**
     * 课程播放视频
     */
    private var currentVideo: CourseInfoBean.VideoListBean? = null

    /**
     * 视频已看进度
     */
    private var watchedProgress = 0
    
    /**
     * 视频打开时间(单位：毫秒）
     */
    private var joinTime: Long = 0
    /**
     * Milliseconds actually spent playing in the current session. The prepared state resets it,
     * and calcDuration adds each finished segment to it.
     */
    private var playDuration: Long = 0
    /**
     * Timestamp of the last started state; calcDuration measures the running segment from here.
     */
    private var playResumeTime: Long = 0

    override fun initIntentData() {
        // A missing extra gives 0, and that 0 is then passed to fetchCourseInfo.
        courseId = intent.getIntExtra("courseId", 0)
        // A non-null mediaInfo selects local mode for the life of the activity: loadCourse and
        // reportWatchProgress both branch on it.
        mediaInfo = intent.getSerializableExtra("mediaInfo") as AliyunDownloadMediaInfo?
        videoId = intent.getIntExtra("videoId", 0)
    }

    override fun initXmlModel() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate, because Android applies a theme only to views
        // inflated after setTheme. Devices matched by isProblematicDevice keep the default theme
        // and also skip the fullscreen flags in landscape.
        if (!isProblematicDevice()) {
            setTheme(R.style.AppTheme_Course)
        }
        super.onCreate(savedInstanceState)
        downloadDao = DownloadDao(this)
        // Takes the shared download listener slot so that onPrepared and onStart reach this
        // screen. onResume takes it again, and onDestroy releases it.
        DownloadHelper.getInstance().setDownloadInfoListener(this)
        initView()
    }

    private fun initView() {
        // Sizes the video container to 16:9 of the screen width minus 16dp of margins before the
        // player is configured.
        val layoutParams = video_container?.layoutParams
        layoutParams?.height = calcVideoHeight()
        initPlayer()
    }

    override fun initToolBar() {
        StatusBarUtil.setStatusBar(window)
        super.initToolBar()
    }

    /**
     * The player's listeners hold the activity only through a WeakReference, so the player view
     * does not keep the activity reachable. Once the activity is collected, the callbacks do
     * nothing.
     */
    private class WeakStateChangedListener(activity: CourseInfoActivity) : IPlayer.OnStateChangedListener {
        private val activityRef = WeakReference(activity)

        override fun onStateChanged(newState: Int) {
            activityRef.get()?.onPlayerStateChanged(newState)
        }
    }

    private class WeakRenderingStartListener(activity: CourseInfoActivity) : IPlayer.OnRenderingStartListener {
        private val activityRef = WeakReference(activity)

        override fun onRenderingStart() {
            activityRef.get()?.seekToWatchedProgress()
        }
    }

    private class WeakPlayerViewClickListener(activity: CourseInfoActivity) : AliyunVodPlayerView.OnPlayerViewClickListener {
        private val activityRef = WeakReference(activity)
        /**
         * Per-listener time of the last accepted click. Clicks within 1000 ms of it are dropped.
         */
        private var lastClickTime: Long = 0

        override fun onClick(screenMode: AliyunScreenMode?, viewType: AliyunVodPlayerView.PlayViewType?) {
            val now = System.currentTimeMillis()
            // Example: a click at 5000 is accepted; one at 5800 is dropped (800 ≤ 1000); one at
            // 6100 is accepted, because dropped clicks leave lastClickTime at 5000.
            if (now - lastClickTime <= 1000) {
                return
            }
            lastClickTime = now

            // Only the Download view type leads to an action; other view types just pass the
            // debounce and stop.
            if (viewType === AliyunVodPlayerView.PlayViewType.Download) {
                activityRef.get()?.startDownloadOfCurrent()
            }
        }
    }

    private class WeakNetConnectedListener(activity: CourseInfoActivity) : AliyunVodPlayerView.NetConnectedListener {
        private val activityRef = WeakReference(activity)

        override fun onNetUnConnected() {
            // 停止下载
            activityRef.get()?.stopAllDownloads()
        }

        override fun onReNetConnected(isReconnect: Boolean) {
            activityRef.get()?.onNetReconnected(isReconnect)
        }
    }

    private fun initPlayer() {
        video_view?.setKeepScreenOn(true)
        video_view?.setAutoPlay(true)

        // This is the app-specific external directory and can be null, in which case a null cache
        // path is passed to the player.
        val path = getExternalFilesDir("ali_cache")
        //开启边看边缓存
        video_view?.setPlayingCache(true, path?.absolutePath, 3600, 300)
        //设置网络监听
        video_view?.setNetConnectedListener(WeakNetConnectedListener(this))
        //设置播放状态改变的监听
        video_view?.setOnStateChangedListener(WeakStateChangedListener(this))

        // The first-frame callback seeks to watchedProgress. loadProgress also seeks if the video
        // is already playing, so whichever finishes later does the seek.
        video_view?.setOnFirstFrameStartListener(WeakRenderingStartListener(this))

        video_view.setmOnPlayerViewClickListener(WeakPlayerViewClickListener(this))
        // The player starts at the activity window's current brightness.
        video_view?.setScreenBrightness(BrightnessDialog.getActivityBrightness(this))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the layout from the current configuration after each rotation. onResume and
        // onWindowFocusChanged call the same method.
        updateLayoutForOrientation()
    }

    private fun onNetReconnected(isReconnect: Boolean) {
    }

    override fun onStart() {
        super.onStart()
        // Reloading in onStart refreshes is_order each time the screen comes back, e.g. after
        // login or the payment page. A local video is loaded once; onResume lets it play on.
        if (mediaInfo == null || video_view?.currentMediaInfo == null) loadCourse()
    }

    override fun onStop() {
        super.onStop()
        video_view?.let {
            // Autoplay is switched off while the screen is hidden; onResume switches it back on
            // before resuming the player.
            it.setAutoPlay(false)
            it.onStop()
        }
    }

    override fun onDestroy() {
        // Reports before the player is destroyed, because reportWatchProgress reads
        // video_view.isPlaying and currentPosition.
        reportWatchProgress()
        video_view?.onDestroy()
        // DownloadHelper is a shared instance with one listener slot. This clears it only while
        // this activity holds it, so a course screen below that took it back in onResume keeps it.
        if (DownloadHelper.getInstance().downloadInfoListener === this) DownloadHelper.getInstance().setDownloadInfoListener(null)
        super.onDestroy()
    }

    private fun loadCourse() {
        // Local mode hides the description, buy button and image, and shows only the player.
        mediaInfo?.let {
            // 从本地加载
            scrollView.visibility = View.GONE
            buy.visibility = View.GONE
            image_container.visibility = View.GONE
            video_container.visibility = View.VISIBLE

            // Removes every ".mp4" in the title, e.g. "Lesson 1.mp4" becomes "Lesson 1".
            val title = it.title?.replace(".mp4", "")
            setTitle(title)

            // The saved progress arrives asynchronously. It seeks at once if playback has begun;
            // otherwise the first-frame callback seeks.
            loadProgress(videoId)

            // setPlayerSource reads these static fields, so they must be written before it is
            // called.
            PlayParameter.PLAY_PARAM_URL = it.savePath
            PlayParameter.PLAY_PARAM_TYPE = "localSource"
            setPlayerSource()
        } ?: run {
            // On success the dialog is closed by updateBuyButton, reached through bindCourseData;
            // on error it is closed here.
            showLoadingDialog(CircleProgressDialog::class.java)
            val request = ApiRepository.getInstance().fetchCourseInfo(courseId)
            request.onSuccess {
                this.courseInfo = it
                bindCourseData()
            }
            request.onError {
                closeLoadingDialog()
                showToast(it.localizedMessage)
            }
            addDisposable(request.subscribe())
        }
    }

    private fun buyCourse() {
        // Logged-out users go to login. When they come back, onStart reloads the course, so
        // is_order reflects the server.
        if (AppSession.getInstance().isLoggedIn) {
            showLoadingDialog(CircleProgressDialog::class.java)

            val request = ApiRepository.getInstance().createOrder(courseInfo?.id.toString())
            request.onSuccess {
                closeLoadingDialog()
                // 200 returns an order number and opens the web payment page. 202 and 230 both
                // mark the course as owned locally, which hides the buy button. Any other code
                // shows the server's message.
                when (it.code) {
                    200 -> {
                        // When the payment page closes, onStart reloads the course, so ownership
                        // comes from the server rather than from here.
                        WebActivity.start(this, "", "#/pay/${it.data.order_no}")
                    }
                    202 -> {
                        showToast("该商品已购买")
                        courseInfo?.let {
                            it.is_order = 1
                        }
                        updateBuyButton()
                    }
                    230 -> {
                        showToast("购买成功")
                        courseInfo?.let {
                            it.is_order = 1
                        }
                        updateBuyButton()
                    }
                    else -> {
                        showToast(it.msg)
                    }
                }
            }

            // A failed order request only closes the dialog; no message is shown.
            request.onError {
                closeLoadingDialog()
            }

            addDisposable(request.subscribe())
        } else {
            LoginActivity.start(this)
        }
    }

    private fun bindCourseData() {
        val title = courseInfo?.name ?: ""
        setTitle(title)
        // The cover uses a 720:440 ratio; see calcImageHeight.
        course_img.layoutParams.height = calcImageHeight()
        Glide.with(this).load(courseInfo?.img).into(course_img)
        course_title.text = courseInfo?.name ?: ""
        // The teacher avatar is decoded at the avatar view's layout size and cropped to a circle.
        Glide.with(this).load(courseInfo?.teacher_img).apply(
            RequestOptions().override(teacher_img.layoutParams.width, teacher_img.layoutParams.height).circleCrop()
        ).into(teacher_img)
        teacher_name.text = courseInfo?.teacher_name ?: ""
        teacher_num.text = "${courseInfo?.view_num}人"
        des.text = courseInfo?.teacher_des ?: ""
        // HtmlUtils wraps the course content before it is loaded with a null base URL.
        content.loadDataWithBaseURL(null, HtmlUtils.getHtmlData(courseInfo?.content ?: ""), "text/html", "utf-8", null)

        // 目录
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        // Each row gets a CourseVideoViewHolder, which binds through buildItemModel.
        recyclerView.adapter = object : BaseAdapter() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(this@CourseInfoActivity), R.layout.item_course_video, parent, false)
                return CourseVideoViewHolder(this@CourseInfoActivity, binding)
            }
        }
        // Nested scrolling is disabled on the catalogue list.
        recyclerView.setNestedScrollingEnabled(false)
        (recyclerView.adapter as BaseAdapter).setData(courseInfo?.video_list ?: ArrayList<CourseInfoBean.VideoListBean>())
        // 底部按钮
        updateBuyButton()
    }

    private fun updateBuyButton() {
        // is_order == 1 marks a purchased course. Both branches close the loading dialog, which is
        // how the dialogs from loadCourse and buyCourse end.
        if (courseInfo?.is_order == 1) {
            // 已购买
            closeLoadingDialog()
            buy.visibility = View.GONE
        } else {
            // 未购买
            closeLoadingDialog()
            buy.visibility = View.VISIBLE
            // The label is built from the price's toString, e.g. 99.0 gives "¥99.0去购买".
            buy.text = "¥${courseInfo?.price.toString()}去购买"
            // The listener is replaced on every call, so only one purchase handler is attached.
            buy.setOnClickListener { buyCourse() }
        }
    }

    private fun loadProgress(id: Int) {
        val request = ApiRepository.getInstance().fetchProgress(id.toString())
        request.onSuccess {
            // The server gives seconds and seekTo takes milliseconds, e.g. 90 becomes 90000.
            watchedProgress = it.progress * 1000
            // Seeks only while playing. Otherwise the value waits for seekToWatchedProgress on the
            // first frame.
            if (video_view?.isPlaying == true) {
                video_view?.seekTo(watchedProgress)
            }
        }
        request.onError {
        }
        addDisposable(request.subscribe())
    }

    private fun calcDuration() {
        // Adds the running segment, e.g. started at 10000 and paused at 25000 adds 15000.
        playDuration += System.currentTimeMillis() - playResumeTime
    }

    /**
     * Local mode reports videoId with the flag false. Streaming mode reports only Aliyun catalogue
     * videos, with their own id and the flag true. Live and playback items are not reported here.
     */
    private fun reportWatchProgress() {
        mediaInfo?.let {
            // joinTime is 0 when no session has started since the last prepared state, or when
            // this session was already reported. This prevents double reports from onDestroy and
            // item taps.
            if (joinTime == 0L) {
                return
            }

            // A segment that is still playing has not been closed by a paused state, so it is
            // added here.
            if (video_view.isPlaying) {
                calcDuration()
            }

            // Start and end times use the device locale and default time zone.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

            // Both values are truncated to whole seconds, e.g. playDuration 65400 becomes 65 and
            // position 125700 becomes 125.
            val request = ApiRepository.getInstance().reportWatchProgressSimple(
                videoId, courseId, false,
                dateFormat.format(Date(joinTime)),
                dateFormat.format(Date()),
                (playDuration / 1000).toInt(),
                video_view.currentPosition / 1000
            )

            request.onSuccess {
            }
            request.onError {
            }
            request.subscribe()

            // 防重复请求
            joinTime = 0
        } ?: run {
            currentVideo?.let { video ->
                if (video.isAliyun) {
                    /** 云端视频 */
                    if (joinTime > 0) {
                        // Same as the local branch: close the running segment first if playback is
                        // in progress.
                        if (video_view.isPlaying) {
                            calcDuration()
                        }

                        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

                        val request = ApiRepository.getInstance().reportWatchProgressSimple(
                            video.id,
                            courseId, true,
                            dateFormat.format(Date(joinTime)),
                            dateFormat.format(Date()),
                            (playDuration / 1000).toInt(),
                            video_view.currentPosition / 1000
                        )

                        request.onSuccess {
                        }
                        request.onError {
                        }
                        request.subscribe()

                        // 防重复请求
                        joinTime = 0
                    }
                }
            }
        }
    }

    /**
     * Builds one catalogue row's model: the title, a duration in minutes, the right marker on the
     * first row only, the left marker on the current video, and the click rules.
     */
    internal fun buildItemModel(item: Any?, binding: ViewDataBinding, position: Int): BaseXmlModel = CourseViewModel().apply {
        if (item is CourseInfoBean.VideoListBean) {
            title.set(item.name)
            // Truncates to whole minutes and shows at least 1: 45 s gives 0, which is shown as 1;
            // 150 s gives 2.
            val minutes = (item.duration_sec / 60).toInt()
            subtitle.set("${if (minutes == 0) 1 else minutes}分钟")
            rightVisible.set(position == 0)
            leftVisible.set(item.id == currentVideo?.id)

            // On an owned course any video plays once the user is logged in. On an unowned course
            // only audition == 1 videos play; the others start a purchase.
            setOnItemClickListener {
                if (this@CourseInfoActivity.courseInfo?.is_order == 1) {
                    // 购买了
                    if (AppSession.getInstance().isLoggedIn) {
                        // Reports before currentVideo changes, because reportWatchProgress reads
                        // currentVideo and joinTime for the video being left.
                        reportWatchProgress()
                        // The full refresh that follows redraws every row's left marker for the
                        // new current video.
                        currentVideo = item
                        (recyclerView.adapter as BaseAdapter).notifyDataSetChanged()

                        play()
                    } else {
                        LoginActivity.start(this@CourseInfoActivity)
                    }
                } else {
                    if (item.audition == 1) {
                        if (AppSession.getInstance().isLoggedIn) {
                            reportWatchProgress()
                            currentVideo = item
                            (recyclerView.adapter as BaseAdapter).notifyDataSetChanged()

                            play()
                        } else {
                            LoginActivity.start(this@CourseInfoActivity)
                        }
                    } else {
                        // buyCourse sends logged-out users to login itself.
                        buyCourse()
                    }
                }
            }
        }
    }

    /**
     * Reads the static PlayParameter fields. Any type other than localSource or VIDAUTH leaves the
     * player untouched.
     */
    private fun setPlayerSource() {
        if ("localSource" == PlayParameter.PLAY_PARAM_TYPE) {
            val urlSource = UrlSource()
            urlSource.uri = PlayParameter.PLAY_PARAM_URL
            video_view?.setLocalSource(urlSource)

        } else if (PlayParameter.VIDAUTH == PlayParameter.PLAY_PARAM_TYPE) {
            val vidAuth = VidAuth()
            vidAuth.vid = PlayParameter.PLAY_PARAM_VID
            vidAuth.region = PlayParameter.PLAY_PARAM_REGION
            vidAuth.playAuth = PlayParameter.PLAY_PARAM_AUTH_TOKEN
            video_view?.setAuthInfo(vidAuth)
        }
    }

    private fun setToolbarVisible(visible: Boolean) {
        // 显示或隐藏工具栏
        val view = getToolbar()
        // Hidden in landscape and shown in portrait by updateLayoutForOrientation.
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun updateLayoutForOrientation() {
        // Portrait gives 16:9 and 720:440 boxes with 8dp margins and 5dp corners. Landscape makes
        // both boxes fill the parent with no margins or corners, and shows the player's title bar.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                video_view!!.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                // Show Status Bar
                var params = video_container.layoutParams as LinearLayout.LayoutParams
                params.width = MATCH_PARENT
                params.height = calcVideoHeight()
                params.marginStart = dpToPx(8f)
                params.marginEnd = dpToPx(8f)
                video_container.radius = dpToPx(5f).toFloat()
                video_view.layoutParams.width = params.width
                video_view.layoutParams.height = params.height
                video_view.setTitleBarCanShow(false)

                params = image_container.layoutParams as LinearLayout.LayoutParams
                params.width = MATCH_PARENT
                params.height = calcImageHeight()
                params.marginStart = dpToPx(8f)
                params.marginEnd = dpToPx(8f)
                image_container.radius = dpToPx(5f).toFloat()
                course_img.layoutParams.width = params.width
                course_img.layoutParams.height = params.height
                // A no-op listener replaces the landscape exit-fullscreen click.
                course_img.setOnClickListener {}
                setToolbarVisible(true)
            }

            Configuration.ORIENTATION_LANDSCAPE -> {

                // Matched devices keep the status bar and navigation bar in landscape.
                if (!isProblematicDevice()) {
                    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    // Hide Status Bar

                    video_view!!.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        // Set the content to appear under the system bars so that the
                        // content doesn't resize when the system bars hide and show.
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Hide the nav bar and status bar
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN)
                }

                val videoParams = video_container?.layoutParams as LinearLayout.LayoutParams?
                videoParams?.width = MATCH_PARENT
                videoParams?.height = MATCH_PARENT
                videoParams?.marginStart = 0
                videoParams?.marginEnd = 0
                video_container?.radius = 0f

                video_view?.layoutParams?.width = MATCH_PARENT
                video_view?.layoutParams?.height = MATCH_PARENT
                video_view?.setTitleBarCanShow(true)

                val params = image_container.layoutParams as LinearLayout.LayoutParams
                params.width = MATCH_PARENT
                params.height = MATCH_PARENT
                params.marginStart = 0
                params.marginEnd = 0
                image_container.radius = 0f

                course_img.layoutParams.width = params.width
                course_img.layoutParams.height = params.height
                // 点击图片退出全屏
                course_img.setOnClickListener {
                    // Tapping the image in landscape asks the player to go back to Small screen
                    // mode.
                    video_view.changeScreenMode(AliyunScreenMode.Small, false)
                }
                setToolbarVisible(false)
            }
        }
    }

    private fun stopAllDownloads() {
        DownloadHelper.getInstance().stopAllDownloads()
    }

    /**
     * Compares Build.DEVICE, ignoring case, against a fixed list; two entries also require a
     * matching Build.MANUFACTURER. The result is logged on each call, including every landscape
     * layout pass.
     */
    private fun isProblematicDevice(): Boolean {
        val device = Build.DEVICE

        var isStrange = false

        if ("mx5".equals(device, ignoreCase = true)) {
            isStrange = true
        } else if ("Redmi Note2".equals(device, ignoreCase = true)) {
            isStrange = true
        } else if ("Z00A_1".equals(device, ignoreCase = true)) {
            isStrange = true
        } else if ("hwH60-L02".equals(device, ignoreCase = true)) {
            isStrange = true
        } else if ("hermes".equals(device, ignoreCase = true)) {
            isStrange = true
        } else if ("V4".equals(device, ignoreCase = true) && "Meitu".equals(Build.MANUFACTURER, ignoreCase = true)) {
            isStrange = true
        } else if ("m1metal".equals(device, ignoreCase = true) && "Meizu".equals(Build.MANUFACTURER, ignoreCase = true)) {
            isStrange = true
        }
        VcPlayerLog.e("VcPlayer", " Build.Device = " + device + " , isStrange = " + isStrange)
        return isStrange
    }

    override fun onBackPressed() {
        // When the "backHome" extra is true, back opens the home screen and finishes this one.
        // Neither start method in the companion object sets that extra.
        if (intent.getBooleanExtra("backHome", false)) {
            HomeBaseActivity.launch(this)
            finish()
        } else super.onBackPressed()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The layout and system UI flags are applied again on every focus change.
        updateLayoutForOrientation()
    }

    override fun onResume() {
        super.onResume()
        updateLayoutForOrientation()
        // The screen in front takes the shared download listener, also back from one closed on top.
        DownloadHelper.getInstance().setDownloadInfoListener(this)
        // Turns autoplay back on, since onStop turned it off.
        video_view?.let {
            it.setAutoPlay(true)
            it.onResume()
        }
    }

    /**
     * Reached after prepareDownload in startDownloadOfCurrent. Only the first prepared item is
     * downloaded, and a null or empty list shows a toast.
     */
    override fun onPrepared(infos: MutableList<AliyunDownloadMediaInfo>?) {
        if ((infos?.size ?: 0) > 0) {
            val downloadItem = infos?.get(0)
            DownloadHelper.getInstance().startDownload(downloadItem)
            showToast("开始下载")
        } else {
            showToast("没有获取到下载项")
        }
    }

    override fun onStart(info: AliyunDownloadMediaInfo?) {
        // Records the download under the current catalogue video id as a string ("null" when there
        // is none) and the course id (0 when there is none). startDownloadOfCurrent counts these
        // records by vid and course to avoid adding the same video twice.
        downloadDao?.insert((currentVideo?.id)?.toString() ?: "null", courseInfo?.id ?: 0, 9, info?.vid)
    }

    /**
     * This and the remaining download callbacks do nothing.
     */
    override fun onStop(info: AliyunDownloadMediaInfo?) {

    }

    override fun onProgress(info: AliyunDownloadMediaInfo?, percent: Int) {

    }

    override fun onError(info: AliyunDownloadMediaInfo?, code: ErrorCode?, msg: String?, requestId: String?) {

    }

    override fun onCompletion(info: AliyunDownloadMediaInfo?) {

    }

    override fun onWait(info: AliyunDownloadMediaInfo?) {

    }

    override fun onDelete(info: AliyunDownloadMediaInfo?) {

    }

    override fun onDeleteAll() {

    }

    override fun onAdd(info: AliyunDownloadMediaInfo?) {

    }

    override fun onFileProgress(info: AliyunDownloadMediaInfo?) {

    }

    /**
     * prepared starts a new session: joinTime is stamped and both counters are reset. started marks
     * a resume, and paused and completion close the running segment into playDuration.
     */
    private fun onPlayerStateChanged(newState: Int) {
        // Every state is logged, including ones the when below ignores.
        Log.d("onStateChanged", "newState:$newState")
        when (newState) {
            IPlayer.prepared -> {
                joinTime = System.currentTimeMillis()
                playResumeTime = 0
                playDuration = 0
            }
            // Example: started at 1000 and paused at 31000 gives playDuration 30000. If playback
            // starts again at 40000 and the screen closes at 50000 while playing,
            // reportWatchProgress adds 10000 and reports 40 s.
            IPlayer.started -> {
                playResumeTime = System.currentTimeMillis()
            }
            IPlayer.paused -> {
                calcDuration()
            }
            IPlayer.completion -> {
                calcDuration()
            }
        }
    }

    /**
     * Runs on the first frame. A value of 0 means no saved progress, or progress not loaded yet,
     * so no seek happens.
     */
    private fun seekToWatchedProgress() {
        Log.d("onStateChanged", "onFirstFrameStart, watchedProgress:$watchedProgress")
        if (watchedProgress > 0) {
            video_view?.seekTo(watchedProgress)
        }
    }

    private fun startDownloadOfCurrent() {
        // Acts only when the player's loaded media matches the VID set by play(); before that, the
        // tap is ignored.
        val playerMedia = video_view.getCurrentMediaInfo()
        if (playerMedia == null || playerMedia.videoId != PlayParameter.PLAY_PARAM_VID) {
            // 还未加载到信息
        } else {
            // A record for this vid and course already exists, so a toast is shown instead.
            // Otherwise prepareDownload reuses the playback credentials, and the result arrives in
            // onPrepared.
            val cachedCount = downloadDao?.countByVid(
                    PlayParameter.PLAY_PARAM_VID, courseInfo?.id ?: 0)
            if ((cachedCount ?: 0) > 0) {
                showToast("已加入我的下载")
            } else {
                val vidAuth = VidAuth()
                vidAuth.vid = PlayParameter.PLAY_PARAM_VID
                vidAuth.region = PlayParameter.PLAY_PARAM_REGION
                vidAuth.playAuth = PlayParameter.PLAY_PARAM_AUTH_TOKEN
                DownloadHelper.getInstance().prepareDownload(vidAuth)
            }
        }
    }

    private fun calcImageHeight(): Int {
        // Example: width 1080 px at density 3 gives (1080 − 48) × 440 / 720 = 630 in integer
        // division.
        return (resources.displayMetrics.widthPixels - dpToPx(16f)) * 440 / 720
    }

    private fun calcVideoHeight(): Int {
        // Example: width 1080 px at density 3 gives (1080 − 48) × 9 / 16 = 580 in integer
        // division.
        return (resources.displayMetrics.widthPixels - dpToPx(16f)) * 9 / 16
    }

    private fun play() {
        // Aliyun videos play in the embedded player with the course image as cover and the audio
        // flag applied. Other videos show the image and hand off to a separate screen.
        if (currentVideo?.isAliyun == true) {
            video_container.visibility = View.VISIBLE
            image_container.visibility = View.GONE
            video_view.setCoverUri(courseInfo?.img)
            video_view.setAudio(currentVideo?.isAudio ?: false)
        } else {
            video_container.visibility = View.GONE
            image_container.visibility = View.VISIBLE
        }

        showLoadingDialog(CircleProgressDialog::class.java)
        // With no current video, id 0 is requested.
        val request = ApiRepository.getInstance().fetchCourseVideo(currentVideo?.id ?: 0)
        request.onSuccess { bean ->
            closeLoadingDialog()
            if (currentVideo?.isAliyun == true) {
                // The progress request is sent before the source is set. Either order of
                // completion ends in one seek, via loadProgress or the first-frame callback.
                // Cleared first, so the first frame cannot seek to the previous video's position.
                watchedProgress = 0
                loadProgress(currentVideo?.id ?: 0)
                // startDownloadOfCurrent compares this VID with the player's loaded media.
                PlayParameter.PLAY_PARAM_VID = bean?.vid ?: ""
                PlayParameter.PLAY_PARAM_AUTH_TOKEN = bean?.play_auth ?: ""
                PlayParameter.PLAY_PARAM_TYPE = PlayParameter.VIDAUTH
                setPlayerSource()
            } else {
                // Non-Aliyun items stop the embedded player and clear the saved progress before
                // opening another screen.
                if (video_view.isPlaying) {
                    video_view.stop()
                }
                watchedProgress = 0
                // The downloaded flag comes from records keyed by catalogue video id and course
                // id, and is passed to the playback screens.
                val downloadedCount = downloadDao?.countByVideoId(currentVideo?.id.toString(), currentVideo?.course_id ?: 0) ?: 0
                val isDownloaded = downloadedCount > 0
                // Type 1 opens playback mode 1. Type 2 with scene 2 opens the mixed live screen
                // unless live_status is 0, which shows the start time. Type 2 with any other scene
                // opens playback mode 2 for live_status −1, live for 1, and otherwise shows the
                // start time. Other types do nothing more.
                if (currentVideo?.media_live_type == 1) {
                    PlaybackNativeActivity.start(this, currentVideo?.id.toString(), bean.access_token, currentVideo?.course_id ?: 0, 1, isDownloaded)
                } else if (currentVideo?.media_live_type == 2) {
                    if (currentVideo?.media_live_scene == 2) {
                        if (currentVideo?.live_status == 0) {
                            showToast("该课程将在${currentVideo?.media_st ?: ""}开始。")
                        } else {
                            LiveMixActivity.start(this, currentVideo?.id.toString(), bean.access_token, currentVideo?.course_id ?: 0)
                        }
                    } else {
                        val liveStatus = currentVideo?.live_status
                        if (liveStatus == -1) {
                            PlaybackNativeActivity.start(this, currentVideo?.id.toString(), bean.access_token, currentVideo?.course_id ?: 0, 2, isDownloaded)
                        } else if (liveStatus == 1) {
                            LiveNativeActivity.start(this, currentVideo?.id.toString(), bean.access_token, currentVideo?.course_id ?: 0)
                        } else {
                            showToast("该课程将在${currentVideo?.media_st ?: ""}开始。")
                        }
                    }
                }
            }
        }

        // A failed request closes the dialog and shows the error message.
        request.onError {
            closeLoadingDialog()
            showToast(it.localizedMessage)
        }

        addDisposable(request.subscribe())
    }
}
