/*
 * Binds each coupon row for one status tab. One status string, fixed for the whole adapter, picks
 * the colour and badge style, and each item fills in the value, title, time and use button. The
 * description area starts collapsed on every bind and is toggled by its arrow icon. The use button
 * records the click with two trackers, then opens either the item's URL or the classify screen.
 */
package com.ralbenor.module_recycle.view

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleReceiveCouponListBean
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.view.classify2.RecClassifyActivity
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker

/**
 * status is the same for every row, so all rows in one list share a style.
 */
class RecycleAllCouponAdapter(data: List<RecycleReceiveCouponListBean.DataBean.CouponBean>?,
                              private val status: String) : BaseQuickAdapter<RecycleReceiveCouponListBean.DataBean.CouponBean, BaseViewHolder>(R.layout.recycle_rv_item_couponnew, data) {

    override fun convert(helper: BaseViewHolder?, item: RecycleReceiveCouponListBean.DataBean.CouponBean?) {
        if (helper == null || item == null) {
            return
        }
        // Any status outside "0", "1", "2" and "3" leaves the style views as a recycled row last
        // set them.
        when (status) {
            //可使用
            "0" -> bindAvailableStyle(helper)
            //不可使用
            "1", "3" -> bindUsedStyle(helper)
            //已过期
            "2" -> bindExpiredStyle(helper)
            else -> {
            }
        }
        helper.setText(R.id.tv_coupon_money, item.price)
                .setText(R.id.tv_coupon_condition, item.coupon_subname)
                .setText(R.id.tv_coupon_title, item.coupon_name)
                .setText(R.id.tv_coupon_time, item.coupon_time)
        // The listener is replaced on every bind, so it always acts on the item currently shown in
        // this row.
        helper.getView<View>(R.id.rtv_coupon_use).setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View) {
                trackCouponUse(item.coupon_id, item.coupon_name)
                // A null or empty use_jump_url falls back to the classify screen.
                if (TextUtils.isEmpty(item.use_jump_url)) {
                    mContext.startActivity(Intent(mContext, RecClassifyActivity::class.java))
                } else {
                    RecycleHelper.jumpToUrl(mContext, item.use_jump_url)
                }
            }
        })
        // incr_type "2" shows percent with the percent tag. Any other value, including null, shows
        // incr_money with the money tag, so both values replace the price set above.
        if ("2" == item.incr_type) { //百分比
            helper.setGone(R.id.tv_coupon_percent_tag, true)
            helper.setGone(R.id.tv_coupon_money_tag, false)
            helper.setText(R.id.tv_coupon_money, item.percent)
        } else {
            helper.setGone(R.id.tv_coupon_percent_tag, false)
            helper.setGone(R.id.tv_coupon_money_tag, true)
            helper.setText(R.id.tv_coupon_money, item.incr_money)
        }
        helper.getView<View>(R.id.iv_coupon_desc).setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View) {
                toggleDescVisibility(helper)
            }
        })
        //设置描述相关
        helper.setGone(R.id.ll_coupon_desc, false)
        helper.setImageResource(R.id.iv_coupon_desc, R.drawable.recycle_arrow_down)
        // With a null or empty list, the old description children are removed, so a recycled row
        // shows no other coupon's terms.
        if (item.coupon_desc_list != null && item.coupon_desc_list.isNotEmpty()) {
            bindCouponDescList(helper, item.coupon_desc_list)
        } else {
            helper.getView<ViewGroup>(R.id.ll_coupon_desc_parent).removeAllViews()
        }
    }

    private fun bindCouponDescList(helper: BaseViewHolder, descList: List<RecycleReceiveCouponListBean.DataBean.CouponListDescBean>) {
        val ll_coupon_desc_parent = helper.getView<ViewGroup>(R.id.ll_coupon_desc_parent)
        // Old children are removed first, because recycled rows keep the views from the coupon
        // they showed before.
        ll_coupon_desc_parent.removeAllViews()
        for (descBean in descList) {
            // Inflated without a parent, so each entry's root layout params are not applied until
            // addView uses the container's defaults.
            val descView = View.inflate(mContext, R.layout.recycle_item_coupon_use_desc, null)
            val tv_coupon_desc_title = descView.findViewById<TextView>(R.id.tv_coupon_desc_title)
            val tv_coupon_desc_content = descView.findViewById<TextView>(R.id.tv_coupon_desc_content)
            tv_coupon_desc_title.text = descBean.desc_item
            tv_coupon_desc_content.text = descBean.desc_text
            ll_coupon_desc_parent.addView(descView)
        }
    }

    //已过期
    private fun bindExpiredStyle(helper: BaseViewHolder) {
        val expiredColor = Color.parseColor("#999999")
        // The same grey styling as bindUsedStyle, differing only in the badge image.
        helper.setTextColor(R.id.tv_coupon_money, expiredColor)
                .setTextColor(R.id.tv_coupon_money_tag, expiredColor)
                .setTextColor(R.id.tv_coupon_percent_tag, expiredColor)
                .setVisible(R.id.rtv_coupon_use, false)
                .setVisible(R.id.iv_coupon_outtime, true)
                .setImageResource(R.id.iv_coupon_outtime, R.drawable.recycle_coupon_outtime)
    }

    private fun bindAvailableStyle(helper: BaseViewHolder) {
        val color = Color.parseColor("#fb6161")
        helper.setTextColor(R.id.tv_coupon_money, color)
                .setTextColor(R.id.tv_coupon_money_tag, color)
                .setTextColor(R.id.tv_coupon_percent_tag, color)
                .setVisible(R.id.rtv_coupon_use, true)
                .setGone(R.id.iv_coupon_outtime, false)
    }

    private fun bindUsedStyle(helper: BaseViewHolder) {
        val expiredColor = Color.parseColor("#999999")
        helper.setTextColor(R.id.tv_coupon_money, expiredColor)
                .setTextColor(R.id.tv_coupon_money_tag, expiredColor)
                .setTextColor(R.id.tv_coupon_percent_tag, expiredColor)
                .setVisible(R.id.rtv_coupon_use, false)
                .setImageResource(R.id.iv_coupon_outtime, R.drawable.recycle_coupon_used)
                .setVisible(R.id.iv_coupon_outtime, true)
    }

    private fun toggleDescVisibility(helper: BaseViewHolder) {
        val llDesc = helper.getView<View>(R.id.ll_coupon_desc)
        // Any state other than VISIBLE, including INVISIBLE, counts as collapsed and expands the
        // description.
        if (llDesc.visibility != View.VISIBLE) {
            helper.setImageResource(R.id.iv_coupon_desc, R.drawable.recycle_arrow_up)
            helper.setGone(R.id.ll_coupon_desc, true)
        } else {
            helper.setImageResource(R.id.iv_coupon_desc, R.drawable.recycle_arrow_down)
            helper.setGone(R.id.ll_coupon_desc, false)
        }
    }

    private fun trackCouponUse(couponId: String, couponName: String) {
        // The page id matches the @PageInfo id of RecycleAllCouponActivity. The same click is sent
        // to both ZLJDataTracker and SensorDataTracker.
        ZLJDataTracker.getInstance().dataProperty("click_app").putInt("page_id", 10138).putString("operation_module", "去使用").putString("coupon_id", couponId).putString("coupon_name", couponName).send()
        SensorDataTracker.getInstance().newSensorData("click_app").withInt("page_id", 10138).withString("operation_module", "去使用").withString("coupon_id", couponId).withString("coupon_name", couponName).track()
    }
}
