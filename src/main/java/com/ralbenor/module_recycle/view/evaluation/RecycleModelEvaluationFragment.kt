/*
 * Runs a recycle-valuation screen: it loads a model's properties into a RecyclerView, lets the
 * user pick sub-options, and re-quotes the price once every property has a selection. The "recycle
 * now" button validates the selections and then either asks the server for WeChat Pay Score sign
 * data or opens the credit submit dialog directly. Server replies come back through onSuccess,
 * onFailed, onError and onNetworkUnreachable, and the request tag chooses the handler. Actions
 * that need a login are parked in pendingAction and run when the login event arrives. A Pay Score
 * result event is posted to the lifecycle handler as message 100 and ends in the submit dialog.
 */
package com.ralbenor.module_recycle.view.evaluation

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.data.RecWXScoreSignResp
import com.ralbenor.module_recycle.bean.data.RecWxScoreSignInfo
import com.ralbenor.module_recycle.bean.entity.RecycleModelEvaluationDatas
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.contract.IRecycleModelEvalutaionPresenter
import com.ralbenor.module_recycle.contract.IRecycleModelEvalutaionView
import com.ralbenor.module_recycle.contract.RecycleModelEvalutaionPresenter
import com.ralbenor.module_recycle.dialog.RecCreditSubmitDialogFragment
import com.ralbenor.module_recycle.dialog.RecScoreAuthDialog
import com.ralbenor.platformsdk.library.wechat.WechatOperateHelper
import com.ralbenor.module_recycle.base.BaseRecycleFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.AppAvilibleUtil
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.setVisible
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.recycle_fragment_model_evaluation.*
import org.json.JSONObject
import java.util.HashMap

/**
 * @Description: 回收型号评估
 */
