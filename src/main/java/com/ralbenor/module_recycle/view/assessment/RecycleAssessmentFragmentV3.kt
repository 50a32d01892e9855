/*
 * Runs a device assessment questionnaire for one brand and model. It loads the assessment info,
 * then fetches the logged-in user's latest evaluation and merges it in before building the
 * question list through RecycleAssessmentV3ListGenerator. Picking answers updates the progress
 * bar, the preview panel and the scroll position. Submitting first runs a limit check, and only if
 * that passes does it open the order screen or a returned route. Presenter callbacks come back
 * through the shared request-tag constants, and assessmentInfo is the state every step reads.
 */
package com.ralbenor.module_recycle.view.assessment

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.LatestEvaResp
import com.ralbenor.module_recycle.bean.entity.PropertyItem
import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentCheckLimitTimesResp
import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentInfo
import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentResp
import com.ralbenor.module_recycle.bean.entity.SubPropertyItem
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.contract.RecycleAssessmentContract
import com.ralbenor.module_recycle.controller.RecAssessmentTracker
import com.ralbenor.module_recycle.dialog.AssessmentExBackDialog
import com.ralbenor.module_recycle.presenter.RecycleAssessmentPresenterImpl
import com.ralbenor.hdphone.utils.DimenUtil
import com.ralbenor.module_recycle.widget.layout.RecycleFrameLayout
import com.ralbenor.platformsdk.components.module_recycle.RecycleCommonData
import com.ralbenor.module_recycle.base.BaseRecycleFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.http.base.RequestLifecycleHelper
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.setOnClickHandler
import com.ralbenor.platformsdk.util.setVisible

