/*
 * Lets the user enter the return shipment for one recycle order: it loads the receiving address
 * and a list of courier companies, lets the user pick a company and type or scan a tracking
 * number, then submits them. Network results come back through onSuccess, onError, onFailed and
 * onNetworkUnreachable, which dispatch on the request codes 196619 (address), 196620 (company
 * list) and 196640 (submit). The order number from the intent is required before anything loads.
 * Both leaving the page and a successful submit go through exitToOrderDetail.
 */
package com.ralbenor.module_recycle.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.entity.ExpressBean
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean
import com.ralbenor.module_recycle.bean.entity.RecycleSendAddressBean
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.trackEnterPage
import com.ralbenor.module_recycle.contract.RecycleLogisticsAddContract
import com.ralbenor.module_recycle.dialog.RecycleCancelDialog
import com.ralbenor.module_recycle.dialog.RecycleExpressageExplainDialog
import com.ralbenor.module_recycle.presenter.RecycleLogisticsAddPresenterImpl
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ClipboardUtils
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.tbruyelle.rxpermissions2.Permission

import io.reactivex.functions.Consumer

/**
 * 填写物流信息页面
 */
@Route(path = "/recycle/selfSend")
@PageInfo(name = "回收填写物流信息页面", id = 10084)
class RecycleSelfSendActivity : BaseRecycleActivity<RecycleLogisticsAddContract.IRecycleLogisticsAddPresenter>(),
        RecycleLogisticsAddContract.IRecycleLogisticsAddView {
    /**
     * Set only when the user picks an entry in the company dialog; it stays null otherwise and is
     * sent as express_type.
     */
    private var expressType: String? = null
    /**
     * Built from expressInfoList in the same order, so a picker position indexes both lists.
     */
    private var companyNames: List<String?>? = null
    private var expressInfoList: List<ExpressBean.ExpressInfoBean?>? = null
    /**
     * True when the page was opened with RecycleConstant.extraIsFromDetailKey; then
     * exitToOrderDetail only finishes instead of starting the order detail page.
     */
    private var readOnly = false
    private var addressBean: RecycleSendAddressBean? = null
    /**
     * Created lazily by findCachedView.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Must be non-empty; loadData shows a toast and finishes the page otherwise.
     */
    private var reorderNo: String? = null
    /**
     * Sent as express_method in the sensor tracking event on submit.
     */
    private var expressMethod = "自行邮寄"
    /**
     * Request codes for the camera permission and the scan screen, exposed through getters;
     * onPermissionResult and onActivityResult match on them.
     */
    companion object {
        fun getPermissionRequestCode() = permissionRequestCode
        fun getScanRequestCode() = scanRequestCode
        private var scanRequestCode = 101
        private var permissionRequestCode = 201
    }
    /**
     * user_id and token are added only when logged in, and re_order_no only when non-empty. The
     * request uses code 196619, so its success reaches handleAddressResponse.
     */
    private fun requestAddress(){
        val map = HashMap<String, String?>()
        if(isLogin) {
            map["user_id"] = userId2
            map["token"] = userToken
        }
        if(!TextUtils.isEmpty(reorderNo)) {
            map["re_order_no"] = reorderNo
        }
        presenter?.loadExpressList(map, 196619)
    }

    /**
     * Every failing request shows the HTTP error, but only the address request (196619) switches
     * the status view to its error state, since that response fills the page.
     */
    override fun onError(info: RespInfo<*>, reqCode: Int) {
        showHttpError(info)
        when(reqCode){
            196619 ->{
                (findCachedView(R.id.status_view) as StatusView?)?.showError()
            }
        }
    }

    // 196619: address, 196620: express companies, 196640: submit
    override fun onSuccess(info: RespInfo<*>, reqCode: Int) {
        // Any request code not listed here is ignored.
        when(reqCode){
            196619 ->{
                handleAddressResponse(info)
            }
            196620 -> {
                handleCompanyList(info)
            }
            196640 -> {
                onSubmitSuccess()
            }
        }
    }

    /**
     * Posts event 86024 and sends both tracking events before leaving, so they fire before the
     * page finishes.
     */
    private fun onSubmitSuccess() {
        postEvent(createEvent("", 86024))
        ZLJDataTracker.getInstance().newDataProperty(this, "submit_recycle_express_order")
                .putPageClass("page_id", RecycleSelfSendActivity::class.java)
                .putString("express_method", "")
                .send()
        SensorDataTracker.getInstance().newSensorData("submit_recycle_express_order")
                .withClassId("page_id", RecycleSelfSendActivity::class.java)
                .withString("express_method", expressMethod)
                .withString("rec_order_id", reorderNo)
                .track()
        exitToOrderDetail()
    }

    /**
     * An empty or missing list leaves the fields unchanged, so companyNames stays empty and the
     * next tap on the company row requests the list again.
     */
    private fun handleCompanyList(info: RespInfo<*>) {
        val expressBean: ExpressBean = parseResponseData<ExpressBean>(info)
        if (expressBean.data?.isNotEmpty() == true) {
            expressInfoList = expressBean.data
            companyNames = expressInfoList?.map { e -> e?.expressk_name }?.toList()
        }
    }

    /**
     * Same pattern as onError: a toast for every code, with the error state only for the address
     * request.
     */
    override fun onFailed(info: RespInfo<*>, reqCode: Int) {
        showResponseErrorToast(info,"请求失败")
        when(reqCode){
            196619 ->{
                (findCachedView(R.id.status_view) as StatusView?)?.showError()
            }
        }
    }

    /**
     * Rechecks the camera permission directly instead of using isAllPermissionGranted; when it is
     * granted, the scan screen opens and its result arrives in onActivityResult.
     */
    override fun onPermissionResult(requestCode: Int, permissions: MutableList<Permission>?, isAllPermissionGranted: Boolean) {
        super.onPermissionResult(requestCode, permissions, isAllPermissionGranted)
        when(requestCode){
            permissionRequestCode -> {
                if(hasPermissions(Manifest.permission.CAMERA)){
                    startActivityForResultSafely(RecycleScanActivity::class.java, null, scanRequestCode)
                }
            }
            else -> {
            }
        }
    }


    override fun getLayoutId(): Int = R.layout.recycle_activity_self_send


    /**
     * The status view wraps nsv_content, and its retry button calls loadData5, which re-sends both
     * the address and the company requests.
     */
    private fun initStatusView() {
        val holder = StatusViewHolder(this, findViewById<View>(R.id.nsv_content))
        (findCachedView(R.id.status_view) as StatusView).setHolder(holder)
        holder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetry() {
                loadData5()
            }
        })
    }

    /**
     * Only sets up the status bar; the intent extras are read in loadData.
     */
    override fun readIntentData() {
        StatusBarUtils.initStatusBar(this)
    }

    /**
     * The order-number check runs first, so no click bindings or requests are set up for an order
     * without a number.
     */
    override fun loadData() {
        reorderNo = intent?.getStringExtra("extra_re_order_no")
        if(reorderNo.isNullOrEmpty()){
            showToast("订单号为空")
            finish()
            return
        }
        readOnly = intent.getBooleanExtra(RecycleConstant.extraIsFromDetailKey, false)
        // apply runs on the resource id, so this inside the block is the title bar's id.
        R.id.title_bar.apply {
            (findCachedView(this) as TitleBar).setBackRes(R.drawable.icon_back_black)
            (findCachedView(this) as TitleBar).setOnTitleClickListener(object : TitleBar.OnTitleClickListener{
                override fun onTitleItemClick(type: TitleBar.ClickType?) {
                    when(type){
                        TitleBar.ClickType.BACK -> exitToOrderDetail()
                        else -> {}
                    }
                }

            })
        }
        bindClick(findCachedView(R.id.tv_commit) as RTextView, Consumer<Any> {
            submitExpressInfo()
        })
        // If the company list has not loaded yet, this shows loading and requests it again with
        // code 196620. handleCompanyList only stores the list, so the picker opens on the next
        // tap.
        bindClick(findCachedView(R.id.ll_express_company) as androidx.appcompat.widget.LinearLayoutCompat, Consumer<Any> {
            KeyboardUtils.hideSoftInput(this@RecycleSelfSendActivity)
            if (companyNames.isNullOrEmpty()) {
                showLoading2()
                presenter?.loadAddressById(196620)
            } else {
                showCompanyPicker()
            }
        })
        // Without camera permission, this requests it and continues in onPermissionResult.
        bindClick(findCachedView(R.id.iv_express_scan) as ImageView, Consumer<Any> {
            if(hasPermissions(Manifest.permission.CAMERA)){
                startActivityForResultSafely(RecycleScanActivity::class.java, null, scanRequestCode)
            }else{
                requestPermissionsLegacy(permissionRequestCode, Manifest.permission.CAMERA)
            }
        })
        // Copies the shown name, phone and address as three labelled lines joined by newlines.
        bindClick(findCachedView(R.id.tv_copy) as TextView, Consumer<Any> {
            val name = (findCachedView(R.id.tv_name) as TextView).text.toString()
            val phone = (findCachedView(R.id.tv_phone) as TextView).text.toString()
            val address = (findCachedView(R.id.tv_address) as TextView).text.toString()
            ClipboardUtils.copyTextWithToast(this@RecycleSelfSendActivity, "收货人：$name\n联系电话：$phone\n收货地址：$address","已复制")
        })
        bindClick(findCachedView(R.id.tv_postage) as TextView, Consumer<Any> {
            showExpressCostRemark()
        })
        loadData5()
    }

    /**
     * Does nothing until initListener has created the presenter. It sends the address and company
     * requests together, but only the address response moves the status view out of loading.
     */
    private fun loadData5(){
        presenter?.let {
            (findCachedView(R.id.status_view) as StatusView).showLoading()
            requestAddress()
            it.loadAddressById(196620)
        }
    }

    /**
     * The parsed bean is kept in addressBean for the cost-remark dialog. A response without data
     * shows the empty state and leaves the text fields as they were.
     */
    private fun handleAddressResponse(info: RespInfo<*>) {
        addressBean = parseResponseData<RecycleSendAddressBean>(info)
        if(addressBean?.data!= null){
            (findCachedView(R.id.status_view) as StatusView?)?.showContent()
            (findCachedView(R.id.tv_name) as TextView).text = addressBean?.data?.address_name
            (findCachedView(R.id.tv_address) as TextView).text = addressBean?.data?.address
            (findCachedView(R.id.tv_phone) as TextView).text = addressBean?.data?.phone
            (findCachedView(R.id.tv_notice) as TextView).text = addressBean?.data?.recovery_note

        }else{
            (findCachedView(R.id.status_view) as StatusView?)?.showEmpty()
        }
    }

    /**
     * The dialog reports a position. For example, position 2 shows companyNames[2] and sets
     * expressType to expressInfoList[2].express_id, each after its own BeanUtils.containIndex
     * check.
     */
    private fun showCompanyPicker() {
        val dialog = RecycleCancelDialog(context, companyNames,getString(R.string.recycle_choose_logistics_company))
        dialog.setOnGoClickListener(object : RecycleCancelDialog.OnGoClickListener {
            override fun onGoClick(view: View) {
            }

            override fun onGoClickAt(view: View, position: Int) {
                if (BeanUtils.containIndex(companyNames, position)) {
                    val company = companyNames?.get(position)
                    (findCachedView(R.id.tv_express_comany_name) as TextView).text = company
                    if (BeanUtils.containIndex(expressInfoList, position)) {
                        expressType = expressInfoList?.get(position)?.express_id
                    }
                }
            }
        })
        dialog.show()
    }

    /**
     * Copies the five remark fields into a CostRemarkBean for the dialog; when the address has no
     * exp_cost_remark, tapping postage does nothing.
     */
    private fun showExpressCostRemark() {
        if(addressBean?.data?.exp_cost_remark != null) {
            val dialog = RecycleExpressageExplainDialog(
                    this,
                    RecycleConfirmOrderDetailBean.CostRemarkBean().apply {
                        pic_url = addressBean?.data?.exp_cost_remark?.pic_url
                        remark_list = addressBean?.data?.exp_cost_remark?.remark_list
                        title_mid = addressBean?.data?.exp_cost_remark?.title_mid
                        title_top = addressBean?.data?.exp_cost_remark?.title_top
                        wh_ratio = addressBean?.data?.exp_cost_remark?.wh_ratio
                    })
            dialog.show()
        }
    }

    /**
     * When not readOnly, this starts the order detail page with FLAG_ACTIVITY_CLEAR_TOP and the
     * order number. In both cases the page finishes. Opened from the detail page (readOnly true),
     * it simply finishes back to it.
     */
    private fun exitToOrderDetail(){
        if(!readOnly) {
            Intent().apply {
                putExtra("extra_re_order_no",reorderNo)
                setClass(this@RecycleSelfSendActivity, RecycleOrderDetailActivity::class.java)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(this)
            }
        }
        finish()
    }

    /**
     * Returns before building any parameters when there is no presenter.
     */
    private fun submitExpressInfo() {
        presenter?: return
        val params = HashMap<String, String?>(8).apply {
            put("re_order_no", reorderNo)
            put("user_id", userId2.orEmpty())

            put("token", userToken.orEmpty())
        }
        val expressIdStr = getTrimmedText(findCachedView(R.id.tv_express_number) as AppCompatEditText?)
        val expressCompanyStr = (findCachedView(R.id.tv_express_comany_name) as TextView).text.toString()
        // The company is checked before the tracking number, so with both empty only the company
        // toast shows.
        if (TextUtils.isEmpty(expressCompanyStr)) {
            showToast("请选择物流公司")
            return
        }
        if (TextUtils.isEmpty(expressIdStr)) {
            showToast("请填写物流单号")
            return
        }
        // evaluate_type is always "1"; the request uses code 196640, whose success runs
        // onSubmitSuccess.
        params["evaluate_type"] = "1"
        params["express_type"] = expressType
        params["express_name"] = expressCompanyStr
        params["express_no"] = expressIdStr

        presenter?.loadSendAddress(params, 196640)
    }

    /**
     * Only an OK result from the scan request fills the tracking number; a result without
     * express_no clears the field.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode ==Activity.RESULT_OK && requestCode == scanRequestCode){
            findCachedView(R.id.tv_express_number)?.let {
                (it as AppCompatEditText).setText(data?.getStringExtra("express_no")?:"")
            }
        }
    }

    /**
     * Runs the status view setup, which needs the nsv_content view.
     */
    override fun initView2() {
        initStatusView()
    }

    /**
     * Back does not call super; it goes through exitToOrderDetail like the title bar back button.
     */
    override fun onBackPressed() {
        exitToOrderDetail()
    }

    /**
     * The presenter is created here; loadData5 and submitExpressInfo depend on it being non-null.
     */
    override fun initListener() {
        presenter = RecycleLogisticsAddPresenterImpl(this)
    }

    override fun onCancel(reqCode: Int) {
    }

    override fun onFinish(reqCode: Int) {
    }

    /**
     * Shows the network toast, with the same error-state rule as onError.
     */
    override fun onNetworkUnreachable(reqCode: Int) {
        showToast(getString(R.string.network_unreachable))
        when(reqCode){
            196619 ->{
                (findCachedView(R.id.status_view) as StatusView?)?.showError()
            }
        }
    }

    /**
     * Sends the page-enter event on every resume, not only on the first one.
     */
    override fun onResume() {
        super.onResume()
        trackEnterPage("enter_recycle_self_express_page")
    }

    /**
     * A lookup that returns null is stored as null, so get returns null again and findViewById is
     * retried on each later call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }
}
