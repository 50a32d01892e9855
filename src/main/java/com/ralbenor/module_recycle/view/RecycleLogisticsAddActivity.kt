/*
 * Lets a user give shipping details for a recycle order in one of three modes read from the
 * intent: mailing it themselves with a carrier and tracking number, booking an SF courier pickup,
 * or changing an existing pickup booking. loadData reads the extras, inflates the mode's layout
 * into a ViewStub, binds clicks and then starts the requests; responses arrive in onSuccess,
 * onFailed, onError and onFinish with the integer tag passed to the presenter. The
 * recipient-address response (196619) decides whether the page shows content, empty or error, the
 * carrier list (196620) feeds the carrier picker, and the default address (196628) or an RxBus
 * address event sets pickupAddress and leads to the door-time request (196626) that fills the time
 * picker. Submit sends a map built from these fields under tag 196640, and on success posts an
 * event, records tracking data and returns to the order detail.
 */
package com.ralbenor.module_recycle.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.entity.ExpressBean
import com.ralbenor.module_recycle.bean.entity.ExpressDoorTimeBean
import com.ralbenor.module_recycle.bean.entity.RecycleDefaultAddressBean
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDoorTimeBean
import com.ralbenor.module_recycle.bean.entity.RecycleSendAddressBean
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.contract.RecycleLogisticsAddContract
import com.ralbenor.module_recycle.dialog.RecycleCancelDialog
import com.ralbenor.module_recycle.dialog.RecycleTimeSelectorDialogFragment
import com.ralbenor.module_recycle.presenter.RecycleLogisticsAddPresenterImpl
import com.ralbenor.module_recycle.viewmodel.RecycleTimeViewModel
import com.ralbenor.platformsdk.components.module_user.UserAddressHelper
import com.ralbenor.platformsdk.components.module_user.domain.AddressUtil
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean
import com.ralbenor.platformsdk.logic.core.http.RequestMgr
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine

/**
 * The activity is both the view the presenter reports to and the owner of all form state; the
 * presenter is created in initListener, and loadData3 and every request helper do nothing while it
 * is null.
 */
