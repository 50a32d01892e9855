/*
 * Binds one row per coupon: the amount is shown as a percent or as a fixed sum depending on
 * incr_type, and the coupon whose id matches selectedCouponId is marked in use. Pressing another
 * coupon's use button returns its id to the calling activity with RESULT_OK and closes that
 * activity. Each row has a collapsible description block filled from coupon_desc_list. Because
 * holders are reused, every bind resets that block to collapsed and rebuilds its child views.
 */
package com.ralbenor.module_recycle.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleReceiveCouponListBean
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener

/**
 * selectedCouponId is compared with coupon_id by string equality; an empty string is passed when
 * nothing is selected.
 */
class RecycleCouponUseAdapter(data: List<RecycleReceiveCouponListBean.DataBean.CouponBean>?, private val selectedCouponId : String) :
BaseQuickAdapter<RecycleReceiveCouponListBean.DataBean.CouponBean?, BaseViewHolder?>(R.layout.recycle_rv_item_coupon_use, data) {

    override fun convert(helper: BaseViewHolder?, item: RecycleReceiveCouponListBean.DataBean.CouponBean?) {
        helper ?: return
        item ?: return

        helper.setText(R.id.tv_coupon_money, item.price)
        helper.setText(R.id.tv_coupon_condition, item.coupon_subname)
        helper.setText(R.id.tv_coupon_title, item.coupon_name)
        helper.setText(R.id.tv_coupon_time, item.coupon_time)
        //减免类型为2时按比例展示，否则展示固定金额
        if ("2" == item.incr_type) {
            // In this adapter library, setGone(id, true) makes the view visible and false makes it
            // gone, so incr_type "2" shows the percent tag and hides the money tag.
            helper.setGone(R.id.tv_coupon_percent_tag, true)
            helper.setGone(R.id.tv_coupon_money_tag, false)
            helper.setText(R.id.tv_coupon_money, item.percent)
        } else {
            helper.setGone(R.id.tv_coupon_percent_tag, false)
            helper.setGone(R.id.tv_coupon_money_tag, true)
            helper.setText(R.id.tv_coupon_money, item.incr_money)
        }
        // The coupon in use shows its marker in place of the use button, so it can't be chosen
        // again from its own row.
        if (item.coupon_id == selectedCouponId) {
            helper.setVisible(R.id.iv_coupon_using, true); helper.setVisible(R.id.rtv_coupon_use, false)
        } else {
            helper.setVisible(R.id.iv_coupon_using, false); helper.setVisible(R.id.rtv_coupon_use, true)
        }
        // Listeners are set again on every bind so that they refer to this row's holder and item,
        // not to an earlier item the holder showed.
        helper.getView<View>(R.id.iv_coupon_desc).setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View) {
                toggleCouponDesc(helper)
            }
        })
        helper.getView<View>(R.id.rtv_coupon_use).setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View) {
                // A result is only returned when the adapter's context is an Activity; in any
                // other context the click does nothing.
                if (mContext is Activity) {
                    val intent = Intent()
                    intent.putExtra(RecycleConstant.extraCouponId, item.coupon_id)
                    (mContext as Activity).setResult(Activity.RESULT_OK, intent)
                    (mContext as Activity).finish()
                }
            }
        })

        // Starts collapsed with the down arrow on every bind, so a reused holder does not keep
        // another item's expanded state.
        helper.setGone(R.id.ll_coupon_desc, false)
        helper.setImageResource(R.id.iv_coupon_desc, R.drawable.recycle_arrow_down)
        val list = item.coupon_desc_list
        // With an empty list, the views from the previous binding are removed from the description
        // container.
        if (!list.isNullOrEmpty()) {
            fillCouponDescList(helper, list)
        } else {
            helper.getView<ViewGroup>(R.id.ll_coupon_desc_parent).removeAllViews()
        }
    }
	
    //填充优惠券说明信息
    private fun fillCouponDescList(helper: BaseViewHolder, list: List<RecycleReceiveCouponListBean.DataBean.CouponListDescBean>) {
        val parent = helper.getView<ViewGroup>(R.id.ll_coupon_desc_parent)
        // Clearing first keeps description rows from piling up when a holder is bound again.
        parent.removeAllViews()
        for (bean in list) {
            @SuppressLint("InflateParams") val descView = View.inflate(mContext, R.layout.recycle_item_coupon_use_desc, null)
            val title = descView.findViewById<TextView>(R.id.tv_coupon_desc_title)
            val content = descView.findViewById<TextView>(R.id.tv_coupon_desc_content)
            title.text = bean.desc_item
            content.text = bean.desc_text
            parent.addView(descView)
        }
    }
    /**
     * Any visibility other than VISIBLE counts as collapsed. The open state lives only in the
     * views, so the next bind resets it.
     */
    private fun toggleCouponDesc(helper: BaseViewHolder) {
        if(helper.getView<View>(R.id.ll_coupon_desc).visibility != View.VISIBLE) {
            helper.setImageResource(R.id.iv_coupon_desc, R.drawable.recycle_arrow_up)
            helper.setGone(R.id.ll_coupon_desc, true)
        } else {
            helper.setImageResource(R.id.iv_coupon_desc, R.drawable.recycle_arrow_down)
            helper.setGone(R.id.ll_coupon_desc, false)
        }
    }
}
