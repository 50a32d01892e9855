/*
 * Shows a payment-failed screen from a pay result bean passed in the arguments. initArguments
 * keeps the bean in payData. bindData then fills the status text, a list of the failed products
 * and a count label. initData depends on payData already being set and on the view existing, since
 * requireView throws when there is no view. A presenter is created in initView4, but every
 * contract callback here is empty, so the screen only shows the data it was given.
 */
package com.ralbenor.hdphone.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.activity.adapter.PayFailedProductAdapter
import com.ralbenor.hdphone.mvp.contract.order.PaySuccessContract2
import com.ralbenor.hdphone.mvp.entity.order.PaySuccessInfoBean
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean
import com.ralbenor.hdphone.mvp.presenter.order.PaySuccessPresenterImpl2
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.util.BeanUtils

class PayFailedFragment : BaseMvpFragment<PaySuccessContract2.IPaySuccessPresenter>(), PaySuccessContract2.IPaySuccessView {

    /**
     * Stays null when "extra_data" is missing or is another type, and then initData returns
     * without touching any view.
     */
    private var payData: PaySuccessInfoBean.DataBean? = null
    /**
     * Holds the product_id of the first entry of pay_repeat_product_list, and is set only when
     * that list is not empty.
     */
    private var productId: String? = null

    override fun initArguments(args: Bundle) {
        super.initArguments(args)
        val data = args.getSerializable("extra_data")
        // A type check instead of a cast, so a wrong argument type gives null rather than a
        // ClassCastException.
        payData = if (data is PaySuccessInfoBean.DataBean) {
            data
        } else {
            null
        }
        // The emptiness check keeps get(0) from throwing IndexOutOfBoundsException on an empty
        // list.
        if (!BeanUtils.isEmpty(payData?.pay_repeat_product_list)) {
            productId = payData?.pay_repeat_product_list?.get(0)?.product_id
        }
    }

    override fun initView4() {
        presenter = PaySuccessPresenterImpl2(context)
    }

    override fun getLayoutId(): Int {
        // This layout must contain tv_status_text, tvProductCount and rvFailedProduct, because
        // initData looks up all three.
        return R.layout.adapter_pay_fialed_header_list_item
    }

    override fun initView3(view: View?) {
    }


    override fun bindData() {
        initData()
    }

    override fun bindEvent() {
    }

    /**
     * Each view and request callback below is empty.
     */
    override fun showRecommendProducts(products: List<ProductListResBean.ProductListModuleBean.ProductBean>?) = Unit

    override fun showEmptyView() = Unit

    override fun appendProducts(products: List<ProductListResBean.ProductListModuleBean.ProductBean>?) = Unit

    override fun setEnableLoadMore(enableLoadMore: Boolean) = Unit

    override fun onRequestStart(requestCode: Int) = Unit

    override fun onResponseSuccess(info: RespInfo<*>?, requestCode: Int) = Unit

    override fun onResponseError(info: RespInfo<*>?, requestCode: Int) = Unit

    override fun onMergedSuccess(info: RespInfo<*>?, requestCode: Int) = Unit

    override fun onCancelled(requestCode: Int) = Unit

    override fun onRequestEnd(requestCode: Int) = Unit

    private fun initData() {
        // With no data, every view keeps its layout defaults.
        val ensuredPayData = payData ?: return
        val tvStatusText = requireView().findViewById<TextView>(R.id.tv_status_text)
        val tvProductCount = requireView().findViewById<TextView>(R.id.tvProductCount)
        tvStatusText.text = ensuredPayData.cw_msg
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvFailedProduct)
        // The adapter is attached only for a non-empty list, so an empty or null list leaves the
        // RecyclerView with no adapter.
        if (BeanUtils.isEmpty(ensuredPayData.pay_repeat_product_list).not()) {
            val ensureList = ensuredPayData.pay_repeat_product_list
            val adapter = PayFailedProductAdapter(R.layout.adapter_pay_failed_product_list_item, ensureList)
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
        }
        // The count comes from the list size, so three products show (3), and a null list shows
        // (0).
        tvProductCount?.text = "交易失败商品(${ensuredPayData.pay_repeat_product_list?.size ?: 0})"
    }

}
