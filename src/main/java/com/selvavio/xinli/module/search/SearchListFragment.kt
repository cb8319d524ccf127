/*
 * Shows a paged list of search results inside a scroll view with pull-to-refresh: teachers when
 * the type argument is 1, courses otherwise. Arguments are read into fields, setupList picks the
 * row layout from that type, and the first page is requested once the view exists. Scroll drags,
 * refreshes, new filters and login events all go through fetchPage, which calls showTeachers or
 * showCourses on success and only then advances page. page, isLoading and isEnd are the shared
 * paging state, and the show methods rely on page still holding the number just requested.
 */
package com.selvavio.xinli.module.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvavio.chaozhi.api.bean.CourseBean
import com.selvavio.chaozhi.api.bean.TeacherBean
import com.selvavio.chaozhi.binding.SearchResultBinding
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.chaozhi.event.LoginEvent
import com.selvavio.chaozhi.module.login.LoginActivity
import com.selvavio.chaozhi.module.web.WebActivity
import com.selvavio.chaozhi.widget.dialog.CircleProgressDialog
import com.selvavio.xinli.R
import com.selvavio.xinli.module.course.CourseInfoActivity
import com.selvavio.xinli.module.home.items.ListTextItem
import com.selvavio.xinli.module.home.items.NineTextItem
import com.draroro.base.BaseAdapter
import com.draroro.base.BaseFragment
import com.draroro.base.BaseViewHolder
import com.draroro.base.BaseXmlModel
import com.draroro.i.AppUtils
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_search_result.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SearchListFragment : BaseFragment<SearchResultBinding>() {

    /**
     * 1 selects teacher requests and the teacher row layout; any other value selects courses.
     */
    private var type = 0
    private var keyword = ""
    private var categoryId = ""
    /**
     * Passed unchanged to both list requests; null until setFilters is called.
     */
    internal var filters: Map<String, String>? = null
    /**
     * One-based number of the next page to request; it only advances after a successful reply, so
     * a failed load retries the same page.
     */
    private var page = 1
    /**
     * Set when a scroll-triggered load starts and cleared by either reply, so repeated move events
     * do not start duplicate loads.
     */
    private var isLoading = false
    /**
     * Set once the loaded rows reach the server total; it stops scroll loads until a reload or an
     * error clears it.
     */
    private var isEnd = false
    // The request in flight; a newer one cancels it, so a late reply is never shown on the wrong page.
    private var pending: Disposable? = null

    override fun getLayoutId(): Int = R.layout.fragment_search_result
    override fun initViews() {}

    override fun initArgs() {
        // Missing arguments fall back to type 0 (courses) and empty strings.
        type = arguments?.getInt("type") ?: 0
        keyword = arguments?.getString("search") ?: ""
        categoryId = arguments?.getString("categoryId") ?: ""
    }

    override fun initEvents() {
        // Checked first because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        // Unregistering here stops login events from reaching a fragment whose views are gone.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
        // Loads the next page once the scroll view is dragged to its bottom
        scrollView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                // At the bottom when the content height fits in scrollY plus the viewport, e.g.
                // content 2000, viewport 800 and scrollY 1200 gives 2000 <= 2000; scroll > 0 keeps
                // an unscrolled view from firing.
                val scroll = scrollView.scrollY
                if (scroll > 0 && scrollView.getChildAt(0).measuredHeight <= scroll + scrollView.height) {
                    val data = (recyclerView.adapter as BaseAdapter).data
                    // Fewer than 10 rows, one page's size, means no further page is tried.
                    if (!isLoading && !isEnd && (data?.size ?: 0) >= 10) {
                        isLoading = true
                        load_more_ing.visibility = View.VISIBLE
                        fetchPage()
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the scroll view still scrolls.
            false
        }
        reloadFirstPage()
    }

    private fun setupList() {
        refreshLayout.setOnRefreshListener { reloadFirstPage() }
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Chosen once here, so type must already be read from the arguments.
        val layoutId = if (type == 1) R.layout.item_teacher_advisory else R.layout.item_recommend
        recyclerView.adapter = object : BaseAdapter() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(context), layoutId, parent, false)
                return ResultViewHolder(this@SearchListFragment, binding)
            }
        }
        // Off so the list does not scroll on its own and the outer scroll view, whose touch
        // listener drives paging, does the scrolling.
        recyclerView.isNestedScrollingEnabled = false
    }

    /**
     * The progress dialog shown here is dismissed by the success or error handler of the fetch it
     * starts.
     */
    fun setFilters(filter: Map<String, String>) {
        filters = filter
        showDialog(CircleProgressDialog::class.java)
        reloadFirstPage()
    }

    /**
     * Resetting page to 1 makes the reply replace the list rather than append to it.
     */
    private fun reloadFirstPage() { page = 1; isEnd = false; fetchPage() }

    private fun fetchPage() {
        pending?.dispose()
        empty.visibility = View.GONE
        if (type == 1) {
            // Page size is fixed at 10, the same number the scroll listener checks.
            val request = ApiRepository.getInstance().fetchTeacherList(page, 10, keyword, categoryId, filters)
            request.onSuccess { data ->
                dismissDialog()
                refreshLayout.isRefreshing = false
                isLoading = false
                showTeachers(data.rows, data.total)
                // Advanced only after showTeachers has used the old value to choose between
                // replace and append.
                page++
            }
            request.onError { error ->
                dismissDialog()
                refreshLayout.isRefreshing = false
                context?.let { AppUtils.showToast(it, error.localizedMessage) }
                // isEnd is cleared so another drag can retry the same page.
                isLoading = false; isEnd = false
                load_more_complete.visibility = View.GONE
                load_more_ing.visibility = View.GONE
            }
            // Kept in pending so the next fetch can cancel it, and also handed to addDisposable.
            pending = request.subscribe().also { addDisposable(it) }
        } else {
            // Course branch; same handling as the teacher branch above.
            val request = ApiRepository.getInstance().fetchCourses(page, 10, keyword, categoryId, filters)
            request.onSuccess { data ->
                dismissDialog()
                refreshLayout.isRefreshing = false
                isLoading = false
                showCourses(data.rows, data.total)
                page++
            }
            request.onError { error ->
                dismissDialog()
                refreshLayout.isRefreshing = false
                context?.let { AppUtils.showToast(it, error.localizedMessage) }
                isLoading = false; isEnd = false
                load_more_complete.visibility = View.GONE
                load_more_ing.visibility = View.GONE
            }
            pending = request.subscribe().also { addDisposable(it) }
        }
    }

    private fun showTeachers(list: ArrayList<TeacherBean>?, total: Int) {
        // page still holds the page just fetched: page 1 replaces the adapter data, later pages
        // append, and a null list counts as empty.
        if (page == 1) (recyclerView.adapter as BaseAdapter).setData(list ?: arrayListOf())
        else (recyclerView.adapter as BaseAdapter).append(list ?: arrayListOf())
        val data = (recyclerView.adapter as BaseAdapter).data
        load_more_complete.visibility = View.GONE
        load_more_ing.visibility = View.GONE
        empty.visibility = View.GONE
        // An empty list shows the empty view; otherwise the end is reached when loaded rows reach
        // total, e.g. pages of 10, 10 and 5 against a total of 25 give 25 <= 25.
        if (data == null || data.isEmpty()) { empty.visibility = View.VISIBLE }
        else if (total <= data.size) { isEnd = true; load_more_complete.visibility = View.VISIBLE }
    }

    /**
     * Same flow as showTeachers, for course rows.
     */
    private fun showCourses(list: ArrayList<CourseBean>?, total: Int) {
        if (page == 1) (recyclerView.adapter as BaseAdapter).setData(list ?: arrayListOf())
        else (recyclerView.adapter as BaseAdapter).append(list ?: arrayListOf())
        val data = (recyclerView.adapter as BaseAdapter).data
        load_more_complete.visibility = View.GONE
        load_more_ing.visibility = View.GONE
        empty.visibility = View.GONE
        if (data == null || data.isEmpty()) { empty.visibility = View.VISIBLE }
        else if (total <= data.size) { isEnd = true; load_more_complete.visibility = View.VISIBLE }
    }

    /**
     * Any login event reloads from page 1, so the rows are fetched again under the new session.
     */
    @Subscribe
    fun onLoginEvent(event: LoginEvent) { reloadFirstPage() }

    companion object {
        /**
         * Stores the keys initArgs reads back; a null category or search becomes an empty string
         * there.
         */
        fun newInstance(type: Int, categoryId: String?, search: String?): SearchListFragment {
            return SearchListFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type); putString("categoryId", categoryId); putString("search", search)
                }
            }
        }

        @JvmStatic
        fun createItemModel(fragment: SearchListFragment, item: Any, binding: ViewDataBinding, position: Int): BaseXmlModel {
            return when (item) {
                is TeacherBean -> ListTextItem().apply {
                    text1.set(item.img); text2.set(item.name); text3.set(item.title)
                    // toInt truncates the rating, e.g. 4.8 becomes 4.
                    count.set(item.rate.toInt()); text4.set("${item.review_num}个评价"); text5.set("¥${item.min_price}元起")
                    // A price of exactly 0.0 leaves that field unset.
                    if (0.0 != item.min_phone_price) text6.set("¥${item.min_phone_price}元起")
                    if (0.0 != item.min_video_price) text7.set("¥${item.min_video_price}元起")
                    // Only the first three keywords are shown; any further ones match no branch.
                    for (i in item.keywords.indices) {
                        when (i) { 0 -> text8.set(item.keywords[i]); 1 -> text9.set(item.keywords[i]); 2 -> text10.set(item.keywords[i]) }
                    }
                    // Login is checked when a button is clicked, not when the row is bound;
                    // logged-out users go to login instead of the page.
                    leftClickListener = View.OnClickListener { if (!AppSession.getInstance().isLoggedIn) { LoginActivity.start(fragment.activity); return@OnClickListener }
                        // The web address is the session's H5 base plus a hash route ending in the
                        // teacher id.
                        WebActivity.start(fragment.activity, "", AppSession.getInstance().getH5Url() + "#/hybrid/asker/teacher/${item.id}") }
                    rightClickListener = View.OnClickListener { if (!AppSession.getInstance().isLoggedIn) { LoginActivity.start(fragment.activity); return@OnClickListener }
                        WebActivity.start(fragment.activity, "", AppSession.getInstance().getH5Url() + "#/hybrid/asker/reserve/${item.id}") }
                }
                is CourseBean -> NineTextItem().apply {
                    text1.set(item.img); text2.set(item.name); text3.set(item.teacher_name)
                    // enabled is true only when is_order equals 2.
                    enabled.set(item.is_order == 2); text4.set("${item.view_num}人次")
                    // At most five keywords are shown, in order.
                    for (i in item.keywords.indices) {
                        when (i) { 0 -> text5.set(item.keywords[i]); 1 -> text6.set(item.keywords[i])
                            2 -> text7.set(item.keywords[i]); 3 -> text8.set(item.keywords[i])
                            4 -> text9.set(item.keywords[i]) }
                    }
                    // Unlike the teacher buttons, this click opens course info without a login
                    // check.
                    clickListener = View.OnClickListener { CourseInfoActivity.startCourse(fragment.activity, item.id) }
                }
                else -> BaseXmlModel()
            }
        }
    }
}
