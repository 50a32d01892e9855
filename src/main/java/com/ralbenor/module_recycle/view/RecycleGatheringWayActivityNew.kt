package com.ralbenor.module_recycle.view

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.entity.RecycleGatherWayRespBean
import com.ralbenor.module_recycle.bean.entity.RecycleGatheringWayInfoBean
import com.ralbenor.module_recycle.bean.entity.RecycleGatheringWayReqData
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.contract.RecycleGatheringWayContract
import com.ralbenor.module_recycle.presenter.RecycleGatheringWayPresenterImpl
import com.ralbenor.platformsdk.components.module_recycle.RecycleCommonData.ConfirmReceiveInfo
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.util.StringUtils

/**
 * 收款方式: the ways the order's money can be received (from `/order/payment_cash_coupon`), one
 * picked and posted to `/order/modify_payment_method`. The answer goes out as event 86019 (the
 * confirm-receipt sheet rebinds, the order detail reloads, a web page that opened this page hears
 * success) and the page closes.
 */
@Route(path = "/recycle/PayType")
class RecycleGatheringWayActivityNew : BaseRecycleActivity<RecycleGatheringWayContract.IRecycleGatheringWayPresenter>(),
    RecycleGatheringWayContract.IRecycleGatheringWayView {

    private var reOrderNo: String? = null
    private var isForCash = false
    private var isForSupplement = false
    private var recTypes: List<RecycleGatheringWayInfoBean.Data.RecType> = emptyList()

    override fun getLayoutId(): Int = R.layout.recycle_activity_gathering_way_new

    override fun initListener() {
        presenter = RecycleGatheringWayPresenterImpl(this)
    }

    override fun readIntentData() {
        reOrderNo = intent?.getStringExtra("extra_re_order_no")
        isForCash = intent?.getBooleanExtra(RecycleConstant.extraIsForCashKey, false) ?: false
        isForSupplement = intent?.getBooleanExtra(RecycleConstant.extraIsForSupplementKey, false) ?: false
        findViewById<View>(R.id.rtv_gathering_submit).setOnClickListener { submitGatheringWay() }
    }

    override fun loadData() {
        val params = hashMapOf("token" to (userToken ?: ""), "re_order_no" to (reOrderNo ?: ""))
        // loadAuthRegister is the presenter's call that fetches the payment_cash_coupon list.
        presenter?.loadAuthRegister(params, 196721)
    }

    private fun bindGatheringInfo(data: RecycleGatheringWayInfoBean.Data) {
        findViewById<TextView>(R.id.tv_gathering_title).text = data.title
        findViewById<TextView>(R.id.tv_gathering_price).text = data.price
        findViewById<TextView>(R.id.tv_gathering_desc).text = data.desc
        val group = findViewById<RadioGroup>(R.id.rg_gathering_way)
        group.removeAllViews()
        recTypes = data.rec_type ?: emptyList()
        recTypes.forEachIndexed { index, recType ->
            val button = RadioButton(this)
            button.id = View.generateViewId()
            button.tag = index
            button.text = listOf(recType.name, recType.price, recType.rec_price_desc)
                .filter { !it.isNullOrEmpty() }.joinToString("  ")
            group.addView(button)
            // The way the order already uses is the one checked.
            if (TextUtils.equals(recType.get_money_type, data.get_money_type)) {
                group.check(button.id)
            }
        }
    }

    private fun selectedRecType(): RecycleGatheringWayInfoBean.Data.RecType? {
        val group = findViewById<RadioGroup>(R.id.rg_gathering_way)
        val index = group.findViewById<View>(group.checkedRadioButtonId)?.tag as? Int ?: return null
        return recTypes.getOrNull(index)
    }

    private fun submitGatheringWay() {
        val recType = selectedRecType()
        if (recType == null) {
            showToast("请选择收款方式")
            return
        }
        // An authorised third-party account (third_user_id) is the account; otherwise the user types it.
        val account = recType.third_user_id.takeUnless { it.isNullOrEmpty() }
            ?: findViewById<EditText>(R.id.et_gathering_account).text.toString().trim()
        val accountUser = recType.nick_name.takeUnless { it.isNullOrEmpty() }
            ?: findViewById<EditText>(R.id.et_gathering_account_user).text.toString().trim()
        if (account.isEmpty()) {
            showToast("请输入收款账号")
            return
        }
        val reqData = RecycleGatheringWayReqData(HashMap())
        reqData.token = userToken ?: ""
        reqData.re_order_no = reOrderNo ?: ""
        reqData.get_money_type = StringUtils.safeString(recType.get_money_type)
        reqData.account_type = StringUtils.safeString(recType.get_money_type)
        reqData.payee_type = StringUtils.safeString(recType.payee_type)
        reqData.account = account
        reqData.account_user = accountUser
        reqData.confirm_payment = if (isForCash || isForSupplement) "1" else "0"
        // signAgreement is the presenter's call that posts modify_payment_method.
        presenter?.signAgreement(reqData.map, 196722)
    }

    private fun onGatheringWayModified(data: RecycleGatherWayRespBean.DataBean?) {
        val receiveInfo = ConfirmReceiveInfo(
            reOrderNo = reOrderNo,
            confirm_money = data?.confirm_money,
            get_money_type = data?.get_money_type,
            account_type = data?.account_type,
            avatar = data?.avatar,
            account = data?.account,
            mall_coupon_explain = data?.mall_coupon_explain,
            receive_time = data?.receive_time,
            receive_explain = data?.receive_explain
        )
        postEvent(createEvent(receiveInfo, 86019))
        finish()
    }

    override fun onSuccess(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            196721 -> parseResponseData<RecycleGatheringWayInfoBean>(info)?.data?.let { bindGatheringInfo(it) }
            196722 -> onGatheringWayModified(parseResponseData<RecycleGatherWayRespBean>(info)?.data)
        }
    }

    override fun onFailed(info: RespInfo<*>?, reqTag: Int) {
        showResponseErrorToast(info, if (reqTag == 196722) "修改收款方式失败" else "获取收款方式失败")
    }

    override fun onError(info: RespInfo<*>?, reqTag: Int) {
        showHttpErrorToast(info, if (reqTag == 196722) "修改收款方式失败" else "获取收款方式失败")
    }
}
