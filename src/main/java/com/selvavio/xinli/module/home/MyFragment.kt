package com.selvavio.xinli.module.home

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chaozhi.video.VideoManager
import com.selvavio.chaozhi.api.bean.NotifyBean
import com.selvavio.chaozhi.api.bean.SVip
import com.selvavio.chaozhi.api.bean.UserBean
import com.selvavio.chaozhi.app.Const
import com.selvavio.chaozhi.binding.FragmentMyBinding
import com.selvavio.chaozhi.binding.ItemMemberBinding
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.chaozhi.event.MessageEvent
import com.selvavio.chaozhi.module.login.LoginActivity
import com.selvavio.chaozhi.module.setting.SettingActivity
import com.selvavio.chaozhi.module.web.WebActivity
import com.selvavio.chaozhi.widget.SpeedRecyclerView
import com.selvavio.xinli.R
import com.selvavio.xinli.module.download.MyDownloadActivity
import com.selvavio.xinli.module.home.items.ActionGridItem
import com.selvavio.xinli.module.home.items.MultiTextItem
import com.draroro.base.BaseAdapter
import com.draroro.base.BaseFragment
import com.draroro.base.BaseViewHolder
import com.draroro.base.BaseXmlModel
import com.draroro.frame.util.StatusBarUtil
import com.draroro.net.ApiException
import com.draroro.net.ResultLiveData
import com.draroro.i.dpToPx
import com.draroro.i.showToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MyFragment : BaseFragment<FragmentMyBinding>() {

    override fun getLayoutId() = R.layout.fragment_my

    companion object {
        fun newInstance(): MyFragment {
            val fragment = MyFragment()
            val args = Bundle()
            fragment.setArguments(args)
            return fragment
        }
    }

    val viewModel: ActionGridItem by lazy { ActionGridItem() }
    private var memberList: ArrayList<Any> = ArrayList()


    override fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun onLoginClick(v: View) {
        LoginActivity.start(activity)
    }

    private fun onCourseClick(v: View) {
        if (!AppSession.getInstance().isLoggedIn) {
            LoginActivity.start(activity)
            return
        }
        WebActivity.start(activity, "", "#/hybrid/me/course")
    }

    private fun onServiceClick(v: View) {
        if (!AppSession.getInstance().isLoggedIn) {
            LoginActivity.start(activity)
            return
        }
        WebActivity.start(activity, "", "#/hybrid/asker/service")
    }

    private fun onDownloadClick(v: View) {
        if (!AppSession.getInstance().isLoggedIn) {
            LoginActivity.start(activity)
            return
        }
        MyDownloadActivity.start(activity)
    }

    private fun onOrderClick(v: View) {
        if (!AppSession.getInstance().isLoggedIn) {
            LoginActivity.start(activity)
            return
        }
        WebActivity.start(activity, "", "#/hybrid/orders/course")
    }

    private fun onMessageClick(v: View) {
        if (!AppSession.getInstance().isLoggedIn) {
            LoginActivity.start(activity)
            return
        }
        WebActivity.start(activity, "", "#/hybrid/message/")
    }

    private fun onAboutClick(v: View) {
        WebActivity.start(activity, " ", Const.ROUTER_ABOUT)
    }

    private fun onSettingClick(v: View) {
        SettingActivity.start(activity)
    }

    private fun onCouponClick(v: View) {
        WebActivity.start(activity!!, getString(R.string.coupon), "#/hybrid/me/coupon")
    }

    private fun onHistoryClick(v: View) {
        WebActivity.start(activity!!, getString(R.string.listen_list), "#/listener/history")
    }

    private fun onFavClick(v: View) {
        WebActivity.start(activity!!, getString(R.string.my_fav), "#/hybrid/me/fav")
    }

    private fun onInfoClick(v: View) {
        if (AppSession.getInstance().isLoggedIn) {
            WebActivity.start(activity!!, "", "#/hybrid/me/info")
        } else {
            LoginActivity.start(activity)
        }
    }

    private fun onTipClick(v: View) {
        WebActivity.start(activity, "", "#/hybrid/asker/service")
    }

    override fun bindClickListeners() {
        viewModel.icon.set(ContextCompat.getDrawable(context!!, R.mipmap.my_headportrait_notloggedin))
        viewModel.button1Listener = View.OnClickListener { v: View -> onInfoClick(v) }
        viewModel.button2Listener = View.OnClickListener { v: View -> onLoginClick(v) }
        viewModel.button3Listener = View.OnClickListener { v: View -> onCourseClick(v) }
        viewModel.button4Listener = View.OnClickListener { v: View -> onServiceClick(v) }
        viewModel.button5Listener = View.OnClickListener { v: View -> onDownloadClick(v) }
        viewModel.button6Listener = View.OnClickListener { v: View -> onOrderClick(v) }
        viewModel.button7Listener = View.OnClickListener { v: View -> onMessageClick(v) }
        viewModel.button8Listener = View.OnClickListener { v: View -> onAboutClick(v) }
        viewModel.button9Listener = View.OnClickListener { v: View -> onSettingClick(v) }

        viewModel.button10Listener = View.OnClickListener { v: View -> onCouponClick(v) }
        viewModel.button11Listener = View.OnClickListener { v: View -> onHistoryClick(v) }
        viewModel.button12Listener = View.OnClickListener { v: View -> onFavClick(v) }
        getBinding()?.setViewModel(viewModel)
    }

    private fun onUserLoaded(userBean: UserBean) {
        VideoManager.getInstance().updateUserInfo(userBean.cn_name, userBean.head_img_url)
        bindUser(userBean)
        val apiRepository: ApiRepository = ApiRepository.getInstance()
        val request: ResultLiveData<NotifyBean> = apiRepository.fetchNotify("")
        request.onSuccess { notifyBean: NotifyBean ->
            EventBus.getDefault().post(
                MessageEvent(
                    notifyBean.msg_unread, notifyBean.service_num
                )
            )
        }
        request.onError { requestFailed: ApiException ->
            context?.also { c ->
                c.showToast(requestFailed.message)
            }
        }
        addDisposable(request.subscribe())
    }

    private fun showMemberError(requestFailed: ApiException) {
        context?.also { c ->
            c.showToast(requestFailed.message)
        }

    }

    private fun onMemberLoaded(svip: SVip) {
        updateMemberList(svip)
    }

    private fun updateMemberList(svip: SVip?) {
        memberList.clear()
        if (svip != null) {
            if (svip.user_svip_list != null && svip.user_svip_list.isNotEmpty()) {
                viewModel.visible.set(true)
                for (bean in svip.user_svip_list) {
                    memberList.add(bean)
                }
                if (svip.has_more_svip == 1) {
                    memberList.add("more")
                }
            } else {
                memberList.add("none")
                viewModel.visible.set(false)
            }
        } else {
            memberList.add("none")
            viewModel.visible.set(false)
        }
        (requireView().findViewById<SpeedRecyclerView>(R.id.rv_member).adapter as BaseAdapter?)?.setData(memberList)
    }

    private fun bindUser(userBean: UserBean?) {
        if (userBean == null) {
            viewModel.icon.set(
                ContextCompat.getDrawable(
                    context!!,
                    R.mipmap.my_headportrait_notloggedin
                )
            )
            viewModel.text1.set("")
            viewModel.text2.set("")
            viewModel.text3.set("")
            viewModel.enabled.set(false)
            Glide.with(context!!)
                .load(null as String?)
                .apply(
                    RequestOptions.bitmapTransform(CircleCrop()).error(R.mipmap.my_headportrait_notloggedin)
                )
                .placeholder(requireView().findViewById<ImageView>(R.id.head).drawable)
                .into(requireView().findViewById<ImageView>(R.id.head))
        } else {
            viewModel.icon.set(
                ContextCompat.getDrawable(
                    context!!,
                    R.mipmap.my_headportrait_afterlogin
                )
            )
            viewModel.text1.set(userBean.head_img_url ?: "")
            viewModel.text2.set(userBean.cn_name ?: "")
            viewModel.text3.set(userBean.phone ?: "")
            viewModel.enabled.set(true)
            Glide.with(context!!)
                .load(userBean.head_img_url)
                .apply(
                    RequestOptions.bitmapTransform(CircleCrop()).error(R.mipmap.my_headportrait_afterlogin)
                )
                .placeholder(requireView().findViewById<ImageView>(R.id.head).drawable)
                .into(requireView().findViewById<ImageView>(R.id.head))
        }
    }

    private fun bindMemberItem(tag: Any?, binding: ViewDataBinding, index: Int): BaseXmlModel {
        if (memberList.size == 1) {
            binding.getRoot().getLayoutParams().width = getResources().getDisplayMetrics().widthPixels
            (binding as ItemMemberBinding).container.setPadding(
                if (context != null) context!!.dpToPx(
                    12f
                ) else 0,
                0,
                if (context != null) context!!.dpToPx(
                    12f
                ) else 0,
                0
            )
        } else if (index == 0) {
            binding.getRoot().getLayoutParams().width =
                getResources().getDisplayMetrics().widthPixels - (if (context != null) context!!.dpToPx(
                    49f
                ) else 0)
            (binding as ItemMemberBinding).container.setPadding(
                if (context != null) context!!.dpToPx(
                    12f
                ) else 0,
                0,
                if (context != null) context!!.dpToPx(
                    5f
                ) else 0,
                0
            )
        } else if (index == memberList.size - 1) {
            binding.getRoot().getLayoutParams().width =
                getResources().getDisplayMetrics().widthPixels - (if (context != null) context!!.dpToPx(
                    49f
                ) else 0)
            (binding as ItemMemberBinding).container.setPadding(
                if (context != null) context!!.dpToPx(
                    5f
                ) else 0,
                0,
                if (context != null) context!!.dpToPx(
                    12f
                ) else 0,
                0
            )
        } else {
            binding.getRoot().getLayoutParams().width =
                getResources().getDisplayMetrics().widthPixels - (if (context != null) context!!.dpToPx(
                    98f
                ) else 0)
            (binding as ItemMemberBinding).container.setPadding(
                if (context != null) context!!.dpToPx(
                    5f
                ) else 0,
                0,
                if (context != null) context!!.dpToPx(
                    5f
                ) else 0,
                0
            )
        }
        val itemModel = MultiTextItem()
        if (tag is String) {
            if (tag == "more") {
                itemModel.count.set(2)
                itemModel.clickListener = View.OnClickListener { v: View ->
                    onMoreClick(v)
                }
            } else {
                itemModel.count.set(0)
                itemModel.clickListener = View.OnClickListener { v: View ->
                    onMemberClick(v)
                }
            }
        } else if (tag is SVip.UserSvipListBean) {
            itemModel.count.set(1)
            itemModel.title.set(tag.svip_img)
            itemModel.subtitle.set(tag.svip_name)
            itemModel.caption.set("会员到期日：" + tag.end_time)
            itemModel.enabled.set(tag.upgrade_svip_id > 0)
            itemModel.clickListener = View.OnClickListener { v: View ->
                onSvipClick(tag, v)
            }
            itemModel.secondClickListener = View.OnClickListener { v: View ->
                onUpgradeClick(
                    tag,
                    v
                )
            }
        }
        return itemModel
    }

    private fun onSvipClick(tag: Any?, v: View) {
        val svip: SVip.UserSvipListBean = tag as SVip.UserSvipListBean
        WebActivity.start(activity, "", "#/hybrid/member/" + svip.svip_id)
    }

    private fun onUpgradeClick(tag: Any?, v: View) {
        val svip: SVip.UserSvipListBean = tag as SVip.UserSvipListBean
        WebActivity.start(activity, "", "#/hybrid/member/" + svip.svip_id + "/" + svip.upgrade_svip_id)
    }

    private fun onMemberClick(v: View) {
        WebActivity.start(activity, "", "#/hybrid/member")
    }

    private fun onMoreClick(v: View) {
        WebActivity.start(activity, "", "#/hybrid/member")
    }

    inner class MemberAdapter(private var mItemLayout: Int) :
        BaseAdapter() {
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
            val binding: ViewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context), mItemLayout, viewGroup, false
            )
            return MemberViewHolder(binding)
        }

        inner class MemberViewHolder(binding: ViewDataBinding?) :
            BaseViewHolder(binding) {

            override fun initXmlModel(tag: Any?, index: Int): BaseXmlModel {
                return bindMemberItem(tag, getBinding(), index)
            }
        }
    }

    private fun initMemberList() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<SpeedRecyclerView>(R.id.rv_member).layoutManager = layoutManager
        PagerSnapHelper().attachToRecyclerView(requireView().findViewById<SpeedRecyclerView>(R.id.rv_member))
        requireView().findViewById<SpeedRecyclerView>(R.id.rv_member).adapter =
            MemberAdapter(R.layout.item_member)
        requireView().findViewById<SpeedRecyclerView>(R.id.rv_member).isNestedScrollingEnabled = false
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (isAdded && !isHidden) {
            refreshUserData()
        }
    }

    fun refreshUserData() {
        if (!AppSession.getInstance().isLoggedIn) {
            bindUser(null)
            updateMemberList(null)

            EventBus.getDefault().post( MessageEvent(0, 0))
            return
        }
        val apiRepository: ApiRepository = ApiRepository.getInstance()
        val request: ResultLiveData<UserBean> = apiRepository.fetchUserInfo()
        request.onSuccess { userBean: UserBean ->
            onUserLoaded(
                userBean
            )
        }
        request.onError { requestFailed: ApiException ->
            showMemberError(
                requestFailed
            )
        }
        addDisposable(request.subscribe())
        val memberRequest: ResultLiveData<SVip> = apiRepository.fetchSVip()
        memberRequest.onSuccess { bean: SVip ->
            onMemberLoaded(
                bean
            )
        }
        memberRequest.onError { requestFailed: ApiException -> }
        addDisposable(memberRequest.subscribe())
    }

    override fun onResume() {
        super.onResume()
        refreshUserData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Handler().post {
            StatusBarUtil.fitTitleBar(activity?.window, this.view?.findViewById<FrameLayout>(R.id.titleBar))
        }
        initMemberList()
    }

    /**
     * Shows the unread dot and the pending service tip.
     *
     * @param event
     */
    @Subscribe
    fun onMessageEvent(event: MessageEvent) {
        if (event.msgUnread == 0) {
            requireView().findViewById<ImageView>(R.id.unread).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.unread).visibility = View.VISIBLE
        }
        if (event.service_num != 0 && AppSession.getInstance().isLoggedIn) {
            requireView().findViewById<LinearLayout>(R.id.tipLayout).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tips)
                .setText(event.service_num.toString() + "个")
            requireView().findViewById<LinearLayout>(R.id.tipLayout).setOnClickListener({ v: View ->
                onTipClick(v)
            })
        } else {
            requireView().findViewById<LinearLayout>(R.id.tipLayout).visibility = View.GONE
        }
    }
}
