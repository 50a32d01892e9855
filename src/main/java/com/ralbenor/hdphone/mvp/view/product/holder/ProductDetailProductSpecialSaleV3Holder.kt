/*
 * Binds a special-sale row on the product detail page: current price, an optional coupon price, a
 * struck-through original price, a banner background and a countdown to the sale's end. handleData
 * fills the text views from mData and then calls setBackground and setCountdown. setBackground
 * sizes the row from the screen width and styles the countdown from activity_banner_info.
 * setCountdown picks a tick mode and starts the timer with end_time minus server_time minus the
 * seconds elapsed since response_time. When the timer ends, mCallBack is called with code 5 and
 * the tag type_special_sale_end.
 */
package com.ralbenor.hdphone.mvp.view.product.holder

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.iwgang.countdownview.BaseCountdown
import cn.iwgang.countdownview.CountdownView
import cn.iwgang.countdownview.DynamicConfig

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseViewHolder
import com.hdphone.zljutils.ZljUtils
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean
import com.ralbenor.hdphone.utils.StrUtil
import com.ralbenor.platformsdk.logic.core.holder.BaseHolder
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.ImageUtils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.setTypeface

/**
 * Reads mData and writes to views through mHolder, both supplied by BaseHolder; handleData is the
 * only non-private method here.
 */
