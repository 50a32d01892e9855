/*
 * Shows a full-screen popup announcing a live coupon and, when present, the user's last recycled
 * model with its quoted money. The base dialog is configured through overrides for window size,
 * gravity, background and layout. bindData copies fields from the two optional parts of the data
 * into the views. initListener wires close, browse-other-models and redeem buttons, each
 * dismissing first and then navigating. Attaching to the window fires a coupon-shown tracking
 * event.
 */
package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.controller.RecHomeV3Tracker
import com.ralbenor.module_recycle.view.classify2.RecClassifyActivity
import com.ralbenor.module_recycle.widget.RecycleCountDownView
import com.ralbenor.module_recycle.widget.layout.RecycleLinearLayout
import com.ralbenor.platformsdk.components.module_recycle.RecHomeCouponInfoV3
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.setVisible

class RecycleHomeV3LiveCouponDialog(
    context: Context?,
    data: RecHomeCouponInfoV3?
) : BaseDialog<RecHomeCouponInfoV3>(context, data) {
    /**
     * Builds a vertical gradient from y=0 to the text size, so one line of glyphs blends between
     * the two colours and CLAMP keeps the end colour below that; a null paint gives height 0.
     * invalidate forces a redraw with the new shader.
     */
    private fun applyTextGradient(tv: TextView?) {
        tv?.let {
            val tvHeight = it.paint?.textSize ?: 0f
            val shader =
                LinearGradient(
                    0f, 0f, 0f, tvHeight, Color.parseColor("#FFF9D9"),
                    Color.parseColor("#FDE991"), Shader.TileMode.CLAMP
                )
            it.paint?.shader = shader
            it.invalidate()
        }
    }

    /**
     * With a transparent background and both dimensions MATCH_PARENT, the dialog window covers the
     * screen and the layout draws its own backdrop.
     */
    override fun getBackgroundColorRes(): Int {
        return R.color.transparent
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Outside taps do not dismiss, so the close icon or the redeem and browse buttons are the only
     * ways out shown here.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getAnimationStyle(): Int {
        return 0
    }

    override fun getVerticalOffset(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_home_v3_dialog_live_coupon
    }

    /**
     * Each section is filled only when its part of data is non-null; a null live_coupon leaves the
     * coupon views as inflated.
     */
    override fun bindData() {
        data?.live_coupon?.run {
            findViewById<TextView>(R.id.title).text = "恭喜获得直播券"
            applyTextGradient(findViewById<TextView>(R.id.title))
            findViewById<TextView>(R.id.tv_condition).text = use_condition
            // Type "1" shows a currency sign before incr_money and bottom-aligns the money row;
            // any other value, including null, shows "+" and percent followed by "%".
            if (type == "1") {
                findViewById<TextView>(R.id.atv_live_add).text = "¥"
                findViewById<TextView>(R.id.tv_live_percent).text = incr_money
                findViewById<LinearLayout>(R.id.ll_money)?.gravity =
                    Gravity.CENTER or Gravity.BOTTOM
            } else {
                findViewById<TextView>(R.id.atv_live_add).text = "+"
                findViewById<TextView>(R.id.tv_live_percent).text = "$percent%"
            }
            // Unparsable or missing times become 0. Example: server_time "1000" and end_time
            // "1600" give endDelta 600, so the countdown is shown; a missing end_time gives a
            // negative delta and hides it.
            val current: Long = server_time.orEmpty().toLongOrNull() ?: 0L
            val end: Long = end_time.orEmpty().toLongOrNull() ?: 0L
            val endDelta = end - current
            if (endDelta > 0) {
                findViewById<RecycleCountDownView>(R.id.tv_live_rcv).run {
                    setVisible(true)
                    bind(
                        endDelta,
                        "后失效",
                        "#FFFFFF",
                        "#FFFFFF"
                    )
                }
            } else {
                findViewById<RecycleCountDownView>(R.id.tv_live_rcv).setVisible(false)
            }
            // Applied after both branches, so the number font is set whichever text was written.
            RecycleHelper.setDinTypeface(mContext, findViewById<TextView>(R.id.tv_live_percent))
        }
        data?.last_my_model?.run {
            findViewById<RecycleLinearLayout>(R.id.last_model_layout).setVisible(true)
            findViewById<RTextView>(R.id.tv_last_type).text = is_local_text
            findViewById<TextView>(R.id.tv_phone_name).text = model_name
            findViewById<TextView>(R.id.tv_phone_suffix).text = price_title
            findViewById<TextView>(R.id.tv_money).text = re_money
            RecycleHelper.setDinTypeface(mContext, findViewById<TextView>(R.id.tv_money))
        } ?: findViewById<RecycleLinearLayout>(R.id.last_model_layout).setVisible(false)
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            this@RecycleHomeV3LiveCouponDialog.dismiss()
        }
        findViewById<ImageView>(R.id.classify_iv).setOnClickListener {
            this@RecycleHomeV3LiveCouponDialog.dismiss()
            // 跳转分类页
            RecHomeV3Tracker.trackOtherModelClick()
            // An empty or null other_url opens the classify screen directly; otherwise the URL is
            // handed to RecycleHelper.jumpToUrl.
            if (TextUtils.isEmpty(data?.live_coupon?.other_url)) {
                // If mContext is null, nothing is opened after dismissal.
                mContext?.apply {
                    startActivity(Intent(this, RecClassifyActivity::class.java))
                }
            } else {
                RecycleHelper.jumpToUrl(mContext, data?.live_coupon?.other_url)
            }
        }
        findViewById<ImageView>(R.id.commit_iv).setOnClickListener {
            this@RecycleHomeV3LiveCouponDialog.dismiss()
            val lastMyModel = data?.last_my_model
            // With no jump_url, both the submit-order flow and the max-price route are started,
            // each using the last model's ids, which may be null when no previous model exists.
            if (TextUtils.isEmpty(data?.live_coupon?.jump_url)) {
                RecycleHelper.startSubmitOrder(
                    mContext,
                    "1",
                    lastMyModel?.model_id,
                    lastMyModel?.brand_id,
                    null,
                    null,
                    null
                )
                ZLJRouter.getInstance().build("/recycle/maxPrice")
                    .withString(
                        "extra_model_id",
                        lastMyModel?.model_id
                    )
                    .withString(
                        "extra_brand_id",
                        lastMyModel?.brand_id
                    )
                    .navigateFrom(mContext)
            } else {
                RecycleHelper.jumpToUrl(mContext, data?.live_coupon?.jump_url)
            }
            // 首页优惠券弹窗 点击立即兑换
            RecHomeV3Tracker.trackExchangeClick()
        }
    }

    /**
     * Tracks on attach, not on bindData, so the event fires each time the dialog enters a window;
     * use_condition is sent as the coupon name.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 首页优惠券弹窗 获取优惠券
        val couponId = data?.live_coupon?.coupon_id
        val couponName = data?.live_coupon?.use_condition
        RecHomeV3Tracker.trackCouponGetAlt(couponId, couponName)
    }
}
