/*
 * Shows results in tabs, one SearchListFragment per value of the category filter, with the
 * remaining configured filters offered as three-column option grids in an end-side drawer. The
 * filter configuration comes from the session config: teacher filters for type 1, course filters
 * otherwise. Choices are kept in filterParams, one value per condition; the grids read it to draw
 * their checked state and are refreshed after every change. Confirm or Reset pushes filterParams
 * to every list fragment. Views are looked up through a cache that is emptied in onDestroyView.
 */
package com.selvavio.xinli.module.home

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.selvavio.chaozhi.api.bean.ConfigBean
import com.selvavio.chaozhi.binding.SearchFilterBaseBinding
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.xinli.R
import com.selvavio.xinli.module.search.SearchActivity
import com.selvavio.xinli.module.search.SearchListFragment
import com.selvavio.xinli.module.search.model.ItemXmlModel
import com.google.android.material.tabs.TabLayout
import com.draroro.base.BaseFragment
import com.draroro.base.BaseAdapter
import com.draroro.base.BaseViewHolder
import com.draroro.base.BaseXmlModel
import com.draroro.frame.util.StatusBarUtil
import com.draroro.i.AppUtils

class SearchResultFragment : BaseFragment<SearchFilterBaseBinding>() {
    companion object {
        fun newInstance(): SearchResultFragment {
            val fragment = SearchResultFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Selects the filter set (1 teacher filters, any other value course filters) and is also
     * passed to each list fragment and to SearchActivity.
     */
    private var type: Int = 0
    /**
     * Category value whose tab is selected once the pager is set up; null or empty leaves the
     * pager on its first page.
     */
    private var selectedValue: String? = null
    /**
     * Keyword given to every list fragment when it is created.
     */
    private var keyword: String? = null

    // Selected filter values keyed by their condition
    private val filterParams = HashMap<String, String>()
    /**
     * Non-category filters, one drawer section each; each section's grid sits at the same index in
     * recyclerViews.
     */
    private val filterBeans = ArrayList<ConfigBean.FilterBean>()
    /**
     * Children of the category filter; index i supplies both the tab title and the value used by
     * fragments[i].
     */
    private val childFilters = ArrayList<ConfigBean.FilterChildBean>()
    private val fragments = ArrayList<SearchListFragment>()
    private val recyclerViews = ArrayList<RecyclerView>()
    /**
     * The configured filter whose condition is category_id; it drives the tabs instead of the
     * drawer.
     */
    private var categoryFilter: ConfigBean.FilterBean? = null

    override fun getLayoutId(): Int = R.layout.activity_search_result


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted so the title bar is fitted to the status bar after this callback returns rather
        // than during it.
        Handler().post {
            adjustTitleBar()
        }

        // The back button is kept as a 12dp invisible spacer; its width is 0 when the fragment has
        // no context.
        findCachedView(R.id.back)!!.layoutParams.width = context?.let { AppUtils.dpToPx(it, 12f) } ?: 0
        findCachedView(R.id.back)!!.visibility = View.INVISIBLE
        findCachedView(R.id.search)!!.setOnClickListener(this::onSearchClick)
        findCachedView(R.id.searchBtn)!!.setOnClickListener(this::onSearchButtonClick)
        findCachedView(R.id.filter)!!.setOnClickListener(this::onFilterClick)
        findCachedView(R.id.reset)!!.setOnClickListener(this::onResetClick)
        findCachedView(R.id.confirm)!!.setOnClickListener(this::onConfirmClick)

        // Cleared so a recreated view builds tabs and drawer sections from scratch instead of
        // appending to the old ones.
        childFilters.clear()
        fragments.clear()
        filterBeans.clear()
        recyclerViews.clear()

        val filters = when (type) {
            1 -> AppSession.getInstance().config?.service_teacher_filter
                    ?: ArrayList()
            else -> AppSession.getInstance().config?.course_filter ?: ArrayList()
        }
        // If several filters have condition category_id, the last one becomes categoryFilter.
        filters.forEach { filter ->
            if ("category_id" == filter.condition) {
                categoryFilter = filter
            } else {
                filter.filter.forEach {
                    // Each child gets its parent's condition so a click can key filterParams by
                    // it.
                    it.condition = filter.condition
                }
                filterBeans.add(filter)
            }
        }
        // Without a category filter there are no children, so there are no tabs or list fragments.
        childFilters.addAll(categoryFilter?.filter ?: ArrayList())
        filterBeans.forEach { filter ->
            val view = LayoutInflater.from(this.context).inflate(R.layout.layout_filter, null, false)
            view.findViewById<TextView>(R.id.name).text = filter.name
            val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
            recyclerView.layoutManager = GridLayoutManager(this.context, 3)
            // Nested scrolling is off so the grid does not scroll on its own inside the drawer.
            recyclerView.isNestedScrollingEnabled = false
            val adapter = FilterAdapter(R.layout.item_filter)
            adapter.setData(filter.filter ?: ArrayList())
            recyclerView.adapter = adapter
            recyclerViews.add(recyclerView)
            (findCachedView(R.id.filterLayout) as LinearLayout).addView(view)
        }
        // One list fragment per category value, created with the current type and keyword.
        childFilters.forEach { filter ->
            fragments.add(SearchListFragment.newInstance(type, filter.value, keyword))
        }
        setupViewPager()
    }


    private fun setupViewPager() {
        (findCachedView(R.id.viewPager) as ViewPager).adapter = object : FragmentPagerAdapter(this.childFragmentManager) {
            override fun getCount(): Int = fragments.size

            override fun getItem(i: Int): Fragment = fragments[i]

            // A page the child fragment manager kept from an earlier view is reused instead of getItem's,
            // so fragments is given the page that is shown.
            override fun instantiateItem(container: ViewGroup, i: Int): Any =
                super.instantiateItem(container, i).also { fragments[i] = it as SearchListFragment }

            override fun getPageTitle(position: Int): CharSequence? {
                return childFilters[position].name
            }

            // POSITION_NONE makes the pager drop and re-create its pages whenever the adapter's
            // data set changes.
            override fun getItemPosition(obj: Any): Int {
                return PagerAdapter.POSITION_NONE
            }
        }
        (findCachedView(R.id.tabLayout) as TabLayout).setupWithViewPager(findCachedView(R.id.viewPager) as ViewPager)
        if (!TextUtils.isEmpty(selectedValue)) {
            // There is no break, so if several children carry selectedValue, the last index wins;
            // for example, matches at 1 and 4 leave page 4 selected.
            for (i in childFilters.indices) {
                if (selectedValue == childFilters[i].value) {
                    (findCachedView(R.id.viewPager) as ViewPager).currentItem = i
                }
            }
        }


    }

    private fun adjustTitleBar() {
        StatusBarUtil.fitTitleBar(activity?.window, findCachedView(R.id.titleBar) as FrameLayout)
    }

    /**
     * The search field and the search button both open SearchActivity for the current type.
     */
    private fun onSearchClick(view: View) {
        SearchActivity.launchForType(activity, type)
    }

    private fun onSearchButtonClick(view: View) {
        SearchActivity.launchForType(activity, type)
    }

    private fun onFilterClick(view: View) {
        // Toggles the end-side drawer.
        if ((findCachedView(R.id.drawerLayout) as DrawerLayout).isDrawerOpen(Gravity.END)) {
            (findCachedView(R.id.drawerLayout) as DrawerLayout).closeDrawers()

        } else {
            (findCachedView(R.id.drawerLayout) as DrawerLayout).openDrawer(Gravity.END)
        }
    }

    private fun onResetClick(view: View?) {
        // With filterParams empty, each refreshed grid rebinds every option as unchecked.
        filterParams.clear()
        recyclerViews.forEach {
            it.adapter?.notifyDataSetChanged()
        }
        fragments.forEach {
            // Fragments that are added get the filters through setFilters; the others only have
            // the field assigned.
            if (it.isAdded) {
                it.setFilters(filterParams)
            } else {
                it.filters = filterParams
            }
        }
        (findCachedView(R.id.drawerLayout) as DrawerLayout).closeDrawers()
    }

    private fun onConfirmClick(view: View?) {
        // Drawer choices reach the lists only here or on Reset; clicks in the grids change
        // filterParams alone.
        fragments.forEach {
            if (it.isAdded) {
                it.setFilters(filterParams)
            } else {
                it.filters = filterParams
            }
        }
        (findCachedView(R.id.drawerLayout) as DrawerLayout).closeDrawers()
    }

    private fun createFilterModel(data: Any, binding: ViewDataBinding, index: Int): BaseXmlModel {
        if (data is ConfigBean.FilterChildBean) {
            val model = ItemXmlModel()
            // An option is checked only when its value is the one stored under its condition, so
            // each condition shows at most one checked option.
            model.checked.set(data.value == filterParams[data.condition])
            model.name.set(data.name)
            model.setOnItemClick { onFilterChildClick(model, data, it) }
            return model
        }
        return BaseXmlModel()
    }

    private fun onFilterChildClick(model: ItemXmlModel, data: Any, v: View) {
        // Reads the model's checked state as it is when the click arrives: true stores this
        // option's value under its condition, replacing any sibling's, and a null value is stored
        // as an empty string; false removes the condition.
        if (model.checked.get()) {
            filterParams[(data as ConfigBean.FilterChildBean).condition] = data.value ?: ""
        } else {
            filterParams.remove((data as ConfigBean.FilterChildBean).condition)
        }
        // Every grid is rebound so a sibling replaced under the same condition loses its check;
        // for example, picking y after x under condition A leaves only y checked.
        recyclerViews.forEach {
            it.adapter?.notifyDataSetChanged()
        }
    }


    /**
     * Nested rather than inner, so the fragment is passed in explicitly; item models come from
     * createFilterModel.
     */
    class FilterHolder(private val fragment: SearchResultFragment, binding: ViewDataBinding)
        : BaseViewHolder(binding) {
        override fun initXmlModel(data: Any, index: Int): BaseXmlModel {
            return fragment.createFilterModel(data, getBinding(), index)
        }
    }

    /**
     * Inner so each holder can be handed the enclosing fragment; holders bind with the given item
     * layout.
     */
    inner class FilterAdapter internal constructor(private val layoutId: Int) : BaseAdapter() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val dataBinding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false)
            return FilterHolder(this@SearchResultFragment, dataBinding)
        }

    }


    override fun initIntentData() {

    }


    override fun initData() {

    }

    fun clearViews() {
        views.clear()
    }

    /**
     * Lazy view cache over getView: non-null results are stored by id, while a miss returns null
     * and is retried on the next call, including when there is no view yet.
     */
    fun findCachedView(id: Int): View? {
        var view = views[id]
        if (view == null) {
            view = getView()?.findViewById(id)
            if (view != null) {
                views[id] = view
            }
        }
        return view
    }

    internal val views: MutableMap<Int, View> = mutableMapOf()

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so the cache is emptied before the next
        // view is created.
        clearViews()
    }
}
