/*
 * Shows a search box above a list of past keywords that narrows as the user types. The keywords
 * are loaded from ApiRepository for the chosen type. The intent's type extra, set by the Launcher
 * functions, picks the hint and which history is requested, and onNewIntent reuses the screen with
 * a new type. Each edit refilters historyList into the adapter. Tapping a history row or pressing
 * the keyboard's search action goes through submitKeyword, which reorders historyList in memory
 * and opens SearchResultActivity.
 */
package com.selvavio.xinli.module.search

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager

import com.selvavio.chaozhi.api.bean.SearchHistoryBean
import com.selvavio.chaozhi.binding.SearchBinding
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.xinli.R
import com.selvavio.xinli.module.search.model.SearchItemModel
import com.draroro.base.BaseActivity
import com.draroro.base.BaseAdapter
import com.draroro.base.BaseXmlModel
import com.draroro.base.BaseViewHolder
import com.draroro.frame.util.StatusBarUtil

import kotlinx.android.synthetic.main.activity_search.*

import java.io.Serializable

class SearchActivity : BaseActivity<SearchBinding>() {

    // 0: course topics, 1: counselling teachers
    private var type = 0
    /**
     * submitKeyword appends to the end and drops from the front, so the newest keyword is last.
     * loadHistory replaces the contents wholesale, and filterHistory can hand this very list to
     * the adapter.
     */
    private val historyList = ArrayList<String>()

    override fun getLayoutID(): Int = R.layout.activity_search

    override fun initIntentData() {
        // A missing extra falls back to 0, the course-topic search.
        type = intent.getIntExtra("type", 0)
    }

    override fun initToolBar() {
        StatusBarUtil.setStatusBar(window)
        super.initToolBar()
    }

    override fun initXmlModel() {}