class RecycleAssessmentFragmentV3 : BaseRecycleFragment<RecycleAssessmentContract.IRecycleAssessmentPresenter>(),
        RecycleAssessmentContract.IRecycleAssessmentViewV3,
        RecycleAssessmentV3ListGenerator.OnPropertyItemListener {

    /**
     * Created on the first refreshPropertyList call; later refreshes only hand it new data.
     */
    private var listGenerator: RecycleAssessmentV3ListGenerator? = null

    /**
     * Set from the fragment arguments, where a missing key becomes an empty string; modelId and
     * brandId are also compared against the latest evaluation.
     */
    private var phoneName: String? = null
    private var modelId: String? = null
    private var brandId: String? = null
    private var anchorId: String? = null
    private var videoId: String? = null

    /**
     * Holds a submit request; submitEvaluation runs and clears it at once, onResume clears it, and
     * event 8193 runs it only if it is still set.
     */
    private var pendingAction: Runnable? = null

    /**
     * True only for a submit started from the back dialog; it then drops attr_map_val, skips the
     * all-selected check and sends null attributes, and onFinish of the check request resets it.
     */
    private var clickBackConfirm: Boolean = false

    /**
     * Filled by the LOAD_NET_DATA response; progress, list building, submit parameters and the
     * back dialog all read it.
     */
    private var assessmentInfo: RecycleAssessmentInfo? = null
    /**
     * Kept only when its model_id and brand_id match this page, see handleLatestEvaResp.
     */
    private var lastEvaInfo : RecycleCommonData.RecycleLastEvaInfo? = null
    /**
     * Cleared by event 86029, after which back press always finishes the activity without the
     * dialog.
     */
    private var canShowBackDialog = true

    override fun onReceivedEvent(event: RxBusEvent?) {
        when (event?.code) {
            86029 -> {
                canShowBackDialog = false
            }
            8193 -> {
                pendingAction?.run()
                pendingAction = null
            }
        }
    }

    /**
     * The presenter is created here; if it is still null, loadAssessmentData shows the empty state
     * instead of requesting.
     */
    override fun initView4() {
        presenter = RecycleAssessmentPresenterImpl(activity)
    }

    override fun needEventBus(): Boolean = true

    /**
     * Any title bar click, whatever its type, goes through onBackPressed, so the back dialog logic
     * also covers the title bar.
     */
    override fun initView3(createView: View) {
        Logger2.debug(tag, "bindView")
        requireView().findViewById<TitleBar>(R.id.tb_title)
            .setBackRes(R.drawable.icon_back_black)
        requireView().findViewById<TitleBar>(R.id.tb_title)
            .setBackVisibility(View.VISIBLE)
        requireView().findViewById<TitleBar>(R.id.tb_title)
            .setOnTitleClickListener(object : TitleBar.OnTitleClickListener {
                override fun onTitleItemClick(type: TitleBar.ClickType?) {
                    onBackPressed();
                }
            })
        initStatusView()
    }

    /**
     * The submit button starts the limit check; the model image and the check frame both open the
     * image preview for whatever item is stored in the frame's tag.
     */
    override fun bindEvent() {
        requireView().findViewById<RTextView>(R.id.tv_assessment)
            .setOnClickListener { submitEvaluation() }

        for(index in arrayOf<View>(requireView().findViewById(R.id.model_img_iv),
            requireView().findViewById(R.id.model_img_check_fl))) {
            index.setOnClickHandler {
                var url: String? = ""
                var name: String? = ""
                var tip: String? = ""
                // The tag decides the text: a SubPropertyItem supplies ps_name and a PropertyItem
                // supplies pf_name. Any other tag, such as the false set by showSelectedItem,
                // leaves url empty, so the click opens nothing.
                if (requireView().findViewById<RecycleFrameLayout>(R.id.model_img_check_fl)
                        .tag is SubPropertyItem
                ) {
                    val subItem = requireView().findViewById<RecycleFrameLayout>(R.id.model_img_check_fl)
                        .tag as SubPropertyItem?
                    url = subItem?.img_url
                    name = subItem?.ps_name
                    tip = subItem?.text_tip
                } else if (requireView().findViewById<RecycleFrameLayout>(R.id.model_img_check_fl)
                        .tag is PropertyItem
                ) {
                    val item = requireView().findViewById<RecycleFrameLayout>(R.id.model_img_check_fl)
                        .tag as PropertyItem?
                    url = item?.img_url
                    name = item?.pf_name
                    tip = item?.text_tip
                }

                if (!TextUtils.isEmpty(url)) {
                    val bundle = Bundle().apply {
                        putString(RecycleConstant.extraTitleKey, requireView().findViewById<TitleBar>(R.id.tb_title).title ?:"")
                        putString(RecycleConstant.extraAssessmentImgUrlKey, url?:"")
                        putString(RecycleConstant.extraAssessmentPsNameKey,
                            name?:""
                        )
                        putString(RecycleConstant.extraAssessmentTipsTextKey, tip?:"")
                    }
                    startActivityIfResolvable(Intent(activity, RecAssessmentCheckImgeActivity::class.java).putExtras(bundle))
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_frag_assessment_v3
    }

    override fun bindData() {
        loadAssessmentData()
    }

    override fun initArguments(args: Bundle) {
        Logger2.debug(tag, "initArgs")
        phoneName = args.getString("extra_phone_name", "")
        modelId = args.getString("extra_model_id", "")
        brandId = args.getString("extra_brand_id", "")
        anchorId = args.getString("extra_home_anchor_id", "")
        videoId = args.getString("extra_home_video_id", "")
    }

    override fun onResume() {
        super.onResume()
        RecAssessmentTracker.trackEnterPage(
            RecAssessmentTracker.getNewPageTitleTwo()
        )
        pendingAction = null
    }

    /**
     * Routes each response by request tag; the three tags come from the companion object.
     */
    override fun onSuccess(info: RespInfo<out Any>?, reqTag: Int) {
        when (reqTag) {
            LOAD_NET_DATA -> {
                handleAssessmentResp(info)
            }

            LOAD_LATEST_NET_DATA -> {
                handleLatestEvaResp(info)
            }

            LOAD_CHECK_NET_DATA -> {
                handleCheckLimitResp(info)
            }
        }
    }

    /**
     * Only the main load and the limit check change the status view; a failed latest-evaluation
     * request has no branch here.
     */
    override fun onFailed(info: RespInfo<out Any>?, reqTag: Int) {
        when (reqTag) {
            LOAD_NET_DATA -> {
                showResponseError(
                    info, "请求SKU失败"
                )
                view?.findViewById<StatusView>(R.id.status_view)?.showError()
            }

            LOAD_CHECK_NET_DATA -> {
                view?.findViewById<StatusView>(R.id.status_view)?.showError()
            }
        }
    }

    override fun onError(info: RespInfo<out Any>?, reqTag: Int) {
        when (reqTag) {
            LOAD_NET_DATA -> {
                showRawMessage(
                    info, "请求SKU错误"
                )
                view?.findViewById<StatusView>(R.id.status_view)?.showError()
            }

            LOAD_CHECK_NET_DATA -> {
                view?.findViewById<StatusView>(R.id.status_view)?.showError()
            }
        }
    }

    /**
     * Building the views here instead of in onSuccess lets the list appear without a stored
     * evaluation, since lastEvaInfo stays null unless handleLatestEvaResp set it.
     */
    override fun onFinish(reqTag: Int) {
        when (reqTag) {
            LOAD_LATEST_NET_DATA -> {
                refreshAssessmentViews()
            }
            LOAD_CHECK_NET_DATA -> {
                // Clears the back-dialog flag, so the next normal submit again sends attributes
                // and requires every property.
                clickBackConfirm = false
            }
        }
    }

    /**
     * Shows the question's own image, name and tip, and tags the check frame with the PropertyItem
     * so a tap previews it.
     */
    override fun onQuestionClick(item: PropertyItem?) {
        requireView().findViewById<RelativeLayout>(R.id.cur_selected_rl)
            .setVisible(true)
        showSelectedItem(
            item?.img_url,
            item?.pf_name, item?.text_tip, item
        )
    }

    override fun onSubItemSelected(
        propertyItem: PropertyItem?,
        item: SubPropertyItem?
    ) {
        // Passing false lets the selected panel show once at least one property is answered.
        updateProgress(false)
        val selectedText = item?.ps_name

        showSelectedItem(
            item?.img_url,
            "已选择:  $selectedText", item?.text_tip, item
        )
        // Moves the list on to the question after the one just answered.
        scrollToItem(propertyItem)
    }

    /**
     * The request runs through pendingAction and is then cleared; attributes are included unless
     * the submit came from the back dialog.
     */
    private fun submitEvaluation() {
        pendingAction = Runnable {
            presenter?.apply {
                val params = HashMap<String, String>().apply {
                    put("token", userToken?:"")
                    put("model_id", modelId?:"")
                    put("brand_id", brandId?:"")
                    put("anchor_id", anchorId?:"")
                    put("video_id", videoId?:"")
                    put("user_id", userId?:"")
                    if(!clickBackConfirm) {
                        put(
                            "attr_map_val",
                            RecycleAssessmentV3Manager.buildSelectedAttrJson(assessmentInfo)
                        )
                    }
                }
                presenter?.loadCheckLimitTimes(params, LOAD_CHECK_NET_DATA)
            }
        }
        pendingAction?.run()
        pendingAction = null
    }

    private fun submitTradeIn() {
        // The flag must be set before submitEvaluation so the parameters are built without
        // attr_map_val.
        clickBackConfirm = true
        submitEvaluation()
        RecAssessmentTracker.trackClick(
            RecAssessmentTracker.getNewPageTitleTwo(), "提交换钱",
            modelId, phoneName
        )
    }

    /**
     * Called after the limit check passes. An empty url opens the order screen with the selected
     * attributes (null on the back-dialog path); a non-empty url is opened directly. Tracking
     * fires only when navigation happens.
     */
    private fun navigateToOrder(url: String?) {
        if (!clickBackConfirm && !RecycleAssessmentV3Manager.isAllPropertiesSelected(assessmentInfo)) {
            showToast("请选择所有属性")
        } else {
            if (TextUtils.isEmpty(url)) {
                val attr =
                    RecycleAssessmentV3Manager.buildSelectedAttrJson(assessmentInfo)
                RecycleHelper.startSubmitOrder(
                    activity, assessmentInfo?.pre_submit_order_ab, modelId, brandId,
                    if(clickBackConfirm) null else attr, null, null, true, anchorId, videoId
                )
            } else {
                RecycleHelper.jumpToUrl(activity, url!!)
            }
            RecAssessmentTracker.trackPriceCompleted(
                RecAssessmentTracker.getNewPageTitleTwo(),
                modelId, phoneName
            )
        }
    }

    /**
     * Posted so measured heights exist after layout. The placeholder height is the scroll view
     * height minus the last child's height, e.g. 1200 − 300 = 900 px, which leaves room to scroll
     * the last entry to the top. requireView throws if the view is gone by the time it runs, and
     * the catch absorbs that.
     */
    private fun updatePlaceholderHeight() {
        lifeCycleHandler?.post {
            try {
                val propertyLl = requireView().findViewById<LinearLayout>(R.id.proporty_ll)
                if (propertyLl.childCount > 0) {
                    val lastChild =
                        requireView().findViewById<LinearLayout>(R.id.proporty_ll)
                            .getChildAt(
                                requireView().findViewById<LinearLayout>(R.id.proporty_ll).childCount - 1
                            )
                    val nestedHeight =
                        requireView().findViewById<NestedScrollView>(R.id.proporty_nl).measuredHeight
                    val targetHeight = nestedHeight - lastChild.measuredHeight
                    requireView().findViewById<View>(R.id.empty_placeholder_v)
                        .layoutParams.height = targetHeight
                    requireView().findViewById<View>(R.id.empty_placeholder_v)
                        .requestLayout()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Also called by the status view's retry button, so a failed load can be repeated with the
     * same brand and model.
     */
    private fun loadAssessmentData() {
        if (presenter == null) {
            requireView().findViewById<StatusView>(R.id.status_view).showEmpty()
            return
        }
        requireView().findViewById<StatusView>(R.id.status_view).showLoading()
        presenter?.loadAssessmentInfo(ParamsMap().apply {
            put("brand_id", brandId?:"")
            put("model_id", modelId?:"")
        }, LOAD_NET_DATA)
    }

    /**
     * Guests have no stored evaluation, so the views are built immediately; logged-in users wait
     * for the latest-evaluation request, whose onFinish builds them.
     */
    private fun checkLatestEvaluation() {
        if(isLogin) {
            presenter?.loadAssessmentWithLoading(
                ParamsMap().putParams("token", userToken), LOAD_LATEST_NET_DATA, false
            )
        } else {
            refreshAssessmentViews()
        }
    }

    /**
     * The last evaluation is applied before counting progress and building the list, so restored
     * answers appear as selected and count toward the total.
     */
    private fun refreshAssessmentViews() {
        view?.findViewById<StatusView>(R.id.status_view)?.showContent()
        RecycleAssessmentV3Manager.applyLastEvaluation(
            assessmentInfo, lastEvaInfo
        )
        updateProgress(true)
        refreshPropertyList()
    }

    /**
     * A missing response or null data shows the error state; otherwise the header is filled and
     * the chain continues with the latest evaluation.
     */
    private fun handleAssessmentResp(info: RespInfo<*>?) {
        val resp = getResponseData<RecycleAssessmentResp>(info)
        if (resp != null) {
            assessmentInfo = resp.data
            if (assessmentInfo == null) {
                requireView().findViewById<StatusView>(R.id.status_view).showError()
            } else {
                updateHeader()
                checkLatestEvaluation()
            }
        } else {
            requireView().findViewById<StatusView>(R.id.status_view).showError()
        }
    }

    private fun handleLatestEvaResp(info: RespInfo<*>?) {
        val resp = getResponseData<LatestEvaResp>(info)
        lastEvaInfo = resp?.data

        // Discards an evaluation for another device, e.g. a stored model_id of "A" on a page for
        // model "B" becomes null, so nothing is prefilled.
        if(lastEvaInfo != null && (modelId != lastEvaInfo?.model_id || brandId != lastEvaInfo?.brand_id )){
            lastEvaInfo = null
        }
    }

    /**
     * An is_limit_evaluate of "1" only shows the message. Any other value, or missing data,
     * proceeds; with null data the route is null, so the order screen opens.
     */
    private fun handleCheckLimitResp(info: RespInfo<*>?) {
        val resp = getResponseData<RecycleAssessmentCheckLimitTimesResp>(info)
        val limitData = resp?.data

        if (limitData != null) {
            if (limitData.is_limit_evaluate == "1") {
                showToast(limitData.limit_evaluate_msg)
            } else {
                navigateToOrder(limitData.app_route)
            }
        } else {
            navigateToOrder(limitData?.app_route)
        }
    }

    /**
     * The holder wraps the property list, so the empty, error and loading states replace the
     * questions.
     */
    private fun initStatusView() {
        val holder =
            StatusViewHolder(activity,
                requireView().findViewById<LinearLayout>(R.id.proporty_ll)
            )
                .also {
                    requireView().findViewById<StatusView>(R.id.status_view).setHolder(it)
                }
        holder.run {
            setEmptyImageResource(R.drawable.icon_faq_list_empty)
            setEmptyTextResource(R.string.recycle_search_empty_hint)
            setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
                override fun onRetry() {
                    loadAssessmentData()
                }
            })
            setEmptyIconTopMargin(DimenUtil.dp2px(activity, 144f))
            setEmptyTextColor(Color.parseColor("#8B8B8B"))
            setEmptyGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        }
    }

    /**
     * Scrolls to child index+1 of the property list. For example, answering the entry at index 1
     * scrolls to the top of child 2. The last entry scrolls nowhere. An item not in the list gives
     * indexOf −1 and targets child 0, and a null list targets child 1. getChildAt returns null
     * past the end, so nothing moves.
     */
    private fun scrollToItem(item: PropertyItem?) {
        var index = assessmentInfo?.list?.indexOf(item)?:0
        val isLastItem = assessmentInfo?.list?.lastOrNull() == item

        if (!isLastItem) {
            val targetView = requireView().findViewById<LinearLayout>(R.id.proporty_ll).getChildAt(index+1)
            targetView?.let {
                requireView().findViewById<NestedScrollView>(R.id.proporty_nl).smoothScrollTo(0, it.top)
            }
        }
    }

    private fun updateHeader() {
        ZljImageLoader.createImageFrom(activity)
            .fromUrl(assessmentInfo?.modelInfo?.resource_pic_url ?: "")
            .into(requireView().findViewById<ImageView>(R.id.model_img_iv))
            .start()
        // The page title arrives URL-encoded and is decoded before the fixed suffix is appended.
        requireView().findViewById<TitleBar>(R.id.tb_title)
            .setTitle("${Uri.decode(assessmentInfo?.page_title.orEmpty())} 估价信息")
    }

    /**
     * The first call builds the generator, which rebuilds the views and registers this fragment
     * for question and answer callbacks; later calls pass the current assessmentInfo to setData.
     * The placeholder is resized after either path.
     */
    private fun refreshPropertyList() {
        if (listGenerator == null || ((listGenerator as Any?) is Collection<*> && (listGenerator as Any? as Collection<*>).isEmpty())
            || ((listGenerator as Any?) is String && (listGenerator as Any? as String).isEmpty())
        ) {
            listGenerator = RecycleAssessmentV3ListGenerator(
                assessmentInfo, requireView().findViewById(R.id.proporty_ll)
            ).apply {
                rebuildViews()
                setOnAttrItemCLickListener(this@RecycleAssessmentFragmentV3)
            }
        } else {
            listGenerator?.setData(assessmentInfo)
        }
        updatePlaceholderHeight()
    }

    /**
     * A non-empty url shows that image, shows the check frame tagged with the item and shows the
     * tip only if it is non-empty. An empty url restores the model picture, hides the frame and
     * tip, and sets the tag to false so preview clicks do nothing.
     */
    private fun showSelectedItem(
        url: String?,
        desc: String?,
        tip: String?,
        tag: Any?
    ) {
        requireView().findViewById<TextView>(R.id.tv_selected_txt).text = desc.toString()

        if (!TextUtils.isEmpty(url)) {
            ZljImageLoader.createImageFrom(activity).fromUrl(url)
                .into(requireView().findViewById<ImageView>(R.id.model_img_iv))
                .start()
            requireView().findViewById<RecycleFrameLayout>(R.id.model_img_check_fl)
                .setVisible(true)
            requireView().findViewById<RecycleFrameLayout>(R.id.model_img_check_fl).tag = tag

            if (!TextUtils.isEmpty(tip)) {
                requireView().findViewById<TextView>(R.id.tv_selected_desc).text = tip
                requireView().findViewById<TextView>(R.id.tv_selected_desc).setVisible(true)
            } else {
                requireView().findViewById<TextView>(R.id.tv_selected_desc).setVisible(false)
            }
        } else {
            ZljImageLoader.createImageFrom(activity)
                .fromUrl(assessmentInfo?.modelInfo?.resource_pic_url)
                .into(requireView().findViewById<ImageView>(R.id.model_img_iv))
                .start()
            requireView().findViewById<RecycleFrameLayout>(R.id.model_img_check_fl)
                .setVisible(false)
            requireView().findViewById<TextView>(R.id.tv_selected_desc).setVisible(false)
            requireView().findViewById<RecycleFrameLayout>(R.id.model_img_check_fl)
                .tag = false
        }
    }

    /**
     * The bottom submit layout shows only once every normal property is answered, and
     * placeholder_v shows until then. The selected panel stays hidden on the initial call or with
     * no answers.
     */
    private fun updateProgress(init: Boolean) {
        val total = RecycleAssessmentV3Manager.countNormalProperties(assessmentInfo)
        val current = RecycleAssessmentV3Manager.countSelectedProperties(assessmentInfo)
        requireView().findViewById<TextView>(R.id.progress_tv).text = "$current/$total"
        val showPlaceholder = total != current
        requireView().findViewById<RelativeLayout>(R.id.cur_selected_rl)
            .setVisible((!init && current != 0))
        requireView().findViewById<LinearLayout>(R.id.ll_bottom_layout)
            .setVisible(total <= current)
        requireView().findViewById<View>(R.id.placeholder_v)
            .setVisible(showPlaceholder)

        // Posted so progress_layout has a measured width. The bar width rounds to the nearest
        // pixel: with 600 px and 3 of 7 answered, 0.5 + 257.14 gives 257. The equal-count branch
        // gives full width and also covers 0 of 0, avoiding a 0/0 division.
        lifeCycleHandler?.post {
            val maxWidth = view?.findViewById<RelativeLayout>(R.id.progress_layout)?.measuredWidth?:0
            if (total == current) {
                view?.findViewById<RecycleFrameLayout>(R.id.fl_progress)?.layoutParams?.width = maxWidth
            } else {
                view?.findViewById<RecycleFrameLayout>(R.id.fl_progress)?.layoutParams?.width = (0.5f + maxWidth * 1.0f * current / total).toInt()
            }
            view?.findViewById<RecycleFrameLayout>(R.id.fl_progress)?.requestLayout()
        }
    }

    /**
     * Expose the argument values read in initArguments.
     */
    fun getModelId(): String? = modelId
    fun getBrandId(): String? = brandId
    fun getAnchorId(): String? = anchorId
    fun getVideoId(): String? = videoId

    /**
     * The dialog appears only when max_evaluate_info exists and no 86029 event has arrived. Its
     * first action submits through the back-dialog path, and its second tracks the click and
     * finishes the activity.
     */
    fun onBackPressed() {
        if (assessmentInfo != null && assessmentInfo?.max_evaluate_info != null && canShowBackDialog) {
            val dialog = AssessmentExBackDialog(
                activity, assessmentInfo?.max_evaluate_info,
                {
                    submitTradeIn()
                },
                {
                    RecAssessmentTracker.trackClick(
                        RecAssessmentTracker.getNewPageTitleTwo(), "继续返回"
                    )
                    activity?.finish()
                }
            )
            dialog.show()
        } else {
            activity?.finish()
        }
    }

    /**
     * Network-unreachable and cancel callbacks are handled by RequestLifecycleHelper for this
     * fragment.
     */
    override fun onNetworkUnreachable(requestCode: Int) = RequestLifecycleHelper.onNetworkUnreachable(this, requestCode)
    override fun onCancel(requestCode: Int) = RequestLifecycleHelper.onCancel(this, requestCode)

    /**
     * Request tags passed to the presenter and matched in the success, failure, error and finish
     * callbacks to tell the three requests apart.
     */
    private companion object {
        private const val LOAD_NET_DATA = 0x30002
        private const val LOAD_LATEST_NET_DATA = 0x30048
        private const val LOAD_CHECK_NET_DATA = 0x30069
    }
}
