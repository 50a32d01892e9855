/*
 * Shows the second version of the dialog: a title, a button, a list of coupon cards and a
 * horizontal list of product cards. initView finds the views, attaches click listeners and then
 * calls setupRecyclerViews, which creates the two adapters. initData fills the title and button
 * text and stores the jump URL in the button's tag. It passes the coupon and product lists to the
 * adapters through updateData. These calls reach the adapters only if setupRecyclerViews has
 * already created them. Clicks behave as in the single-image dialog: close, report 1004 or 1000,
 * and route for the button.
 */
package com.ralsavex.uilib.dialog.module

import android.view.View

import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralsavex.uilib.R
import com.ralsavex.uilib.dialog.config.DialogDataType
import com.ralsavex.uilib.dialog.framework.BaseDialog
import com.ralsavex.uilib.dialog.framework.BaseLifeCycleDialog
import com.ralsavex.uilib.view.ExcludeFontPaddingTextView
import com.ralsavex.zzrouter.core.ZZRouter

/**
 * 新奢弹框 V2
 */
@DialogDataType(name = "luxuryNewComerDialogV2")
class LuxuryNewComerDialogV2 : BaseLifeCycleDialog<LuxuryNewComerDialogV2.DialogParams>() {

    private var tvTitle: ExcludeFontPaddingTextView? = null
    private var tvButton: ExcludeFontPaddingTextView? = null
    private var viewClose: View? = null
    
    private var rvCoupons: RecyclerView? = null
    private var rvProducts: RecyclerView? = null

    /**
     * Created in setupRecyclerViews. Until then the null-safe updateData calls in initData do
     * nothing.
     */
    private var couponAdapter: LuxuryCouponAdapter? = null
    private var productAdapter: LuxuryProductAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.luxury_new_comer_dialog_v2
    }

    override fun initData() {
        val dialogParams = getParams() ?: return
        val data = dialogParams.data ?: return

        // 设置标题
        data.title?.let {
            if (it.isNotEmpty()) {
                tvTitle?.text = it
            }
        }

        // 设置按钮文字
        data.buttonText?.let {
            if (it.isNotEmpty()) {
                tvButton?.text = it
            }
        }

        // 保存跳转 URL
        data.jumpUrl?.let {
            if (it.isNotEmpty()) {
                tvButton?.tag = it
            }
        }

        // 设置优惠券列表
        data.couponList?.let { couponList ->
            couponAdapter?.updateData(couponList)
        }

        // 设置商品列表
        data.recInfoList?.let { productList ->
            productAdapter?.updateData(productList)
        }
    }

    override fun initView(dialog: BaseDialog<DialogParams>?, rootView: View) {
        tvTitle = rootView.findViewById(R.id.tv_luxury_title)
        tvButton = rootView.findViewById(R.id.tv_luxury_button)
        viewClose = rootView.findViewById(R.id.view_close)
        
        rvCoupons = rootView.findViewById(R.id.rv_luxury_coupons)
        rvProducts = rootView.findViewById(R.id.rv_luxury_products)

        tvButton?.setOnClickListener(this)
        viewClose?.setOnClickListener(this)

        // 初始化RecyclerView
        setupRecyclerViews()
    }

    /**
     * 设置RecyclerView
     */
    private fun setupRecyclerViews() {
        // 初始化优惠券RecyclerView
        couponAdapter = LuxuryCouponAdapter()
        rvCoupons?.adapter = couponAdapter
        // Each adapter gets its own decoration. Only the product list gets a layout manager in
        // this code.
        rvCoupons?.addItemDecoration(LuxuryCouponItemDecoration())

        // 初始化商品RecyclerView
        rvProducts?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        productAdapter = LuxuryProductAdapter()
        rvProducts?.adapter = productAdapter
        rvProducts?.addItemDecoration(LuxuryProductItemDecoration())
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_luxury_button -> {
                closeDialog()
                // Closes the dialog and reports 1004 before routing, in the same order as the
                // single-image dialog.
                callBack(1004)
                (v.tag as? String)?.let {
                    ZZRouter.parseRouteBusFromString(it).navigation(v.context)
                }
            }
            R.id.view_close -> {
                closeDialog()
                callBack(1000)
            }
        }
    }

    @Keep
    class DialogParams {
        // 标题文案
        var title: String? = null
        // 按钮文案
        var buttonText: String? = null
        // 跳转链接
        var jumpUrl: String? = null
        // 优惠券列表
        var couponList: List<CouponInfo>? = null
        // 商品列表
        var recInfoList: List<ProductInfo>? = null

        @Keep
        class CouponCard {
            // 优惠券列表
            var couponList: List<CouponInfo>? = null
            // 商品列表
            var recInfoList: List<ProductInfo>? = null
        }

        /**
         * Read by LuxuryCouponAdapter. number is treated as cents unless numberType is "2", and
         * all four fields are strings, so numeric parsing happens only in the adapter.
         */
        @Keep
        class CouponInfo {
            // 红包名称
            var redEnvelopeName: String? = null
            // 面额
            var number: String? = null
            // 折扣文案
            var discountText: String? = null
            // 券类型
            var numberType: String? = null
        }

        /**
         * Read by LuxuryProductAdapter. A null or empty img clears the picture, and a null
         * infoName shows an empty name.
         */
        @Keep
        class ProductInfo {
            // 商品图片
            var img: String? = null
            // 商品名称
            var infoName: String? = null
        }
    }
}
