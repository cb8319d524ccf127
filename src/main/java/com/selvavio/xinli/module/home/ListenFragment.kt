/*
 * Builds a listen screen with a banner carousel, two content blocks, a price label and a list of
 * bookable teachers. onViewCreated sizes the banner and block image, wires the button, list,
 * pull-to-refresh and scroll-based load-more, then calls onRefresh to fetch listen info and
 * teachers. Each network call sets its onSuccess and onError callbacks before subscribe, and its
 * subscription goes to addDisposable. The fields page, loadingMore and noMoreData are shared by
 * onRefresh, the touch listener, loadTeachers and showTeachers. Booking runs from
 * ListenInputDialog into requestBookingFrom, which closes the dialog through DismissCallback.
 */
package com.selvavio.xinli.module.home

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selvavio.chaozhi.api.bean.BannerBean
import com.selvavio.chaozhi.api.bean.TeacherBean
import com.selvavio.chaozhi.binding.ListenBindingBase
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.chaozhi.module.login.LoginActivity
import com.selvavio.chaozhi.module.web.WebActivity
import com.selvavio.chaozhi.widget.dialog.CircleProgressDialog
import com.selvavio.xinli.R
import com.selvavio.xinli.module.course.CourseInfoActivity
import com.selvavio.xinli.module.home.items.ListTextItem
import com.draroro.base.BaseAdapter
import com.draroro.base.BaseFragment
import com.draroro.base.BaseViewHolder
import com.draroro.base.BaseXmlModel
import com.draroro.i.AppUtils
import com.youth.banner.Banner
import com.youth.banner.BannerConfig
import com.youth.banner.loader.ImageLoader

class ListenFragment : BaseFragment<ListenBindingBase>() {

    /**
     * Set to 1 by onRefresh; showTeachers replaces the list while it is 1 and appends otherwise.
     */
    private var page: Int = 0
    /**
     * Set by the scroll touch listener before it loads and cleared by onRefresh or a failed load,
     * so repeated ACTION_MOVE events do not start overlapping requests.
     */
    private var loadingMore = false
    /**
     * Set by showTeachers once the total count is reached, which stops scroll-triggered loads
     * until onRefresh clears it.
     */
    private var noMoreData = false

