/*
 * Fills a full-screen, centred coupon popup from a RecHomeCouponInfoV3. initData takes the nested
 * new_user_coupon block and the optional last_my_model block from mData. It drives a countdown,
 * the last-model price row and a vertical coupon list. onAttachedToWindow reports each coupon to
 * RecHomeV3Tracker. initListener wires a close button and a "use now" button, which either opens
 * jump_url or falls back to RecClassifyActivity. Every findViewById call assumes the view from
 * getLayoutId is already in place.
 */
package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.adapter.RecycleHomeUserCouponAdapter
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.controller.RecHomeV3Tracker
import com.ralbenor.module_recycle.view.classify2.RecClassifyActivity
import com.ralbenor.module_recycle.widget.RecycleCountDownView
import com.ralbenor.module_recycle.widget.layout.RecycleLinearLayout
import com.ralbenor.platformsdk.components.module_recycle.RecHomeCouponInfoV3
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.setVisible

class RecycleHomeV3NewUserCouponDialog(
    context: Context?,
    data: RecHomeCouponInfoV3?
) : BaseDialog<RecHomeCouponInfoV3>(context, data) {

    /**
     * -1 equals the platform's MATCH_PARENT value, and getDialogWidth returns the same, so the
     * width and height requested are the full size.
     */
    override fun getDialogHeight(): Int {
        return -1
    }

    override fun getOffsetX(): Int {
        return 0
    }

    override fun getBackgroundColorRes(): Int {
        return R.color.transparent
    }

    override fun getOffsetY(): Int {
        return 0
    }

    override fun initData() {
        val couponInfo = mData?.new_user_coupon
        findViewById<TextView>(R.id.title).text = "恭喜获得 新人专属礼包"
        applyTextGradient(findViewById<TextView>(R.id.title))
        // A missing or non-numeric time string becomes 0 through toLongOrNull and the elvis
        // fallback, so it never throws.
        val time = (couponInfo?.server_time?.toLongOrNull() ?: 0L) // 服务器时间
        val endTime = (couponInfo?.end_time?.toLongOrNull() ?: 0L) // 到期时间
        // The countdown is the difference of the two server values. For example, server_time
        // "1000" and end_time "4600" give 3600. A missing end_time gives 0 minus the server time,
        // which is not positive, so the countdown stays hidden.
        val countdownTime = endTime - time
        if (countdownTime > 0) {
            findViewById<RecycleCountDownView>(R.id.tv_add_countdown).setVisible(true)
            // The countdown view gets the remaining amount, the "后失效" suffix and two text colours.
            findViewById<RecycleCountDownView>(R.id.tv_add_countdown).bind(countdownTime, "后失效", "#FFFFFF", "#FFFFFF")
        } else {
            findViewById<RecycleCountDownView>(R.id.tv_add_countdown).setVisible(false)
        }

        // The whole last-model row is shown only when last_my_model is present, and it is hidden
        // otherwise.
        val lastModel = mData?.last_my_model
        if (lastModel != null) {
            findViewById<RecycleLinearLayout>(R.id.last_model_container).setVisible(true)
            findViewById<RTextView>(R.id.rtv_last_type).text = lastModel.is_local_text
            findViewById<TextView>(R.id.tv_phone_name).text = lastModel.model_name // 型号名称
            findViewById<TextView>(R.id.tv_phone_suffix).text = lastModel.price_title // 型号后缀
            findViewById<TextView>(R.id.tv_money).text = lastModel.re_money // 型号价格
            RecycleHelper.setDinTypeface(mContext, findViewById<TextView>(R.id.tv_money))
        } else {
            findViewById<RecycleLinearLayout>(R.id.last_model_container).setVisible(false)
        }
        findViewById<RecyclerView>(R.id.rv_coupon).layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        // A null coupon_list passes null to the adapter. The toMutableList call hands it a
        // separate list rather than the bean's own.
        findViewById<RecyclerView>(R.id.rv_coupon).adapter = RecycleHomeUserCouponAdapter(couponInfo?.coupon_list?.toMutableList())
    }

    /**
     * Paints a vertical two-colour gradient over the title glyphs. The shader runs from y=0 to the
     * text size. CLAMP keeps the end colour beyond that point, and a null paint gives a
     * zero-height gradient. invalidate makes the view redraw with the new shader.
     */
    private fun applyTextGradient(tv: TextView?) {
        if (null != tv) {
            val gradient: LinearGradient = LinearGradient(
                0f,
                0f,
                0f,
                tv.paint?.textSize ?: 0f,
                Color.parseColor("#FFF9D9"),
                Color.parseColor("#FDE991"),
                Shader.TileMode.CLAMP
            )
            tv.paint?.apply {
                shader = gradient
            }
            tv.invalidate()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Sends one tracking event per coupon, carrying its custom_id and use_condition. This runs
        // on every attach, so a dialog attached again reports the same coupons again.
        mData?.new_user_coupon?.coupon_list?.forEach {
            RecHomeV3Tracker.trackCouponGet(
                it.custom_id,
                it.use_condition
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_home_v3_dialog_new_user_coupon
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            dismiss()
        }

        findViewById<ImageView>(R.id.iv_use).setOnClickListener {
            // The dialog is dismissed before navigation, and the click is tracked whichever branch
            // runs.
            dismiss()
            RecHomeV3Tracker.trackUseNowClick()
            val url = mData?.new_user_coupon?.jump_url
            // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to the
            // classify screen.
            if (TextUtils.isEmpty(url)) {
                // 没有跳转链接时打开分类页面
                mContext?.let {
                    it.startActivity(Intent(it, RecClassifyActivity::class.java))
                }
            } else {
                // 有跳转链接时按链接跳转
                RecycleHelper.jumpToUrl(mContext, mData?.new_user_coupon?.jump_url)
            }
        }
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Touches outside do not dismiss the dialog. The two click listeners above are the dismiss
     * paths set in this class.
     */
    override fun isCancelOnTouchOutside(): Boolean {
        return false
    }

    override fun getDialogWidth(): Int {
        return -1
    }
}
