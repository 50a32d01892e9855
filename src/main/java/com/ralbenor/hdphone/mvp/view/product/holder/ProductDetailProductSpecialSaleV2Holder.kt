/*
 * Binds a special-sale product detail item from mData into the views of mHolder. handleData sets a
 * fixed item height and then fills the price, a savings tag and a struck-through original price.
 * It calls setCountdown last, which loads an activity background image and starts a countdown to
 * the sale end. When the image arrives, its callback sets the item height again from the image's
 * proportion. When the countdown ends, the holder reports TYPE_SPECIAL_SALE_END through mCallBack.
 */
package com.ralbenor.hdphone.mvp.view.product.holder

import android.app.Activity
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import cn.iwgang.countdownview.CountdownView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean
import com.ralbenor.hdphone.utils.StrUtil
import com.ralbenor.platformsdk.logic.core.holder.BaseHolder
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.setTypefaceSpan
import com.ralbenor.platformsdk.util.setTypeface

class ProductDetailProductSpecialSaleV2Holder : BaseHolder<CommodityDetailBean.DataBean, BaseViewHolder>() {
    private val TAG = "ProductDetailProductSpecialSaleV2Holder"

    /**
     * Does two independent jobs: it loads the activity background asynchronously, then starts or
     * zeroes the countdown at once, without waiting for the image.
     */
    private fun setCountdown() {
        // Load the activity background and size the item by its width/height proportion
        val bgImg = mData.activity_bg_img
        // All three branches below do the same work. They differ only in when they run: the
        // Collection and String branches run only when non-empty, and any other runtime type
        // always loads.
        if (bgImg != null) {
            val o: Any = bgImg
            if (o is Collection<*>) {
                if (!o.isEmpty()) {
                    bgImg.let { iconShapImg ->
                        var padding = StringUtils.parseFloat(iconShapImg.proportion, 5.356f)
                        // A proportion that parses to zero falls back to the default to avoid
                        // dividing by zero. With a 1080 px wide screen, 1080 / 5.356 gives a
                        // height of 201 px.
                        if (padding == 0f) {
                            padding = 5.356f
                        }
                        ImageLoaderV4.getInstance().downDrawableFromCache(mContext, iconShapImg.img, object : SimpleTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                // The image can arrive after the screen has closed, so the view is
                                // only touched while the activity is not finishing. The cast
                                // assumes mContext is an Activity.
                                if (mContext != null && !(mContext as Activity).isFinishing) {
                                    val itemView = mHolder.itemView
                                    itemView.background = resource
                                    // The proportion acts as width divided by height, so the item
                                    // spans the screen width at the image's aspect ratio.
                                    itemView.layoutParams.height = (ScreenUtils.getScreenWidth() / padding).toInt()
                                }
                            }
                        })
                    }
                }
            } else if (o is String) {
                if (o.isNotEmpty()) {
                    bgImg.let { iconShapImg ->
                        var padding = StringUtils.parseFloat(iconShapImg.proportion, 5.356f)
                        if (padding == 0f) {
                            padding = 5.356f
                        }
                        ImageLoaderV4.getInstance().downDrawableFromCache(mContext, iconShapImg.img, object : SimpleTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                if (mContext != null && !(mContext as Activity).isFinishing) {
                                    val itemView = mHolder.itemView
                                    itemView.background = resource
                                    itemView.layoutParams.height = (ScreenUtils.getScreenWidth() / padding).toInt()
                                }
                            }
                        })
                    }
                }
            } else {
                bgImg.let { iconShapImg ->
                    var padding = StringUtils.parseFloat(iconShapImg.proportion, 5.356f)
                    if (padding == 0f) {
                        padding = 5.356f
                    }
                    ImageLoaderV4.getInstance().downDrawableFromCache(mContext, iconShapImg.img, object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            if (mContext != null && !(mContext as Activity).isFinishing) {
                                val itemView = mHolder.itemView
                                itemView.background = resource
                                itemView.layoutParams.height = (ScreenUtils.getScreenWidth() / padding).toInt()
                            }
                        }
                    })
                }
            }
        }

        val countdown = mHolder.getView<CountdownView>(R.id.countdown_view)
        val activityTime = mData.activity_time
        if (activityTime != null) {
            val end = StringUtils.parseLong(activityTime.end_time)
            val server = StringUtils.parseLong(activityTime.server_time)
            val response = StringUtils.parseLong(activityTime.response_time)
            // Remaining seconds, corrected by the time elapsed since the server response
            val leftTime = end - server - ((SystemClock.elapsedRealtime() - response) / 1000f).toInt()
            if (leftTime > 0L) {
                // start expects milliseconds, so the remaining seconds are multiplied by 1000.
                countdown?.start(leftTime * 1000)
                countdown?.setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener {
                    override fun onEnd(cv: CountdownView) {
                        cv.stop()
                        cv.allShowZero()
                        // Reports the sale end to whoever set mCallBack, identified by the
                        // TYPE_SPECIAL_SALE_END constant.
                        mCallBack?.onCallBack(5, TYPE_SPECIAL_SALE_END, null, null, -1)
                    }
                })
            } else {
                // If the sale has already ended, the view just shows zeros and no end callback is
                // fired.
                countdown?.stop()
                countdown?.allShowZero()
            }
        }
    }

    override fun handleData() {
        val itemView = mHolder.itemView
        // Default width-to-height ratio used before any background loads. For example, 1080 /
        // 6.696 gives 161 px.
        val padding = 6.696f
        itemView.layoutParams.height = (ScreenUtils.getScreenWidth() / padding).toInt()

        val priceTv = mHolder.getView<TextView>(com.lanmetra.module_repair.R.id.tv_price)
        // A missing price is formatted as "0" rather than passing an empty value to formatPrice.
        val price = (if (BeanUtils.isEmpty(mData.price)) "0" else mData.price)
        priceTv.text = StrUtil.formatPrice(price)
        priceTv.setTypeface()

        val priceTagTv = mHolder.getView<TextView>(R.id.tv_price_tag)
        val discountV1 = mData.discount_v1
        // Only the first discount entry supplies the tag. With no discounts the tag is GONE and
        // frees its space. A nameless tag, or a tag with no actual saving, is only INVISIBLE and
        // keeps its space.
        if (!BeanUtils.isEmpty(discountV1)) {
            val priceTag = discountV1[0]
            val tagName = priceTag.tag_name
            if (!TextUtils.isEmpty(tagName)) {
                val origin = StringUtils.parseDouble(mData.ori_price)
                val current = StringUtils.parseDouble(mData.price)
                // When the original price is not above the current one there is nothing saved, so
                // the tag is hidden.
                if (origin <= current) {
                    priceTagTv.visibility = View.INVISIBLE
                } else {
                    priceTagTv.visibility = View.VISIBLE
                    val spanStr = SpannableString("立省$tagName")
                    // Spans start at offset 2 to skip the two-character prefix. Only the tag name
                    // gets the 13sp size, the bold style and the custom font.
                    spanStr.setSpan(AbsoluteSizeSpan(Dimen2Utils.spToPx(mContext, 13)), 2, spanStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    spanStr.setSpan(StyleSpan(Typeface.BOLD), 2, spanStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    priceTagTv.setTypefaceSpan("DINMittelschrift.otf", spanStr, 2, spanStr.length)
                    priceTagTv.text = spanStr
                }
            } else {
                priceTagTv.visibility = View.INVISIBLE
            }
        } else {
            priceTagTv.visibility = View.GONE
        }

        val oldPrice = mHolder.getView<TextView>(com.lanmetra.module_repair.R.id.tv_old_price)
        val oriPriceStr = mData.ori_price_str
        // An empty original-price string hides the view entirely. Otherwise the text is drawn
        // struck through via its paint flag.
        if (BeanUtils.isEmpty(oriPriceStr)) oldPrice.visibility = View.GONE
        else {
            oldPrice.visibility = View.VISIBLE
            oldPrice.text = mData.ori_price_str
            val tp = oldPrice.paint
            tp.isStrikeThruText = true
        }

        // Runs last, so the background callback's height replaces the default height set above.
        setCountdown()
    }

    companion object {
        /**
         * Type value passed to mCallBack when the countdown reaches zero.
         */
        const val TYPE_SPECIAL_SALE_END = "type_special_sale_end"
    }
}