    companion object {
        /**
         * Gives the fragment an empty arguments bundle; no values are read from it here.
         */
        fun newInstance(): ListenFragment {
            return ListenFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_listen
    }

    override fun initData() {
    }

    /**
     * Fetches banners and content blocks. Block code "app_listen_block_1" fills the title and
     * content texts, "app_listen_block_2" loads its image into the time view, and other codes are
     * ignored.
     */
    private fun loadListenInfo(){
        val netPost = ApiRepository.getInstance().fetchListen()
        netPost.onSuccess {
            setBanners(it.banner_list)
            if (it.block_list != null && it.block_list.isNotEmpty()){
                for (blockBean in it.block_list){
                    if (blockBean.code == "app_listen_block_1"){
                        requireView().findViewById<TextView>(R.id.title).text = blockBean.title
                        requireView().findViewById<TextView>(R.id.content).text = blockBean.content
                    }else if (blockBean.code == "app_listen_block_2"){
                        // The Glide override reuses the layout size set in onViewCreated, so the
                        // image is decoded at the 1050:150 box size rather than at its source
                        // size.
                        Glide.with(context!!).load(blockBean.img).apply(RequestOptions().override(requireView().findViewById<ImageView>(
                            R.id.time).layoutParams.width, requireView().findViewById<ImageView>(
                            R.id.time).layoutParams.height)).into(requireView().findViewById<ImageView>(
                            R.id.time))
                    }
                }
            }

        }
        // The toast is skipped when the fragment is no longer attached to a context.
        netPost.onError {
            context?.let { ctx ->
                AppUtils.showToast(ctx, it.localizedMessage)
            }
        }
        // Subscribing comes last so both callbacks are in place before the request runs.
        addDisposable(netPost.subscribe())
    }

    /**
     * The progress dialog shown here is hidden by dismissDialog in both loadTeachers callbacks.
     */
    private fun startListen() {
        showDialog(CircleProgressDialog::class.java)
        loadTeachers()
    }

    /**
     * The empty view is hidden up front and showTeachers shows it again only if the list ends up
     * empty.
     */
    private fun loadTeachers() {
        requireView().findViewById<View>(R.id.empty).visibility = View.GONE
        val netPost = ApiRepository.getInstance().fetchTeachers()
        netPost.onSuccess {
            // Hides the progress dialog from startListen and stops the pull-to-refresh spinner
            // whichever started the load.
            dismissDialog()
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            val teachers = ArrayList<TeacherBean>()
            // The response list is force-unwrapped, so a null body throws here.
            for (teacherBean in it!!) {
                // Teachers with status -1 are dropped, e.g. statuses [1, -1, 0] leave two entries.
                if (teacherBean.status != -1){
                    teachers.add(teacherBean)
                }
            }
            // With total passed as 0, any non-empty result sets noMoreData in showTeachers. After
            // that, scrolling loads nothing more until onRefresh clears the flag.
            showTeachers(teachers, 0)
        }
        // Resets both load-more flags and hides the footer indicators so a later scroll or refresh
        // can try again.
        netPost.onError {
            dismissDialog()
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            context?.let { ctx ->
                AppUtils.showToast(ctx, it.localizedMessage)
            }
            loadingMore = false
            noMoreData = false
            requireView().findViewById<View>(R.id.load_more_complete).visibility = View.GONE
            requireView().findViewById<View>(R.id.load_more_ing).visibility = View.GONE
        }
        addDisposable(netPost.subscribe())
    }

    /**
     * With page 1 the adapter data is replaced, otherwise appended; a null list is treated as
     * empty. Then it shows the empty view when the adapter has no items, or sets noMoreData and
     * shows the completion footer when total is at most the item count, e.g. total 0 with 3 items
     * gives 0 <= 3.
     */
    private fun showTeachers(teachers: java.util.ArrayList<TeacherBean>?, total: Int) {
        if (page == 1) {
            (requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseAdapter).setData(
                teachers ?: ArrayList<Any>()
            )
        } else {
            (requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseAdapter).append(
                teachers ?: ArrayList<Any>()
            )
        }
        requireView().findViewById<View>(R.id.load_more_complete).visibility = View.GONE
        requireView().findViewById<View>(R.id.load_more_ing).visibility = View.GONE
        requireView().findViewById<View>(R.id.empty).visibility = View.GONE
        val adapter = (requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseAdapter)
        if (adapter.data == null || adapter.data.isEmpty()) {
            requireView().findViewById<View>(R.id.empty).visibility = View.VISIBLE
            // The 20dp top and bottom padding falls back to 0 if the fragment has lost its
            // context.
            requireView().findViewById<View>(R.id.empty).setPadding(0, context?.let {
               AppUtils.dpToPx(it, 20f)
            } ?: 0, 0, context?.let {
                AppUtils.dpToPx(it, 20f)
            } ?: 0)
        } else if (total <= (adapter.data?.size
                ?: 0)
        ) {
            noMoreData = true
            requireView().findViewById<View>(R.id.load_more_complete).visibility = View.VISIBLE
        }
    }

    /**
     * Nested scrolling is turned off so the list scrolls with the outer scroll view, whose
     * position the load-more touch listener reads.
     */
    private fun setupRecycler() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = TeacherAdapter(R.layout.item_teacher_listen)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
    }

