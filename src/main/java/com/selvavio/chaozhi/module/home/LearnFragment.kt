/*
 * Shows the learning tab for the user's purchased products. loadProducts fetches the purchase list
 * on each resume and when the tab is unhidden. updateProductList copies that list into products,
 * and showProducts fills the selector and picks the product whose id matches the saved productId,
 * or the first one. selectProduct stores the ids, saves productId to AppSession and fills the
 * header, course list, live list and monthly exam card. All three RecyclerViews use LearnAdapter,
 * whose holders get their view models from createItemModel. Every entry click first passes
 * checkAgreement, which blocks the action and shows ProtocolDialog while the selected product's
 * agreement is unconfirmed.
 */
package com.selvavio.chaozhi.module.home

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvavio.chaozhi.binding.FragmentLearnBinding
import com.selvavio.chaozhi.db.DownloadDao
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.chaozhi.api.bean.LiveToken
import com.selvavio.chaozhi.api.bean.PurchProduct
import com.selvavio.chaozhi.api.bean.PurchProduct.NewestInfoBean
import com.selvavio.chaozhi.module.datalibrary.DocActivity
import com.selvavio.chaozhi.module.home.viewmodel.LearnItemViewModel
import com.selvavio.chaozhi.module.home.live.LiveViewModel
import com.selvavio.chaozhi.module.home.viewmodel.ProductItemViewModel
import com.selvavio.chaozhi.module.web.WebActivity
import com.selvavio.chaozhi.util.ValidateUtils
import com.selvavio.chaozhi.widget.TextDrawable
import com.selvavio.chaozhi.widget.dialog.CircleProgressDialog
import com.selvavio.chaozhi.widget.dialog.ExamDialog
import com.selvavio.chaozhi.widget.dialog.ProtocolDialog
import com.selvavio.xinli.R
import com.draroro.base.BaseAdapter
import com.draroro.base.BaseFragment
import com.draroro.base.BaseViewHolder
import com.draroro.base.BaseXmlModel
import com.draroro.net.ApiException
import com.draroro.i.AppUtils
import com.zalrerex.cloudlive.core.play.live.normal.activity.LiveNativeActivity
import com.zalrerex.cloudlive.core.play.playback.activity.PlaybackNativeActivity

/**
 * 首页 - "学习" Tab。
 * <p>
 * 展示所购产品的学习概览：课表、月考、各课程模块（录播课、直播课、
 * 资料库、学习报告、题库、我的考试），
 * 以及直播列表。用户在顶部选择器中切换产品。<br/>
 * 点击模块卡片会在 {@link com.selvavio.chaozhi.module.web.WebActivity} 窗口中
 * 加载对应的 H5 页面路径（#/hybrid/study/...）。
 * </p>
 * <p>支持 {@link #onHiddenChanged(boolean)}，在标签页重新展示时自动刷新数据。</p>
 *
 * @see WebActivity 用于打开 H5 页面
 */
open class LearnFragment : BaseFragment<FragmentLearnBinding>() {
    /**
     * Page-level state bound to the layout in bindListeners; live list rows get their own separate
     * LiveViewModel instances from createItemModel.
     */
    protected val viewModel: LiveViewModel by lazy { LiveViewModel() }
    /**
     * Last non-empty purchase list fetched. An empty fetch leaves it as it was, and a successful
     * real-name check updates the agreement flag of its matching entries in place.
     */
    protected val products: ArrayList<PurchProduct> = ArrayList<PurchProduct>()
    /**
     * Currently selected product, null until the first selectProduct; checkAgreement(null) returns
     * false, so clicks made before any load are not blocked.
     */
    private var product: PurchProduct? = null
    /**
     * Created in onViewCreated. While null, openVideo counts zero records and so treats every
     * recording as not downloaded.
     */
    private var downloadDao: DownloadDao? = null
    /**
     * Reused between checks, so a second check while the dialog is open only blocks and does not
     * rebuild it.
     */
    private var protocolDialog: ProtocolDialog? = null
    protected var productId = 0
    /**
     * PurchProduct.id of the selection, used only by the calendar path; every other H5 path uses
     * productId.
     */
    private var purchaseId = 0
    /**
     * Cached by bindExamMonth and reset to null when the product has no exam, in which case both
     * exam clicks do nothing.
     */
    private var examMonth: NewestInfoBean.ExamMonthBean? = null
    override fun loadCurrentProductId() {
        // Seeds productId from the value selectProduct saved, so showProducts can reselect the
        // same product after a reload.
        productId = AppSession.getInstance().getSavedProductId()
    }

