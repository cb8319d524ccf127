/*
 * Builds a home screen from three network requests: a banner, a splash popup, activity, product
 * and news lists, a teacher strip, and one featured video and weike card. onViewCreated sizes the
 * banner, attaches a HomeItemAdapter to each of three RecyclerViews and starts the first refresh.
 * onRefresh always requests the home data, then requests news and category data only when a
 * subject is saved, and each success handler passes its lists to a bind method that fills views
 * and hides empty sections. Row models come from createItemModel, and their click handlers open
 * WebActivity with a hash route built from the bean id. subjectId (-1 when none is chosen),
 * selectedVideo and selectedWeike link the binding code to the click handlers.
 */
package com.selvavio.chaozhi.module.home

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvavio.chaozhi.api.bean.ActivityBean
import com.selvavio.chaozhi.api.bean.BannerBean
import com.selvavio.chaozhi.api.bean.NewBean
import com.selvavio.chaozhi.api.bean.ProductBean
import com.selvavio.chaozhi.api.bean.TeacherBean
import com.selvavio.chaozhi.api.bean.VideoBean
import com.selvavio.chaozhi.api.bean.WeikeBean
import com.selvavio.chaozhi.api.response.HomeCategoryResponse
import com.selvavio.chaozhi.api.response.HomeResponse
import com.selvavio.chaozhi.api.response.NewsResponse
import com.selvavio.chaozhi.binding.HomeFragmentBinding
import com.selvavio.chaozhi.binding.HomeItemBinding
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.chaozhi.db.DownloadDao
import com.selvavio.chaozhi.module.home.viewmodel.ActivityItemViewModel
import com.selvavio.chaozhi.module.home.viewmodel.HomeViewModel
import com.selvavio.chaozhi.module.home.viewmodel.NewsItemViewModel
import com.selvavio.chaozhi.module.home.viewmodel.ProductItemViewModel
import com.selvavio.chaozhi.module.web.WebActivity
import com.selvavio.chaozhi.utils.image.BannerImageLoader
import com.selvavio.chaozhi.utils.image.ImageLoader
import com.selvavio.xinli.R
import com.draroro.base.BaseAdapter
import com.draroro.base.BaseFragment
import com.draroro.base.BaseViewHolder
import com.draroro.base.BaseXmlModel
import com.draroro.decoration.GridDividerDecoration
import com.draroro.net.ApiException
import com.draroro.i.dpToPx
import com.draroro.i.showToast
import com.zalrerex.cloudlive.core.play.playback.activity.PlaybackNativeActivity
import kotlinx.android.synthetic.main.fragment_home.*

