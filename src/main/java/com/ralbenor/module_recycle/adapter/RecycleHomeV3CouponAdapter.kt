/*
 * Binds a two-type coupon list made of normal coupon cards and a footer tip. The init block
 * registers one layout per type, and convert dispatches on item.type to bindNormalData or
 * bindFooter. Both branches unwrap item.data, which must be non-null for either type. Normal cards
 * switch the amount layout between percentage and fixed-money styles. The card button and the
 * footer both open item.jump_url through a throttled click listener.
 */
package com.ralbenor.module_recycle.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.platformsdk.components.module_recycle.CouponItemAdapterInfoV3
import com.ralbenor.platformsdk.components.module_recycle.CouponItemInfoV3
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import com.ralbenor.platformsdk.util.setMargins

/**
 * 回收V3 - 首页 - 优惠券列表 - Adapter
 */
class RecycleHomeV3CouponAdapter(data: MutableList<CouponItemAdapterInfoV3>) :
    BaseMultiItemQuickAdapter<CouponItemAdapterInfoV3, BaseViewHolder>(data) {
    /**
     * Maps each type constant to its row layout, which the base multi-item adapter inflates
     * according to the item's type.
     */
    init {
        addItemType(
            CouponItemAdapterInfoV3.TYPE_NORMAL,
            R.layout.recycle_home_v3_rv_item_coupon_item
        )
        addItemType(
            CouponItemAdapterInfoV3.TYPE_FOOTER,
            R.layout.recycle_home_v3_rv_item_coupon_all_tip
        )
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: CouponItemAdapterInfoV3?) {
        if (helper == null || item == null) return
        // Items whose type matches neither constant are left unbound.
        when (item.type) {
            CouponItemAdapterInfoV3.TYPE_NORMAL -> {
                val data = item.data!!
                bindNormalData(helper, data)
            }
            CouponItemAdapterInfoV3.TYPE_FOOTER -> {
                val data = item.data!!
                bindFooter(helper, data)
            }
        }
    }

    private fun bindNormalData(helper: BaseViewHolder, item: CouponItemInfoV3) {
        helper.setText(R.id.rtv_condition, item.beyond_money_use_text)
        helper.setText(R.id.tv_time, item.use_limit_time)
        val tv_symbol = helper.getView<TextView>(R.id.tv_symbol)
        val id_tv_percent = R.id.tv_percent
        val tv_percent = helper.getView<TextView>(id_tv_percent)
        RecycleHelper.setDinTypeface(mContext, tv_percent)
        // An incr_type of "2" means a percentage, so the + sign is centred on the amount with no
        // margins. Every other value shows ¥ tied only to the amount's bottom, with a 3dp margin.
        // Each branch sets both constraints and all margins, so a recycled view bound by the other
        // branch is fully reset.
        if ("2" == item.incr_type) {
            tv_symbol.text = "+"
            val lp = tv_symbol.layoutParams as ConstraintLayout.LayoutParams
            lp.topToTop = id_tv_percent
            lp.bottomToBottom = id_tv_percent
            setMargins(tv_symbol, 0, 0, 0, 0)
            tv_percent.text = "${item.incr_percent}%"
        } else {
            tv_symbol.text = "¥"
            val lp = tv_symbol.layoutParams as ConstraintLayout.LayoutParams
            lp.topToTop = ConstraintLayout.LayoutParams.UNSET
            lp.bottomToBottom = id_tv_percent
            lp.marginEnd
            setMargins(tv_symbol, 0, 0, 0, Dimen2Utils.dpToPx(mContext, 3f))
            tv_percent.text = item.incr_money
        }
        val tv_go = helper.getView<TextView>(R.id.tv_go)
        tv_go.text = item.button_text
        // A new listener is attached on every bind, so the captured item always matches the row
        // currently shown.
        tv_go.setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                RecycleHelper.jumpToUrl(mContext, item.jump_url)
            }
        })
    }

    private fun bindFooter(helper: BaseViewHolder, item: CouponItemInfoV3) {
        val tv_see_all = helper.getView<TextView>(R.id.tv_see_all)
        tv_see_all.text = item.button_text
        tv_see_all.setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                RecycleHelper.jumpToUrl(mContext, item.jump_url)
            }
        })
    }
}
