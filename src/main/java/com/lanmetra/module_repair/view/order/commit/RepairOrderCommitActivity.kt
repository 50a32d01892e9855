/*
 * Lets the user confirm and submit a repair order for the model passed in the intent extras. The
 * intent extras feed requestOrderDetail, and its response reaches bindOrderData. That method
 * rebuilds `items` around one shared commitData object, which the adapter renders above a reusable
 * agreement footer. Address events from RxBus, adapter callbacks and the time dialog all change
 * that same commitData, either directly or by triggering a merchant lookup that reloads the
 * details. On submit, repair_type "2" posts to one endpoint and opens the returned link, and
 * onResume then leaves the page. Any other type creates the order and navigates to the success
 * page.
 */
package com.lanmetra.module_repair.view.order.commit

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ColorUtils
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.common.RepairHelper
import com.lanmetra.module_repair.common.RepairParamsConstants
import com.lanmetra.module_repair.common.mvp.IBaseRePairView
import com.lanmetra.module_repair.common.mvp.IRepairBasePresenter
import com.lanmetra.module_repair.common.mvp.RepairPresenter
import com.lanmetra.module_repair.datatracker.RepairOrderCommitTracker
import com.lanmetra.module_repair.entity.RepairGetOrderCommitData
import com.lanmetra.module_repair.entity.RepairGetOrderCommitResp
import com.lanmetra.module_repair.entity.RepairOrderCommitBean
import com.lanmetra.module_repair.entity.RepairOrderCommitResp
import com.lanmetra.module_repair.entity.RepairOrderDoorTimeConstracts
import com.lanmetra.module_repair.entity.RepairSendOrderSubmitResp
import com.lanmetra.module_repair.view.adapter.RepairOrderCommitAdapter
import com.lanmetra.module_repair.widget.base.view.RTextView2
import com.ralbenor.platformsdk.components.module_user.UserAddressHelper
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.setHighlightedText
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine

import io.reactivex.functions.Consumer

