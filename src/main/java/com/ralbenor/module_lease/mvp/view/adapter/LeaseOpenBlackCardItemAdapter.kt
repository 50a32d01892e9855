/*
 * Binds each OpenBlackCardItemAdapterBean to a list row: title, optional hint, icon visibility, a
 * tips value styled according to the item's status code, a divider under every row but the last,
 * and a click listener that reports to callback. BaseQuickAdapter calls convert whenever a row is
 * bound, and convert sets the row's views from that item each time. The host assigns callback
 * after construction to receive clicks on rows whose items are touchable.
 */
package com.ralbenor.module_lease.mvp.view.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_lease.R
import com.ralbenor.module_lease.entity.OpenBlackCardItemAdapterBean
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.StringUtils

class LeaseOpenBlackCardItemAdapter(@LayoutRes layoutResId: Int,
                                    data: MutableList<OpenBlackCardItemAdapterBean>)
    : BaseQuickAdapter<OpenBlackCardItemAdapterBean, BaseViewHolder>(layoutResId, data) {
    private val layoutResId = R.layout.lease_adapter_open_item
    /**
     * Status codes are matched against item.status in convert. Any other value shows tips as
     * unstyled text.
     */
    companion object {
        val statusText: Int = 1
        val statusMoney: Int = 2
        val statusCoupon: Int = 3
        val statusPrice = 4
        val statusPromo = 5
    }

    /**
     * Receives row clicks. While it is null, clicks on touchable rows do nothing.
     */
    var callback: ICallback? = null

    override fun convert(helper: BaseViewHolder, item: OpenBlackCardItemAdapterBean) {
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val tvHint = helper.getView<TextView>(R.id.tv_hint)
        val tvTips = helper.getView<TextView>(R.id.tv_tips)
        val ivEvent = helper.getView<ImageView>(R.id.iv_event)
        val llLayout = helper.getView<ConstraintLayout>(R.id.ll_layout)
        val vDecoration = helper.getView<View>(R.id.v_decoration)
        tvTitle?.text = item.title
        tvHint?.text = item.hint
        // iconShow is applied directly as a View visibility constant.
        ivEvent?.visibility = item.iconShow
        // The hint is shown only when it is non-empty. Otherwise it is set to GONE, so it takes no
        // space in the layout.
        helper.setGone(R.id.tv_hint,!TextUtils.isEmpty(item.hint))
        // The tips value uses a font file bundled in the app's assets.
        tvTips.typeface =Typeface.createFromAsset(mContext.assets,"DINMittelschrift.otf")
        try {
            tvTips.text = when (item.status) {
                statusText ->{
                    // Plain text shown at 16sp in a dark colour.
                    SpannableString(item.tips).let {
                        tvTips?.setTextColor(ColorTools.parseColor("#030303"))
                        it.setSpan(StyleSpan(Typeface.NORMAL),0,it.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        it.setSpan(AbsoluteSizeSpan(16,true),0,it.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        it
                    }
                }
                statusMoney ->{
                    // The same 16sp style as statusText, with the currency sign in front of tips.
                    SpannableString("¥${item.tips}").let {
                        tvTips?.setTextColor(ColorTools.parseColor("#030303"))
                        it.setSpan(StyleSpan(Typeface.NORMAL),0,it.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        it.setSpan(AbsoluteSizeSpan(16,true),0,it.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        it
                    }
                }
                statusCoupon ->{
                    val str :String
                    // If tips parses to zero, a grey prompt asking the user to choose a coupon is
                    // shown. Otherwise a red discount is shown; for example, tips "20" becomes
                    // "-¥20".
                    if(StringUtils.parseDouble(item.tips)==0.0){
                        tvTips?.setTextColor(ColorTools.parseColor("#999999"))
                        str = "请选择优惠券"
                    }else{
                        tvTips?.setTextColor(ColorTools.parseColor("#FA3B62"))
                        str = "-¥${item.tips}"
                    }
                    SpannableString(str).let {
                        it.setSpan(StyleSpan(Typeface.NORMAL),0,it.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        it.setSpan(AbsoluteSizeSpan(16,true),0,it.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        it
                    }
                }
                statusPrice ->{
                    if (!StringUtils.isEmpty(item.tips)) {
                        item.tips
                    }
                    tvTips?.setTextColor(ColorTools.parseColor("#030303"))
                    // The integer part comes from the parsed number, but the fraction is cut from
                    // the raw string, so any trailing zeros in tips are kept.
                    val num = StringUtils.parseDouble(item.tips)
                    val integer =num.toInt().toString()
                    // process holds the decimal point and everything after it, or is empty when
                    // tips has no point.
                    val process=item.tips.let {
                        if(it.indexOf(".")>=0){
                            it.substring(it.indexOf("."),it.length)
                        }else{
                            ""
                        }
                    }
                    Logger2.log("LeaseOpenBlackCardItemAdapter", "num = $num \ninteger = $integer\nprocess = $process")
                    val text ="¥$integer$process"
                    SpannableString(text).let {
                        // The spans split the text into sign, integer and fraction. For tips
                        // "12.50", integer is "12", process is ".50" and text is "¥12.50". So "¥"
                        // (0–1) and ".50" (3–6) are 12sp, "12" (1–3) is 21sp, and all of it is
                        // bold.
                        it.setSpan(StyleSpan(Typeface.BOLD),0,text.length,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        it.setSpan(AbsoluteSizeSpan(12,true),0,1,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        it.setSpan(AbsoluteSizeSpan(21,true),1,integer.length+1,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        it.setSpan(AbsoluteSizeSpan(12,true),integer.length+1,text.length,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        it
                    }
                }
                statusPromo ->{
                    // Formatted the same way as statusMoney.
                    SpannableString("¥${item.tips}").let {
                        tvTips?.setTextColor(ColorTools.parseColor("#030303"))
                        it.setSpan(StyleSpan(Typeface.NORMAL),0,it.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        it.setSpan(AbsoluteSizeSpan(16,true),0,it.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        it
                    }
                }
                else -> SpannableString(item.tips)
            }
        }catch (ex:Exception){ //小数出现异常时的处理
            // Any exception while building the styled text falls back to showing the raw tips
            // string.
            tvTips.text = item.tips
        }
        // The divider is hidden only on the row whose adapter position equals the last index of
        // data.
        setVisible(vDecoration, helper.adapterPosition != data.size-1)
        // The listener is attached only for touchable items. It reports the position at click
        // time, the title view, the item and action type 0.
        if (item.isTouch) llLayout?.setOnClickListener {
            if (item.isTouch)callback?.onItemAction(helper.adapterPosition,
                tvTitle,item, 0)
        }
    }

    /**
     * Implemented by the host to handle row clicks. This adapter always passes 0 as actionType.
     */
    interface ICallback {
        fun onItemAction(position: Int, view: View, data: OpenBlackCardItemAdapterBean,
                         actionType: Int)
    }
}