    override fun initCustomView() {
        // The when has no else branch, so any other type value keeps whatever hint the layout
        // already has.
        when (type) {
            0 -> search.hint = "搜索课堂主题"
            1 -> search.hint = "搜索咨询老师"
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = object : BaseAdapter() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(this@SearchActivity),
                    R.layout.item_search_history,
                    parent,
                    false
                )
                return object : BaseViewHolder(binding) {
                    // Builds a fresh model for each bound row. A non-String item gets a model with
                    // no keyword and no click handler.
                    override fun initXmlModel(item: Any?, position: Int): BaseXmlModel {
                        return SearchItemModel().apply {
                            if (item is String) {
                                keyword.set(item)
                                setOnItemClick {
                                    submitKeyword(item)
                                }
                            }
                        }
                    }
                }
            }
        }

        search.requestFocus()
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs on every edit, including the setText("") in onNewIntent, which restores the
            // full history because an empty query is not filtered.
            override fun afterTextChanged(s: Editable?) {
                (recyclerView.adapter as BaseAdapter).setData(filterHistory(s.toString()))
            }
        })
        // Empty or blank-free empty text is ignored, so pressing search on an empty box opens
        // nothing.
        search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(search.text.toString())) {
                    submitKeyword(search.text.toString())
                }
            }
            // Returning false leaves the action unconsumed, so the keyboard's default handling
            // still runs.
            false
        }
        close.setOnClickListener {
            finish()
        }
        loadHistory()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent resets the type to 0, just as a missing extra does.
        type = intent?.getIntExtra("type", 0) ?: 0
        search.setText("")
        search.requestFocus()
        loadHistory()
    }

    /**
     * Returns historyList itself, not a new list, when the query is null or empty. Otherwise it
     * keeps entries containing the query as a case-sensitive substring, for example "le" in
     * ["anxiety", "sleep"] gives ["sleep"].
     */
    private fun filterHistory(keyword: String?): ArrayList<String> {
        if (TextUtils.isEmpty(keyword)) return historyList
        val newList = ArrayList<String>()
        historyList.forEach {
            // The !! cannot fail here, because a null keyword already returned through the isEmpty
            // check above.
            if (it.indexOf(keyword!!) != -1) {
                newList.add(it)
            }
        }
        return newList
    }

    // Moves the keyword to the end of the history, dropping the oldest entry once the list is full
    private fun submitKeyword(keyword: String) {
        // An existing keyword is moved to the end without changing the size. A new keyword evicts
        // the first entry only when size is above 10: at 10 it is added to make 11, and at 11 one
        // is removed and one added, so the list stays at 11.
        val index = historyList.indexOf(keyword)
        if (index != -1) {
            historyList.removeAt(index)
            historyList.add(keyword)
        } else if (historyList.size > 10) {
            historyList.removeAt(0)
            historyList.add(keyword)
        } else {
            historyList.add(keyword)
        }
        // The result screen opens whether or not the keyword was new, and nothing here sends the
        // reordered history anywhere.
        SearchResultActivity.launchWithSearch(this, type, keyword)
    }

    private fun loadHistory() {
        // The request id is offset from the screen type, so course maps to 1 and teacher maps to
        // 2.
        val request = ApiRepository.getInstance().fetchSearchHistory(type + 1)
        request.onSuccess {
            closeLoadingDialog()
            // Clearing first means a reload replaces any keywords added locally by submitKeyword.
            historyList.clear()
            it.forEach { history: SearchHistoryBean ->
                historyList.add(history.keyword)
            }
            (recyclerView.adapter as BaseAdapter).setData(
                filterHistory(null))
            recyclerView.adapter?.notifyDataSetChanged()
        }
        request.onError {
            closeLoadingDialog()
        }
        addDisposable(request.subscribe())
    }

    companion object Launcher {
        /**
         * launchForCourse and launchForTeacher build the same intent with type fixed to 0 and 1,
         * so they match launchForType with those values.
         */
        fun launchForType(activity: Activity?, type: Int) {
            if (activity != null) {
                val params = arrayOf<Pair<String, Any?>>("type" to type)
                val intent = Intent(activity, SearchActivity::class.java)
                for (param in params) {
                    // Values of other types, and null values, match no branch and are left out of
                    // the intent.
                    when (val value = param.second) {
                        is String -> intent.putExtra(param.first, value)
                        is Int -> intent.putExtra(param.first, value)
                        is Double -> intent.putExtra(param.first, value)
                        is Float -> intent.putExtra(param.first, value)
                        is Boolean -> intent.putExtra(param.first, value)
                        is Serializable -> intent.putExtra(param.first, value)
                    }
                }
                activity.startActivity(intent)
            }
        }

        fun launchForCourse(activity: Activity?) {
            if (activity != null) {
                val params = arrayOf<Pair<String, Any?>>("type" to 0)
                val intent = Intent(activity, SearchActivity::class.java)
                for (param in params) {
                    when (val value = param.second) {
                        is String -> intent.putExtra(param.first, value)
                        is Int -> intent.putExtra(param.first, value)
                        is Double -> intent.putExtra(param.first, value)
                        is Float -> intent.putExtra(param.first, value)
                        is Boolean -> intent.putExtra(param.first, value)
                        is Serializable -> intent.putExtra(param.first, value)
                    }
                }
                activity.startActivity(intent)
            }
        }

        fun launchForTeacher(activity: Activity?) {
            if (activity != null) {
                val params = arrayOf<Pair<String, Any?>>("type" to 1)
                val intent = Intent(activity, SearchActivity::class.java)
                for (param in params) {
                    when (val value = param.second) {
                        is String -> intent.putExtra(param.first, value)
                        is Int -> intent.putExtra(param.first, value)
                        is Double -> intent.putExtra(param.first, value)
                        is Float -> intent.putExtra(param.first, value)
                        is Boolean -> intent.putExtra(param.first, value)
                        is Serializable -> intent.putExtra(param.first, value)
                    }
                }
                activity.startActivity(intent)
            }
        }
    }
}