class ProductDetailProductSpecialSaleV3Holder : BaseHolder<CommodityDetailBean.DataBean, BaseViewHolder>() {
    /**
     * setBackground runs before setCountdown, so the countdown's colors are applied by dynamicShow
     * before its typeface, tick mode and start time are set.
     */
    override fun handleData() {
        ImageLoaderV4.getInstance().displayImage(mContext, mData.activity_banner_info?.icon_img,
                mHolder.getView<ImageView>(R.id.iv_icon))
        val tv_price = mHolder.getView<TextView>(R.id.tv_price)
        // An empty price, as judged by BeanUtils.isEmpty, becomes "0", so formatPrice is always
        // given a string.
        val priceStr = if (BeanUtils.isEmpty(mData.price)) "0" else mData.price
        tv_price.text = StrUtil.formatPrice(priceStr)// 商品价格
        tv_price.setTypeface()

        // 绑定优惠券价格
        if (StringUtils.parseFloat(mData.after_bonus_price) > 0) {
            // Reached only when after_bonus_price parses to a value above zero; a value of "0" or
            // a negative amount takes the else branch and hides the coupon block.
            val couponPriceView = mHolder.getView<TextView>(R.id.tv_coupon_after_price)
            val tvCouponAfterSymbol = mHolder.getView<TextView>(R.id.tv_coupon_after_symbol)

            tvCouponAfterSymbol.setTypeface()
            couponPriceView.text = mData.after_bonus_price
            couponPriceView.setTypeface("DINAlternateBold.ttf", true)

            val mLlCouponAfterPrice = mHolder.getView<View>(R.id.ll_coupon_after_price)
            mLlCouponAfterPrice.background = DrawableTools.createSolidCornerDrawable(mContext, -0x1, 15f)
            // setVisible(true) shows the block, while the else branch's setGone(false) removes it
            // from layout entirely, so the row reflows when there is no coupon price.
            mHolder.setVisible(R.id.ll_coupon_after_price, true)
        } else {
            // 隐藏优惠券价格
            mHolder.setGone(R.id.ll_coupon_after_price, false)
        }

        val tv_old_price = mHolder.getView<TextView>(R.id.tv_old_price)
        // A missing original price hides the view; otherwise the label, currency sign and amount
        // are built into one spannable.
        if (BeanUtils.isEmpty(mData.ori_price)) {
            tv_old_price.visibility = View.GONE
        } else {
            tv_old_price.visibility = View.VISIBLE
            val spanStr = SpannableStringBuilder()
            spanStr.append("新机价").append("\u00A5")
            spanStr.append(mData.ori_price)
            // The strikethrough starts at index 3, just past the three-character label, so only
            // the sign and amount are struck: for ori_price "1999" the text has 8 characters and
            // indices 3 to 8 cover the sign and "1999".
            spanStr.setSpan(StrikethroughSpan(), 3, spanStr.length,
                    android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            tv_old_price.text = spanStr
        }
        setBackground()
        setCountdown()
    }

    /**
     * 设置背景
     */
    private fun setBackground() {
        // When activity_banner_info is null nothing here runs, so the row's height, background and
        // countdown colors keep whatever they had before.
        mData.activity_banner_info?.let { activity_banner_info ->
            when (activity_banner_info as Any) {
                is Collection<*> -> {
                    if ((activity_banner_info as Collection<*>).isEmpty()) return
                    val bgProportion = ImageUtils.parseFloatOrDefault(activity_banner_info.bg_proportion, 6.694f)
                    // Height is screen width divided by bg_proportion, with 6.694 used when
                    // parseFloatOrDefault falls back; a 1080-pixel-wide screen with the default
                    // gives 161.3, stored as 161.
                    val backImageHeight = ZljUtils.screen().getScreenWidth() / bgProportion
                    mHolder.itemView.apply {
                        // If the item view has no layout params yet, the safe call skips the
                        // height change.
                        layoutParams?.height = backImageHeight.toInt()
                    }
                    // The image is delivered later through the Glide target callback, so the new
                    // height takes effect before the background appears.
                    ImageLoaderV4.getInstance().downDrawableFromCache(mContext, activity_banner_info.bg_img, object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            // The drawable is applied only when mContext is an Activity that is
                            // not finishing; with any other context the background image is never
                            // set.
                            if (mContext is Activity && !(mContext as Activity).isFinishing) {
                                mHolder.itemView.background = resource
                            }
                        }
                    })
                    mHolder.setTextColor(R.id.tv_countdown_view, ColorTools.parseColor(activity_banner_info.text_color))
                    val mCountdownView = mHolder.getView<CountdownView>(R.id.countdown_view)
                    val myBackgroundInfo = DynamicConfig.BackgroundInfo()
                    myBackgroundInfo.setColor(ColorTools.parseColor(activity_banner_info.count_down_bg_color))
                    val dynamicConfigBuilder = DynamicConfig.Builder()
                    dynamicConfigBuilder.setDayTextColor(ColorTools.parseColor(activity_banner_info.day_time_color)) //天数时间文字颜色
                            .setTimeTextColor(ColorTools.parseColor(activity_banner_info.count_down_text_color)) //背景文字颜色
                            .setSuffixTextColor(ColorTools.parseColor(activity_banner_info.text_color)) //":"数字间文字颜色
                            .setTimeTextColorEnabled(true) //开启带背景时间颜色 true，false,否则DEFAULT_COLOR生效。
                            .setTimeBgColorEnabled(true) // 开启带背景封面 true，false,否则DEFAULT_TIME_BG_COLOR生效。
                            .setBackgroundInfo(myBackgroundInfo)
                    // Banners of type "2" hide the day on the countdown.
                    if (mData.activity_banner_info?.type == "2") {
                        dynamicConfigBuilder.setShowDay(false)
                    }
                    // The config is built only after the type check, so setShowDay(false) for type
                    // "2" is part of what dynamicShow applies.
                    mCountdownView.dynamicShow(dynamicConfigBuilder.build())
                }
                is String -> {
                    // Runs the same steps as the Collection branch when the banner info is a
                    // String, again returning early when it is empty.
                    if ((activity_banner_info as String).isEmpty()) return
                    val bgProportion = ImageUtils.parseFloatOrDefault(activity_banner_info.bg_proportion, 6.694f)
                    val backImageHeight = ZljUtils.screen().getScreenWidth() / bgProportion
                    mHolder.itemView.apply {
                        layoutParams?.height = backImageHeight.toInt()
                    }
                    ImageLoaderV4.getInstance().downDrawableFromCache(mContext, activity_banner_info.bg_img, object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            if (mContext is Activity && !(mContext as Activity).isFinishing) {
                                mHolder.itemView.background = resource
                            }
                        }
                    })
                    mHolder.setTextColor(R.id.tv_countdown_view, ColorTools.parseColor(activity_banner_info.text_color))
                    val mCountdownView = mHolder.getView<CountdownView>(R.id.countdown_view)
                    val myBackgroundInfo = DynamicConfig.BackgroundInfo()
                    myBackgroundInfo.setColor(ColorTools.parseColor(activity_banner_info.count_down_bg_color))
                    val dynamicConfigBuilder = DynamicConfig.Builder()
                    dynamicConfigBuilder.setDayTextColor(ColorTools.parseColor(activity_banner_info.day_time_color)) //天数时间文字颜色
                            .setTimeTextColor(ColorTools.parseColor(activity_banner_info.count_down_text_color)) //背景文字颜色
                            .setSuffixTextColor(ColorTools.parseColor(activity_banner_info.text_color)) //":"数字间文字颜色
                            .setTimeTextColorEnabled(true) //开启带背景时间颜色 true，false,否则DEFAULT_COLOR生效。
                            .setTimeBgColorEnabled(true) // 开启带背景封面 true，false,否则DEFAULT_TIME_BG_COLOR生效。
                            .setBackgroundInfo(myBackgroundInfo)

                    if (mData.activity_banner_info?.type == "2") {
                        dynamicConfigBuilder.setShowDay(false)
                    }
                    mCountdownView.dynamicShow(dynamicConfigBuilder.build())
                }
                else -> {
                    // Runs the same steps for any other type, with no emptiness check before them.
                    val bgProportion = ImageUtils.parseFloatOrDefault(activity_banner_info?.bg_proportion, 6.694f)
                    val backImageHeight = ZljUtils.screen().getScreenWidth() / bgProportion
                    mHolder.itemView.apply {
                        layoutParams?.height = backImageHeight.toInt()
                    }
                    ImageLoaderV4.getInstance().downDrawableFromCache(mContext, activity_banner_info?.bg_img, object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            if (mContext is Activity && !(mContext as Activity).isFinishing) {
                                mHolder.itemView.background = resource
                            }
                        }
                    })
                    mHolder.setTextColor(R.id.tv_countdown_view, ColorTools.parseColor(activity_banner_info?.text_color))
                    val mCountdownView = mHolder.getView<CountdownView>(R.id.countdown_view)
                    val myBackgroundInfo = DynamicConfig.BackgroundInfo()
                    myBackgroundInfo.setColor(ColorTools.parseColor(activity_banner_info?.count_down_bg_color))
                    val dynamicConfigBuilder = DynamicConfig.Builder()
                    dynamicConfigBuilder.setDayTextColor(ColorTools.parseColor(activity_banner_info?.day_time_color)) //天数时间文字颜色
                            .setTimeTextColor(ColorTools.parseColor(activity_banner_info?.count_down_text_color)) //背景文字颜色
                            .setSuffixTextColor(ColorTools.parseColor(activity_banner_info?.text_color)) //":"数字间文字颜色
                            .setTimeTextColorEnabled(true) //开启带背景时间颜色 true，false,否则DEFAULT_COLOR生效。
                            .setTimeBgColorEnabled(true) // 开启带背景封面 true，false,否则DEFAULT_TIME_BG_COLOR生效。
                            .setBackgroundInfo(myBackgroundInfo)
                    if (mData.activity_banner_info?.type == "2") {
                        dynamicConfigBuilder.setShowDay(false)
                    }
                    mCountdownView.dynamicShow(dynamicConfigBuilder.build())
                }
            }
        }
    }

    /**
     * 设置倒计时
     */
    private fun setCountdown() {
        // The typeface is set only when the countdown view is found; every later call on it in
        // this method uses a null check or safe call too.
        val mCountdownView = mHolder.getView<CountdownView>(R.id.countdown_view)
        if (mCountdownView != null) {
            mCountdownView.setTimeTextTypeface(mContext, "DINAlternateBold.ttf")
        }
        // Type "2" ticks every 100 ms and folds days into the hour field, matching the day display
        // hidden in setBackground; other types are restarted.
        if (mData.activity_banner_info?.type == "2") {
            if (mCountdownView != null) {
                mCountdownView.setMilliSecondCountdownInterval(BaseCountdown.MilliSecondCountdownInterval.ONE_HUNDRED_MILLISECOND)
            }
            // Both posted calls run on a later pass of the main loop, so they take effect after
            // the start or stop calls made further down in this method.
            mCountdownView?.post { mCountdownView?.setConvertDaysToHours(true) }
        } else {
            mCountdownView?.post { mCountdownView?.restart() }
        }

        // With no activity_time nothing below runs, so this method neither starts nor zeroes the
        // countdown.
        mData.activity_time?.apply {
            val cutDownTime = StringUtils.parseLong(end_time)
            val serverTime = StringUtils.parseLong(server_time)
            // response_time is subtracted from SystemClock.elapsedRealtime and the result divided
            // by 1000, so end_time and server_time are treated as seconds.
            val pastTime = (SystemClock.elapsedRealtime() - StringUtils.parseLong(response_time)).toFloat() / 1000
            // Example: end_time 1000, server_time 400, response_time 50000 and a current
            // elapsedRealtime of 62500 give pastTime 12.5, truncated to 12, so leftTime is 588
            // seconds and start receives 588000 ms.
            val leftTime = cutDownTime - serverTime - pastTime.toLong()

            // With zero or negative time left, the countdown is never started. The view gets the
            // same stop() and allShowZero() calls it gets when a running countdown ends.
            if (leftTime > 0) {
                mCountdownView?.start(leftTime * 1000)
                // The end listener is registered after start and is reached only on the leftTime >
                // 0 path.
                mCountdownView?.setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener {
                    override fun onEnd(countdownView: CountdownView) {
                        countdownView.stop()
                        countdownView.allShowZero()
                        // Reports the end with code 5 and tag type_special_sale_end, and only when
                        // mCallBack is set; the nulls and -1 are passed as they stand.
                        mCallBack?.onCallBack(5, "type_special_sale_end", null,
                                null, -1)
                    }
                })
            } else {
                mCountdownView?.stop()
                mCountdownView?.allShowZero()
            }
        }
    }
}
