/*
 * Binds a limited-time-sale row on an accessory detail page from the GoodDetailBean held in mData
 * into the views of mHolder. handleData is the entry point: it fills the icon, the current price,
 * an optional after-coupon price and an optional original price. It then calls setBackground,
 * which sizes and colours the banner and styles the countdown from activityBannerInfo. Last it
 * calls setCountdown, which starts the timer from the activity and server times. When the timer
 * runs out, the holder's callback receives code -1 with "type_time_sale_end".
 */
package com.ralbenor.hdphone.mvp.view.product.holder

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.iwgang.countdownview.BaseCountdown
import cn.iwgang.countdownview.CountdownView
import cn.iwgang.countdownview.DynamicConfig

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseViewHolder
import com.hdphone.zljutils.ZljUtils
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBodyBean
import com.ralbenor.hdphone.utils.StrUtil
import com.ralbenor.platformsdk.logic.core.holder.BaseHolder
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.ImageUtils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.setTypeface

/**
 * Base class supplies mData, mHolder, mContext and mCallBack; handleData reads the first and
 * writes into the second.
 */
class AccessDetailLimitedTimeSaleHolder :
    BaseHolder<AccessoryDetailBodyBean.GoodDetailBean, BaseViewHolder>() {

    /**
     * Sizes, colours and decorates the banner block from activityBannerInfo, and leaves every view
     * untouched when that info is null. The first two branches also return when the info is empty.
     * All three branches then run the same steps: height, background image, label colour and
     * countdown style.
     */
    private fun setBackground() {
        val bannerInfo = mData.activityBannerInfo ?: return
        when (bannerInfo) {
            is Collection<*> -> {
                if (bannerInfo.isEmpty()) return
                // Height is screen width divided by bg_proportion, or by 6.694 when that does not
                // parse; e.g. 1080 px / 6.694 ≈ 161.3, cut to 161 px by toInt.
                val bgProportion = ImageUtils.parseFloatOrDefault(bannerInfo.bg_proportion, 6.694f)
                val height =
                    ZljUtils.screen().getScreenWidth() / bgProportion
                mHolder.getView<ConstraintLayout>(R.id.special_sale)?.let {
                    it.layoutParams?.height = height.toInt()
                }

                // The drawable arrives later. It is applied only when mContext is an Activity that
                // is not finishing, so with any other context the block keeps its layout
                // background.
                ImageLoaderV4.getInstance()
                    .downDrawableFromCache(mContext,
                                           bannerInfo.bg_img,
                                           object : SimpleTarget<Drawable>() {
                                               override fun onResourceReady(
                                                       resource: Drawable,
                                                       transition: Transition<in Drawable>?) {
                                                   (mContext as? Activity)?.let {
                                                       if (!it.isFinishing) {
                                                           (mHolder.getView<View>(R.id.special_sale) as ConstraintLayout).background =
                                                                   resource
                                                       }
                                                   }

                                               }
                                           })

                // text_color also becomes the countdown suffix colour below, so the label and the
                // separators match.
                mHolder.setTextColor(R.id.tv_countdown_view,
                                     ColorTools.parseColor(bannerInfo.text_color))

                val countdownView = mHolder.getView<CountdownView>(R.id.countdown_view)
                val backgroundInfo = DynamicConfig.BackgroundInfo().apply {
                    setColor(ColorTools.parseColor(bannerInfo.count_down_bg_color))
                }

                // Digits get count_down_text_color on a count_down_bg_color box, and the day field
                // is hidden here, while setCountdown turns on converting days to hours.
                val config = DynamicConfig.Builder().run {
                    setDayTextColor(ColorTools.parseColor(bannerInfo.day_time_color))
                    setTimeTextColor(ColorTools.parseColor(bannerInfo.count_down_text_color))
                    setSuffixTextColor(ColorTools.parseColor(bannerInfo.text_color))
                    setTimeTextColorEnabled(true)
                    setTimeBgColorEnabled(true)
                    setBackgroundInfo(backgroundInfo)
                    setShowDay(false)
                    build()
                }

                // Applies the whole style in one call; setCountdown later sets the typeface and
                // starts the timer on this same view.
                countdownView.dynamicShow(config)
            }

            is String -> {
                if (bannerInfo.length <= 0) return
                val bgProportion = ImageUtils.parseFloatOrDefault(bannerInfo.bg_proportion, 6.694f)
                val height =
                    ZljUtils.screen().getScreenWidth() / bgProportion
                mHolder.getView<ConstraintLayout>(R.id.special_sale)?.let {
                    it.layoutParams?.height = height.toInt()
                }

                ImageLoaderV4.getInstance()
                    .downDrawableFromCache(mContext,
                                           bannerInfo.bg_img,
                                           object : SimpleTarget<Drawable>() {
                                               override fun onResourceReady(
                                                       resource: Drawable,
                                                       transition: Transition<in Drawable>?) {
                                                   (mContext as? Activity)?.let {
                                                       if (!it.isFinishing) {
                                                           (mHolder.getView<View>(R.id.special_sale) as ConstraintLayout).background =
                                                                   resource
                                                       }
                                                   }

                                               }
                                           })

                mHolder.setTextColor(R.id.tv_countdown_view,
                                     ColorTools.parseColor(bannerInfo.text_color))

                val countdownView = mHolder.getView<CountdownView>(R.id.countdown_view)

                val backgroundInfo = DynamicConfig.BackgroundInfo().apply {
                    setColor(ColorTools.parseColor(bannerInfo.count_down_bg_color))
                }

                val config = DynamicConfig.Builder().run {

                    setDayTextColor(ColorTools.parseColor(bannerInfo.day_time_color))
                    setTimeTextColor(ColorTools.parseColor(bannerInfo.count_down_text_color))
                    setSuffixTextColor(ColorTools.parseColor(bannerInfo.text_color))
                    setTimeTextColorEnabled(true)
                    setTimeBgColorEnabled(true)
                    setBackgroundInfo(backgroundInfo)
                    setShowDay(false)
                    build()
                }

                countdownView.dynamicShow(config)
            }

            else -> {
                // This branch has no emptiness check, so any other non-null value goes straight
                // through the same steps.
                val bgProportion = ImageUtils.parseFloatOrDefault(bannerInfo.bg_proportion, 6.694f)
                val height =
                    ZljUtils.screen().getScreenWidth() / bgProportion
                mHolder.getView<ConstraintLayout>(R.id.special_sale)?.let {
                    it.layoutParams?.height = height.toInt()
                }

                ImageLoaderV4.getInstance()
                    .downDrawableFromCache(mContext,
                                           bannerInfo.bg_img,
                                           object : SimpleTarget<Drawable>() {
                                               override fun onResourceReady(
                                                       resource: Drawable,
                                                       transition: Transition<in Drawable>?) {
                                                   (mContext as? Activity)?.let {
                                                       if (!it.isFinishing) {
                                                           (mHolder.getView<View>(R.id.special_sale) as ConstraintLayout).background =
                                                                   resource
                                                       }
                                                   }

                                               }
                                           })

                mHolder.setTextColor(R.id.tv_countdown_view,
                                     ColorTools.parseColor(bannerInfo.text_color))

                val countdownView = mHolder.getView<CountdownView>(R.id.countdown_view)

                val backgroundInfo = DynamicConfig.BackgroundInfo().apply {
                    setColor(ColorTools.parseColor(bannerInfo.count_down_bg_color))
                }

                val config = DynamicConfig.Builder().run {

                    setDayTextColor(ColorTools.parseColor(bannerInfo.day_time_color))
                    setTimeTextColor(ColorTools.parseColor(bannerInfo.count_down_text_color))
                    setSuffixTextColor(ColorTools.parseColor(bannerInfo.text_color))
                    setTimeTextColorEnabled(true)
                    setTimeBgColorEnabled(true)
                    setBackgroundInfo(backgroundInfo)
                    setShowDay(false)
                    build()
                }

                countdownView.dynamicShow(config)
            }
        }
    }

    /**
     * The typeface and the 100 ms tick are set even when activityTime is null; in that case no
     * timer is started or stopped.
     */
    private fun setCountdown() {
        val countdownView = mHolder.getView<CountdownView>(R.id.countdown_view)
        countdownView?.setTimeTextTypeface(mContext, "DINAlternateBold.ttf")
        countdownView?.setMilliSecondCountdownInterval(BaseCountdown.MilliSecondCountdownInterval.ONE_HUNDRED_MILLISECOND)
        // Posted to the view's queue, so the setting takes effect after this method returns, which
        // is after start when a timer is started.
        countdownView?.post {
            countdownView.setConvertDaysToHours(true)
        }
        val activityTime = mData.activityTime ?: return
        // end_time and serverTime act as seconds, since their difference is multiplied by 1000 for
        // start. response_time is subtracted from elapsedRealtime, so it must be a millisecond
        // reading on that same clock.
        val end_time = StringUtils.parseLong(activityTime.end_time)
        val server_time = StringUtils.parseLong(mData.serverTime)
        val response_time = StringUtils.parseLong(activityTime.response_time)
        // remaining seconds, minus the time elapsed since the response arrived
        val intervalTime =
            end_time - server_time - ((SystemClock.elapsedRealtime() - response_time) / 1000f).toLong()
        // For example, end 10,000 minus server 9,900 minus 2,500 ms elapsed (2.5 truncates to 2)
        // gives 98 s, so the view counts 98,000 ms. Zero or less means the sale has already ended.
        if (intervalTime > 0) {
            countdownView?.start(intervalTime * 1000)
            // On reaching zero, the view is frozen showing all zeros, and the callback gets code
            // -1 and "type_time_sale_end".
            countdownView?.setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener {
                override fun onEnd(cv: CountdownView) {
                    cv.stop()
                    cv.allShowZero()
                    mCallBack?.onCallBack(-1, "type_time_sale_end", null, null, -1)
                }
            })
        } else {
            // Already over: halt any timer still running on this view and show zeros.
            countdownView?.stop()
            countdownView?.allShowZero()
        }
    }

    override fun handleData() {
        ImageLoaderV4.getInstance().displayImage(mContext,
                                                 mData.activityBannerInfo?.icon_img,
                                                 mHolder.getView<ImageView>(R.id.iv_icon))
        val nowPrice = mHolder.getView<TextView>(R.id.tv_price_sales)
        // An empty nowPrice is formatted as "0" instead of being left blank.
        nowPrice.text = StrUtil.formatPrice(
                if (BeanUtils.isEmpty(mData.nowPrice)) "0" else mData.nowPrice)
        nowPrice.setTypeface()
        // afterBonusPrice is parsed from its text. Null, non-numeric and zero values all count as
        // 0.0 and hide the block: "0.00" hides it, "12.5" shows it.
        if ((mData.afterBonusPrice?.toString()?.toDoubleOrNull() ?: 0.0) > 0) {
            val afterPrice = mHolder.getView<TextView>(R.id.tv_coupon_after_price)
            val afterSymbol = mHolder.getView<TextView>(R.id.tv_coupon_after_symbol)
            afterSymbol.setTypeface("DINAlternateBold.ttf", true)


            afterPrice.text = mData.afterBonusPrice
            afterPrice.setTypeface("DINAlternateBold.ttf", true)


            // The white rounded background with radius 15 is built in code for the after-coupon
            // block.
            mHolder.getView<View>(R.id.ll_coupon_after_price).background = DrawableTools.createSolidCornerDrawable(
                    mContext, Color.WHITE, 15f)
            mHolder.setVisible(R.id.ll_coupon_after_price, true)
        }else{
            // setGone with false makes the block GONE, so it takes no space. Both branches set
            // visibility, so a rebound view never keeps the previous item's state.
            mHolder.setGone(R.id.ll_coupon_after_price, false)
        }
        val oldPrice = mHolder.getView<TextView>(R.id.tv_old_price_sales)
        // The old price is hidden when BeanUtils reports its content empty.
        if (BeanUtils.isEmpty(mData.priceNewObj?.content)) {
            oldPrice.visibility = View.GONE
        } else {
            oldPrice.visibility = View.VISIBLE
            oldPrice.text = mData.priceNewObj?.content
            // Strike-through applies only when line is exactly "1". It is assigned on every bind,
            // so other values also clear it.
            oldPrice.paint.isStrikeThruText = mData.priceNewObj?.line == "1"
        }

        setBackground()
        setCountdown()
    }
}