class RecycleModelEvaluationFragment : BaseRecycleFragment<IRecycleModelEvalutaionPresenter>(),
    IRecycleModelEvalutaionView {
    companion object {

    }

    /**
     * Set from the last successful 196698 response; showWxAuthDialog reads pop_info from it and
     * launchWxPayScore reads appid and query.
     */
    private var signInfo: RecWxScoreSignInfo? = null

    /**
     * Parsed from the Pay Score result text when the result code is 0; showCreditSubmitDialog
     * copies its query_id into the dialog arguments and then sets it back to null, so a query id
     * reaches at most one dialog.
     */
    private var payResultJson: JSONObject? = null

    /**
     * Created lazily by showWxAuthDialog and reused until dismissAuthDialog sets it back to null.
     */
    private var authDialog: RecScoreAuthDialog? = null

    /**
     * 信用弹框
     */
    private var submitDialog: RecCreditSubmitDialogFragment? = null


    /**
     * 登录成功后执行的方法
     */
    private var pendingAction: Runnable? = null

    /**
     * Latest property-list response; the selection flags inside it are changed in place by the
     * item click listener, and it also supplies pay_score, service_url and model info.
     */
    private var propertyListResp: RecycleModelEvaluationDatas.ModelPropertyListResp? = null

    private var adapter: RecycleModelEvaluationAdapter? = null
    /**
     * Shared with the adapter and the item decoration; after a load it holds one LOCAL_MODEL
     * header, one PROPERTY_ITEM per property, then one SERVICES_ENSURE footer.
     */
    private var adapterItems = ArrayList<RecycleModelEvaluationDatas.AdapterDataItem>()
    private var modelId: String? = null
    private var testAb: String? = null
    /**
     * Nullable; only true counts as credit, both for getTrackSource and for the flag passed to the
     * submit dialog.
     */
    private var isCredit: Boolean? = null

    /**
     * 微信支付分api
     */
    private var wxApi: IWXAPI? = null
    override fun getLayoutId(): Int {
        return R.layout.recycle_fragment_model_evaluation
    }

    /**
     * Reads the extras from arguments rather than from args; a missing boolean key reads as false,
     * and null arguments leave all three fields null.
     */
    override fun initArguments(args: Bundle) {
        super.initArguments(args)
        modelId = arguments?.getString("extra_model_id")
        isCredit = arguments?.getBoolean("extra_is_credit")
        testAb = arguments?.getString("test_ab")
    }

    override fun initView4() {
        // Every request goes through presenter?., so a request made while presenter is null is
        // skipped without any error.
        presenter = RecycleModelEvalutaionPresenter(activity)
    }

    override fun needEventBus(): Boolean {
        return true
    }

    override fun bindData() {
        // Starts the first property load, which shows the loading state and sends tag 196696.
        loadModelProperties()
    }

    /**
     * The status view is attached before the list is built, so loadModelProperties can call
     * showLoading on it.
     */
    override fun initView3(createView: View) {
        initTitleBar()
        initStatusView()
        adjustStatusBarPadding()
        initSkuList()
    }

    /**
     * 设置交互事件
     */
    override fun bindEvent() {
        //立即回收
        bindClickListener(
            recycle_btn,
            Consumer<Any> {
                // The action is stored before the login check so that, if a login is needed, the
                // login-success event (8193) can run the same validation and submit flow later.
                pendingAction = Runnable {
                    //校验已选择项
                    if (!RecycleModelEvaluationManager.allPropertiesSelected(propertyListResp?.data)) {
                        showToast("您还有未评估的选项哦！")
                        return@Runnable
                    }
                    //是否需要支付分
                    val payScore = propertyListResp?.data?.pay_score
                    // A non-empty pay_score sends the user through the Pay Score sign flow;
                    // otherwise the credit submit dialog opens at once.
                    if (!BeanUtils.isEmpty(payScore)) {
                        //请求支付分签名信息
                        requestScoreSign()
                    } else {
                        showCreditSubmitDialog()
                    }

                    // Tracked once the validation has passed, on both branches.
                    RecycleModelEvaluationTrack.trackModelNameOperationClick(
                        "立即回收",
                        propertyListResp?.data?.modelInfo?.model_id,
                        propertyListResp?.data?.modelInfo?.model_name,
                        getTrackSource()
                    )
                }

                //登录拦截
                if (!isLogin()) {
                    // Not logged in: shows the login dialog and keeps pendingAction for
                    // onReceivedEvent.
                    LoginManager.getInstance().loginDialog(activity)
                    return@Consumer
                }
                // Already logged in: runs the action now and clears it so it can't run a second
                // time.
                pendingAction?.run()
                pendingAction = null
            }
        )
    }

    override fun onCancel(reqTag: Int) {
        // Calls the interface's default onCancel explicitly, because two supertypes provide this
        // method.
        super<IRecycleModelEvalutaionView>.onCancel(reqTag)
    }

    override fun onFinish(eventType: Int) {
        super<BaseRecycleFragment>.onFinish(eventType)
        // Tag 196700 is the price request from requestModelPrice; when it finishes, this undoes
        // the loading state that requestPriceQuote turned on.
        if (eventType == 196700) {
            setPriceLoading(false)
        }
    }

    override fun onSuccess(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            // 获取回收型号属性信息
            196696 -> {
                // Content is shown even when the response has no data, because
                // onPropertyListLoaded just returns early in that case.
                onPropertyListLoaded(getResponseData(info))
                status_view.showContent()
            }
            //价格实时计算
            196700 -> {
                onPriceLoaded(getResponseData(info))
            }
            //获取支付分签名数据
            196698 -> {
                // A non-null sign payload opens the auth dialog; a null one falls back to the
                // submit dialog.
                handleWxScoreSign(getResponseData(info))
            }
            else -> {}
        }
    }

    override fun onFailed(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            // 获取回收型号属性信息
            196696 -> {
                // Lets the base class report the failure first, then swaps the screen to the error
                // state, which offers retry.
                super<BaseRecycleFragment>.onFailed(info, reqTag)
                status_view.showError()
            }
            //获取支付分签名数据
            196698 -> {
                // A failed sign request still lets the user go on, through the credit submit
                // dialog without Pay Score.
                handleWxScoreSign(null)
            }
            else -> {
                super<BaseRecycleFragment>.onFailed(info, reqTag)
            }
        }
    }

    override fun onError(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            196696 -> {
                super<BaseRecycleFragment>.onError(info, reqTag)
                status_view.showError()
            }
            //获取支付分签名数据
            196698 -> {
                handleWxScoreSign(null)
            }
            else -> {
                // All tags other than 196696 and 196698 go to the base onFailed handling here.
                super<BaseRecycleFragment>.onFailed(info, reqTag)
            }
        }
    }

    override fun onNetworkUnreachable(reqTag: Int) {
        // The base handler runs for every tag first; after that, the property load shows the error
        // state and the sign request falls back to the submit dialog.
        super<BaseRecycleFragment>.onNetworkUnreachable(reqTag)
        when (reqTag) {
            196696 -> status_view.showError()
            196698 -> handleWxScoreSign(null)
            else -> {}
        }
    }

    override fun onReceivedEvent(event: RxBusEvent?) {
        super.onReceivedEvent(event)
        val code = event?.code
        when (code) {
            // 登录成功刷新
            8193 -> {
                // The login succeeded, so the parked action runs once; it is either the submit
                // flow or a property reload, depending on what set it.
                pendingAction?.run()
                pendingAction = null
            }
            86033 -> {
                // The result is handled only when no submit dialog is open; while one is showing,
                // the event is just logged. A non-Int data value becomes null, and
                // postResultMessage turns null into -2.
                if (submitDialog == null) {
                    postResultMessage((event?.data as? Int), event?.extra as? String)
                } else {
                    Logger2.log(tag, "mSubmitDialog不为null")
                }
            }
        }
    }

    override fun onHandleMessage(msg: Message) {
        super.onHandleMessage(msg)
        when (msg.what) {
            // Message 100 is the one built by postResultMessage.
            100 -> {
                handlePayResult(msg)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Tracks a page entry every time the fragment resumes, not just the first time.
        RecycleModelEvaluationTrack.trackEnterPage(modelId, null, getTrackSource())
        // Drops any action still waiting for a login whenever the fragment resumes.
        pendingAction = null
    }

    /**
     * 初始化标题栏
     */
    fun initTitleBar() {
        val rightImageLy = titleBar.rightImageView
        if (rightImageLy != null) {
            val rightImageLp = rightImageLy.layoutParams
            if (rightImageLp != null && rightImageLp is ViewGroup.MarginLayoutParams) {
                // Gives the right title-bar icon an 8dp right margin, then asks it to lay out
                // again.
                rightImageLp.rightMargin = Dimen2Utils.dpToPx(activity, 8f)
                titleBar.rightImageView?.requestLayout()
            }
        }
        titleBar?.setOnTitleClickListener(object : TitleBar.OnTitleClickListener {
            override fun onTitleItemClick(clickType: TitleBar.ClickType?) {
                when (clickType) {
                    TitleBar.ClickType.BACK -> {
                        // Back closes the host activity, not just this fragment.
                        if (activity is Activity) {
                            (activity as Activity).finish()
                        }
                    }
                    // 在线客服
                    TitleBar.ClickType.RIGHT_IMG -> {
                        RecycleModelEvaluationTrack.trackOnlineServiceClick(
                            getTrackSource()
                        )
                        //在线客服链接
                        val serviceUrl = propertyListResp?.data?.service_url
                        // The tap is tracked either way, but the link opens only when the loaded
                        // data has a non-empty service_url, so tapping before the load finishes
                        // does nothing else.
                        if (!TextUtils.isEmpty(serviceUrl)) {
                            RecycleHelper.jumpToUrl(activity, serviceUrl)
                        }
                    }

                    else -> {}
                }
            }
        })
    }

    private fun getTrackSource(): String? {
        // For example, when isCredit is true the secondaryTitle is used as the source; when it is
        // false or null, pageName is used.
        return if (isCredit == true) RecycleModelEvaluationTrack.secondaryTitle else RecycleModelEvaluationTrack.pageName
    }


    /**
     * 初始化sku列表
     */
    private fun initSkuList() {
        // 初始化SkuList
        rv_sku.setHasFixedSize(true)
        rv_sku.layoutManager =
            LinearLayoutManager(activity)
        // A null track source is passed to the adapter as an empty string.
        adapter = RecycleModelEvaluationAdapter(adapterItems, getTrackSource() ?: "")
        adapter?.setOnAttrItemCLickListener(object : RecycleModelEvaluationAdapter.OnAttrItemCLickListener{
            override fun onAttrItemClick(
                propertyItem: RecycleModelEvaluationDatas.PropertyItem?,
                propertyItemSub: RecycleModelEvaluationDatas.SubPropertyItem?
            ) {
                //登录态
                if (!isLogin()) {
                    // When logged out, the tap is thrown away and the parked action reloads the
                    // properties after login, instead of applying this selection.
                    pendingAction = Runnable {
                        loadModelProperties()
                    }
                    LoginManager.getInstance().loginDialog(activity)
                    return
                }
                // Sub-items whose attr_type is "4" toggle on their own: "1" becomes "0", and any
                // other value becomes "1".
                val isUnTouch = "4" == propertyItemSub?.attr_type
                if (isUnTouch) {
                    propertyItemSub?.is_selected = if ("1" == propertyItemSub?.is_selected) "0" else "1"
                } else if (propertyItem != null) {
                    // Every other sub-item acts as a single choice within its property: its
                    // siblings are cleared and the tapped one is set to "1", so tapping it again
                    // keeps it selected.
                    val sublist = propertyItem.sublist
                    sublist?.let { list ->
                        for (item in list) {
                            if (item != propertyItemSub) {
                                item.is_selected = "0"
                            }
                        }
                    }
                    propertyItemSub?.is_selected = "1"
                }

                // Enabled states are recalculated from the new selections before the redraw, so
                // the rows show both changes in one pass.
                RecycleModelEvaluationManager.refreshSubItemEnableStates(propertyListResp?.data)

                adapter?.notifyDataSetChanged()
                // This only sends a quote request when every property now has a selection.
                requestPriceQuote()
            }

        })

        rv_sku.adapter = adapter
        // Adds the decoration only when none exists, so calling this again doesn't stack the
        // offsets.
        if (rv_sku.itemDecorationCount == 0) {
            rv_sku.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val position = parent.getChildAdapterPosition(view)
                    val divider = Dimen2Utils.dpToPx(activity, 12f)
                    outRect.bottom = divider
                    // containIndex also rejects NO_POSITION (-1); every row gets a 12dp bottom
                    // gap, and only the LOCAL_MODEL header spans the full width while the other
                    // rows are inset 12dp on each side.
                    if (BeanUtils.containIndex(adapterItems, position)
                        && adapterItems[position].type == RecycleModelEvaluationDatas.AdapterDataItem.LOCAL_MODEL
                    ) {
                        outRect.left = 0
                        outRect.right = 0
                    } else {
                        outRect.left = divider
                        outRect.right = divider
                    }
                }
            })
        }
    }

    /**
     * 价格更新接口请求
     */
    private fun requestPriceQuote() {
        if (RecycleModelEvaluationManager.allPropertiesSelected(propertyListResp?.data)) {
            // Shows the loading state before sending the request; onFinish for tag 196700 hides it
            // again.
            setPriceLoading(true)
            requestModelPrice()
        }
    }

    /**
     * With true, the price row is hidden, the progress row is shown, and the header's
     * isPriceLodding flag is set; with false, all of this is reversed. Only the header row is
     * redrawn.
     */
    private fun setPriceLoading(isLoading: Boolean) {
        val priceRl = bottom_price_rl
        setVisible(priceRl, !isLoading)

        val progressRl = bottom_progress_rl
        setVisible(progressRl, isLoading)

        val adapterItem = adapterItems.firstOrNull { it.type == RecycleModelEvaluationDatas.AdapterDataItem.LOCAL_MODEL }
        adapterItem?.run {
            val adapterPosition = adapterItems.indexOf(this)
            if (adapterPosition >= 0) {
                this.data?.modelInfo?.isPriceLodding = isLoading
                adapter?.notifyItemChanged(adapterPosition)
            }
        }
    }

    private fun adjustStatusBarPadding() {
        // Sets the spacer view's height to the status bar height, but only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            status_bar_padding_v?.layoutParams?.apply {
                height = StatusBarUtils.getStatusBarHeight(context)
            }
            status_bar_padding_v?.requestLayout()
        }
    }

    private fun initStatusView() {
        // The retry button on the error state starts the whole property load again.
        val statusViewHolder =
            StatusViewHolder(activity, rl_content)
        status_view.attachHolder(statusViewHolder, false)
        statusViewHolder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetry() {
                loadModelProperties()
            }

        })
    }

    private fun loadModelProperties() {
        status_view.showLoading()
        val paramsMap = ParamsMap()
        // Missing ids are sent as empty strings instead of leaving the keys out.
        paramsMap["model_id"] = modelId ?: ""
        paramsMap["test_ab"] = testAb ?: ""
        paramsMap["user_id"] = getUserId() ?: ""
        presenter?.requestModelPropertyList(paramsMap, 196696)
    }

    /**
     * 获取型号属性列表
     */
    private fun onPropertyListLoaded(data: RecycleModelEvaluationDatas.ModelPropertyListResp?) {
        // The response is stored even when it is null; in that case the method returns early and
        // the list keeps its earlier rows.
        propertyListResp = data
        if (propertyListResp == null || propertyListResp?.data == null) {
            return
        }
        bindModelInfo(propertyListResp?.data)
        // 展示
        adapterItems.clear()
        adapterItems.add(
            RecycleModelEvaluationDatas.AdapterDataItem(
                RecycleModelEvaluationDatas.AdapterDataItem.LOCAL_MODEL,
                null,
                propertyListResp?.data
            )
        )
        propertyListResp?.data?.list?.forEach {
            adapterItems.add(
                RecycleModelEvaluationDatas.AdapterDataItem(
                    RecycleModelEvaluationDatas.AdapterDataItem.PROPERTY_ITEM,
                    it,
                    propertyListResp?.data
                )
            )
        }
        // 服务保障
        adapterItems.add(
            RecycleModelEvaluationDatas.AdapterDataItem(
                RecycleModelEvaluationDatas.AdapterDataItem.SERVICES_ENSURE,
                null,
                propertyListResp?.data
            )
        )
        adapter?.notifyDataSetChanged()
    }

    /**
     * 获取报价信息
     */
    private fun onPriceLoaded(data: RecycleModelEvaluationDatas.ModelPriceResp?) {
        // Writes the quote into the bottom bar and into the header's model info. This method
        // doesn't notify the adapter itself; setPriceLoading redraws the header row's position.
        if (data != null && data.data != null) {
            val modelPriceData = data.data
            val priceTv = bottom_price_tv
            priceTv.text = modelPriceData?.price ?: ""

            val priceTitleTv = bottom_price_suffix_tv
            priceTitleTv.text = modelPriceData?.price_title ?: ""

            // 优惠信息
            val couponLayout = bottom_coupon_layout
            // The coupon block is hidden when add_price_zh is empty; otherwise its amount and
            // label are filled from that object.
            if (BeanUtils.isEmpty(modelPriceData?.add_price_zh)) {
                setVisible(couponLayout, false)
            } else {
                setVisible(couponLayout, true)
                val moneyInfo = modelPriceData?.add_price_zh
                couponLayout?.findViewById<TextView>(R.id.coupon_money_tv)
                    ?.apply {
                        RecycleHelper.setDinTypeface(activity, this)
                        text = moneyInfo?.add_price_zh ?: ""
                    }
                couponLayout?.findViewById<TextView>(R.id.label_coupon_tv)
                    ?.apply { text = moneyInfo?.add ?: "" }
            }

            // 更新Adapter
            val adapterItem =
                adapterItems.firstOrNull { it.type == RecycleModelEvaluationDatas.AdapterDataItem.LOCAL_MODEL }
            // The header row's model info and act_add_price take the new price, down price, title
            // and add-price values.
            if (adapterItem != null && adapterItems.indexOf(adapterItem) >= 0) {
                adapterItem.data?.modelInfo?.max_price = modelPriceData?.price
                adapterItem.data?.modelInfo?.down_price = modelPriceData?.down_price
                adapterItem.data?.modelInfo?.price_title = modelPriceData?.price_title
                adapterItem.data?.act_add_price = modelPriceData?.add_price_zh
            }
        }
    }

    /**
     * 绑定信息
     */
    private fun bindModelInfo(data: RecycleModelEvaluationDatas.ModelPropertyListData?) {
        val modelInfo = data?.modelInfo
        if (modelInfo != null) {
            // Sets up the first price from the model info when the list loads; later quotes
            // replace it in onPriceLoaded.
            RecycleHelper.setDinTypeface(activity, bottom_price_tv)

            bottom_price_tv.text = modelInfo.max_price ?: ""

            bottom_price_suffix_tv.text =
                modelInfo.price_title ?: ""
        }
        // 优惠信息
        val couponLayout = bottom_coupon_layout
        // The same coupon logic as in onPriceLoaded, except that here it reads act_add_price from
        // the property data.
        if (BeanUtils.isEmpty(data?.act_add_price)) {
            setVisible(couponLayout, false)
        } else {
            setVisible(couponLayout, true)
            val moneyInfo = data?.act_add_price
            couponLayout?.findViewById<TextView>(R.id.coupon_money_tv)?.apply {
                RecycleHelper.setDinTypeface(activity, this)
                text = moneyInfo?.add_price_zh ?: ""
            }
            couponLayout?.findViewById<TextView>(R.id.label_coupon_tv)
                ?.apply { text = moneyInfo?.add ?: "" }
        }
    }

    /**
     * 支付分签名信息请求
     */
    private fun requestScoreSign() {
        val paramsMap = ParamsMap()
        paramsMap["token"] = getUserToken()
        paramsMap["model_id"] = modelId ?: ""
        // The selected attributes are sent as the JSON built from the current selections, the same
        // one used by the price and submit requests.
        paramsMap["attr_map_val"] = RecycleModelEvaluationManager.buildSelectedAttrJson(propertyListResp?.data)
        presenter?.requestScoreSign(paramsMap, 196698)
    }

    /**
     * 信用授权签名信息
     */
    private fun handleWxScoreSign(data: RecWXScoreSignResp?) {
        // A missing payload, such as from the failure paths that pass null, sends the user to the
        // submit dialog instead.
        val wxSignInfo = data?.data
        if (wxSignInfo != null) {
            signInfo = wxSignInfo
            showWxAuthDialog()
        } else {
            showCreditSubmitDialog()
        }
    }


    //region 微信支付分
    /**
     * 拉起微信支付分
     */
    private fun launchWxPayScore() {
        if (signInfo == null) {
            showToast("支付分签名信息为空")
            return
        }
        if (AppAvilibleUtil.isWeChatInstalled(activity)) {
            // The loading overlay stays up while WeChat opens; dismissAuthDialog removes it once
            // the result comes back.
            showLoading3()

            // The helper is given the appid before the API object is created and registered with
            // that same appid.
            WechatOperateHelper.getInstance().setWechatInfo(signInfo?.appid)
            wxApi = WXAPIFactory.createWXAPI(
                activity!!.applicationContext,
                signInfo?.appid
            )
            wxApi?.registerApp(signInfo?.appid)
            // A null wxAppSupportAPI counts as 0, so the user is told to upgrade WeChat instead of
            // the request being sent.
            if ((wxApi?.wxAppSupportAPI ?: 0) >= 620889344) {
                val req = WXOpenBusinessView.Req()
                // Opens the WeChat business view of type "wxpayScoreUse" with the query from the
                // sign data; the result comes back as event 86033.
                req.businessType = "wxpayScoreUse"
                req.query = signInfo?.query
                req.extInfo = "{\"miniProgramType\": 0}"
                wxApi?.sendReq(req)
            } else {
                removeLoadingLayout()
                showToast("请升级微信！")
            }
        } else {
            showToast("请先下载微信！")
        }
    }


    /**
     * 显示微信Auth弹框
     */
    private fun showWxAuthDialog() {
        // Without pop_info no dialog is shown and nothing else happens.
        val popInfo = signInfo?.pop_info ?: return
        // Built only once; later calls show the same instance again until dismissAuthDialog clears
        // it.
        if (authDialog == null) {
            //授权窗口展示
            authDialog = RecScoreAuthDialog(
                activity,
                popInfo,
                {
                    //【点击同意按钮】
                    RecycleModelEvaluationTrack.trackModelOperationClick(
                        "同意授权",
                        propertyListResp?.data?.modelInfo?.model_id,
                        propertyListResp?.data?.modelInfo?.model_name,
                        getTrackSource()
                    )
                    launchWxPayScore()
                },
                {
                    //【点击暂不授权】
                    RecycleModelEvaluationTrack.trackModelOperationClick(
                        "暂不授权",
                        propertyListResp?.data?.modelInfo?.model_id,
                        propertyListResp?.data?.modelInfo?.model_name,
                        getTrackSource()
                    )
                    // Declining closes the auth dialog and continues to the submit dialog without
                    // a query id.
                    dismissAuthDialog()
                    showCreditSubmitDialog()
                }
            )
        }
        authDialog?.show()
    }

    private fun dismissAuthDialog() {
        // Also removes the loading overlay that launchWxPayScore put up.
        removeLoadingLayout()
        authDialog?.dismiss()
        authDialog = null
    }

    //endregion

    //region 微信支付结果回调

    /**
     * 发送消息
     */
    private fun postResultMessage(errCode: Int?, extData: String?) {
        val msg = Message()
        msg.what = 100
        // A missing error code becomes -2, which handlePayResult treats as a cancellation.
        msg.arg1 = errCode ?: -2
        msg.obj = extData
        // Goes through the lifecycle handler, so onHandleMessage handles it as message 100.
        lifeCycleHandler.sendMessage(msg)
    }

    private fun handlePayResult(msg: Message) {
        //关闭authDialog
        dismissAuthDialog()
        val code = msg.arg1
        val exgMsg = msg.obj as? String
        Logger2.log(tag, "code=$code,exgMsg:$exgMsg")
        when (code) {
            0 -> {
                //成功,弹出submitDialog
                try {
                    // The text must be JSON with a query_id key; getString throws when the key is
                    // missing, and the catch then leaves the submit dialog unopened.
                    payResultJson = JSONObject(exgMsg)
                    val query_id = payResultJson?.getString("query_id")
                    // An empty query_id shows a toast, but the submit dialog still opens.
                    if (TextUtils.isEmpty(query_id)) {
                        showToast("query_id为空")
                    }
                    showCreditSubmitDialog()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            -2 -> {
                //用户取消
                showToast("取消授权")
            }
            else -> {
                showToast("支付分回调失败:code=$code")
            }
        }
    }

    //endregion

    //region 信用授权列表提交
    /**
     * 展示信用授权列表提交详情
     */
    private fun showCreditSubmitDialog() {
        val bundle = Bundle()
        // The query id is added only when a successful Pay Score result left one.
        if (payResultJson?.has("query_id") == true) {
            bundle.putString("extra_query_id", payResultJson?.getString("query_id"))
        }
        bundle.putString("extra_model_id", modelId)
        bundle.putString("extra_model_name", propertyListResp?.data?.modelInfo?.model_name)
        bundle.putBoolean("extra_is_credit", isCredit == true)
        // The dialog receives the current selections as JSON, along with the model id, the model
        // name and the credit flag.
        bundle.putString("extra_attr_map_val", RecycleModelEvaluationManager.buildSelectedAttrJson(propertyListResp?.data))
        submitDialog =
            RecCreditSubmitDialogFragment().apply {
                    this.arguments = bundle
                }


        submitDialog?.dialog?.setCancelable(false)
        submitDialog?.dialog?.setCanceledOnTouchOutside(false)
        // Shown through the child fragment manager under the tag "rec_submit_dialog".
        submitDialog?.show(childFragmentManager, "rec_submit_dialog")

        // 信用弹框关闭时,清空submitDialog
        submitDialog?.setDismissListener {
            Logger2.log(tag, "submitDialog关闭了")
            setSubmitDialog(null)
        }

        // Cleared after each use, so a later submit without Pay Score carries no stale query id.
        payResultJson = null
    }

    //动态设置submitDialog
    fun setSubmitDialog(submitDialog: RecCreditSubmitDialogFragment?) {
        this.submitDialog = submitDialog
    }
    //endregion

    /**
     * 询价
     */
    private fun requestModelPrice() {
        val paramsMap: MutableMap<String, String> = HashMap()
        // Null values are sent as empty strings; the tag 196700 is what onSuccess and onFinish
        // match for the quote.
        paramsMap["token"] = getUserToken() ?: ""
        paramsMap["user_id"] = getUserId() ?: ""
        paramsMap["model_id"] = modelId ?: ""
        paramsMap["attr_map_val"] = RecycleModelEvaluationManager.buildSelectedAttrJson(propertyListResp?.data)
        presenter?.requestUpdatePrice(paramsMap, 196700)
    }
}