    override fun bindListeners() {
        // Each handler below returns early when checkAgreement reports that the agreement dialog
        // is, or already was, showing.
        viewModel.onSelectClick = View.OnClickListener {
            if (!products.isEmpty()) {
                viewModel.showProductSelect.set(true)
            }
        }
        viewModel.onCalendarClick = View.OnClickListener {
            if(checkAgreement(product)) return@OnClickListener
            WebActivity.start(activity!!, getString(R.string.my_calendar), "#/hybrid/study/calendar/$purchaseId")
        }
        viewModel.onVideoClick = View.OnClickListener {
            if(checkAgreement(product)) return@OnClickListener
            WebActivity.start(activity!!, getString(R.string.recording_course), "#/hybrid/study/video/$productId")
        }
        viewModel.onLiveClick = View.OnClickListener {
            if(checkAgreement(product)) return@OnClickListener
            WebActivity.start(activity!!, getString(R.string.live_course), "#/hybrid/study/live/$productId")
        }
        viewModel.onDocClick = View.OnClickListener {
            if(checkAgreement(product)) return@OnClickListener
            DocActivity.start(activity!!, getString(R.string.database), "#/hybrid/study/doc/$productId")
        }
        viewModel.onReportClick = View.OnClickListener {
            if(checkAgreement(product)) return@OnClickListener
            WebActivity.start(activity!!, getString(R.string.study_report), "#/hybrid/study/report/$productId")
        }
        viewModel.onLibraryClick = View.OnClickListener {
            if(checkAgreement(product)) return@OnClickListener
            WebActivity.start(activity!!, getString(R.string.question_bank), "#/hybrid/study/library/$productId")
        }
        // The result page opens only for status 1; any other status makes this click do nothing.
        viewModel.onExamResultClick = View.OnClickListener {
            if(checkAgreement(product)) return@OnClickListener
            if (examMonth != null && examMonth!!.status == 1) {
                WebActivity.start(activity!!, "", "#/hybrid/study/library/monthly/result/$productId/" + examMonth!!.id)
            }
        }
        viewModel.onExamAnswerClick = View.OnClickListener {
            if(checkAgreement(product)) return@OnClickListener
            if (examMonth != null) {
                // With status 1 the user confirms in a dialog, and resetAnswer must succeed
                // before the answer page opens. On failure the dialog stays and a toast shows the
                // error. Other statuses open the answer page directly.
                if (examMonth!!.status == 1) {
                    // Confirming starts the reset request with the progress dialog shown;
                    // cancelling it sends no request.
                    val dialog = ExamDialog(context!!)
                    dialog.setExamListener(object : ExamDialog.ExamListener {
                        override fun onConfirm() {
                            showDialog(CircleProgressDialog::class.java)
                            val call =
                                ApiRepository.getInstance().resetAnswer(examMonth!!.id, productId)
                            call.onSuccess {
                                dismissDialog()
                                dialog.dismiss()
                                WebActivity.start(
                                    activity!!,
                                    "",
                                    "#/hybrid/study/library/monthly/answer/" + productId + "/" + examMonth!!.id
                                )
                            }
                            call.onError { ex: ApiException ->
                                dismissDialog()
                                context?.let { AppUtils.showToast(it, ex.message) }
                            }
                            // The request runs once subscribed, and the returned handle is passed
                            // to addDisposable.
                            addDisposable(call.subscribe())
                        }
                    })
                    dialog.show()
                } else {
                    WebActivity.start(
                        activity!!,
                        "",
                        "#/hybrid/study/library/monthly/answer/$productId/" + examMonth!!.id
                    )
                }
            }
        }
        viewModel.onMyExamClick = View.OnClickListener {
            if(checkAgreement(product)) return@OnClickListener
            WebActivity.start(activity!!, getString(R.string.my_exam), "#/hybrid/study/library/monthly/$productId")
        }
        viewModel.onTimetableClick = View.OnClickListener {
            if(checkAgreement(product)) return@OnClickListener
            WebActivity.start(activity!!, getString(R.string.my_timetable), "#/hybrid/study/timetable/$productId")
        }
        // getBinding() may return null, and then the layout gets no view model or click handlers.
        getBinding()?.setVm(viewModel)
    }


