/*
 * Lets the user pick one subject from a fetched list and returns the choice to the launching
 * screen. initIntentData requests the subjects, and onSubjectsLoaded marks one as selected before
 * handing the list to the adapter. getItemViewModel binds each row and wires its click. A click
 * saves the subject id in AppSession, sets RESULT_OK with a "subjectId" extra and finishes.
 * start() launches with request code 1111, so the caller receives that result.
 */
package com.selvavio.chaozhi.module.home

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvavio.chaozhi.api.response.SubjectsResponse
import com.selvavio.chaozhi.binding.SuperRecyclerBinding
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.chaozhi.module.home.viewmodel.ItemViewModel
import com.selvavio.xinli.R
import com.draroro.base.BaseXmlModel
import com.draroro.base.BaseListActivity
import com.draroro.frame.util.StatusBarUtil
import com.draroro.net.ApiException
import com.draroro.i.showToast
import com.draroro.superrecyclerview.SuperRecyclerView

class SubjectActivity : BaseListActivity<SuperRecyclerBinding>() {

    override fun getItemLayoutId() = R.layout.item_subject
    /**
     * This throws if binding is still null, so it may only be called after the base class has
     * inflated the layout.
     */
    override fun getRecyclerView(): SuperRecyclerView = binding?.mRecyclerView!!
    override fun getLayoutID() = R.layout.activity_subject
    override fun getLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(this)
    /**
     * Items that are not SubjectsResponse get an empty model with no click listener.
     */
    override fun getItemViewModel(item: Any?, binding: ViewDataBinding, position: Int): BaseXmlModel {
        val model = ItemViewModel()
        if (item is SubjectsResponse) {
            model.imageUrl.set(item.img)
            model.name.set(item.name)
            model.isSelected.set(item.isSelect)
            model.setOnItemClickListener {
                onSubjectClicked(item, it)
            }
        }
        return model
    }


    override fun initToolBar() {
        StatusBarUtil.setStatusBar(window)
        super.initToolBar()
    }

    override fun initXmlModel() {}
    override fun initIntentData() {
        val request = ApiRepository.getInstance().fetchSubjects()
        request.onSuccess { list -> onSubjectsLoaded(list) }
        request.onError { error -> onSubjectsError(error) }
        addDisposable(request.subscribe())
    }

    /**
     * A saved subject of -1 means none, and then the first item is marked. For example, a saved id
     * of 5 with ids [3, 5, 8] marks only 5. A saved id missing from the list marks nothing. An
     * empty list is passed to the adapter unchanged.
     */
    private fun onSubjectsLoaded(list: ArrayList<SubjectsResponse>) {
        val savedSubject = AppSession.getInstance().getSavedSubject()
        if (list.isNotEmpty()) {
            if (savedSubject != -1) {
                for (subject in list) {
                    if (savedSubject == subject.id) {
                        subject.isSelect = true;
                        break
                    }
                }
            } else {
                list[0].isSelect = true
            }
        }
        adapter.setData(list)
    }

    private fun onSubjectsError(error: ApiException) {
        showToast(error.message)
    }

    private fun onSubjectClicked(item: Any, view: View) {
        // The cast holds because the click listener is only attached inside the SubjectsResponse
        // branch.
        val subject = item as SubjectsResponse
        AppSession.getInstance().saveSubject(subject.id)
        // The caller reads the chosen id from this result as well as from AppSession.
        val intent = Intent()
        intent.putExtra("subjectId", subject.id)
        setResult(RESULT_OK, intent)
        finish()
    }

    companion object {
        fun start(activity: Activity?) {
            activity?.let {
                val intent = Intent(it, SubjectActivity::class.java)
                // 1111 is the request code the launching activity must match when it handles the
                // result.
                it.startActivityForResult(intent, 1111)
            }
        }
    }
}
