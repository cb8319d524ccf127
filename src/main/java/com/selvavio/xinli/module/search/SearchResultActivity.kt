/*
 * Shows search results as one tab per category from the session config, with a side drawer of the
 * other filter groups laid out as grids. The config list is split so that the group whose
 * condition is "category_id" becomes the tabs and every other group becomes a grid. Each grid
 * item's selection is written into filterValues, keyed by its condition. Reset and confirm then
 * hand that map to the list fragments. The intent values must be read by initIntentData before
 * initCustomView builds the tabs from them.
 */
package com.selvavio.xinli.module.search

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.selvavio.chaozhi.R
import com.selvavio.chaozhi.api.bean.ConfigBean.FilterBean
import com.selvavio.chaozhi.api.bean.ConfigBean.FilterChildBean
import com.selvavio.chaozhi.binding.SearchFilterBaseBinding
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.xinli.R as AppR
import com.selvavio.xinli.module.search.model.ItemXmlModel
import com.google.android.material.tabs.TabLayout
import com.draroro.base.BaseActivity
import com.draroro.base.BaseAdapter
import com.draroro.base.BaseViewHolder
import com.draroro.base.BaseXmlModel
import com.draroro.frame.util.StatusBarUtil

import java.io.Serializable

class SearchResultActivity : BaseActivity<SearchFilterBaseBinding>() {
    /**
     * 1 picks the teacher-service filter config and any other value picks the course config; it is
     * also passed on to each fragment and to SearchActivity.
     */
    private var searchType = 0
    private var categoryId: String? = null
    private var searchKeyword: String? = null
    private var categoryFilter: FilterBean? = null
    /**
     * Maps a filter condition to its single selected value, so each group holds at most one
     * choice.
     */
    private val filterValues = HashMap<String, String>()
    /**
     * Children of the category filter, one tab each; index i matches fragments[i].
     */
    private val filterChildren = ArrayList<FilterChildBean>()
    private val fragments = ArrayList<SearchListFragment>()
    /**
     * One grid per non-category filter group, kept so a selection can redraw every grid.
     */
    private val recyclerViews = ArrayList<RecyclerView>()
    private val filterBeans = ArrayList<FilterBean>()
    /**
     * Reads searchKeyword and searchType, so both must already hold the intent values when this
     * runs.
     */
    override fun initCustomView() {
        findViewById<ImageView>(R.id.back).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.search).text = searchKeyword
        findViewById<TextView>(R.id.search).setOnClickListener {
            SearchActivity.launchForType(this, searchType)
        }
        findViewById<Button>(R.id.searchBtn).setOnClickListener {
            SearchActivity.launchForType(this, searchType)
        }
        findViewById<ImageView>(R.id.filter).setOnClickListener {
            if (findViewById<DrawerLayout>(R.id.drawerLayout).isDrawerOpen(Gravity.END)) {
                findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawers()
            } else {
                findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(Gravity.END)
            }
        }
        findViewById<Button>(R.id.reset).setOnClickListener {
            // Redrawing the grids after clearing makes every item rebind unchecked, since
            // buildItemModel derives checked from this map.
            filterValues.clear()
            recyclerViews.forEach {
                it.adapter?.notifyDataSetChanged()
            }
            fragments.forEach {
                // Fragments that are currently added reload with the filters. Pages not yet
                // attached keep them for the load their view starts.
                if (it.isAdded) {
                    it.setFilters(filterValues)
                } else {
                    it.filters = filterValues
                }
            }
            findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawers()
        }
        findViewById<Button>(R.id.confirm).setOnClickListener {
            fragments.forEach {
                if (it.isAdded) {
                    it.setFilters(filterValues)
                } else {
                    it.filters = filterValues
                }
            }
            findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawers()
        }
        // Clearing first keeps repeated calls from adding duplicate tabs or grids.
        filterChildren.clear()
        fragments.clear()
        filterBeans.clear()
        recyclerViews.clear()
        // A missing config or filter list gives an empty list, leaving no tabs and an empty
        // drawer.
        val list =
            (if (searchType == 1) AppSession.getInstance().config?.service_teacher_filter else AppSession.getInstance().config?.course_filter)
                ?: arrayListOf()
        list.forEach {
            // If more than one group has this condition, the last one becomes the tab source.
            if ("category_id" == it.condition) {
                categoryFilter = it
            } else {
                // Copying the parent's condition onto each child lets a child's click know which
                // key of filterValues to set.
                it.filter.forEach { child ->
                    child.condition = it.condition
                }
                filterBeans.add(it)
            }
        }
        filterChildren.addAll(categoryFilter?.filter ?: arrayListOf())
        filterBeans.forEach {
            val view = LayoutInflater.from(this).inflate(AppR.layout.layout_filter, null, false)
            view.findViewById<TextView>(AppR.id.name).text = it.name
            val recyclerView = view.findViewById<RecyclerView>(AppR.id.recyclerView)
            // Three items per row; nested scrolling is turned off for each grid.
            recyclerView.layoutManager = GridLayoutManager(this, 3)
            recyclerView.isNestedScrollingEnabled = false
            val filterAdapter = FilterAdapter(AppR.layout.item_filter)
            filterAdapter.setData(it.filter ?: arrayListOf())
            recyclerView.adapter = filterAdapter
            recyclerViews.add(recyclerView)
            findViewById<LinearLayout>(R.id.filterLayout).addView(view)
        }
        filterChildren.forEach {
            // Each tab's fragment gets its category value and the keyword; filters reach it later
            // through reset or confirm.
            fragments.add(SearchListFragment.newInstance(searchType, it.value, searchKeyword))
        }
        setupViewPager()
    }

    private fun setupViewPager() {
        findViewById<ViewPager>(R.id.viewPager).adapter = object :
            FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            // A page the fragment manager restored after the screen was recreated is reused instead
            // of getItem's, so fragments is given the page that is shown.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                return super.instantiateItem(container, position).also { fragments[position] = it as SearchListFragment }
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return filterChildren[position].name
            }

            override fun getItemPosition(`object`: Any): Int {
                return POSITION_NONE //这样使得所有的page都会重新创建
            }
        }
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
        if (!TextUtils.isEmpty(categoryId)) {
            // The loop does not stop at a match, so the last matching index wins; with no match
            // the pager stays on the first tab. Example: values "1","5","9" and categoryId "5"
            // give currentItem 1.
            for (index in filterChildren.indices) {
                if (categoryId == filterChildren[index].value) {
                    findViewById<ViewPager>(R.id.viewPager).currentItem = index
                }
            }
        }
    }

    /**
     * Turns one grid item into its bound model. Items that are not FilterChildBean get a plain
     * BaseXmlModel.
     */
    private fun buildItemModel(item: Any?, binding: ViewDataBinding, position: Int): BaseXmlModel {
        if (item is FilterChildBean) {
            val model = ItemXmlModel()
            // Checked is recomputed from filterValues on every bind, so the map is the only record
            // of selection.
            model.checked.set(item.value == filterValues[item.condition])
            model.name.set(item.name)
            model.setOnItemClick {
                // Reads checked as it stands when the click callback runs. When it is true, this
                // child's value replaces any sibling's under the shared condition, and a null
                // value is stored as an empty string. Otherwise the key is removed.
                if (model.checked.get()) {
                    filterValues[item.condition] = item.value ?: ""
                } else {
                    filterValues.remove(item.condition)
                }
                // Redrawing all grids unchecks the former choice. Example: with
                // filterValues["price"]="1", picking the child valued "2" sets it to "2", and the
                // "1" item rebinds unchecked.
                recyclerViews.forEach {
                    it.adapter?.notifyDataSetChanged()
                }
            }
            return model
        }
        return BaseXmlModel()
    }

    override fun initIntentData() {
        // A missing type defaults to 0, which selects the course filters; missing strings stay
        // null.
        searchType = intent.getIntExtra("type", 0)
        categoryId = intent.getStringExtra("categoryId")
        searchKeyword = intent.getStringExtra("search")
    }

    override fun initToolBar() {
        // The status bar is set up before the base toolbar setup runs.
        StatusBarUtil.setStatusBar(window)
        super.initToolBar()
    }

    override fun getLayoutID(): Int = AppR.layout.activity_search_result

    override fun initXmlModel() {
    }

    /**
     * Inner, so the view holders it creates can reach the activity's filter state through
     * buildItemModel.
     */
    inner class FilterAdapter(private val layoutId: Int) : BaseAdapter() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val binding =
                DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(this@SearchResultActivity),
                    layoutId, parent, false
                )
            return FilterViewHolder(this@SearchResultActivity, binding)
        }

        inner class FilterViewHolder(
            private val activity: SearchResultActivity,
            binding: ViewDataBinding
        ) : BaseViewHolder(binding) {
            /**
             * Binding logic stays in the activity, where filterValues and the grid list live.
             */
            override fun initXmlModel(item: Any?, position: Int): BaseXmlModel {
                return activity.buildItemModel(item, binding, position)
            }
        }
    }

    companion object {
        /**
         * Does nothing when activity is null. The keyword is the value shown in the search box and
         * passed to every tab's fragment.
         */
        fun launchWithSearch(activity: Activity?, searchType: Int, search: String) {
            if (activity != null) {
                val params = arrayOf<Pair<String, Any?>>(
                    "type" to searchType,
                    "search" to search
                )
                val intent = Intent(activity, SearchResultActivity::class.java)
                for ((key, value) in params) {
                    // Each value goes to the putExtra overload for its type; a value matching no
                    // branch, null included, adds no extra.
                    when (value) {
                        is String -> intent.putExtra(key, value)
                        is Int -> intent.putExtra(key, value)
                        is Double -> intent.putExtra(key, value)
                        is Float -> intent.putExtra(key, value)
                        is Boolean -> intent.putExtra(key, value)
                        is Serializable -> intent.putExtra(key, value)
                    }
                }
                activity.startActivity(intent)
            }
        }

        /**
         * Always sets type 1, so category launches use the teacher-service filter list.
         */
        fun launchWithCategory(activity: Activity?, categoryId: String?) {
            if (activity != null) {
                val params = arrayOf<Pair<String, Any?>>(
                    "type" to 1,
                    "categoryId" to categoryId
                )
                val intent = Intent(activity, SearchResultActivity::class.java)
                for ((key, value) in params) {
                    // A null categoryId matches no branch, so no extra is set; initIntentData then
                    // reads null and the first tab stays selected.
                    when (value) {
                        is String -> intent.putExtra(key, value)
                        is Int -> intent.putExtra(key, value)
                        is Double -> intent.putExtra(key, value)
                        is Float -> intent.putExtra(key, value)
                        is Boolean -> intent.putExtra(key, value)
                        is Serializable -> intent.putExtra(key, value)
                    }
                }
                activity.startActivity(intent)
            }
        }
    }
}