    /**
     * 根据课程类型和状态，打开回放或直播的原生播放界面；
     * 非 MT 课程则打开 H5 播放页。
     */
    private fun openVideo(type: Int, status: Int, liveId: String, productId: Int, isAliyun: Boolean, isMt: Boolean) {
        // Non-MT items skip the token request and open the H5 player with productId, liveId and a
        // trailing 1.
        if (isMt) {
            var downloaded = false
            // Any stored record for this liveId and productId marks the recording as downloaded,
            // which only the playback screen receives.
            val count = downloadDao?.queryCount(liveId, productId) ?: 0
            if (count > 0) {
                downloaded = true
            }
            // Type 1 always asks for a token with 1 and opens playback. All other types ask with
            // 2, and then type 2 with status 1 opens live, type 2 with any other status opens
            // playback, and any other type opens live. A live row with status 1 passes type 3, so
            // it opens live; with status 0 it passes type 2, so it opens playback.
            if (type == 1) {
                showDialog(CircleProgressDialog::class.java)
                val call =
                    ApiRepository.getInstance().fetchLiveToken(1, liveId)
                //replay
                call.onSuccess { token: LiveToken ->
                    dismissDialog()
                    PlaybackNativeActivity.start(
                        activity,
                        liveId,
                        token.access_token,
                        productId,
                        type,
                        downloaded
                    )
                }
                // On failure only the progress dialog closes and a toast shows; no player opens.
                call.onError { ex: ApiException ->
                    dismissDialog()
                    context?.let { AppUtils.showToast(it, ex.message) }
                }
                addDisposable(call.subscribe())
            } else {
                showDialog(CircleProgressDialog::class.java)
                val call =
                    ApiRepository.getInstance().fetchLiveToken(2, liveId)
                call.onSuccess { token: LiveToken ->
                    dismissDialog()
                    if (type == 2) {
                        if (status == 1) {
                            LiveNativeActivity.start(activity, liveId, token.access_token, productId)
                        } else {
                            //回放
                            PlaybackNativeActivity.start(
                                activity,
                                liveId,
                                token.access_token,
                                productId,
                                type,
                                downloaded
                            )
                        }
                    } else {
                        //直播
                        LiveNativeActivity.start(activity, liveId, token.access_token, productId)
                    }
                }
                call.onError { ex: ApiException ->
                    dismissDialog()
                    context?.let { AppUtils.showToast(it, ex.message) }
                }
                addDisposable(call.subscribe())
            }
        } else {
            WebActivity.start(activity, "", "#/hybrid/study/video/play/$productId/$liveId/1")
        }
    }

    /**
     * 刷新已购产品列表；列表为空时显示空状态。
     */
    private fun updateProductList(list: ArrayList<PurchProduct>?) {
        // On a null or empty result the empty state shows and the name clears, but products,
        // product and productId keep their previous values.
        if (list != null && list.size > 0) {
            viewModel.showEmpty.set(false)
            products.clear()
            products.addAll(list)
            showProducts(list)
        } else {
            viewModel.showEmpty.set(true)
            viewModel.productName.set("")
        }
    }

