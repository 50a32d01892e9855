/*
 * Styles and runs a special-sale countdown banner on a product detail page. handleData first
 * styles the row from activity_banner_info: its height comes from the screen width, then a cached
 * background image and the countdown colours are applied. It then starts the countdown from
 * activity_time. Both steps act on the same CountdownView. The restart posted while styling runs
 * on a later main-thread pass, after setCountdown has called start. When the timer ends, mCallBack
 * is notified.
 */
package com.ralbenor.hdphone.mvp.view.product.holder

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.SystemClock
import cn.iwgang.countdownview.CountdownView
import cn.iwgang.countdownview.DynamicConfig
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseViewHolder
import com.hdphone.zljutils.ZljUtils
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean
import com.ralbenor.platformsdk.logic.core.holder.BaseHolder
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.ImageUtils
import com.ralbenor.platformsdk.util.StringUtils

class ProductDetailProductSpecialSaleV4Holder : BaseHolder<CommodityDetailBean.DataBean,
        BaseViewHolder>() {
    override fun handleData() {
        setBackground()
        setCountdown()
    }

    private fun setBackground() {
        val activityInfo = mData.activity_banner_info ?: return
        if (activityInfo is Collection<*> && activityInfo.isEmpty()) {
            return
        }
        if ((activityInfo as Any) is String && (activityInfo as CharSequence).isEmpty()) {
            return
        }
        // The row keeps a width-to-height ratio that falls back to 6.694, so a 1080 px wide screen
        // gives a height of about 161 px.
        val proportion = ImageUtils.parseFloatOrDefault(activityInfo.bg_proportion, 6.694f)
        val height: Float = ZljUtils.screen().getScreenWidth() / proportion
        mHolder.itemView?.run {
            layoutParams?.height = height.toInt()
        }
        ImageLoaderV4.getInstance()
                .downDrawableFromCache(mContext, activityInfo.bg_img, object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // The drawable arrives asynchronously and is applied only when mContext is
                        // an Activity that is not finishing, so with any other context the row
                        // keeps its default background.
                        if (mContext is Activity && !(mContext as Activity).isFinishing) {
                            mHolder.itemView.background = resource
                        }
                    }
                })
        mHolder.setTextColor(R.id.tv_countdown_view, ColorTools.parseColor(activityInfo.text_color))
        val countdownView = mHolder.getView<CountdownView>(R.id.countdown_view)
        // 文字背景色
        val backgroundInfo = DynamicConfig.BackgroundInfo()
        backgroundInfo.setColor(ColorTools.parseColor(activityInfo.count_down_bg_color))
        val dynamicConfigBuilder = DynamicConfig.Builder()
        // 天字背景色
        dynamicConfigBuilder.setDayTextColor(ColorTools.parseColor(activityInfo.day_time_color))
        dynamicConfigBuilder.setTimeTextColor(ColorTools.parseColor(activityInfo.count_down_text_color))
        // 字体颜色
        dynamicConfigBuilder.setSuffixTextColor(ColorTools.parseColor(activityInfo.text_color))
        dynamicConfigBuilder.setTimeTextColorEnabled(true)
        dynamicConfigBuilder.setTimeBgColorEnabled(true)
        dynamicConfigBuilder.setBackgroundInfo(backgroundInfo)
        // The builder's colours reach the view only through this call.
        countdownView.dynamicShow(dynamicConfigBuilder.build())
        //开始倒计时
        countdownView.post { countdownView?.restart() }
    }

    private fun setCountdown() {
        val countdownView = mHolder.getView<CountdownView>(R.id.countdown_view)
        // The typeface is set before the early return, so the digits use it even when
        // activity_time is missing.
        countdownView?.setTimeTextTypeface(mContext, "DINAlternateBold.ttf")
        val activityTime = mData.activity_time ?: return
        val endTime = StringUtils.parseLong(activityTime.end_time)
        val serverTime = StringUtils.parseLong(activityTime.server_time)
        val responseTime = StringUtils.parseLong(activityTime.response_time)
        val currentTimeMillis = SystemClock.elapsedRealtime()
        // end_time and server_time are treated as seconds, and response_time as an elapsedRealtime
        // millisecond stamp taken when the response arrived. Example: end 10000, server 9000 and a
        // response 5000 ms ago give 1000 - 5 = 995 s, so start(995000). elapsedRealtime keeps this
        // independent of wall-clock changes.
        val endTimeMillis = endTime - serverTime - ((currentTimeMillis - responseTime) / 1000f).toLong()
        if (endTimeMillis > 0) {
            countdownView?.start(endTimeMillis * 1000)
            // On expiry the view freezes at zeros and mCallBack receives code 5 with
            // "type_special_sale_end".
            countdownView?.setOnCountdownEndListener { view ->
                view.stop()
                view.allShowZero()
                // 限时倒计时结束
                if (null != this.mCallBack) {
                    this.mCallBack.onCallBack(5, "type_special_sale_end", null, null, -1)
                }
            }
        } else {
            // With zero or negative remaining time no timer runs and the view just shows zeros.
            countdownView?.stop()
            countdownView?.allShowZero()
        }
    }
}
