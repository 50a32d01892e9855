/*
 * Binds a special-sale price row on the commodity detail page. bindHolder checks its inputs,
 * setData sets the row height and writes the current and original prices, and setCountdown runs
 * the sale timer from activity_time. When the timer ends, the callback registered through
 * setCallBack receives code 5 and TYPE_SPECIAL_SALE_END.
 */
package com.ralbenor.hdphone.mvp.view.product.holder

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView

import cn.iwgang.countdownview.CountdownView

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean
import com.ralbenor.hdphone.holder.BaseHolder
import com.ralbenor.hdphone.utils.StrUtil
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.StringUtils

/**
 * 加载限时特卖
 */
class ProductDetailProductSpecialSaleHolder :
        BaseHolder<CommodityDetailBean>() {
    private val TAG = "ProductDetailProductPre"
    /**
     * Null until setCallBack is called; until then the safe call skips the end notice.
     */
    private var mCallBack: IAdapterCallBackListener<Any?>? = null
    fun setCallBack(callBack: IAdapterCallBackListener<Any?>) {
        this.mCallBack = callBack
    }

    override fun <B : BaseViewHolder> bindHolder(context: Context?, holder: B?,
                                                 item: CommodityDetailBean?) {
        super.bindHolder(context, holder, item)
        // Any missing input stops the bind after the base call and leaves the views as they were.
        if (context == null || holder == null || item == null || item.getData() == null) {
            Logger2.d(TAG, "holder or item is null")
            return
        }
        val dataBean = item.data
        setData(context, holder, dataBean)
    }

    private fun setData(context: Context, holder: BaseViewHolder,
                        dataBean: CommodityDetailBean.DataBean) {
        val rootView = holder.itemView
        val params = rootView.layoutParams
        // Row height is screen width / 6.696, e.g. 1080 / 6.696 ≈ 161.3, which becomes 161 px. It
        // is written into the existing layout params in place.
        params.height = (ScreenUtils.getScreenWidth() / 6.696f).toInt()

        val sb = StringBuilder()
        sb.append("¥")
        sb.append(StrUtil.formatPrice(
                if (BeanUtils.isEmpty(dataBean.price)) "0" else dataBean.price))
        val spannableString = SpannableString(sb.toString())

        // The span covers index 0 to 1, which is only the "¥" sign, and gives it 16 sp while the
        // digits keep the view's size. An empty price still shows "¥" followed by the formatted
        // "0".
        val span = AbsoluteSizeSpan(Dimen2Utils.spToPx(context, 16))
        spannableString.setSpan(
                span, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        holder.setText(R.id.tv_price, spannableString)

        val old_price = holder.getView<TextView>(R.id.old_price)
        if (BeanUtils.isEmpty(dataBean.ori_price_str)) {
            old_price.visibility = View.GONE
        } else {
            old_price.visibility = View.VISIBLE
            old_price.text = dataBean.ori_price_str
            val paint = old_price.paint
            paint.isStrikeThruText = true
        }
        this.setCountdown(holder, dataBean)

    }

    private fun setCountdown(holder: BaseViewHolder,
                             dataBean: CommodityDetailBean.DataBean) {
        val countdownView = holder.getView<CountdownView>(R.id.countdown_view)
        val activityTime = dataBean.activity_time
        if (null == activityTime) {
            return
        }
        val endTimeL = StringUtils.parseLong(activityTime.end_time)
        val currentTimeL = StringUtils.parseLong(activityTime.server_time)
        // Both times come from the same activity_time data and act as seconds, so no device clock
        // enters; e.g. 1,700 − 1,640 = 60 s, started as 60,000 ms.
        val interval_time = endTimeL - currentTimeL
        if (interval_time > 0) {
            countdownView?.start(interval_time * 1000)
            // On reaching zero, the view is frozen showing zeros, and code 5 with
            // TYPE_SPECIAL_SALE_END goes to the callback.
            countdownView?.setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener {
                override fun onEnd(cv: CountdownView) {
                    cv.stop()
                    cv.allShowZero()
                    mCallBack?.onCallBack(5,
                                  TYPE_SPECIAL_SALE_END, null,
                                  null, -1)
                }
            })
        } else {
            // Zero or negative interval: stop any running timer and show zeros.
            countdownView?.stop()
            countdownView?.allShowZero()
        }
    }

    companion object {
        /**
         * Event name sent to the callback when the sale timer ends, so the listener can tell this
         * event apart.
         */
        const val TYPE_SPECIAL_SALE_END = "type_special_sale_end"
    }
}
