/*
 * Runs the consultation home screen. A refresh fetches the service payload (category grid,
 * advisory block grid and menu entries) and the first page of teachers, and dragging the outer
 * scroll view to its bottom fetches the next teacher page. The three lists share one adapter
 * class, whose holders pass each bean to buildItemModel to get the item model the row layout
 * binds. The area, category and price popups write into filterParams and then restart paging from
 * page 1, so page, loading and noMoreData are reset together before each first-page load. While
 * the view exists, EventBus messages update a service-count badge.
 */
package com.selvavio.xinli.module.home

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selvavio.chaozhi.binding.ConsultationHomeBaseBinding
import com.selvavio.chaozhi.binding.ItemAdvisoryBinding
import com.selvavio.chaozhi.api.bean.BannerBean
import com.selvavio.chaozhi.api.bean.CategoryBean
import com.selvavio.chaozhi.api.bean.CityBean
import com.selvavio.chaozhi.api.bean.ConfigBean
import com.selvavio.chaozhi.api.bean.TeacherBean
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.chaozhi.util.FileUtils
import com.selvavio.chaozhi.event.MessageEvent
import com.selvavio.chaozhi.module.home.items.ItemViewModel
import com.selvavio.chaozhi.module.login.LoginActivity
import com.selvavio.chaozhi.module.web.WebActivity
import com.selvavio.chaozhi.widget.dialog.CircleProgressDialog
import com.selvavio.xinli.R
import com.selvavio.xinli.module.course.CourseInfoActivity
import com.selvavio.xinli.module.home.items.IconToggleItem
import com.selvavio.xinli.module.home.items.ListTextItem
import com.selvavio.xinli.module.home.items.TextToggleItem
import com.selvavio.xinli.module.search.SearchActivity
import com.selvavio.xinli.module.search.SearchResultActivity
import com.google.gson.reflect.TypeToken
import com.draroro.base.BaseAdapter
import com.draroro.base.BaseFragment
import com.draroro.base.BaseViewHolder
import com.draroro.base.BaseXmlModel
import com.draroro.i.GsonUtils
import com.draroro.i.dpToPx
import com.draroro.i.showToast
import com.draroro.frame.util.StatusBarUtil
import com.draroro.frame.widget.BasePopupWindow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AdvisoryFragment : BaseFragment<ConsultationHomeBaseBinding>() {
    companion object {
        /**
         * Creates the fragment with an empty argument bundle; nothing in this class reads
         * arguments back.
         */
        fun newInstance(): AdvisoryFragment {
            val args = Bundle()
            val fragment = AdvisoryFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
    /**
     * Adapter position of the last tapped province, used to scroll the province list back to it
     * when the area popup is rebuilt.
     */
    private var provincePosition = 0

    private var cityPosition = 0

    /**
     * The province whose children fill cityList; check marks compare by name, so a different
     * object with the same name still shows as selected.
     */
    private var selectedProvince: CityBean? = null

    private var selectedCity: CityBean? = null

    /**
     * Set while a scroll-triggered teacher page request is in flight, so further drag events at
     * the bottom do not fire duplicate requests.
     */
    private var loading = false

    /**
     * Set once the adapter holds at least the server's total, and cleared on every first-page load
     * and on request errors, so load-more can be attempted again.
     */
    private var noMoreData = false

    /**
     * The next teacher page to request, starting at 1; loadTeachers increments it only after a
     * successful response has been bound.
     */
    private var page = 0

    /**
     * Extra query conditions sent with every teacher request; the keys are province, city and
     * whatever condition names the filter popup entries carry, and removing a key drops that
     * condition.
     */
    private val filterParams: HashMap<String, String> = HashMap()

    /**
     * Filled from the bundled city json and handed to the province list each time the area popup
     * opens.
     */
    private val provinceList: ArrayList<CityBean> = ArrayList()

    /**
     * Children of the selected province; the same list instance is given to the city adapter, so
     * it is cleared and refilled in place on each province tap.
     */
    private val cityList: ArrayList<CityBean> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.fragment_advisory
    }

    override fun initData() {
    }

    /**
     * The guard keeps a repeated call from registering twice, which EventBus rejects with an
     * exception.
     */
    override fun initEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistered with the view rather than the fragment, because onMessageEvent calls
     * requireView() and would throw if it received an event while no view exists.
     */
    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    @Subscribe
    fun onMessageEvent(event: MessageEvent) {
        // The badge is hidden both for a zero count and for a signed-out user, so a nonzero count
        // alone does not show it.
        if (event.service_num == 0 || !AppSession.getInstance().isLoggedIn) {
            requireView().findViewById<LinearLayout>(R.id.tipLayout).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.tipLayout).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tips).text = "${event.service_num}个"
            requireView().findViewById<LinearLayout>(R.id.tipLayout).setOnClickListener {
                WebActivity.start(activity, "", "#/hybrid/asker/service")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted to run after the current main-thread message, rather than in the middle of view
        // creation.
        Handler().post {
            StatusBarUtil.fitTitleBar(activity?.window, requireView().findViewById<FrameLayout>(R.id.titleBar))
        }
        requireView().findViewById<TextView>(R.id.search).setOnClickListener {
            SearchActivity.launchForTeacher(activity)
        }
        requireView().findViewById<Button>(R.id.searchBtn).setOnClickListener {
            SearchActivity.launchForTeacher(activity)
        }
        requireView().findViewById<TextView>(R.id.more).setOnClickListener {
            SearchResultActivity.launchWithCategory(activity, null)
        }
        // The filter bar is scrolled into place first, and the popup is posted so it anchors at
        // the bar's position after that scroll.
        requireView().findViewById<TextView>(R.id.area).setOnClickListener {
            scrollToFilterBar()
            Handler().post {
                requireView().findViewById<LinearLayout>(R.id.filter).let { anchor ->
                    CityPopup(context).showPop(anchor)
                }
            }
        }
        requireView().findViewById<TextView>(R.id.year).setOnClickListener {
            scrollToFilterBar()
            // The category and price buttons differ only in the list they open; a missing config
            // gives an empty popup rather than skipping it.
            val bean = AppSession.getInstance().getCategoryFilter()
            val list = bean?.filter ?: ArrayList()
            requireView().findViewById<LinearLayout>(R.id.filter).let { anchor ->
                FilterPopup(context, list).showPop(anchor)
            }
        }
        requireView().findViewById<TextView>(R.id.price).setOnClickListener {
            scrollToFilterBar()
            val bean = AppSession.getInstance().getPriceFilter()
            val list = bean?.filter ?: ArrayList()
            requireView().findViewById<LinearLayout>(R.id.filter).let { anchor ->
                FilterPopup(context, list).showPop(anchor)
            }
        }
        setupRecyclers()
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            onRefresh()
        }
        // Shows the spinner by hand because setting the refresh listener does not trigger it, and
        // then loads the first data directly.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        onRefresh()
        // Returning false leaves the touch to the scroll view itself, so this listener only
        // watches drags and never consumes them.
        requireView().findViewById<NestedScrollView>(R.id.scrollView).setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_MOVE) {
                val scrollView = requireView().findViewById<NestedScrollView>(R.id.scrollView)
                //滚动到底
                if (scrollView.scrollY > 0 && scrollView.getChildAt(0).measuredHeight <= scrollView.scrollY + scrollView.height) {
                    val adapter = requireView().findViewById<RecyclerView>(R.id.recycler_teacher).adapter as BaseAdapter
                    val size = adapter.getData()?.size ?: 0
                    // The size >= 5 check matches the page size of 5 in loadTeachers, so load-more
                    // starts only after at least one full page has been shown.
                    if (!loading && !noMoreData && size >= 5) {
                        loading = true
                        requireView().findViewById<View>(R.id.load_more_ing).visibility = View.VISIBLE
                        loadTeachers()
                    }
                }
            }
            false
        }
        loadCityData()
    }

    /**
     * Nested scrolling is turned off on all three lists so the outer NestedScrollView does all
     * scrolling. This is also why load-more watches the outer view rather than the teacher list.
     */
    private fun setupRecyclers() {
        requireView().findViewById<RecyclerView>(R.id.recycler_advisory).layoutManager = GridLayoutManager(context, 3)
        requireView().findViewById<RecyclerView>(R.id.recycler_category).layoutManager = GridLayoutManager(context, 4)
        requireView().findViewById<RecyclerView>(R.id.recycler_teacher).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_advisory).adapter = AdvisoryAdapter(R.layout.item_advisory)
        requireView().findViewById<RecyclerView>(R.id.recycler_category).adapter = AdvisoryAdapter(R.layout.item_advisory_category)
        requireView().findViewById<RecyclerView>(R.id.recycler_teacher).adapter = AdvisoryAdapter(R.layout.item_teacher_advisory)
        requireView().findViewById<RecyclerView>(R.id.recycler_advisory).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recycler_category).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recycler_teacher).isNestedScrollingEnabled = false
    }

    /**
     * Pull-to-refresh path: it also reloads the service payload, and the swipe spinner is stopped
     * in the loadTeachers callbacks.
     */
    private fun onRefresh() {
        loadServices()
        page = 1
        noMoreData = false
        loading = false
        loadTeachers()
    }

    /**
     * Filter-change path: it reloads only teachers and shows a progress dialog, which is dismissed
     * in both loadTeachers callbacks.
     */
    private fun reloadFirstPage() {
        showDialog(CircleProgressDialog::class.java)
        page = 1
        noMoreData = false
        loading = false
        loadTeachers()
    }

    /**
     * Scrolls so that the top of the teacher section sits just under a 44dp title bar and the
     * status bar. For example, a section top at 900px, 44dp = 132px at density 3 and a 72px status
     * bar give scrollBy(0, 696).
     */
    private fun scrollToFilterBar() {
        val rect = Rect()
        requireView().findViewById<LinearLayout>(R.id.layout_teacher).getGlobalVisibleRect(rect)
        requireView().findViewById<NestedScrollView>(R.id.scrollView).scrollBy(0, rect.top - (context?.dpToPx(44f) ?: 0) - StatusBarUtil.getStatusBarHeight(activity?.window))
    }

    private fun renderMenu(list: ArrayList<BannerBean>?) {
        // Clears earlier entries first so repeated refreshes do not stack duplicate menus.
        requireView().findViewById<LinearLayout>(R.id.menuLayout).removeAllViews()
        list?.forEach {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_menu, null, false)
            val icon = view.findViewById<ImageView>(R.id.icon)
            val name = view.findViewById<TextView>(R.id.name)
            // The image is sized to the icon's layout size, so any change to those dimensions in
            // layout_menu changes the loaded size too.
            Glide.with(icon.context).load(it.img).apply(RequestOptions().override(icon.layoutParams.width, icon.layoutParams.height)).into(icon)
            name.text = it.title
            view.findViewById<View>(R.id.menuItem).setOnClickListener { _ ->
                if (it.flag == "url") {
                    if (!TextUtils.isEmpty(it.param)) {
                        WebActivity.start(activity, it.title, it.param)
                    }
                } else if (it.flag == "course") {
                    // A course param that does not parse as an Int throws here, and the exception
                    // is caught and printed, so the tap does nothing.
                    try {
                        CourseInfoActivity.startCourse(activity, it.param.toInt())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // The margin is set after addView because a view inflated with a null root has no
            // layout params until the parent assigns its defaults.
            requireView().findViewById<LinearLayout>(R.id.menuLayout).addView(view)
            (view.layoutParams as LinearLayout.LayoutParams).marginEnd = context?.dpToPx(12f) ?: 0
        }
    }

    private fun loadServices() {
        val task = ApiRepository.getInstance().fetchServices()
        task.onSuccess {
            // With more than eight categories, only the first seven are kept and an all-category
            // tile with a null id is added. For example, 12 categories show 7 plus that tile,
            // which is two full rows of the 4-column grid. Exactly eight are shown unchanged.
            if ((it.category_list?.size ?: 0) > 8) {
                val data = ArrayList<CategoryBean>()
                data.addAll(it.category_list?.subList(0, 7) ?: listOf())
                data.add(CategoryBean().apply {
                    id = null
                    name = "全部分类"
                })
                requireView().findViewById<RecyclerView>(R.id.recycler_category).adapter.let { adapter ->
                    (adapter as BaseAdapter).setData(data)
                }
            } else {
                requireView().findViewById<RecyclerView>(R.id.recycler_category).adapter.let { adapter ->
                    (adapter as BaseAdapter).setData(it.category_list ?: ArrayList())
                }
            }
            requireView().findViewById<RecyclerView>(R.id.recycler_advisory).adapter.let { adapter ->
                (adapter as BaseAdapter).setData(it.block_list ?: ArrayList())
            }
            renderMenu(it.header_list)
        }
        task.onError {
            context?.showToast(it.localizedMessage)
        }
        // The subscription is registered with the base fragment so it can be disposed with it; the
        // callbacks above must be attached before subscribe.
        addDisposable(task.subscribe())
}

    private fun loadTeachers() {
        // Hidden up front so a previous empty state does not linger while the next page loads.
        requireView().findViewById<View>(R.id.empty).visibility = View.GONE
        // Requests page size 5 with the current filterParams; the two null arguments are passed
        // unchanged for every request made here.
        val request = ApiRepository.getInstance().fetchTeacherList(page, 5, null, null, filterParams)
        request.onSuccess {
            dismissDialog()
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            loading = false
            bindTeacherPage(it.rows, it.total)
            // Advanced after binding because bindTeacherPage uses page == 1 to decide between
            // replacing and appending.
            page += 1
        }
        request.onError {
            dismissDialog()
            context?.showToast(it.localizedMessage)
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            loading = false
            // On failure the page is not advanced and both footers are hidden, so the same page is
            // requested again on the next bottom drag or refresh.
            noMoreData = false
            requireView().findViewById<View>(R.id.load_more_complete).visibility = View.GONE
            requireView().findViewById<View>(R.id.load_more_ing).visibility = View.GONE
        }
        addDisposable(request.subscribe())
    }

    /**
     * Replaces the list for page 1 and appends otherwise, then decides between the empty view and
     * the end footer from the adapter's full size, not the size of this page.
     */
    private fun bindTeacherPage(data: ArrayList<TeacherBean>?, total: Int) {
        if (page == 1) {
            requireView().findViewById<RecyclerView>(R.id.recycler_teacher).adapter.let { adapter ->
                (adapter as BaseAdapter).setData(data ?: ArrayList())
            }
        } else {
            requireView().findViewById<RecyclerView>(R.id.recycler_teacher).adapter.let { adapter ->
                (adapter as BaseAdapter).append(data ?: ArrayList())
            }
        }
        requireView().findViewById<View>(R.id.load_more_complete).visibility = View.GONE
        requireView().findViewById<View>(R.id.load_more_ing).visibility = View.GONE
        requireView().findViewById<View>(R.id.empty).visibility = View.GONE
        val adapter = requireView().findViewById<RecyclerView>(R.id.recycler_teacher).adapter as BaseAdapter
        val dataSize = adapter.getData()?.size ?: 0
        if (dataSize == 0) {
            requireView().findViewById<View>(R.id.empty).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.empty).setPadding(0, context?.dpToPx(20f) ?: 0, 0, context?.dpToPx(20f) ?: 0)
        } else {
            // When the adapter holds the server total, paging ends. For example, a total of 12
            // reaches 5, then 10, then 12 items, and the third page sets noMoreData and shows the
            // complete footer.
            if (total <= dataSize) {
                noMoreData = true
                requireView().findViewById<View>(R.id.load_more_complete).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Loads the province tree from the bundled city_code_mini.json; a null or empty parse result
     * leaves provinceList as it was.
     */
    private fun loadCityData() {
        Thread {
            val json = FileUtils.readJson("city_code_mini.json")
            val list = GsonUtils.fromJson<ArrayList<CityBean>>(json, object : TypeToken<ArrayList<CityBean>>() {}.type)
            if (!list.isNullOrEmpty()) {
                provinceList.addAll(list)
            }
        }.run()
    }

    /**
     * Maps each bean type to the item model its row layout binds. Teacher rows get list text,
     * categories get the grid item and banners get the toggle item; any other type gets a bare
     * BaseXmlModel.
     */
    private fun buildItemModel(model: Any, binding: ViewDataBinding, position: Int): BaseXmlModel {
        if (model is TeacherBean) {
            val item = ListTextItem()
            item.text1.set(model.img)
            item.text2.set(model.name)
            item.text3.set(model.title)
            // The rating is truncated, not rounded, e.g. 4.8 becomes a count of 4.
            item.count.set(model.rate.toInt())
            item.text4.set("${model.review_num}个评价")
            item.text5.set("¥${model.min_price}元起")
            // The phone and video prices are set only when nonzero, so a 0.0 price leaves that
            // field empty instead of showing a zero price.
            if (model.min_phone_price != 0.0) {
                item.text6.set("¥${model.min_phone_price}元起")
            }
            if (model.min_video_price != 0.0) {
                item.text7.set("¥${model.min_video_price}元起")
            }
            // Only the first three keywords are bound; later ones are ignored.
            model.keywords.forEachIndexed { index, keyword ->
                when(index) {
                    0 -> item.text8.set(keyword)
                    1 -> item.text9.set(keyword)
                    2 -> item.text10.set(keyword)
                }
            }
            item.leftClickListener = View.OnClickListener {
                WebActivity.start(activity, "", "${AppSession.getInstance().getH5Url()}#/hybrid/asker/teacher/${model.id}")
            }
            // Booking needs a session, so a signed-out user is sent to login instead of the
            // reserve page; the teacher detail page on the left click has no such check.
            item.rightClickListener = View.OnClickListener {
                if (!AppSession.getInstance().isLoggedIn) {
                    LoginActivity.start(activity)
                } else {
                    WebActivity.start(activity, "", "${AppSession.getInstance().getH5Url()}#/hybrid/asker/reserve/${model.id}")
                }
            }
            return item
        }
        if (model is CategoryBean) {
            val item = ItemViewModel()
            // A null id becomes 0 for display, while the click below passes null, so the
            // all-category tile opens results with no category, like the more button.
            item.id.set(model.id?.toInt() ?: 0)
            item.img.set(model.img)
            item.name.set(model.name)
            item.clickListener = View.OnClickListener {
                SearchResultActivity.launchWithCategory(activity, model.id?.toString())
            }
            return item
        }
        if (model is BannerBean) {
            val item = TextToggleItem()
            item.title.set(model.img)
            item.subtitle.set(model.title)
            // Only the banner whose code is app_service_block_new is marked as checked.
            item.checked.set(model.code == "app_service_block_new")
            item.clickListener = View.OnClickListener {
                if (model.flag == "url") {
                    if (!TextUtils.isEmpty(model.param)) {
                        WebActivity.start(activity, model.title, model.param)
                    }
                } else if (model.flag == "course") {
                    try {
                        CourseInfoActivity.startCourse(activity, model.param.toInt())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            return item
        }
        return BaseXmlModel()
    }

    /**
     * Popup with two linked lists: tapping a province refills the city list in place, and tapping
     * a city applies the filter and closes the popup.
     */
    inner class CityPopup(context: Context?): BasePopupWindow(context) {
        override fun initView(): View {
            val view = LayoutInflater.from(this@AdvisoryFragment.context).inflate(R.layout.popupwindow_city, null, false)
            val provinceRecyclerView = view.findViewById<RecyclerView>(R.id.province)
            val cityRecyclerView = view.findViewById<RecyclerView>(R.id.city)
            provinceRecyclerView.layoutManager = LinearLayoutManager(this@AdvisoryFragment.context)
            cityRecyclerView.layoutManager = LinearLayoutManager(this@AdvisoryFragment.context)
            provinceRecyclerView.adapter = ProvinceAdapter(provinceRecyclerView, cityRecyclerView, this)
            cityRecyclerView.adapter = CityAdapter(this)
            (provinceRecyclerView.adapter as BaseAdapter).setData(provinceList)
            (cityRecyclerView.adapter as BaseAdapter).setData(cityList)
            // Posted so the restore scroll runs after the lists have been attached and given their
            // data.
            Handler().post {
                provinceRecyclerView.scrollToPosition(provincePosition)
                cityRecyclerView.scrollToPosition(cityPosition)
            }
            return view
        }

        inner class ProvinceAdapter(val provinceView: RecyclerView, val cityView: RecyclerView, val popup: CityPopup) : BaseAdapter() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                return ProvinceViewHolder(DataBindingUtil.inflate(LayoutInflater.from(this@AdvisoryFragment.context), R.layout.item_city, parent, false))
            }

            inner class ProvinceViewHolder(binding: ViewDataBinding) : BaseViewHolder(binding) {
                override fun initXmlModel(model: Any, position: Int): BaseXmlModel {
                    val item = IconToggleItem()
                    if (model is CityBean) {
                        // Check marks are recomputed on each bind from selectedProvince, so the
                        // notifyDataSetChanged below is what moves the mark to the tapped row.
                        item.checked.set(model.name == selectedProvince?.name)
                        item.title.set(model.name)
                        item.clickListener = View.OnClickListener {
                            provincePosition = position
                            selectedProvince = model
                            cityList.clear()
                            cityList.addAll(model.children)
                            (provinceView.adapter as BaseAdapter).notifyDataSetChanged()
                            (cityView.adapter as BaseAdapter).setData(cityList)
                            // Only the province named 全部 applies at once: it clears both area keys
                            // and reloads. Any other province just shows its cities and leaves the
                            // popup open.
                            if (model.name == "全部") {
                                filterParams.remove("province")
                                filterParams.remove("city")
                                requireView().findViewById<TextView>(R.id.area).text = model.name
                                popup.dismiss()
                                reloadFirstPage()
                            }
                        }
                    }
                    return item
                }
            }
        }

        inner class CityAdapter(val popup: CityPopup) : BaseAdapter() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                return CityViewHolder(DataBindingUtil.inflate(LayoutInflater.from(this@AdvisoryFragment.context), R.layout.item_city, parent, false))
            }

            inner class CityViewHolder(binding: ViewDataBinding) : BaseViewHolder(binding) {
                override fun initXmlModel(model: Any, position: Int): BaseXmlModel {
                    val item = IconToggleItem()
                    if (model is CityBean) {
                        // The selected city gets both the checked flag and the choice icon; the
                        // other rows get neither.
                        item.checked.set(model.name == selectedCity?.name)
                        item.title.set(model.name)
                        if (model.name == selectedCity?.name) {
                            item.icon.set(ContextCompat.getDrawable(this@AdvisoryFragment.context!!, R.mipmap.curriculum_screen_icon_choice))
                        }
                        item.clickListener = View.OnClickListener {
                            cityPosition = position
                            selectedCity = model
                            // The province code comes from selectedProvince and falls back to an
                            // empty string when none is set, so the key is still sent.
                            filterParams["province"] = selectedProvince?.code ?: ""
                            filterParams["city"] = model.code
                            requireView().findViewById<TextView>(R.id.area).text = model.name
                            popup.dismiss()
                            reloadFirstPage()
                        }
                    }
                    return item
                }
            }
        }
    }

    /**
     * One adapter class serves all three lists; the layout id chooses the row layout, and binding
     * goes through buildItemModel by bean type, not by layout.
     */
    inner class AdvisoryAdapter(val layoutId: Int): BaseAdapter() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(this@AdvisoryFragment.context), layoutId, parent, false)
            return AdvisoryViewHolder(binding)
        }

        inner class AdvisoryViewHolder(binding: ViewDataBinding) : BaseViewHolder(binding) {
            init {
                // Only advisory block rows are resized, to fill three columns inside 48dp of total
                // spacing at an 11:6 aspect. For example, a 1080px screen at density 3 gives (1080
                // - 144) / 3 = 312 wide and 312 * 6 / 11 = 170 high with integer division.
                if (layoutId == R.layout.item_advisory) {
                    val width = resources.displayMetrics.widthPixels
                    val itemWidth = (width - this@AdvisoryFragment.context!!.dpToPx(48f)) / 3
                    val itemHeight = (itemWidth * 6) / 11
                    (binding as ItemAdvisoryBinding).image.layoutParams.width = itemWidth
                    binding.image.layoutParams.height = itemHeight
                }
            }

            override fun initXmlModel(model: Any, position: Int): BaseXmlModel {
                return buildItemModel(model, binding, position)
            }
        }
    }

    /**
     * Single-choice popup over config filter entries; each entry names its own condition key in
     * filterParams, so one class serves the category and price filters.
     */
    inner class FilterPopup(context: Context?, private val filterList: ArrayList<*>): BasePopupWindow(context) {
        override fun initView(): View {
            val view = LayoutInflater.from(this@AdvisoryFragment.context).inflate(R.layout.popupwindow_list, null, false)
            val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
            recyclerView.layoutManager = LinearLayoutManager(this@AdvisoryFragment.context)
            recyclerView.adapter = FilterAdapter(this)
            (recyclerView.adapter as BaseAdapter).setData(filterList)
            return view
        }

        inner class FilterAdapter(val popup: FilterPopup) : BaseAdapter() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                return FilterViewHolder(DataBindingUtil.inflate(LayoutInflater.from(this@AdvisoryFragment.context), R.layout.item_city, parent, false))
            }

            inner class FilterViewHolder(binding: ViewDataBinding) : BaseViewHolder(binding) {
                override fun initXmlModel(model: Any, position: Int): BaseXmlModel {
                    val item = IconToggleItem()
                    if (model is ConfigBean.FilterChildBean) {
                        // An entry is checked when its value equals the stored value for its
                        // condition, so an entry with a null value shows as checked while that
                        // condition is absent.
                        item.checked.set(model.value == filterParams[model.condition])
                        item.title.set(model.name)
                        if (item.checked.get()) {
                            item.icon.set(ContextCompat.getDrawable(this@AdvisoryFragment.context!!, R.mipmap.curriculum_screen_icon_choice))
                        }
                        item.clickListener = View.OnClickListener {
                            // A null value removes the condition so the request no longer carries
                            // it; any other value replaces the previous choice for that condition.
                            if (model.value == null) {
                                filterParams.remove(model.condition)
                            } else {
                                filterParams.put(model.condition, model.value!!)
                            }
                            popup.dismiss()
                            // Only the category_id and price conditions update a button label;
                            // other condition names still filter but leave the labels unchanged.
                            when (model.condition) {
                                "category_id" -> requireView().findViewById<TextView>(R.id.year).text = model.name
                                "service_price" -> requireView().findViewById<TextView>(R.id.price).text = model.name
                            }
                            reloadFirstPage()
                        }
                    }
                    return item
                }
            }
        }
    }
}
