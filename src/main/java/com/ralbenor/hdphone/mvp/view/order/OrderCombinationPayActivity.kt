package com.ralbenor.hdphone.mvp.view.order

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.databinding.OrderActivityCombinationPayBinding
import com.ralbenor.hdphone.mvp.contract.order.OrderCombinationPayContract
import com.ralbenor.hdphone.mvp.contract.order.OrderCombinationPayPresenterImpl
import com.ralbenor.hdphone.mvp.view.order.adapter.OrderCombinationAdapter
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.CombinePayInfoBean

/**
 * 组合支付页面: an order paid in several parts. Opened with `extra_order_no` and `extra_m_order_no`;
 * shows the product, the amount still to pay and each part's pay method from
 * `api/order/combine_pay_info`, and the commit button opens the payment of the part due now.
 */
@Route(path = "/pay/combination")
class OrderCombinationPayActivity : BaseMvpActivity<OrderCombinationPayContract.IOrderCombinationPayPresenter>(),
    OrderCombinationPayContract.IOrderCombinationPayView {

    private var binding: OrderActivityCombinationPayBinding? = null
    private val bindingView get() = binding!!
    private val adapter = OrderCombinationAdapter()
    private var orderNo: String? = null
    private var mOrderNo: String? = null
    private var paymentUrl: String? = null

    override fun getLayoutId(): Int = R.layout.order_activity_combination_pay

    override fun getCustomView(): View {
        binding = OrderActivityCombinationPayBinding.inflate(LayoutInflater.from(this))
        return bindingView.root
    }

    override fun initView2() {
        StatusBarUtils.setStatusBarColorWhite(this)
    }

    override fun initData2() {
        orderNo = intent.getStringExtra("extra_order_no")
        mOrderNo = intent.getStringExtra("extra_m_order_no")
        bindingView.rvContent.layoutManager = LinearLayoutManager(this)
        bindingView.rvContent.adapter = adapter
        val holder = StatusViewHolder(this, bindingView.rvContent)
        holder.setRetryBtnListener { requestPayInfo() }
        bindingView.statusView.attachHolder(holder, false)
        bindingView.titleBar.setOnTitleClickListener { clickType ->
            if (clickType == TitleBar.ClickType.BACK) {
                finish()
            }
        }
        bindClick(bindingView.tvCommit) {
            if (!paymentUrl.isNullOrEmpty()) {
                ActivityUrlInterceptUtils.interceptActivityUrl(paymentUrl, this)
            }
        }
    }

    override fun initListener() {
        presenter = OrderCombinationPayPresenterImpl(this)
    }

    override fun initRequest() {
        requestPayInfo()
    }

    private fun requestPayInfo() {
        bindingView.statusView.showLoading()
        presenter?.requestCombinePayInfo(
            ParamsMap().putParams("order_no", orderNo ?: "")
                .putParams("m_order_no", mOrderNo ?: "")
                .putParams("token", userToken),
            REQUEST_PAY_INFO
        )
    }

    private fun bindPayInfo(data: CombinePayInfoBean.DataBean) {
        bindingView.statusView.showContent()
        data.product_info?.let {
            bindingView.tvProductTitle.text = it.product_name
            bindingView.tvProductPrice.text = it.price
            ImageLoaderV4.getInstance().displayImage(this, it.main_pic, bindingView.ivProductMain)
        }
        bindingView.tvNum.text = data.product_num_tips
        bindingView.tvHint.text = data.tips
        bindingView.includeCountdown.hintText.text = data.cancel_string
        bindingView.tvCommit.text = data.now_pay_money
        paymentUrl = data.now_payment_url
        adapter.setNewData(data.pay_method_list)
    }

    override fun onRequestStart(requestCode: Int) = Unit

    override fun onResponseSuccess(info: RespInfo<*>?, requestCode: Int) {
        if (requestCode == REQUEST_PAY_INFO) {
            val data = (info?.data as? CombinePayInfoBean)?.data
            if (data == null) {
                bindingView.statusView.showEmpty()
            } else {
                bindPayInfo(data)
            }
        }
    }

    override fun onResponseError(info: RespInfo<*>?, requestCode: Int) {
        if (requestCode == REQUEST_PAY_INFO) {
            bindingView.statusView.showError()
            showResponseErrorToast(info, "获取支付信息失败")
        }
    }

    override fun onMergedSuccess(info: RespInfo<*>?, requestCode: Int) {
        if (requestCode == REQUEST_PAY_INFO) {
            bindingView.statusView.showError()
        }
    }

    override fun onCancelled(requestCode: Int) = Unit

    override fun onRequestEnd(requestCode: Int) {
        if (requestCode == REQUEST_PAY_INFO) {
            bindingView.statusView.showError()
        }
    }

    companion object {
        private const val REQUEST_PAY_INFO = 1
    }
}