@Route(path = "/repair/act/commitOrder")
@NBSInstrumented
class RepairOrderCommitActivity : BaseMvpActivity<IRepairBasePresenter<IBaseRePairView>>(),
    IBaseRePairView, RepairOrderCommitAdapter.OnAdapterClickListener {

    /**
     * Read from intent extras in initRequest and sent with every detail request and submission.
     * modelId and modelName are also passed to the page-entry tracker.
     */
    private var modelId: String? = null

    private var modelName: String? = null

    private var attrMap: String? = null

    private var distributeKey: String? = null

    /**
     * The current order data. Both list items wrap this one object, so changing its fields and
     * calling notifyDataSetChanged is enough to refresh the list.
     */
    private var commitData: RepairGetOrderCommitData? = null

    private var adapter: RepairOrderCommitAdapter? = null

    /**
     * Agreement checkbox state. It starts checked, gates submitOrder, and sets whether the pay
     * button is enabled.
     */
    private var agreed = true

    /**
     * The last address received through an RxBus event. Once set, it is sent as user_address_id on
     * every later detail request.
     */
    private var addressInfo: UserAddressDataBean? = null

    /**
     * Set after a send-type order succeeds and its link is opened. The next onResume then finishes
     * this page instead of tracking a page entry.
     */
    private var sendOrderSubmitted = false

    /**
     * Lazily created map from view id to view, filled by getCachedView.
     */
    private var viewCache: HashMap<Int, View>? = null

    private val items = ArrayList<RepairOrderCommitBean>()

    private var doorTimeResp: RepairOrderDoorTimeConstracts.RepairOrderDoorTimeResp? = null

    override fun getLayoutId(): Int {
        return R.layout.repair_act_order_commit
    }

    override fun initRequest() {
        // Missing extras stay null here and are sent as empty strings in requestOrderDetail.
        modelId = intent?.getStringExtra("extra_model_id")
        modelName = intent?.getStringExtra("extra_model_name")
        attrMap = intent?.getStringExtra("extra_repair_attr_map")
        distributeKey = intent?.getStringExtra("extra_repair_distribute_key")
        (getCachedView(R.id.svOrder) as StatusView).showLoading()
        // This relies on presenter already being assigned in initListener. Otherwise the safe-call
        // sends nothing and the loading state stays up.
        requestOrderDetail()
    }

    /**
     * Used for the first load, for retries, and after each merchant lookup succeeds. Each success
     * rebuilds the list through bindOrderData.
     */
    private fun requestOrderDetail() {
        val params = ParamsMap()
        params["token"] = userToken ?: ""
        params["model_id"] = modelId ?: ""
        params["attr_map"] = attrMap ?: ""
        params["distribute_key"] = distributeKey ?: ""
        // Only sent once an address has come in through handleAddressEvent, so the first load has
        // no address id.
        addressInfo?.addressBookId?.let {
            params["user_address_id"] = it
        }
        presenter?.request(593938, params)
    }

    override fun initView2() {
        StatusBarUtils.setLightMode(this, true)
    }

    override fun initData2() {
        initStatusView()
        (getCachedView(R.id.titleBar) as TitleBar).let {
            (it.layoutParams as LinearLayout.LayoutParams).topMargin =
                StatusBarUtils.getStatusBarHeight(context)
            it.applyDefaultStyle()
            it.titleTextView?.paint?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            it.requestLayout()
            it.setOnTitleClickListener(object : TitleBar.OnTitleClickListener {
                override fun onTitleItemClick(clickType: TitleBar.ClickType?) {
                    if (clickType == TitleBar.ClickType.BACK) {
                        this@RepairOrderCommitActivity.onBackPressed()
                    }
                }
            })
        }

        initRecyclerView()

        // bindClick takes a Consumer, so the click handlers here run on that event stream rather
        // than through a plain OnClickListener.
        bindClick(getCachedView(R.id.pay_button), Consumer<Any> {
            submitOrder()
        })

        bindClick(getCachedView(R.id.services_iv), Consumer<Any> {
            RepairHelper.openUrl(context, commitData?.custom_service_url)
        })
    }

    private fun initRecyclerView() {
        adapter = RepairOrderCommitAdapter(items)
        adapter?.setOnAdapterClickListener(this)
        (getCachedView(R.id.order_commit_rv) as RecyclerView).apply {
            // Each item gets 12dp of bottom spacing from the decoration below.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@RepairOrderCommitActivity.adapter
            // The guard keeps a second call from stacking another 12dp decoration on the same
            // list.
            if (itemDecorationCount == 0) {
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        outRect.bottom = Dimen2Utils.dpToPx(context, 12f)
                    }
                })
            }
        }
    }

    private fun initStatusView() {
        // The holder wraps the order list, so the StatusView can swap between loading, error and
        // content around it.
        val statusViewHolder = StatusViewHolder(
            context, getCachedView(R.id.order_commit_rv) as RecyclerView
        )
        (getCachedView(R.id.svOrder) as StatusView).setHolder(statusViewHolder)
        statusViewHolder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            // Retry repeats the initial load: it shows the loading state and sends the same detail
            // request with the current addressInfo.
            override fun onRetry() {
                (getCachedView(R.id.svOrder) as StatusView).showLoading()
                requestOrderDetail()
            }
        })
    }

    override fun initListener() {
        presenter = RepairPresenter(this)
    }

    /**
     * Only a failed detail load switches the page to its error state. Failed submissions just show
     * a toast and leave the form as it is.
     */
    override fun onRequestError(reqInfo: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            593938 -> {
                (getCachedView(R.id.svOrder) as StatusView).showError()
                showHttpErrorToast(reqInfo, "订单获取失败")
            }
            593937 -> showHttpErrorToast(reqInfo, "订单创建失败")
            593940 -> showHttpErrorToast(reqInfo, "订单创建失败")
            else -> super<IBaseRePairView>.onRequestError(reqInfo, reqTag)
        }
    }

    override fun onResponseError(reqInfo: RespInfo<*>?, reqTag: Int) {
        // Business codes are checked before the request tag, so codes "10001" and "10005" get the
        // same handling whichever request returned them.
        val responseError: BaseResponse? = parseResponseData(reqInfo)
        if (responseError != null) {
            if (responseError.code == "10001") {
                // Code "10001" falls back to repair_type "2", copies the latest address into the
                // data and shows the content instead of an error.
                resetToSendMode()
                (getCachedView(R.id.svOrder) as StatusView).showContent()
                return
            }
            if (responseError.code == "10005") {
                showCompareTip("10005", responseError.msg)
                (getCachedView(R.id.svOrder) as StatusView).showContent()
                return
            }
        }
        when (reqTag) {
            593938 -> {
                (getCachedView(R.id.svOrder) as StatusView).showError()
                showResponseErrorToast(reqInfo, "订单获取失败")
            }
            593937 -> showResponseErrorToast(reqInfo, "订单创建失败")
            593940 -> showResponseErrorToast(reqInfo, "订单创建失败")
            else -> super<IBaseRePairView>.onResponseError(reqInfo, reqTag)
        }
    }

    /**
     * Besides the default handling, only the detail request marks the page as failed.
     */
    override fun onNetworkUnavailable(reqTag: Int) {
        super<IBaseRePairView>.onNetworkUnavailable(reqTag)
        if (reqTag == 593938) {
            (getCachedView(R.id.svOrder) as StatusView).showError()
        }
    }

    /**
     * After this, submitOrder takes the send branch, because repair_type is now "2".
     */
    private fun resetToSendMode() {
        RepairOrderCommitHelper.showAddressUnsupportedDialog(this)
        commitData?.repair_type = "2"
        commitData?.address_info = addressInfo
        adapter?.notifyDataSetChanged()
    }

    override fun onAddressClick() {
        // When not logged in, a login dialog is shown and no address picker opens.
        if (!isLogin) {
            LoginManager.getInstance().loginDialog(context)
            return
        }
        // The type-4 item carries the shared commitData. Its current addressBookId is passed so
        // the picker can preselect it, and the chosen address comes back as an RxBus event.
        val bean = items.find { it.type == 4 }
        UserAddressHelper.selectAddressWithStyle(
            this, bean?.data?.address_info?.addressBookId, "1", true,
            1
        )
    }

    override fun onDoorTimeSelected(selected: RepairOrderDoorTimeConstracts.RepairOrderDoorTimeSelected?) {
        // The callback writes the picked time into the shared data. A null pick clears the time,
        // which makes submitOrder stop at the time check.
        val dialog = RepairTimeSelectorDialogFragment { time: RepairOrderDoorTimeConstracts.RepairOrderDoorTimeSelected? ->
            val bean = items.find { item ->
                item.type == 4
            }
            bean?.data?.selectedtime = time
            adapter?.notifyDataSetChanged()
        }
        // Arguments are attached only when a time was already chosen, so on the first open the
        // dialog gets no arguments.
        selected?.let {
            val args = Bundle()
            args.putString("selected_time", JsonUtils.toJson(it))
            args.putString("data", JsonUtils.toJson(doorTimeResp))
            dialog.arguments = args
        }
        dialog.show(supportFragmentManager, "select_doortime")
    }

    override fun onRequestSuccess(reqInfo: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            593938 -> {
                (getCachedView(R.id.svOrder) as StatusView).showContent()
                bindOrderData(parseResponseData(reqInfo) as RepairGetOrderCommitResp?)
            }
            // A finished merchant lookup reloads the order details. The new request carries the
            // latest addressInfo, and bindOrderData keeps the chosen time and repair type.
            589844 -> requestOrderDetail()
            593937 -> handleCreateSuccess(parseResponseData(reqInfo) as RepairOrderCommitResp?)
            593940 -> {
                val dataBean = parseResponseData(reqInfo) as RepairSendOrderSubmitResp?
                RepairHelper.openUrl(context, dataBean?.data?.href)
                // The page stays open while the link is shown. onResume finishes it once the user
                // comes back.
                sendOrderSubmitted = true
            }
        }
    }

    /**
     * Rebuilds the list from a fresh response while keeping the user's earlier choices. For
     * example, if the old data had repair_type "2" and the new data has can_visit "1", the type
     * stays "2". On the first load there is no old type, so it becomes "1". If can_visit is
     * anything other than "1", the type is forced to "2" and the part-unsupported dialog is shown.
     */
    private fun bindOrderData(dataBean: RepairGetOrderCommitResp?) {
        val compareType = dataBean?.data?.compare_type
        val compareTypeText = dataBean?.data?.compare_type_text
        showCompareTip(compareType, compareTypeText)
        // These are read before commitData is replaced, because afterwards the old object is no
        // longer reachable.
        val preSetTimeBean = commitData?.selectedtime
        val preRepairType = commitData?.repair_type
        commitData = dataBean?.data
        // If the response has no data, commitData becomes null and the list keeps its previous
        // items.
        commitData?.let { data ->
            items.clear()
            data.selectedtime = preSetTimeBean
            if (data.can_visit == "1") {
                data.repair_type = preRepairType ?: "1"
            } else {
                data.repair_type = "2"
            }
            // Both items wrap the same data object, so a change made through either one shows in
            // both.
            items.add(RepairOrderCommitBean(4, data))
            items.add(RepairOrderCommitBean(3, data))
            initAgreementFooter()
            updatePriceText()
            adapter?.notifyDataSetChanged()
            if (data.can_visit != "1") {
                RepairOrderCommitHelper.showPartUnsupportedDialog(this)
            }
        }
    }

    /**
     * Runs on every bindOrderData call. The "agreement" tag lets later calls find and reuse the
     * footer instead of adding another one.
     */
    private fun initAgreementFooter() {
        // Reuse the agreement footer if it has already been added
        var view: View? = if ((adapter?.footerLayoutCount ?: 0) > 0) {
            adapter?.footerLayout?.findViewWithTag<View>("agreement")
        } else {
            null
        }
        if (view == null) {
            view = this.layoutInflater.inflate(
                R.layout.repair_rv_item_order_commit_footer_layout,
                null
            )
            view.tag = "agreement"
            adapter?.addFooterView(view)
        }
        view.findViewById<TextView>(R.id.agreement_prefix_tv)?.text = "提交订单即同意"
        val agreementTv = view.findViewById<TextView>(R.id.agreement_tv)
        agreementTv?.text = "《示例商城维修协议》"
        bindClick(agreementTv, Consumer<Any> {
            RepairHelper.openUrl(context, this.commitData?.agreement_url)
        })

        val agreeIv = view.findViewById<ImageView>(R.id.agree_iv)
        bindClick(agreeIv, Consumer<Any> {
            // Only the flag and the icon change here. The pay button follows through
            // setPayButtonEnabled, and submitOrder checks the flag again.
            agreed = !agreed
            if (agreed) {
                agreeIv?.setImageResource(R.drawable.repair_order_commit_checked)
            } else {
                agreeIv?.setImageResource(R.drawable.repair_order_commit_unchecked)
            }
            setPayButtonEnabled(agreed)
        })
    }

    /**
     * The checks run in a fixed order: address, then time, then agreement. Only the first failing
     * check shows a toast. Nothing is sent until all three pass.
     */
    private fun submitOrder() {
        val bean = items.find { it.type == 4 }
        if (bean?.data?.address_info == null) {
            showToast("请选择上门维修地址")
            return
        }
        if (bean.data?.selectedtime == null) {
            showToast("请选择上门维修时间")
            return
        }
        if (!agreed) {
            showToast("您还没有同意勾选《示例商城维修协议》")
            return
        }
        val params = ParamsMap()
        params["token"] = userToken ?: ""
        params["user_address_id"] = bean.data?.address_info?.addressBookId
        params["model_id"] = bean.data?.model_Info?.model_id
        val doorTime = bean.data?.selectedtime
        // An unset selected time never reaches this line, because of the time check above.
        params["rep_time"] = doorTime?.toParamsString()
        params["attr_map"] = attrMap
        params["repair_type"] = bean.data?.repair_type
        params["distribute_key"] = distributeKey
        // Type "2" goes to a separate endpoint with from_app=1. Its success opens a link. Every
        // other type uses the create endpoint, whose success navigates to the success page.
        if ("2" == bean.data?.repair_type) {
            params["from_app"] = "1"
            presenter?.request(593940, params)
        } else {
            presenter?.request(593937, params)
        }
    }

    /**
     * When disabled, both gradient ends use the same grey, so the button draws as a flat color.
     * When enabled, it shows the blue gradient again.
     */
    private fun setPayButtonEnabled(enabled: Boolean) {
        (getCachedView(R.id.pay_button) as RTextView2?)?.let {
            it.layoutBuilder?.also { builder ->
                if (enabled) {
                    builder.gradientStart = ColorUtils.getColor(R.color.repair_color_1890FF)
                    builder.gradientEnd = ColorUtils.getColor(R.color.repair_color_006EFF)
                } else {
                    builder.gradientStart = ColorUtils.getColor(R.color.repair_color_cccccc)
                    builder.gradientEnd = builder.gradientStart
                }
                builder.invalidate()
            }
        }
        (getCachedView(R.id.pay_button) as RTextView2?)?.isEnabled = enabled
    }

    override fun onRepairTypeSelected(repairType: String?, isDoorGetCity: Boolean) {
        // The work is posted to run later instead of inside the adapter callback. It updates the
        // payment hint for the chosen type.
        lifeCycleHandler.post {
            if (repairType == "1") {
                (getCachedView(R.id.pay_money_desc) as TextView?)?.run {
                    text = commitData?.visit_pay_tip ?: ""
                }
                // The merchant lookup runs only for type "1", when the adapter reports
                // isDoorGetCity and the data already has an address. Its success then reloads the
                // details.
                if (isDoorGetCity && !BeanUtils.isEmpty(commitData?.address_info)) {
                    requestMerchantInfo(commitData?.address_info?.addressCityId)
                }
            } else {
                (getCachedView(R.id.pay_money_desc) as TextView?)?.run {
                    text = commitData?.send_pay_tip ?: ""
                }
            }
        }
    }

    /**
     * Null ids go as empty strings. Success comes back as tag 589844 and triggers
     * requestOrderDetail.
     */
    private fun requestMerchantInfo(cityId: String?) {
        val params = ParamsMap()
        params["token"] = userToken ?: ""
        params["address_city_id"] = StringUtils.nullToEmpty(cityId)
        params["pre_handout_merchant_id"] = StringUtils.nullToEmpty(commitData?.pre_handout_merchant_id)
        presenter?.request(589844, params)
    }

    /**
     * The helper decides from compareType whether a city dialog is needed.
     */
    private fun showCompareTip(compareType: String?, compareTypeText: String?) {
        RepairOrderCommitHelper.maybeShowCityErrorDialog(
            this, compareType,
            compareTypeText
        )
    }

    private fun handleCreateSuccess(dataBean: RepairOrderCommitResp?) {
        // With no data in the response, the page stays open and shows nothing.
        dataBean?.data?.let {
            ZLJRouter.getInstance().build("/repair/act/commitOrderSuccess")
                .withString(RepairParamsConstants.getOrderNoKey(), it.order_no)
                .navigateFrom(context)
            this.finish()
        }
    }

    override fun onReceivedEvent(rxBusEvent: RxBusEvent?) {
        super.onReceivedEvent(rxBusEvent)
        when (rxBusEvent?.code) {
            65537 -> {
                handleAddressEvent(rxBusEvent)
            }
            65539 -> {
                handleAddressEvent(rxBusEvent)
            }
        }
    }

    /**
     * Both event codes are handled here. For type "2", the address is written straight into the
     * data and the list refreshes. For any other type, the address's city goes to a merchant
     * lookup, and the address reaches the page through the reload that follows.
     */
    private fun handleAddressEvent(rxBusEvent: RxBusEvent?) {
        (rxBusEvent?.data as? UserAddressDataBean)?.let {
            addressInfo = it
            if (commitData?.repair_type == "2") {
                commitData?.address_info = addressInfo
                adapter?.notifyDataSetChanged()
            } else {
                requestMerchantInfo(addressInfo?.addressCityId)
            }
        }
    }

    /**
     * The button's enabled state follows `agreed`. The price line is "¥ " plus total_price, so
     * "199" shows as "¥ 199" and a null price shows as "¥ ". The "¥" is drawn at 12sp in blue.
     */
    private fun updatePriceText() {
        val payButtonEnabled = agreed
        setPayButtonEnabled(payButtonEnabled)
        RepairHelper.applyDinTypeface(context, getCachedView(R.id.pay_money_tv) as TextView)
        (getCachedView(R.id.pay_money_tv)
                as TextView).setHighlightedText(
            ("¥ " + StringUtils.nullToEmpty(commitData?.total_price)),
            "¥",
            Dimen2Utils.spToPx(context, 12),
            ContextCompat.getColor(context, R.color.repair_color_1890FF)
        )
    }

    /**
     * These instrumentation calls surround the framework call so the monitoring agent can time the
     * activity's start.
     */
    override fun onStart() {
        NBSApplicationStateMonitor.getInstance()
            .activityStarted(RepairOrderCommitActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(RepairOrderCommitActivity::class.java.name)
        super.onResume()
        // Returning after a send-type order, for example from the opened link, closes this page
        // and opens the home menu instead of tracking another page entry.
        if (sendOrderSubmitted) {
            this.finish()
            RepairHelper.openHomeMenu(context, RepairParamsConstants.HomeMenuTYPE.getMenuType3())
        } else {
            RepairOrderCommitTracker.trackEnterPageWithModel(modelId, modelName)
        }
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance()
            .activityStopped(RepairOrderCommitActivity::class.java.name)
        super.onStop()
    }

    override fun onRequestCancel(reqTag: Int) {
        super<IBaseRePairView>.onRequestCancel(reqTag)
    }

    override fun onRequestComplete(reqTag: Int) {
        super<IBaseRePairView>.onRequestComplete(reqTag)
    }

    override fun shouldInitRxBus(): Boolean {
        return true
    }

    override fun onBackPressed() {
        if (commitData == null) {
            super.onBackPressed()
        }
        RepairOrderCommitHelper.showExitDialog(this, commitData)
    }

    /**
     * Caches views by id. A null lookup result is stored too, but it is looked up again on the
     * next call because the cached entry reads as null.
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(RepairOrderCommitActivity::class.java.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(RepairOrderCommitActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }
}