@PageInfo(id = 10084, name = "回收修改顺丰上门信息页面")
@Route(path = "/recycle/SFInfo")
@NBSInstrumented
class RecycleLogisticsAddActivity :
    BaseRecycleActivity<RecycleLogisticsAddContract.IRecycleLogisticsAddPresenter>(),
    RecycleLogisticsAddContract.IRecycleLogisticsAddView {

    /**
     * The three mode strings are compared with the extra under
     * RecycleConstant.extraLogisticsModeKey; a missing or empty extra selects the SF pickup mode,
     * and any other value matches no branch, so no layout is inflated and only the
     * recipient-address request is sent.
     */
    companion object
    {
        /**
         * 顺丰上门
         */
        private const val LOGISTICS_TYPE_SHUNFENG = "sf_upper_door"

        /**
         * 自行邮寄
         */
        private const val LOGISTICS_TYPE_ME = "me_mail"

        /**
         * 修改顺丰上门
         */
        private const val LOGISTICS_TYPE_SHUNFENG_AMEND = "sf_amend_door"
    }

    /**
     * Carrier id picked in the self-mail dialog and sent as express_type; it stays null until a
     * carrier with a matching info entry is picked.
     */
    private var expressType: String? = null
    // The request id of the address load still running, 0 before the first one.
    private var pageStatus = 0
    /**
     * Pickup time as "datetime hours" text; seeded from the recipient-address response, matched by
     * locateSelectedTime, rewritten by every showSelectedDoorTime call and sent as
     * send_package_time.
     */
    private var doorTime: String? = null
    /**
     * Address chosen for pickup; null until showDefaultAddress or showAddress runs, it gates
     * submit and supplies the province, city and county names for the door-time query.
     */
    private var pickupAddress: UserAddressDataBean? = null
    /**
     * Carrier names and carrier beans come from the same response list in the same order, so one
     * dialog position indexes both.
     */
    private var companyNames: List<String?>? = null
    private var expressInfos: List<ExpressBean.ExpressInfoBean>? = null
    private var addressBookId: String? = null
    /**
     * Tracking values set by setupViewsByType and reported from onResume and onSubmitSuccess.
     */
    private var pageId = 0
    private var pageEventName = ""
    private var expressMethod: String? = null
    /**
     * True when opened from the order detail; decides whether goToOrderDetail starts the detail
     * page before finishing.
     */
    private var fromDetail = false
    private var doorTimeBean: RecycleOrderDoorTimeBean? = null
    private var timeViewModel: RecycleTimeViewModel? = null
    /**
     * Set when a row tap has to wait for its data; the matching response handler opens the picker
     * once the data is there, and that handler or onFinish clears the flag.
     */
    private var showTimeDialogOnLoad = false
    private var showCompanyDialogOnLoad = false

    /**
     * 日期选择
     */
    private var datePos = 0

    /**
     * 时间选择
     */
    private var timePos = 0

    private var logisticsType: String? = null
    private var reOrderNo: String? = null
    private var sourceTag: String? = null
    /**
     * Address book id of the pickup address; "-1" or empty means none yet, which makes
     * chooseAddress open the add-address screen instead of the selector.
     */
    private var addressId = "-1"

    /**
     * Sets tracking values, titles and the visible recipient block for the mode, then inflates the
     * mode's layout; it has to run before initListeners, whose click bindings look up views that
     * exist only in that layout.
     */
    private fun setupViewsByType() {
        when {
            // 自行邮寄
            LOGISTICS_TYPE_ME.equals(logisticsType) -> {
                pageId = 10084
                pageEventName = "enter_recycle_self_express_page"
                expressMethod = "自行邮寄"
                findViewById<RelativeLayout>(R.id.rl_send).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_old).visibility = View.GONE
                findViewById<TitleBar>(R.id.title_bar).setTitle("填写物流信息")
                findViewById<RTextView>(R.id.tv_commit).text = "确定提交"
                inflateMailLayout()
            }

            // 顺丰上门
            LOGISTICS_TYPE_SHUNFENG.equals(logisticsType) -> {
                pageId = 10083
                pageEventName = "enter_recycle_sf_express_page"
                expressMethod = "顺丰"
                findViewById<RelativeLayout>(R.id.rl_send).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_old).visibility = View.GONE
                findViewById<TitleBar>(R.id.title_bar).setTitle("预约快递上门")
                findViewById<RTextView>(R.id.tv_commit).text = "预约快递上门"
                inflateShunfengLayout()
                findViewById<TextView>(R.id.tv_one_type_title).text = "请将机器邮寄至验机中心"
                findViewById<TextView>(R.id.tv_two_type_title).text = "上门取件信息"
            }

            // 修改顺丰上门
            LOGISTICS_TYPE_SHUNFENG_AMEND.equals(logisticsType) -> {
                pageId = 10083
                pageEventName = "enter_recycle_sf_express_page"
                expressMethod = "顺丰"
                // When amending, the recipient block is hidden and the old-booking block is shown,
                // filled later from re_order_info in handleSendAddress.
                findViewById<RelativeLayout>(R.id.rl_send).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_old).visibility = View.VISIBLE
                findViewById<TitleBar>(R.id.title_bar).setTitle("修改快递上门")
                findViewById<RTextView>(R.id.tv_commit).text = "确认修改"
                inflateShunfengLayout()
                findViewById<TextView>(R.id.tv_one_type_title).text = "原预约信息"
                findViewById<TextView>(R.id.tv_two_type_title).text = "新预约信息"
            }
        }
    }


    /**
     * An empty order number shows a toast and finishes the activity before the mode or any other
     * extra is read.
     */
    private fun readIntentExtras() {
        intent.apply {
            reOrderNo = getStringExtra("extra_re_order_no")
            if (TextUtils.isEmpty(reOrderNo)) {
                Logger2.d(className, "mReOrderNo 为空")
                showToast("数据异常")
                finish()
                return
            }
            logisticsType = getStringExtra(RecycleConstant.extraLogisticsModeKey)
            if (TextUtils.isEmpty(logisticsType)) {
                logisticsType = LOGISTICS_TYPE_SHUNFENG
            }
            // fromDetail defaults to false when the extra is absent, so goToOrderDetail then opens
            // the detail page.
            fromDetail = getBooleanExtra(RecycleConstant.extraIsFromDetailKey, false)
            sourceTag = getStringExtra(RecycleConstant.extraFromSourcePageKey)
        }
    }

    /**
     * 物流公司选择
     */
    private fun bindCompanySelector() {
        // With no carrier names loaded yet, the tap shows loading and requests the list;
        // handleExpressInfo opens the dialog when it arrives and onFinish hides the loading
        // whatever the result.
        bindClick(findViewById<LinearLayout>(R.id.ll_me_select_logistics_company)) {
            if (BeanUtils.isEmpty(companyNames)) {
                showLoading()
                showCompanyDialogOnLoad = true
                requestExpressInfo()
            } else {
                showCompanyDialog()
            }
        }
    }

    /**
     * 填写物流
     */
    private fun inflateMailLayout() {
        // layoutResource has to be set before inflate; once inflated the stub leaves the
        // hierarchy, so only one mode layout is ever present and views of the other resolve to
        // null, which is why several later lookups use safe calls.
        findViewById<ViewStub>(R.id.view_stub)?.apply {
            layoutResource = R.layout.recycle_layout_me_mail
        }
        findViewById<ViewStub>(R.id.view_stub)?.inflate()
    }

    /**
     * 快递上门相关点击
     */
    private fun bindShunfengClicks() {
        //发货地址
        bindClick(findViewById<RelativeLayout>(R.id.rl_sf_empty_address)) {
            // Both the empty-address row and the filled address row open the same address flow.
            chooseAddress()
        }
        bindClick(findViewById<RelativeLayout>(R.id.rl_sf_address)) {
            chooseAddress()
        }
        //上门时间选择
        bindClick(findViewById<RelativeLayout>(R.id.rl_sf_door_time)) {
            // Same wait-then-open pattern as the carrier picker: with no time slots loaded, the
            // tap requests them and handleDoorTimeData opens the picker when they arrive.
            if (BeanUtils.isEmpty(doorTimeBean?.data?.service_clip_times)) {
                showLoading()
                showTimeDialogOnLoad = true
                requestDoorTime()
            } else {
                showTimeSelector()
            }
        }
    }

    /**
     * Uses the same stub as inflateMailLayout with the pickup layout, which the pickup and amend
     * modes share.
     */
    private fun inflateShunfengLayout() {
        findViewById<ViewStub>(R.id.view_stub)?.apply {
            layoutResource = R.layout.recycle_layout_sf_upper_door
        }
        findViewById<ViewStub>(R.id.view_stub)?.inflate()
    }

    private fun initStatusView() {
        // Retry on the error state reruns the whole initial load through loadData3.
        val statusViewHolder = StatusViewHolder(this, findView(R.id.nsv_content))
        findViewById<StatusView>(R.id.status_view)
            .setHolder(statusViewHolder)
        statusViewHolder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetry() {
                loadData3()
            }
        })
    }

    private fun chooseAddress() {
        // No stored address id opens the add screen; otherwise the selector opens with the current
        // id. This method does not receive the result; an address arriving by RxBus code 65537 or
        // 65539 is applied in onReceivedEvent.
        if (TextUtils.isEmpty(addressId) || TextUtils.equals(
                addressId,
                "-1"
            )
        ) {
            UserAddressHelper.addAddress(context, "1", false)
        } else {
            UserAddressHelper.selectAddress(this, addressId, "1", true)
        }
    }

    private fun initListeners() {
        findViewById<TitleBar>(R.id.title_bar).apply {
            setBackRes(R.drawable.icon_back_black)
            setOnTitleClickListener(object : TitleBar.OnTitleClickListener {
                override fun onTitleItemClick(type: TitleBar.ClickType?) {
                    // Only the back item is handled; it takes the same route as the system back
                    // key.
                    type?.let {
                        when (it) {
                            TitleBar.ClickType.BACK -> {
                                goToOrderDetail()
                            }
                            else -> {}
                        }
                    }
                }
            })
        }
        bindClick(findViewById<RTextView>(R.id.tv_commit)) {
            submitForm()
        }
        when {
            // Bindings depend on the mode, since each mode's rows exist only in its inflated
            // layout; an unknown mode binds only the commit button.
            LOGISTICS_TYPE_ME.equals(logisticsType) -> bindCompanySelector()
            LOGISTICS_TYPE_SHUNFENG.equals(logisticsType) || LOGISTICS_TYPE_SHUNFENG_AMEND.equals(
                logisticsType
            ) -> bindShunfengClicks()
        }
    }

    override fun initView2() {
        initStatusView()
    }

    /**
     * Puts the status view into loading and starts the recipient-address request, which alone
     * switches it to content, empty or error; self mail also loads carriers, and the pickup modes
     * load the default address, whose finish then loads door times.
     */
    private fun loadData3() {
        presenter ?: return
        findViewById<StatusView>(R.id.status_view).showLoading()
        requestSendAddress()
        when {
            LOGISTICS_TYPE_ME.equals(logisticsType) -> {
                requestExpressInfo()
            }
            LOGISTICS_TYPE_SHUNFENG.equals(logisticsType) || LOGISTICS_TYPE_SHUNFENG_AMEND.equals(
                logisticsType
            ) -> {
                requestDefaultAddress()
            }
        }
    }

    override fun initListener() {
        // The presenter is created here; request helpers and loadData3 skip their work while it is
        // null.
        presenter = RecycleLogisticsAddPresenterImpl(this)
    }

    override fun onReceivedEvent(eventInfo: RxBusEvent) {
        super.onReceivedEvent(eventInfo)
        when (eventInfo.code) {
            // Both event codes carry a UserAddressDataBean and are shown the same way; other
            // payload types fall through the safe cast and are ignored.
            65537 -> {
                (eventInfo.data as? UserAddressDataBean)?.let {
                    showAddress(it)
                }
            }

            65539 -> {
                (eventInfo.data as? UserAddressDataBean)?.let {
                    showAddress(it)
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.recycle_activity_logistics_add
    override fun loadData() {
        // Order matters: extras give the mode, the mode inflates the layout, listeners need its
        // views, and requests come last.
        readIntentExtras()
        setupViewsByType()
        initListeners()
        loadData3()
    }

    override fun readIntentData() {
        StatusBarUtils.setupStatusBar(this)
    }

    private fun showAddress(addressItem: UserAddressDataBean) {
        // Runs only when the pickup layout is inflated; the door-time request after this block
        // runs either way and uses pickupAddress for its region names.
        findViewById<RelativeLayout>(R.id.rl_sf_address)?.let {
            it.visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_sf_empty_address).visibility = View.GONE
            addressId = addressItem.addressBookId
            pickupAddress = addressItem
            findViewById<TextView>(R.id.tv_sf_name).text =
                getString(
                    R.string.recycle_link_person,
                    addressItem.addressName
                )
            val provinceName = addressItem.addressState
            val cityName = addressItem.addressCity
            val areaName = addressItem.addressCounty
            val street = AddressUtil.getAddressStreetShow(addressItem)
            // The shown address is the plain concatenation of province, city, county and street
            // text with no separators, so "P", "C", "A" and "S" become "PCAS".
            val complete = provinceName + cityName + areaName + street
            findViewById<TextView>(R.id.tv_sf_address).text =
                getString(
                    R.string.recycle_delivery_address,
                    complete
                )
            findViewById<TextView>(R.id.tv_sf_phone).text =
                addressItem.addressMobilePhone
        }
        // Door times depend on region, so a new address reloads them; a request still tracked in
        // pageStatus makes this call return early.
        requestDoorTime()
    }

    override fun onError(
        info: RespInfo<*>,
        reqTag: Int
    ) {
        Logger2.d(className, " onError --> $reqTag")
        // Only the recipient-address failure switches the page to the error state with retry;
        // carrier and door-time errors are only logged, their loading being cleared in onFinish,
        // and submit errors show a message.
        when (reqTag) {
            196619 -> {
                Logger2.d(className, " REQ_GET_RECYCLE_SEND_ADDRESS --> $info")
                findViewById<StatusView>(R.id.status_view).showError()
                showHttpError(info)
            }
            196620 -> {
                Logger2.d(className, " REQ_GET_RECYCLE_EXPRESS_INFO --> $info")
            }
            196626 -> {
                Logger2.d(className, " REQ_GET_RECYCLE_EXPRESS_DOOR_TIME_DATA --> $info")
            }
            196640 -> {
                Logger2.d(className, " REQ_EDIT_EVALUATE_TYPE --> $info")
                showHttpError(info)
            }
        }
    }

    override fun onNetworkUnreachable(reqTag: Int) {
        Logger2.d(className, " onNetworkUnreachable --> $reqTag")
        // Only submit and the recipient-address request react to a missing network; other tags are
        // only logged.
        when (reqTag) {
            196640 -> {
                showToast(getString(R.string.network_unreachable))
            }
            196619 -> {
                findViewById<StatusView>(R.id.status_view).showError()
                showToast(getString(R.string.network_unreachable))
            }
        }
    }

    override fun onFailed(
        info: RespInfo<*>,
        reqTag: Int
    ) {
        Logger2.d(className, " onFailed --> $reqTag")
        // Mirrors onError, but hands the response and a fallback hint string to
        // showResponseErrorToast instead of showing the generic HTTP error.
        when (reqTag) {
            196619 -> {
                Logger2.d(className, " REQ_GET_RECYCLE_SEND_ADDRESS --> $info")
                findViewById<StatusView>(R.id.status_view).showError()
                showResponseErrorToast(
                    info,
                    getString(R.string.recycle_net_work_fail_hint_message)
                )
            }
            196620 -> {
                Logger2.d(className, " REQ_GET_RECYCLE_EXPRESS_INFO --> $info")
            }
            196626 -> {
                Logger2.d(className, " REQ_GET_RECYCLE_EXPRESS_DOOR_TIME_DATA --> $info")
            }
            196640 -> {
                Logger2.d(className, " REQ_EDIT_EVALUATE_TYPE --> $info")
                showResponseErrorToast(
                    info,
                    getString(
                        R.string.recycle_net_work_fail_hint_message
                    )
                )
            }
        }
    }

    override fun onSuccess(
        info: RespInfo<*>,
        reqTag: Int
    ) {
        // Dispatch by request tag; the tags are the ones the request helpers below pass to the
        // presenter.
        when (reqTag) {
            196619 -> handleSendAddress(info)
            196628 -> showDefaultAddress(info)
            196620 -> handleExpressInfo(info)
            196626 -> handleDoorTimeData(info)
            196640 -> onSubmitSuccess()
        }
    }

    private fun handleSendAddress(info: RespInfo<*>) {
        // A missing data object shows the empty state; the commit button becomes visible only on
        // this success path.
        val addressBean: RecycleSendAddressBean? = parseResponseData(info)
        if (addressBean?.data != null) {
            findViewById<StatusView>(R.id.status_view).showContent()
            findViewById<RTextView>(R.id.tv_commit).visibility = View.VISIBLE
            val dataBean = addressBean.data
            // Recipient fields are filled in both new-order modes; in amend mode that block is
            // hidden and left untouched.
            if (LOGISTICS_TYPE_SHUNFENG.equals(logisticsType) || LOGISTICS_TYPE_ME.equals(logisticsType)) {
                findViewById<TextView>(R.id.tv_name).text = addressBean.data.address_name
                findViewById<TextView>(R.id.tv_address).text = addressBean.data.address
                findViewById<TextView>(R.id.tv_phone).text = addressBean.data.phone
                findViewById<TextView>(R.id.tv_tips).text = addressBean.data.recovery_tips_price
            }
            // The server default time seeds doorTime only when the pickup layout is inflated, so
            // locateSelectedTime can later preselect it in the slot list.
            dataBean.default_express_time?.let { expressTime ->
                findViewById<TextView>(R.id.tv_sf_door_time)?.let { timeView ->
                    doorTime = String.format("%s %s", expressTime.datetime, expressTime.hours)
                    timeView.text = doorTime
                }
            }
            dataBean.default_address
            // re_order_info fills the old-booking block that is visible in amend mode.
            dataBean.re_order_info?.let { orderInfo ->
                findViewById<TextView>(R.id.tv_old_name).text =
                    String.format("联系人：%s", orderInfo.contacts)
                findViewById<TextView>(R.id.tv_old_phone).text = orderInfo.phone
                findViewById<TextView>(R.id.tv_old_address).text =
                    String.format("取件地址：%s", orderInfo.address)
                findViewById<TextView>(R.id.tv_old_time).text =
                    String.format("预约时间：%s", orderInfo.send_package_time)
            }
            // Safe calls, since each tip view lives in only one of the two stub layouts.
            findViewById<TextView>(R.id.tv_sf_tips)?.text = addressBean.data.recovery_tips_shunfeng
            findViewById<TextView>(R.id.tv_me_tips)?.text = addressBean.data.recovery_note
        } else {
            findViewById<StatusView>(R.id.status_view)?.showEmpty()
        }
    }

    private fun handleExpressInfo(info: RespInfo<*>) {
        // The names list holds expressk_name in response order, so a dialog index maps back to the
        // same ExpressInfoBean; an empty response keeps any earlier lists.
        val expressBean: ExpressBean = parseResponseData(info)
        if (!expressBean.data.isNullOrEmpty()) {
            val expressList = expressBean.data
            expressInfos = expressList
            companyNames = expressList?.map { it?.expressk_name }?.toList()
        }
        // The dialog opens only for a tap that was waiting, and the flag is cleared either way so
        // a later response does not open it unasked.
        if (showCompanyDialogOnLoad && !BeanUtils.isEmpty(companyNames)) {
            showCompanyDialog()
        }
        showCompanyDialogOnLoad = false
    }

    private fun handleDoorTimeData(info: RespInfo<*>) {
        // Finds the previous choice in the new list, writes it back to doorTime and the row, and
        // opens the picker only for a waiting tap.
        doorTimeBean = parseResponseData(info)
        locateSelectedTime()
        showSelectedDoorTime(datePos, timePos)
        if (doorTimeBean != null && !BeanUtils.isEmpty(doorTimeBean?.data) && showTimeDialogOnLoad) {
            showTimeSelector()
        }
        showTimeDialogOnLoad = false
    }

    private fun showDefaultAddress(info: RespInfo<*>) {
        // Same display as showAddress minus the door-time request, which onFinish for tag 196628
        // starts instead; nothing happens when data or either pickup view is missing.
        parseResponseData<RecycleDefaultAddressBean>(info)?.data?.let { data ->
            findViewById<RelativeLayout>(R.id.rl_sf_address)?.let {
                if (findViewById<RelativeLayout>(R.id.rl_sf_empty_address) == null
                    || findViewById<TextView>(R.id.tv_sf_name) == null
                ) {
                    return@let
                }
                it.visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_sf_empty_address).visibility = View.GONE
                addressId = data.addressBookId
                pickupAddress = data
                findViewById<TextView>(R.id.tv_sf_name).text =
                    getString(
                        R.string.recycle_link_person,
                        data.addressName
                    )
                val provinceName = data.addressState
                val cityName = data.addressCity
                val areaName = data.addressCounty
                val street = AddressUtil.getAddressStreetShow(data)
                val complete = provinceName + cityName + areaName + street
                findViewById<TextView>(R.id.tv_sf_address).text =
                    getString(
                        R.string.recycle_delivery_address,
                        complete
                    )
                findViewById<TextView>(R.id.tv_sf_phone).text =
                    data.addressMobilePhone
            }
        }
    }

    /**
     * 置上门时间选中状态
     */
    private fun locateSelectedTime() {
        // Picks the first date whose datetime is a substring of doorTime and, within it, the first
        // hour that is also a substring, then returns. Example: doorTime "D2 H1" against dates D1
        // [H0] and D2 [H0, H1] gives datePos 1 and timePos 1; with no match both fall back to 0.
        doorTimeBean?.data?.service_clip_times?.forEachIndexed { i, dateItem ->
            if (doorTime?.contains(dateItem.datetime) == true) {
                dateItem.hours?.forEachIndexed { j, timeItem ->
                    if (doorTime?.contains(timeItem) == true) {
                        datePos = i
                        timePos = j
                        return
                    }
                }
            }
        }
        datePos = 0
        timePos = 0
    }

    private fun showSelectedDoorTime(datePos: Int, timePos: Int) {
        // A missing list or out-of-range date index returns early and leaves doorTime unchanged;
        // otherwise doorTime is rebuilt, so once a non-empty slot list has loaded a time is set
        // and the submit check for it passes.
        val dateItem = doorTimeBean?.data?.service_clip_times?.getOrNull(datePos) ?: return
        val hour = dateItem.hours?.getOrNull(timePos)
        doorTime = "${dateItem.datetime} $hour"
        findViewById<TextView>(R.id.tv_sf_door_time).text = doorTime
        // The stored positions are what showTimeSelector passes back into the picker next time.
        this.datePos = datePos
        this.timePos = timePos
    }

    override fun onFinish(reqTag: Int) {
        Logger2.d(className, " onFinish --> $reqTag")
        when (reqTag) {
            // The loading indicator from a row tap is hidden, and its pending picker request
            // dropped, when the request finishes, whatever its result.
            196626 -> {
                hideLoading2()
                showTimeDialogOnLoad = false
            }
            196620 -> {
                hideLoading2()
                showCompanyDialogOnLoad = false
            }
            // The door-time request follows the default-address request whether it succeeded or
            // not, using whatever pickupAddress holds at that point.
            196628 -> requestDoorTime()
            else -> {}
        }
    }

    private fun showCompanyDialog() {
        val cancelDialog = RecycleCancelDialog(
            context,
            companyNames,
            getString(R.string.recycle_choose_logistics_company)
        )
        cancelDialog.setOnGoClickListener(object : RecycleCancelDialog.OnGoClickListener {
            override fun onGoClickAt(
                view: View,
                position: Int
            ) {
                // Each list is index-checked on its own; expressType changes only when the info
                // list also has that position, otherwise the previous carrier id stays.
                if (BeanUtils.containIndex(companyNames, position)) {
                    val companyName: String? = companyNames?.get(position)
                    findViewById<TextView>(R.id.tv_me_company).text = companyName
                    if (BeanUtils.containIndex(expressInfos, position)) {
                        this@RecycleLogisticsAddActivity.expressType =
                            expressInfos?.get(position)?.express_id
                    }
                }
            }

            override fun onGoClick(view: View) {}
        })
        cancelDialog.show()
    }

    private fun showTimeSelector() {
        val timeSelectorFragment = RecycleTimeSelectorDialogFragment()
        // The ViewModel and its observer are set up once per activity, so reopening the picker
        // does not add observers; the observer applies the chosen positions, treating null as 0.
        if (null == timeViewModel) {
            timeViewModel = ViewModelProvider(
                this,
                ViewModelProvider.NewInstanceFactory()
            ).get(
                RecycleTimeViewModel::class.java
            )
            val datePosObserver = Observer<ExpressDoorTimeBean.SelectedTime?> {
                showSelectedDoorTime(it?.datePos ?: 0, it?.timePos ?: 0)
            }
            timeViewModel?.firstTime?.observe(this, datePosObserver)
        }
        // The picker gets the current positions and the slot list serialized as JSON in its
        // arguments.
        timeSelectorFragment.arguments = Bundle().apply {
            putInt(RecycleConstant.extraDateIndexKey, datePos)
            putInt(RecycleConstant.extraTimeIndexKey, timePos)
            putString(
                RecycleConstant.extraDateListKey,
                JsonUtils.toJson(doorTimeBean?.data?.service_clip_times)
            )
        }
        timeSelectorFragment.show(supportFragmentManager, "select_doortime")
    }

    override fun onCancel(reqTag: Int) {
        Logger2.d(className, " onCancel --> $reqTag")
    }

    /**
     * When the page was opened from the order detail, it only closes. Otherwise it opens the
     * detail with CLEAR_TOP, which drops anything above an existing detail page. This path is
     * used by back, the title back button and a successful submit.
     */
    private fun goToOrderDetail() {
        if (!fromDetail) {
            startActivity(Intent().apply {
                putExtra("extra_re_order_no", reOrderNo)
                setClass(this@RecycleLogisticsAddActivity, RecycleOrderDetailActivity::class.java)
                flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
            })
        }
        finish()
    }

    override fun onBackPressed() {
        goToOrderDetail()
    }

    private fun submitForm() {
        // Common fields come first; each mode then validates in order and returns on the first
        // missing value with a toast, sending nothing.
        presenter ?: return
        val postMap =
            HashMap<String, String?>(8)
        postMap["re_order_no"] = reOrderNo
        postMap["user_id"] = userId2
        postMap["token"] = userToken
        when {
            LOGISTICS_TYPE_ME.equals(logisticsType) -> {
                // The company is read from the label the dialog sets, while express_type comes
                // from expressType, which the dialog sets separately.
                val logisticsNumber = getTrimmedText(findViewById<EditText>(R.id.et_me_logistics_number))
                val companyName = findViewById<TextView>(R.id.tv_me_company).text.toString()
                if (TextUtils.isEmpty(companyName)) {
                    showToast(
                        "请选择物流公司"
                    )
                    return
                }
                if (TextUtils.isEmpty(logisticsNumber)) {
                    showToast(
                        "请填写物流单号"
                    )
                    return
                }
                // evaluate_type is "1" for self mail and "2" for either pickup mode.
                postMap["evaluate_type"] = "1"
                postMap["express_type"] = expressType
                postMap["express_name"] = companyName
                postMap["express_no"] = logisticsNumber
            }
            LOGISTICS_TYPE_SHUNFENG.equals(logisticsType) || LOGISTICS_TYPE_SHUNFENG_AMEND.equals(
                logisticsType
            ) -> {
                if (null == pickupAddress) {
                    showToast(
                        "请选择取件地址"
                    )
                    return
                }
                if (TextUtils.isEmpty(doorTime)) {
                    showToast(
                        "请选择上门时间"
                    )
                    return
                }
                // The phone sent is the one shown on screen from the chosen address.
                val phone = findViewById<TextView>(R.id.tv_sf_phone).text.toString()
                postMap["evaluate_type"] = "2"
                pickupAddress?.let { data ->
                    postMap["address_state_id"] = data.addressStateId
                    postMap["address_city_id"] = data.addressCityId
                    postMap["address_county_id"] = data.addressCountyId
                    postMap["address_street"] = AddressUtil.getAddressStreetShow(data)
                    postMap["send_package_time"] = doorTime
                    postMap["contracts"] = data.addressName
                    postMap["mobile_phone"] = phone
                }
            }
        }
        // Tag 196640 routes the response to onSubmitSuccess or to the submit error branches.
        presenter?.loadSendAddress(postMap, 196640)
    }

    private fun requestDefaultAddress() {
        val postMap =
            HashMap<String, String?>()
        // The token is added only for a logged-in user.
        if (isLogin) {
            postMap["token"] = userToken
        }
        if (!TextUtils.isEmpty(addressBookId)) {
            postMap["address_book_id"] = addressBookId
        }
        presenter?.saveAddress(
            postMap,
            196628
        )
    }

    private fun requestDoorTime() {
        if (null == presenter) {
            return
        }
        // Skipped while isRequestInProgress reports the id held in pageStatus; requestExpressInfo
        // stores its id in the same field, so a running request of either kind holds off both.
        if (isRequestInProgress(pageStatus)) {
            Logger2.d(
                className,
                "getExpressDoorTimeData reqid is hasRunning"
            )
            return
        }
        val map =
            ParamsMap("province_name", pickupAddress?.addressState)
        map["city_name"] = pickupAddress?.addressCity
        map["area_name"] = pickupAddress?.addressCounty
        // The returned request id is kept for the next check; -1 is stored when the call yields
        // null.
        pageStatus = presenter?.loadDefaultAddress(
            map,
            196626
        ) ?: -1
    }

    private fun requestExpressInfo() {
        if (null == presenter) {
            return
        }
        if (isRequestInProgress(pageStatus)) {
            Logger2.d(
                className,
                "getExpressDoorTimeData reqid is hasRunning"
            )
            return
        }
        // Here the fallback for a null id is 0 instead of -1.
        pageStatus = presenter?.loadAddressById(
            196620
        ) ?: 0
    }

    private fun requestSendAddress() {
        val postMap =
            HashMap<String, String?>()
        if (isLogin) {
            postMap["user_id"] = userId2
            postMap["token"] = userToken
        }
        if (!TextUtils.isEmpty(reOrderNo)) {
            postMap["re_order_no"] = reOrderNo
        }
        // Tag 196619 drives the page state in onSuccess, onFailed, onError and
        // onNetworkUnreachable.
        presenter?.loadExpressList(postMap, 196619)
    }

    private fun onSubmitSuccess() {
        // Event 86024 is posted before leaving, then both trackers record the submit with page_id
        // and express method.
        postEvent(createEvent("", 86024))
        ZLJDataTracker.getInstance()
            .newDataProperty(this, "submit_recycle_express_order")
            .putInt(
                "page_id",
                pageId
            )
            .putString(
                "express_method",
                expressMethod
            )
            .send()
        SensorDataTracker.getInstance()
            .newSensorData("submit_recycle_express_order")
            .withObject("page_id", pageId.toLong())
            .withString("express_method", expressMethod)
            .withString("rec_order_id", reOrderNo)
            .track()
        goToOrderDetail()
    }

    override fun onResume() {
        // The NBS agent begin and end calls wrap each lifecycle callback around its super call.
        NBSAppInstrumentation.activityResumeBeginIns(
            RecycleLogisticsAddActivity::class
                .java.name
        )
        super.onResume()
        // pageEventName and pageId stay empty and 0 until setupViewsByType has run for a known
        // mode.
        ZLJDataTracker.getInstance().newDataProperty(this, pageEventName).putInt("page_id", pageId).send()
        SensorDataTracker.getInstance().newSensorData("enter_page").withObject("page_id", pageId.toLong()).track()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    fun isSwipeBackEnabled(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(RecycleLogisticsAddActivity::class.java.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(RecycleLogisticsAddActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(RecycleLogisticsAddActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(RecycleLogisticsAddActivity::class.java.name)
        super.onStop()
    }
}