    /**
     * 将顶部产品区域更新为选中产品的信息
     */
    private fun bindProduct(product: PurchProduct) {
        // Hides the selector after every selection, including the automatic one after a reload.
        viewModel.showProductSelect.set(false)
        viewModel.productImg.set(product.product_img)
        viewModel.productName.set(product.product_name)
        viewModel.productSubName.set(product.product_sub_name)
        // Valid for every term_status except -1 and 2, so 0 or 1 gives true.
        viewModel.termValid.set(product.term_status != -1 && product.term_status != 2)
    }

    /**
     * 构建带圆角标签（必修、选修、推广及分数）前缀的直播标题
     * @param bean 直播条目
     */
    private fun buildLiveTitle(bean: NewestInfoBean.LiveListBean): SpannableString {
        // Tag size follows the screen: on 1080×2340 pixels height is 2340/44 = 53 and width is
        // 1080/22 = 49.
        val height = resources.displayMetrics.heightPixels / 44
        val width = resources.displayMetrics.widthPixels / 22
        var type: TextDrawable? = null
        // Types 1, 2 and 3 each get their own label and colour; any other type gets no type tag.
        when (bean.type) {
            1 -> type = createTag(
                width,
                height,
                getString(R.string.obligatory),
                Color.parseColor("#C31A1F")
            )

            2 -> type = createTag(
                width,
                height,
                getString(R.string.elective),
                Color.parseColor("#1989fa")
            )

            3 -> type = createTag(
                width,
                height,
                getString(R.string.promote),
                Color.parseColor("#ff976a")
            )
        }
        var score: TextDrawable? = null
        // A score of 0 or less gets no score tag.
        if (bean.score > 0) {
            score = createTag(
                width,
                height,
                bean.score.toString() + "分",
                Color.parseColor("#C31A1F")
            )
        }
        val sp: SpannableString = SpannableString(bean.live_name)
        if (type != null && score != null) {
            // With both tags the prefix has four spaces: ImageSpan draws the type tag over
            // character 0 and the score tag over character 2, and characters 1 and 3 stay as gaps
            // before the name.
            val sb = SpannableString("    " + bean.live_name)
            sb.setSpan(ImageSpan(type), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            sb.setSpan(ImageSpan(score), 2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            return sb
        } else if (type != null) {
            // With one tag the prefix has three spaces, and only character 0 is replaced by the
            // image.
            val sb = SpannableString("   " + bean.live_name)
            sb.setSpan(ImageSpan(type), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            return sb
        } else if (score != null) {
            val sb = SpannableString("   " + bean.live_name)
            sb.setSpan(ImageSpan(score), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            return sb
        }
        return sp
    }

    private fun createTag(
        width: Int,
        height: Int,
        text: String,
        color: Int
    ): TextDrawable {
        var tagWidth = width
        // Labels of one to three characters are twice the base width, and longer ones are 2.2
        // times it: with width 49, "必修" gets 98 and "100分" gets (49 × 2.2).toInt() = 107.
        if (text.length > 3) {
            tagWidth = (width * 2.2).toInt()
        } else {
            tagWidth = width * 2
        }
        // Font size is 65% of the tag height, e.g. (53 × 0.65).toInt() = 34. The border falls back
        // to 1 pixel when the fragment has no context, but the transparent fill colour requires a
        // context.
        val drawable: TextDrawable = TextDrawable.builder()
            .beginConfig()
            .width(tagWidth)
            .height(height)
            .withBorder(context?.let { AppUtils.dpToPx(it, 1f) } ?: 1, color)
            .textColor(color)
            .fontSize((height * 0.65).toInt())
            .withLineSpacingExtra(context?.let { AppUtils.dpToPx(it, 3f) } ?: 0)
            .endConfig()
            .buildRoundRect(
                text,
                ContextCompat.getColor(context!!, android.R.color.transparent),
                context?.let { AppUtils.dpToPx(it, 8f) } ?: 8
            )
        // ImageSpan draws the drawable at its bounds, so without setBounds the tag would have zero
        // size.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        return drawable
    }

    /** 记录所选产品并刷新页面，同时保存 productId。
     */
    private fun selectProduct(product: PurchProduct) {
        // productId is set and saved before binding. createItemModel reads it to mark the
        // selected product, and showProducts reads it to restore the choice after a reload.
        this.product = product
        productId = product.product_id
        purchaseId = product.id
        AppSession.getInstance()
            .saveProductId(productId)
        val newestInfo = product.newest_info
        bindProduct(product)
        bindLearnCourses(newestInfo?.learn_course_list)
        bindLiveList(newestInfo?.live_list)
        bindExamMonth(newestInfo?.exam_month)
        // Redraws the selector so each row's selected flag from createItemModel is re-read against
        // the new productId.
        requireView().findViewById<RecyclerView>(R.id.recyclerViewCourse).adapter?.notifyDataSetChanged()

        // Runs after binding, so picking an unconfirmed product prompts immediately if the tab is
        // visible; the return value is ignored here.
        checkAgreement(product)
    }

    protected fun checkAgreement(product: PurchProduct?): Boolean {
        // Returns true, and so blocks the caller, only for a non-null, unconfirmed product while
        // the fragment is added and visible; otherwise it returns false and shows nothing.
        if (product != null && isAdded && !isHidden && product.is_agreement_confirm == 0) {
            if (protocolDialog == null) {
                protocolDialog = ProtocolDialog(context!!)
            }
            if (protocolDialog!!.isShowing) {
                return true
            }
            // The dialog receives the purchase id (product.id), and onReadAgree gets that value
            // back as product_id.
            protocolDialog!!.productId = product.id
            protocolDialog!!.productName = product.product_name
            // The listener is replaced on every call, so its callbacks act on the product passed
            // to this call.
            protocolDialog!!.protocolListener = (object : ProtocolDialog.PrototcolListner {
                override fun onNotAgree() {
                    protocolDialog!!.dismiss()
                }

                override fun onProtocol(productId: Int) {
                    ProtocolActivity.start(activity!!, productId)
                }

                override fun onReadAgree(product_id: Int, name: String, idcard: String) {
                    // Checks run in order: empty name, then empty ID number, then its format. Each
                    // failure shows a toast and keeps the dialog open.
                    if (TextUtils.isEmpty(name)) {
                        context?.let { AppUtils.showToast(it, "请输入姓名") }
                        return
                    }
                    if (TextUtils.isEmpty(idcard)) {
                        context?.let { AppUtils.showToast(it, "请输入身份证") }
                        return
                    }
                    if (!ValidateUtils.isIdCard(idcard)) {
                        context?.let { AppUtils.showToast(it, "身份证输入不正确") }
                        return
                    }
                    showDialog(CircleProgressDialog::class.java)
                    val call = ApiRepository
                        .getInstance()
                        .verifyRealName(
                            product_id,
                            name, idcard
                        )
                    call.onSuccess {
                        dismissDialog()
                        protocolDialog!!.dismiss()
                        // Marks both the captured product and every list entry whose id equals
                        // product_id as confirmed, so later checks pass without reloading.
                        product.is_agreement_confirm = 1
                        for (purchase in products) {
                            if (purchase.id == product_id) {
                                purchase.is_agreement_confirm = 1
                            }
                        }
                    }
                    // On failure the dialog stays open so the user can correct the input and
                    // retry.
                    call.onError { throwable: ApiException ->
                        dismissDialog()
                        context?.let { AppUtils.showToast(it, throwable.message) }
                    }
                    addDisposable(call.subscribe())
                }
            })
            protocolDialog!!.show()
            return true
        }
        return false
    }

    /**
     * 缓存月考信息并通过布尔标志显示/隐藏月考卡片。
     * 分数 -1 表示尚未完成。
     */
    protected fun bindExamMonth(examMonth: NewestInfoBean.ExamMonthBean?) {
        // A non-null exam shows the card and is cached for the exam clicks.
        if (examMonth != null) {
            viewModel.showExam.set(true)
            this.examMonth = examMonth
            viewModel.examName.set(examMonth.name)
            viewModel.examTime.set(String.format("月考时间：%s年%s月", examMonth.year, examMonth.month))
            // A score of 85, for example, shows "我的成绩：85分".
            if (examMonth.score == -1) {
                viewModel.examScore.set("我的成绩：还未完成")
            } else {
                viewModel.examScore.set(String.format("我的成绩：%s分", examMonth.score))
            }
            viewModel.examStatus.set(examMonth.status)
        } else {
            this.examMonth = null
            viewModel.showExam.set(false)
        }
    }

    /**
     * 填充学习课程列表
     */
    protected fun bindLearnCourses(list: ArrayList<NewestInfoBean.LearnCourseListBean>?) {
        // A null list still resets the adapter to an empty list, so the previous product's courses
        // do not remain.
        if (list == null || list.isEmpty()) {
            viewModel.showCourse.set(false)
        } else {
            viewModel.showCourse.set(true)
        }
        (requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseAdapter).setData(list ?: ArrayList<Any>())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Reloads only when the tab becomes visible, judged by isHidden rather than the parameter.
        if (isAdded && !isHidden) {
            loadProducts()
        }
    }

    // 页面可见
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a web page or the protocol screen refetches
        // agreement flags and exam status.
        loadProducts()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The DAO and adapters are created here because they need a context and the view;
        // setupRecyclerViews must run before any bind method, since those cast each list's adapter
        // to BaseAdapter.
        downloadDao = DownloadDao(
            context!!
        )
        setupRecyclerViews()
        protocolDialog = ProtocolDialog(context!!)
    }

    /**
     * 填充直播列表
     */
    protected fun bindLiveList(list: ArrayList<NewestInfoBean.LiveListBean>?) {
        // Same rule as bindLearnCourses: a null list still clears the live rows.
        if (list == null || list.isEmpty()) {
            viewModel.showLive.set(false)
        } else {
            viewModel.showLive.set(true)
        }
        (requireView().findViewById<RecyclerView>(R.id.recyclerViewLive).adapter as BaseAdapter).setData(list ?: ArrayList<Any>())
    }

    /**
     * 已登录时获取已购产品列表。由 {@link #onResume} 和 {@link #onHiddenChanged} 调用。
     * 结果传递至 {@link #updateProductList}。
     */
    open fun loadProducts() {
        // When logged out no request is sent, and the page keeps whatever it showed before.
        if (!AppSession.getInstance().isLoggedIn) {
            return
        }
        val call =
            ApiRepository.getInstance().fetchPurchaseList(1, 1)
        // Only success reaches updateProductList; on error a toast shows and the current selection
        // stays.
        call.onSuccess { list: ArrayList<PurchProduct> ->
            updateProductList(list)
        }
        call.onError { ex: ApiException ->
            context?.let { AppUtils.showToast(it, ex.message) }
        }
        addDisposable(call.subscribe())
    }

    /**
     * 将产品列表推入顶部选择器，并选中当前 productId 对应的产品（找不到时选第一个）
     */
    open fun showProducts(purchProducts: ArrayList<PurchProduct>) {
        // Requires a non-empty list, because purchProducts[select] is read below;
        // updateProductList only calls this with at least one item.
        val adapter = requireView().findViewById<RecyclerView>(R.id.recyclerViewCourse).adapter as BaseAdapter
        adapter.setData(purchProducts)

        // If several entries share the saved product_id the last one wins, and with no match index
        // 0 is chosen, e.g. a saved id of 0 after a fresh install selects the first product.
        var select = 0
        for (i in 0 until purchProducts.size) {
            val purchase = purchProducts[i]
            if (productId == purchase.product_id) {
                select = i
            }
        }
        selectProduct(purchProducts[select])
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_learn
    }


    /** 按数据类型为列表条目创建对应的 ViewModel。 */
    open fun createItemModel(data: Any?, bind: ViewDataBinding, position: Int): BaseXmlModel {
        // All three lists share LearnAdapter, so the item's type decides which view model is
        // built. An unrecognised type gets a plain BaseXmlModel.
        if (data is NewestInfoBean.LearnCourseListBean) {
            val item: LearnItemViewModel = LearnItemViewModel()
            item.img.set(data.img)
            item.name.set(data.name)
            item.level.set(data.live_type)
            item.score.set(data.live_score)
            item.tag.set(data.ut)
            // Every row but the last gets a divider, counted against the adapter's size when the
            // row is bound.
            item.showDivider.set(
                position != (requireView()
                    .findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseAdapter).itemCount - 1
            )
            item.onItemClick = View.OnClickListener {
                if(checkAgreement(product)) return@OnClickListener
                // Course rows pass their own type, status and flags, so a non-MT course opens the
                // H5 player.
                openVideo(
                    data.type, data.status,
                    data.live_id, productId,
                    data.isAliyun,
                    data.isMt
                )
            }
            return item
        } else if (data is NewestInfoBean.LiveListBean) {
            val item: LiveViewModel = LiveViewModel()
            item.image.set(data.img)
            item.type.set(data.type)
            item.score.set(data.score)
            item.caption
                .set(String.format("开始时间：%s", data.live_st))
            item.description.set(String.format("主讲讲师：%s", data.teacher))
            item.liveState.set(data.status)
            item.onClick = View.OnClickListener {
                if(checkAgreement(product)) return@OnClickListener
                // Live rows always use the native player: status 1 maps to type 3, which opens
                // live, and every other status maps to type 2, which opens playback.
                if (data.status == 1) {
                    openVideo(
                        3, data.status,
                        data.live_id, productId, false,
                        true
                    )
                } else {
                    openVideo(
                        2,
                        data.status, data.live_id,
                        productId,
                        false,
                        true
                    )
                }
            }
            item.spannable.set(buildLiveTitle(data))
            return item
        } else if (data is PurchProduct) {
            val item: ProductItemViewModel = ProductItemViewModel()
            item.name.set(data.product_name)
            // The selected flag is fixed when the row binds, which is why selectProduct notifies
            // this adapter after changing productId.
            item.selected.set(productId == data.product_id)
            item.clickListener = View.OnClickListener {
                selectProduct(data)
            }
            return item
        }
        // Unknown data types get a plain BaseXmlModel with no bound fields or clicks.
        return BaseXmlModel()
    }

    /**
     * Each instance inflates one fixed layout for every row, ignoring viewType.
     */
    inner class LearnAdapter(private val layoutId: Int) : BaseAdapter() {
        /** 用指定布局创建数据绑定的 ViewHolder。 */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context), layoutId, parent, false
            )
            // LearnAdapter is an inner class so the holder can be given this fragment, which
            // supplies createItemModel.
            return LearnHolder(this@LearnFragment, binding)
        }
    }

    /** 初始化所有RecyclerView*/
    protected open fun setupRecyclerViews() {
        // The live list uses item_learn_live, the course list item_learn and the product selector
        // item_course_select; all three are vertical LinearLayoutManagers.
        requireView().findViewById<RecyclerView>(R.id.recyclerViewLive).adapter =
            LearnAdapter(R.layout.item_learn_live)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewLive).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter =
            LearnAdapter(R.layout.item_learn)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context)
        // Nested scrolling is turned off for the live and course lists but left on for the
        // selector.
        requireView().findViewById<RecyclerView>(R.id.recyclerViewLive).isNestedScrollingEnabled =
            false
        requireView().findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled =
            false

        requireView().findViewById<RecyclerView>(R.id.recyclerViewCourse).adapter =
            LearnAdapter(R.layout.item_course_select)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewCourse).layoutManager =
            LinearLayoutManager(context)

    }

    companion object {
        /**
         * 创建新的LearnFragment实例
         */
        fun newInstance(): LearnFragment {
            // The arguments bundle is empty; the fragment reads its state from AppSession and the
            // network.
            val fragment = LearnFragment()
            val args = Bundle()
            fragment.setArguments(args)
            return fragment
        }
    }
}