class HomeFragment : BaseFragment<HomeFragmentBinding>() {
    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    // One adapter class serves all three lists, and layoutId picks the row layout. It is an inner
    // class so its holders can reach the fragment's resources and createItemModel.
    inner class HomeItemAdapter(val layoutId: Int) : BaseAdapter() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layoutId, parent, false)
            return HomeItemViewHolder(binding)
        }

        inner class HomeItemViewHolder(binding: ViewDataBinding) : BaseViewHolder(binding) {
            init {
                // Course cards fill half of the screen width; the image keeps a 360:220 ratio
                if (layoutId == R.layout.item_course) {
                    // For example, a 1080 px wide screen where dpToPx(16) gives 48 yields (1080 -
                    // 96) / 2 = 492, so the image height becomes 492 * 220 / 360 = 300 after
                    // integer division. The cast below assumes item_course binds to
                    // HomeItemBinding.
                    val width = (resources.displayMetrics.widthPixels - 2 * requireActivity().dpToPx(16F))/2
                    (getBinding() as HomeItemBinding).image.run {
                        layoutParams.height = width * 220/360
                    }
                }
            }

            /**
             * Each bind builds a fresh model from the row's bean and this holder's binding.
             */
            override fun initXmlModel(data: Any?, position: Int): BaseXmlModel {
                return createItemModel(data, getBinding())
            }
        }
    }


    private val viewModel: HomeViewModel by lazy { HomeViewModel() }

    private var subjectId: Int = -1

    private var downloadDao: DownloadDao? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }


    // Picks the model by the runtime type of data. Products, activities and news each get their
    // own view model with a click handler, and any other type gets a bare BaseXmlModel with
    // nothing set.
    private fun createItemModel(data: Any?, binding: ViewDataBinding): BaseXmlModel {
        if (data is ProductBean) {
            val item = ProductItemViewModel()
            item.run {
                image.set(data.img)
                // A price that parses to zero, such as "0" or "0.00", shows the free label. A
                // value that doesn't parse gives null, which doesn't equal 0f, so the raw text is
                // shown as is.
                if (data.price.toFloatOrNull()  == 0f){
                    price.set(getString(R.string.free))
                } else{
                    price.set(data.price)
                }
                originalPrice.set(data.original_price)
                name.set(data.name)
                reviewNum.set(data.review_num.toString())
                reviewStar.set(data.review_star)
                onClick {
                    onProductClick(data, it)
                }
            }
            // Strike through the original price
            (binding as HomeItemBinding).originalPrice.run {
                // OR-ing keeps the paint's other flags. Repeating it on a recycled holder changes
                // nothing because the flag is already set.
                paint.flags = paint.flags or  Paint.STRIKE_THRU_TEXT_FLAG
            }
            return item
        } else if (data is ActivityBean) {
            val item = ActivityItemViewModel()
            item.run {
                image.set(data.img)
                title.set(data.title)
                subtitle.set(data.subtitle)
                onClick {
                    onActivityItemClick(data, it)
                }
            }
            return item
        } else if (data is NewBean) {
            val item = NewsItemViewModel()
            item.run {
                image.set(data.img)
                ct.set(data.ct)
                title.set(data.title)
                subtitle.set(data.subtitle)
                onClick {
                    onNewsItemClick(data, it)
                }
            }
            return item
        }
        return BaseXmlModel()
    }

    // The caller always passes the ProductBean it was built from, so the cast matches. The route
    // is the product path plus its id.
    private fun onProductClick(data: Any, view: View) {
        requireActivity().run {
            WebActivity.start(this, "", "#/hybrid/store/product/" + (data as ProductBean).id)
        }
    }

    // Activities open the same news route as news items, using the activity's own id.
    private fun onActivityItemClick(data: Any, view: View) {
        requireActivity().run {
            WebActivity.start(this, "", "#/hybrid/infinite/news/" + (data as ActivityBean).id)
        }
    }

    private fun onNewsItemClick(data: Any, view: View) {
        requireActivity().run {
            WebActivity.start(this, "", "#/hybrid/infinite/news/" + (data as NewBean).id)
        }
    }

    // A saved subject of -1 means none has been chosen. In that case onResume and onRefresh send
    // the user to SubjectActivity.
    override fun initData() {
        downloadDao = DownloadDao(requireActivity())
        subjectId = AppSession.getInstance().getSavedSubject()
    }

    override fun initListener() {
    }

    // Registers this fragment's handlers as the view model's click callbacks, then binds the model
    // to the layout so the featured video, weike and store buttons reach them.
    override fun initView() {
        viewModel.run {
            setOnVideoClick(this@HomeFragment::onVideoClick)
            setOnWeikeClick(this@HomeFragment::onWeikeClick)
            setOnStoreClick(this@HomeFragment::onStoreClick)
            setOnFreeStoreClick(this@HomeFragment::onFreeStoreClick)
            setOnVikeListClick(this@HomeFragment::onVikeListClick)
            setOnSubjectClick(this@HomeFragment::onSubjectButtonClick)
        }
        getBinding()?.run {
            setViewModel(viewModel)
        }
    }

    // Products use a two-column grid with 1 px dividers, and activities and news use vertical
    // lists. Nested scrolling is switched off on all three so the enclosing parent does the
    // scrolling.
    private fun setupRecyclers() {
        subject_recycler.layoutManager = GridLayoutManager(context, 2)
        subject_recycler.addItemDecoration(GridDividerDecoration(context, ContextCompat.getDrawable(requireActivity(), R.color.line), requireActivity().dpToPx(1f)))
        activity_recycler.layoutManager = LinearLayoutManager(context)
        day_news_recycler.layoutManager = LinearLayoutManager(context)

        // The layout id also decides whether HomeItemViewHolder applies the course card sizing,
        // which happens only for item_course.
        subject_recycler.adapter = HomeItemAdapter(R.layout.item_course)
        activity_recycler.adapter = HomeItemAdapter(R.layout.item_home_activity)
        day_news_recycler.adapter = HomeItemAdapter(R.layout.item_home_news)

        subject_recycler.isNestedScrollingEnabled = false
        activity_recycler.isNestedScrollingEnabled = false
        day_news_recycler.isNestedScrollingEnabled = false
    }

    // Does nothing until bindVideo has set selectedVideo. When isMt is true, the video plays
    // through the native playback screen, and otherwise through a web route built from live_id.
    private fun onVideoClick(view: View) {
        selectedVideo?.run {
            if (this.isMt) {
                var count = 0
                downloadDao?.run {
                    // count stays 0 when downloadDao is null. The last argument below is true
                    // only when getCount finds at least one match for this live_id.
                    count = this.getCount(selectedVideo!!.live_id, 0)
                }
                // The last argument is true only when getCount finds at least one match for this
                // live_id, so it stays false when downloadDao is null.
                PlaybackNativeActivity.start(activity, this.live_id.toString(), this.access_token, 0, 1, count > 0)
            } else {
                WebActivity.start(activity, "", "#/hybrid/study/video/play/0/" + this.live_id + "/1")
            }
        }
    }

    // Unlike the other routes, this one passes the weike title as the page title.
    private fun onWeikeClick(view: View) {
        selectedWeike?.run {
            WebActivity.start(requireActivity(), this.title, "#/hybrid/vike/play/" + this.id)
        }
    }

    // The store route embeds the current subjectId, which is -1 if no subject has been chosen yet.
    private fun onStoreClick(view: View) {
        requireActivity().run {
            WebActivity.start(this, "", "#/hybrid/store/" + subjectId)
        }
    }

    private fun onFreeStoreClick(view: View) {
        requireActivity().run {
            WebActivity.start(this, "", "#/hybrid/store/free")
        }
    }

    private fun onVikeListClick(view: View) {
        requireActivity().run {
            WebActivity.start(this, "", "#/hybrid/vike/list")
        }
    }

    private fun onSubjectButtonClick(v: View) {
        requireActivity().let {
            SubjectActivity.start(it)
        }
    }

    // Lets outside code pause or resume the banner. home_banner is a synthetic view reference, so
    // this must be called only while the view exists.
    fun setBannerAutoPlay(play: Boolean) {
        if (play) {
            home_banner.startAutoPlay()
        } else {
            home_banner.stopAutoPlay()
        }
    }

    // Only a RESULT_OK result with request code 1111 reloads the page. A missing "subjectId" extra
    // gives -1, and onRefresh then prompts for a subject again.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // A subject was chosen: reload the page for it
            if (requestCode == 1111) {
                subjectId = data?.getIntExtra("subjectId", -1)?:-1
                // The spinner is set before reloading so that onResume, which runs around this
                // result, skips its own subject prompt while the load is in flight.
                refreshLayout.isRefreshing = true
                onRefresh()
            }
        }
    }

    // Prompts for a subject only when no refresh is running. During a load, onRefresh handles the
    // prompt itself, and the home handlers clear the spinner once it finishes.
    override fun onResume() {
        super.onResume()
        if (!refreshLayout.isRefreshing){
            if (subjectId == -1) {
                SubjectActivity.start(requireActivity())
                context?.let {
                    it.showToast(getString(R.string.toast_select_subject))
                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        home_banner.run {
            // Keeps the banner at a 750:400 ratio, so a 1080 px wide screen gives 1080 * 400 / 750
            // = 576 px of height.
            layoutParams.height = this@HomeFragment.resources.displayMetrics.widthPixels * 400/750
            setImageLoader(BannerImageLoader())
        }
        setupRecyclers()
        refreshLayout.run {
            setOnRefreshListener {onRefreshClick()}
            // The first load starts here with the spinner on. Later pull-to-refresh gestures go
            // through onRefreshClick.
            isRefreshing = true
            onRefresh()
        }
    }

    // Only the first video is featured. On an empty or null list, the section is hidden but
    // selectedVideo keeps its earlier value.
    private fun bindVideo(videoList: List<VideoBean>?) {
        if (!videoList.isNullOrEmpty()) {
            layout_class.visibility = View.VISIBLE
            selectedVideo = videoList[0]
            viewModel.videoImage.set(selectedVideo?.img)
            viewModel.videoTitle.set(selectedVideo?.title)
            // The teacher name is shown after a fixed label.
            viewModel.videoTeacher.set("主讲讲师：" + selectedVideo?.teacher)
        } else {
            layout_class.visibility = View.GONE
        }
    }

    // Follows the same rule as bindVideo: the first weike is featured, and an empty list hides the
    // section without clearing selectedWeike.
    private fun bindWeike(weikes: List<WeikeBean>?) {
        if (!weikes.isNullOrEmpty()) {
            layout_weike.visibility = View.VISIBLE
            selectedWeike = weikes[0]
            viewModel.weikeCover.set(selectedWeike?.cover)
            viewModel.weikeTitle.set(selectedWeike?.title)
            viewModel.weikeTeacher.set(selectedWeike?.teacher_name)
            viewModel.weikePlayNum.set(selectedWeike?.play_num.toString() + "人观看")
        } else {
            layout_weike.visibility = View.GONE
        }
    }

    // Image URLs are collected in the same order as banners, so the index the banner reports on a
    // click maps back to the matching BannerBean.
    private fun bindBanners(banners: List<BannerBean>?) {
        if (!banners.isNullOrEmpty()) {
            var images = arrayListOf<String>()
            for (bannerBean in banners) {
                images.add(bannerBean.img)
            }
            home_banner.run {
                visibility = View.VISIBLE
                setImages(images)
                start()
                // The listener is replaced on every bind, so clicks always read the latest list.
                setOnBannerListener {onBannerClick(banners, it)}
            }
        } else {
            home_banner.run {
                visibility = View.GONE
            }
        }
    }

    // A banner with an empty param opens nothing. Otherwise param is passed to WebActivity
    // directly as the route, with the banner title.
    private fun onBannerClick(banners: List<BannerBean>, index: Int) {
        banners.run {
            val bannerBean = this[index]
            if (!TextUtils.isEmpty(bannerBean.param)) {
                WebActivity.start(activity, bannerBean.title, bannerBean.param)
            }
        }
    }

    // The host must be a HomeBaseActivity, because the cast fails for any other activity type.
    // When the fragment has no activity, nothing happens.
    private fun bindSplashs(splashs: List<BannerBean>?) {
        (activity as HomeBaseActivity?)?.run {
            this.showBannerPop(splashs)
        }
    }

    // A null list becomes an empty one, so the adapter is cleared rather than left showing rows
    // from the previous refresh.
    private fun bindActivities(activities: ArrayList<ActivityBean>?) {
        (activity_recycler.adapter as BaseAdapter).setData(activities?: arrayListOf<ActivityBean>())
        if (!activities.isNullOrEmpty()) {
            layout_activity.visibility = View.VISIBLE
        } else {
            layout_activity.visibility = View.GONE
        }
    }

    // Products feed the two-column course grid, with the same null-to-empty rule as
    // bindActivities.
    private fun bindProducts(products: ArrayList<ProductBean>?) {
        (subject_recycler.adapter as BaseAdapter).setData(products?: arrayListOf<ProductBean>())
        if (!products.isNullOrEmpty()) {
            layout_subject.visibility = View.VISIBLE
        } else {
            layout_subject.visibility = View.GONE
        }
    }

    // Teachers are added as plain child views rather than through a RecyclerView. removeAllViews
    // stops repeated refreshes from stacking duplicates, and an empty list hides the section but
    // leaves the old children in place.
    private fun bindTeachers(teachers: List<TeacherBean>?) {
        if (!teachers.isNullOrEmpty()) {
            layout_teacher.visibility = View.VISIBLE
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            home_teachers.removeAllViews()
            for (teacherBean in teachers) {
                val itemView = LayoutInflater.from(activity).inflate(R.layout.item_home_teacher, null, false)
                val nameView = itemView.findViewById<TextView>(R.id.teacher_name)
                val positionView = itemView.findViewById<TextView>(R.id.teacher_position)
                val imgView = itemView.findViewById<ImageView>(R.id.teacher_img)
                imgView.run {
                    // The photo keeps a 200:260 ratio on a 140 dp base. For example, if
                    // dpToPx(140) gives 420, the height is 420 * 260 / 200 = 546. When no context
                    // is available, the height is 0.
                    layoutParams.height = ((this@HomeFragment.context?.let { it.dpToPx(140f) } ?: 0) * 260 / 200)
                }
                nameView.text = teacherBean.name
                positionView.text = teacherBean.info
                ImageLoader.getInstance().load(context, teacherBean.photo, imgView)
                itemView.setOnClickListener() {onTeacherClick(teacherBean, it)}
                home_teachers.addView(itemView, lp)
            }
        } else {
            layout_teacher.visibility = View.GONE
        }
    }

    private fun onTeacherClick(teacherBean: TeacherBean, view: View) {
        requireActivity().run {
            WebActivity.start(this, teacherBean.name, "#/hybrid/teacher/" + teacherBean.id)
        }
    }

    // The home request is sent on every refresh. Each subscription is handed to addDisposable.
    private fun onRefresh() {
        val homeRequest = ApiRepository.getInstance().fetchHome()
        homeRequest.onSuccess{onHomeLoaded(it)}
        homeRequest.onError {onHomeError(it)}
        addDisposable(homeRequest.subscribe())

        // Without a subject, the news and category requests are skipped and the user is sent to
        // pick one. The spinner is still cleared later by onHomeLoaded or onHomeError.
        if (subjectId == -1) {
            SubjectActivity.start(requireActivity())
            context?.let {
                it.showToast(getString(R.string.toast_select_subject))
            }
            return
        }

        val newsRequest = ApiRepository.getInstance().fetchNews(this.subjectId, 1, 10)
        newsRequest.onSuccess{onNewsLoaded(it)}
        newsRequest.onError {onNewsError(it)}
        addDisposable(newsRequest.subscribe())

        val cateoryRequest = ApiRepository.getInstance().fetchHomeCategory(subjectId)
        cateoryRequest.onSuccess{onCategoryLoaded(it)}
        cateoryRequest.onError {onCategoryError(it)}
        addDisposable(cateoryRequest.subscribe())
    }

    // Only the home handlers turn the spinner off, so a slow category response can arrive after it
    // has stopped.
    private fun onCategoryLoaded(response: HomeCategoryResponse) {
        bindProducts(response.products)
        bindTeachers(response.teachers)
        bindVideo(response.videos)
        bindWeike(response.weikes)
    }

    // Clears the spinner first, so the onResume prompt can run again after this load.
    private fun onHomeLoaded(response: HomeResponse) {
        refreshLayout.isRefreshing = false
        bindBanners(response.banners)
        bindSplashs(response.splashs)
        bindActivities(response.activitys)
    }

    private fun onRefreshClick() {
        onRefresh()
    }

    // A category failure shows the error and also sends the user to SubjectActivity to choose a
    // subject again.
    private fun onCategoryError(error: ApiException) {
        context?.run {
            showToast(error.message)
        }
        requireActivity().run {
            SubjectActivity.start(this)
        }
    }

    // The spinner is cleared even on failure; otherwise onResume would keep skipping its subject
    // check.
    private fun onHomeError(error: ApiException) {
        refreshLayout.isRefreshing = false
        context?.run {
            showToast(error.message)
        }
    }

    private fun onNewsLoaded(response: NewsResponse) {
        bindNews(response.rows)
    }

    private fun onNewsError(error: ApiException) {
        context?.run {
            showToast(error.message)
        }
    }

    // News rows follow the same pattern as the other lists: null becomes empty, and the section is
    // hidden when there are no rows.
    private fun bindNews(rows: ArrayList<NewBean>?) {
        (day_news_recycler.adapter as BaseAdapter).setData(rows?: arrayListOf<NewBean>())
        if (!rows.isNullOrEmpty()) {
            layout_news.visibility = View.VISIBLE
        } else {
            layout_news.visibility = View.GONE
        }
    }

    // Written only by bindVideo and bindWeike and read by the click handlers. Both stay null until
    // the first category response with items arrives.
    private var selectedVideo: VideoBean? = null
    private var selectedWeike: WeikeBean? = null
}