    /**
     * Inflates each row from layoutRes with data binding and leaves building its model to the
     * fragment.
     */
    inner class TeacherAdapter(private val layoutRes: Int) : BaseAdapter() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context),
                layoutRes,
                parent,
                false
            )
            return TeacherViewHolder(this@ListenFragment, binding)
        }

        /**
         * Hands the row item, binding and position to createTeacherItem to build the row model.
         */
        inner class TeacherViewHolder(private val fragment: ListenFragment, binding: ViewDataBinding) :
            BaseViewHolder(binding) {
            override fun initXmlModel(item: Any?, position: Int): BaseXmlModel {
                return fragment.createTeacherItem(item,binding,position)
            }
        }

    }

    /**
     * Maps a TeacherBean to a ListTextItem: image into text1, name into text2, and the first three
     * keywords into text8 to text10. Extra keywords are ignored and missing ones leave those
     * fields unset. Items of other types get a bare BaseXmlModel.
     */
    private fun createTeacherItem(item: Any?, binding: ViewDataBinding?, position: Int): BaseXmlModel {
        if (item is TeacherBean) {
            val itemModel = ListTextItem()
            itemModel.text1.set(item.img)
            itemModel.text2.set(item.name)
            for (i in 0 until item.keywords.size) {
                when (i) {
                    0 -> {
                        itemModel.text8.set(item.keywords[i])
                    }
                    1 -> {
                        itemModel.text9.set(item.keywords[i])
                    }
                    2 -> {
                        itemModel.text10.set(item.keywords[i])
                    }
                }
            }
            // Status 1 gets its own label, and its button only shows a toast to logged-in users;
            // any other status opens the booking dialog. Both require login and otherwise open
            // LoginActivity.
            if (item.status == 1) {
                itemModel.text11.set("服务中")
                itemModel.rightClickListener = View.OnClickListener {
                    if (AppSession.getInstance().isLoggedIn) {
                        context?.let { c ->
                            AppUtils.showToast(c, "该老师已经在服务中心，请更换老师")
                        }
                    } else {
                        LoginActivity.start(activity)
                    }
                }
            } else {
                itemModel.text11.set("倾听")
                itemModel.rightClickListener = View.OnClickListener {
                    if (AppSession.getInstance().isLoggedIn) {
                        // Force-unwraps context, so a click while the fragment is detached throws.
                        ListenInputDialog(context!!, item.id).show()
                    } else {
                        LoginActivity.start(activity)
                    }
                }
            }
            return itemModel
        } else {
            return BaseXmlModel()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first with whatever config is cached in AppSession; it runs again once fetchConfig
        // returns.
        updatePriceView()
        // Banner width is the screen width and height keeps a 1125:600 ratio, e.g. 1080px wide
        // gives 1080 * 600 / 1125 = 576px.
        requireView().findViewById<Banner>(R.id.listen_banner).layoutParams.width = resources.displayMetrics.widthPixels
        requireView().findViewById<Banner>(R.id.listen_banner).layoutParams.height = requireView().findViewById<Banner>(
            R.id.listen_banner
        ).layoutParams.width * 600 / 1125
        requireView().findViewById<Banner>(R.id.listen_banner).setImageLoader(BannerImageLoader())
        // The block image spans the screen minus 26dp with a 1050:150 ratio, e.g. 1050px wide
        // gives 150px high.
        requireView().findViewById<ImageView>(R.id.time).layoutParams.width = resources.displayMetrics.widthPixels - AppUtils.dpToPx(context!!, 26f)
        requireView().findViewById<ImageView>(R.id.time).layoutParams.height = requireView().findViewById<ImageView>(R.id.time).layoutParams.width * 150 / 1050

        requireView().findViewById<TextView>(R.id.randomTeacher).setOnClickListener {
            if (AppSession.getInstance().isLoggedIn) {
                startListen()
            } else {
                LoginActivity.start(activity)
            }
        }
        setupRecycler()
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { onRefresh() }
        // The spinner is turned on by hand because calling onRefresh directly does not trigger the
        // layout's own indicator.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        onRefresh()
        // 滑动到底部时加载更多
        requireView().findViewById<NestedScrollView>(R.id.scrollView).setOnTouchListener { _, event ->
            when (event.action) {
                // Only move events are checked, so load-more fires while the finger drags near the
                // bottom.
                MotionEvent.ACTION_MOVE -> {
                    val scrollY: Int = requireView().findViewById<NestedScrollView>(R.id.scrollView).scrollY
                    if (scrollY>0) {
                        val content: View = requireView().findViewById<NestedScrollView>(R.id.scrollView).getChildAt(0);
                        // Bottom is reached when the content height is at most scrollY plus the
                        // viewport, e.g. content 2000, viewport 800 and scrollY 1200 gives 2000 <=
                        // 2000.
                        if (content.measuredHeight<=scrollY + requireView().findViewById<NestedScrollView>(R.id.scrollView).height){
                            val currentItemCount = (requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseAdapter).data?.size ?: 0
                            // Needs at least five items, no load in progress and more data still
                            // expected.
                            if (!loadingMore && !noMoreData && currentItemCount >= 5){
                                loadingMore = true
                                requireView().findViewById<View>(R.id.load_more_ing).visibility = View.VISIBLE
                                loadTeachers()
                            }
                        }
                    }
                }
            }
            // Returning false lets the scroll view keep handling the touch.
            false
        }
        // Stores the fetched config in AppSession and redraws the price; a failure is ignored and
        // the cached price stays.
        ApiRepository.getInstance().fetchConfig().apply {
            onSuccess {
                AppSession.getInstance().config = it
                updatePriceView()
            }
            onError {

            }
        }.let { addDisposable(it.subscribe()) }
    }

    /**
     * The flags and page are reset before loadTeachers so its result replaces the list and
     * load-more is allowed again.
     */
    private fun onRefresh() {
        loadListenInfo()
        page = 1
        noMoreData = false
        loadingMore = false
        loadTeachers()
    }

    /**
     * Shows and starts the banner with each bean's img, or hides it when the list is null or
     * empty.
     */
    private fun setBanners(banners: List<BannerBean>?) {
        if (banners != null && banners.isNotEmpty()) {
            val listBanner = banners.map {
                it.img
            }
            requireView().findViewById<Banner>(R.id.listen_banner).visibility = View.VISIBLE
            requireView().findViewById<Banner>(R.id.listen_banner).setIndicatorGravity(BannerConfig.RIGHT)
            requireView().findViewById<Banner>(R.id.listen_banner).setImages(listBanner)
            requireView().findViewById<Banner>(R.id.listen_banner).start()
            // The indicator dots are looked up inside the banner; the first is widened to 12dp to
            // mark page 0 before any page change.
            val layout = requireView().findViewById<Banner>(R.id.listen_banner).findViewById<LinearLayout>(R.id.circleIndicator)
            if (layout.childCount > 0) {
                layout.getChildAt(0).layoutParams.width = AppUtils.dpToPx(context!!, 12f)
            }
            requireView().findViewById<Banner>(R.id.listen_banner).setOnPageChangeListener(BannerPageListener(layout, this))

            // Flag "url" opens WebActivity with the title and param when param is non-empty. Flag
            // "course" parses param as a course id, and a parse failure is only printed. Other
            // flags do nothing.
            requireView().findViewById<Banner>(R.id.listen_banner).setOnBannerListener { position: Int ->
                val bean = banners[position]
                if (bean.flag == "url") {
                    if (!TextUtils.isEmpty(bean.param)) {
                        WebActivity.start(activity, bean.title, bean.param)
                    }
                } else if (bean.flag == "course") {
                    try {
                        CourseInfoActivity.startCourse(activity, Integer.parseInt(bean.param))
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        } else {
            requireView().findViewById<Banner>(R.id.listen_banner).visibility = View.GONE
        }
    }

    class BannerPageListener(private val layout: LinearLayout, private val fragment: ListenFragment) : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        /**
         * Widens the selected dot to 12dp and narrows the others to 5dp; widths become 0 if the
         * fragment is detached.
         */
        override fun onPageSelected(position: Int) {
            for (i in 0 until layout.childCount) {
                if (i == position) {
                    layout.getChildAt(i).layoutParams.width = fragment.context?.let { AppUtils.dpToPx(it, 12f) } ?: 0
                } else {
                    layout.getChildAt(i).layoutParams.width = fragment.context?.let { AppUtils.dpToPx(it, 5f) } ?: 0
                }
            }
        }
    }

    private fun updatePriceView() {
        // The free label shows when listen_price is null, empty or parses to zero such as "0" or
        // "0.00". A value that does not parse as a number still takes the paid branch, e.g. "9.9"
        // shows "9.9元/次".
        if (AppSession.getInstance().config?.listen?.listen_price.isNullOrEmpty() || AppSession.getInstance().config?.listen?.listen_price?.toFloatOrNull() == 0f) {
            requireView().findViewById<TextView>(R.id.price).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.price0).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.price).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.price0).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.price).text = "${AppSession.getInstance().config?.listen?.listen_price}元/次"
        }
    }

    class BannerImageLoader : ImageLoader() {
        /**
         * Skips loading when context or view is null; FIT_XY stretches each image to the banner's
         * fixed ratio.
         */
        override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
            if(context != null && imageView != null) {
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                Glide.with(context).load(path).into(imageView)
            }
        }
    }

    /**
     * Collects the phone number for booking the teacher with teacherId.
     */
    inner class ListenInputDialog(context: Context, private val teacherId: Int) : AppCompatDialog(context) {

        override fun onCreate(savedInstanceState: Bundle?) {
            // The no-title feature is requested before the content view is set, as the window
            // requires.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            super.onCreate(savedInstanceState)
            setContentView(R.layout.dialog_listen_input)
            // Width is 80% of the screen, e.g. 1080px gives 864px.
            window?.attributes?.width = (context.resources.displayMetrics.widthPixels * 0.8).toInt()
            initView()
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's EditText receive the soft keyboard.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            // The keyboard request is delayed 100ms to give the dialog window time to show and
            // focus the field first.
            Handler().postDelayed({
                (findViewById<EditText>(R.id.editText)!!.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager).showSoftInput(
                    findViewById<EditText>(R.id.editText),
                    0
                )
            }, 100)
        }

        private fun initView() {
            // listen_time falls back to an empty string when no config is cached.
            findViewById<TextView>(R.id.des)!!.text = getString(
                R.string.listen_des,
                AppSession.getInstance().config?.listen?.listen_time ?: ""
            )
            // Prefills the logged-in user's phone and puts the cursor at its end.
            val defaultPhone = AppSession.getInstance().getUser()?.phone ?: ""
            findViewById<EditText>(R.id.editText)!!.setText(defaultPhone)
            findViewById<EditText>(R.id.editText)!!.setSelection(defaultPhone.length)
            findViewById<Button>(R.id.cancel)!!.setOnClickListener {
                dismiss()
            }
            // Confirm sends whatever text is in the field; the dialog stays open until
            // requestBookingFrom gets a response.
            findViewById<Button>(R.id.confirm)!!.setOnClickListener {
                requestBookingFrom(
                    teacherId,
                    findViewById<EditText>(R.id.editText)!!.text.toString(),
                    onNext = DismissCallback()
                )
            }
        }

        /**
         * Passed as onNext so requestBookingFrom can close this dialog without a reference to it.
         */
        inner class DismissCallback : () -> Unit {
            override fun invoke() {
                dismiss()//关闭对话框
            }

        }
    }

    /**
     * Code 200 closes the dialog and opens the payment web route for the returned order_no. Code
     * 230 closes it with a booking-confirmed toast, and any other code closes it and shows the
     * server's msg. A network error only hides the progress dialog and shows a toast, leaving the
     * input dialog open to retry.
     */
    private fun requestBookingFrom(teacherId: Int, phone: String, onNext: () -> Unit) {
        showDialog(CircleProgressDialog::class.java)
        val netPost = ApiRepository.getInstance().placeOrderForTeacher(teacherId, phone)
        netPost.onSuccess {
            dismissDialog()
            when (it.code) {
                200 -> {
                    onNext.invoke()
                    //跳转到付费界面
                    WebActivity.start(activity, "", "#/pay/${it.data.order_no}")
                }
                230 -> {
                    onNext.invoke()
                    context?.let { c ->
                        AppUtils.showToast(c, "预约成功，请关注电话")
                    }
                }
                else -> {
                    onNext.invoke()
                    context?.let { c ->
                        AppUtils.showToast(c, it.msg)
                    }
                }
            }
        }
        netPost.onError {
            dismissDialog()
            context?.let { c ->
                AppUtils.showToast(c, it.localizedMessage)
            }
        }
        addDisposable(netPost.subscribe())
    }


}
