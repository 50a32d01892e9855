/*
 * Binds coupon rows for an order. Each row shows a price with a small currency sign and a large
 * amount, a title prefixed by up to two badge images, a collapsible usage explanation, and a
 * selection icon. Each badge is drawn by laying out an offscreen TextView and copying it into a
 * bitmap for an ImageSpan. Selection and expand state live on the bean, so a rebound row shows
 * them again. A tap on the row toggles the bean first, then reports to callback with actionTypeNow
 * or actionTypeCan unless intercepting is set or the row can't be chosen.
 */
package com.ralbenor.module_lease.mvp.view.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_lease.R
import com.ralbenor.module_lease.entity.CommodityOrderCouponAdapterBean
import com.ralbenor.module_lease.entity.CommodityOrderCouponAdapterBean.ChooseType
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.StringUtils
import java.text.DecimalFormat
import kotlin.jvm.JvmField

class LeaseCommodityOrderCouponAdapter(@LayoutRes layoutResId: Int, data: ArrayList<CommodityOrderCouponAdapterBean>)
    : BaseQuickAdapter<CommodityOrderCouponAdapterBean, BaseViewHolder>(layoutResId, data) {
    /**
     * When callback is null, taps still toggle the bean and redraw the icon, but nothing is
     * notified.
     */
    var callback: ICallback? = null
    /**
     * When true, a tap still calls changeSelect on the bean, but the callback and the icon refresh
     * are skipped until the next bind.
     */
    @JvmField
    var intercepting: Boolean = false
    /**
     * These values are passed as actionType. The first is used when the toggled item's chooseType
     * is now, the second for any other selectable type.
     */
    companion object {
        @JvmField
        var actionTypeNow = 1
        @JvmField
        var actionTypeCan = 2
    }
    @LayoutRes
    private val itemLayoutId = R.layout.lease_adapter_order_coupon

    /**
     * Selection styling runs first, so the colours and background match the item before the texts
     * are filled in.
     */
    override fun convert(helper: BaseViewHolder, item: CommodityOrderCouponAdapterBean) {
        updateSelectState(helper, item.chooseType)
        // "#.##" keeps at most two decimals and drops trailing zeros: "99.50" becomes ¥99.5 and
        // "100" becomes ¥100.
        val format = DecimalFormat("#.##")
        val priceStr = "¥${format.format(StringUtils.parseDouble(item.money))}"
        // The span size is in dip because the second argument is true. Index 0, the currency sign,
        // gets 20 and the rest gets 40, so "¥99.5" shows a small ¥ before a large 99.5.
        helper.setText(R.id.tv_money, SpannableString(priceStr).apply {
            setSpan(AbsoluteSizeSpan(20, true),
                    0,
                    1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(AbsoluteSizeSpan(40, true),
                    1,
                    priceStr.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        })
                .setText(R.id.tv_tips, item.tips)
                .setText(R.id.tv_title, item.title)
                .setText(R.id.tv_time, item.time)
                .addOnClickListener(R.id.rl_coupon)
        // The tips view is shown only when tips is non-empty and is GONE otherwise.
        helper.setGone(R.id.tv_tips,!TextUtils.isEmpty(item.tips))
        val tag = item.couponTypeDesc
        //可堆加校验
        val isSameType = if (TextUtils.equals(item.isSameType,"1")) "可叠加" else ""
        // This replaces the plain title set above with the badge-prefixed version.
        applyTitleSpans(mContext,
                helper.getView<TextView>(R.id.tv_title),
                item.title,
                tag,
                isSameType,
                item.couponType)

        helper.getView<TextView>(R.id.tv_hint).text = item.explain
        val ivDirectionForUse = helper.getView<ImageView>(R.id.iv_direction_for_use)
        // A null hintTag counts as expanded, so the explanation is open by default.
        val hintExpanded = item.hintTag == null || item.hintTag == "1"
        helper.setGone(R.id.tv_hint, hintExpanded)
        helper.setGone(R.id.view_line, hintExpanded)
        ivDirectionForUse.setImageResource(if (hintExpanded) R.drawable.lease_coupon_instruction_up_arrow_icon_normal else R.drawable.lease_coupon_instruction_bottom_arrow_icon_normal)
        // toggles the usage explanation
        helper.getView<View>(R.id.v_touch_direction_for_use).setOnClickListener {
                    val drawable: Drawable
                    if (item.hintTag == null || item.hintTag == "1") {
                        drawable = mContext.resources.getDrawable(R.drawable.lease_coupon_instruction_bottom_arrow_icon_normal)
                        helper.setGone(R.id.tv_hint, false)
                        helper.setGone(R.id.view_line, false)
                        item.hintTag = "0"
                    } else {
                        drawable = mContext.resources.getDrawable(R.drawable.lease_coupon_instruction_up_arrow_icon_normal)
                        helper.setVisible(R.id.tv_hint, true)
                        helper.setGone(R.id.view_line, true)
                        item.hintTag = "1"
                    }
            ivDirectionForUse.setImageDrawable(drawable)
                }


        helper.setImageResource(R.id.iv_select, item.selectImg)
        // adapterPosition is read at tap time, so the reported index follows the row's current
        // place, not the place it had when bound.
        helper.getView<View>(R.id.v_touch_layout).setOnClickListener {
            val position = helper.adapterPosition
            // The bean is toggled before the intercept check, so its state changes even when the
            // tap is intercepted.
            item.changeSelect()
            if (intercepting) {
                Logger2.e("Dragon", "拦截了一次")
                return@setOnClickListener
            }
            val type = item.chooseType
            // A row that can't be chosen reports nothing and keeps its icon.
            if (type == ChooseType.not) return@setOnClickListener
            if (type == ChooseType.now) {
                callback?.onCouponAction(position, it, item, actionTypeNow)
            } else callback?.onCouponAction(position, it, item, actionTypeCan)
            helper.setImageResource(R.id.iv_select, item.selectImg)
        }
    }

    /**
     * Builds the text as coupon tag + stacking label + title. With a 3-char tag and a 3-char
     * label, the badge spans cover [0,3) and [3,6) and the title starts at index 6. If a span
     * comes back null, its text stays as plain characters in front of the title.
     */
    private fun applyTitleSpans(context: Context, tv: TextView, title: String?, goldTag: String?, kdjTag: String?, couponType: String?) {
        val mTitle = title ?: ""
        val goldTagStr = goldTag ?: ""
        val kdjTagStr = kdjTag ?: ""
        val spanString = StringBuffer().append(goldTagStr).append(kdjTagStr).append(mTitle).toString()
        val spannableStringBuilder = SpannableStringBuilder(spanString)
        val span1 = createTagSpan(context, goldTagStr, couponType)//nbq、mjq、yqq
        val span2 = createTagSpan(context, kdjTagStr, "4")//可叠加
        if (span1 != null) {
            spannableStringBuilder.setSpan(span1, 0, goldTagStr.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        if (span2 != null) {
            spannableStringBuilder.setSpan(span2, goldTagStr.length, goldTagStr.length + kdjTagStr.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        tv.text = spannableStringBuilder
    }

    /**
     * Returns null for an empty tag or for a couponType other than "1" to "4". Type "4" is used
     * for the stacking label. The other three values pick a background per coupon type, all with
     * white text.
     */
    private fun createTagSpan(context: Context, tag: String?, couponType: String?): ImageSpan? {
        if (TextUtils.isEmpty(tag)) return null
        val ll = LinearLayout(context)
        val tv = TextView(context)
        tv.text = tag
        when (couponType) {
            "1" -> {//nbq
                tv.background = ContextCompat.getDrawable(mContext, R.drawable.lease_shape_tag_bg_nbq)
                tv.setTextColor(ColorTools.parseColor("#ffffff"))
            }
            "2" -> {//mjq
                tv.background = ContextCompat.getDrawable(mContext, R.drawable.lease_shape_tag_bg_mjq)
                tv.setTextColor(ColorTools.parseColor("#ffffff"))
            }
            "3" -> {//yqq
                tv.background = ContextCompat.getDrawable(mContext, R.drawable.lease_shape_tag_bg_yqq)
                tv.setTextColor(ColorTools.parseColor("#ffffff"))
            }
            "4" ->{//kdj
                tv.background = ContextCompat.getDrawable(mContext, R.drawable.lease_shape_tag_bg_kdj)
                tv.setTextColor(ColorTools.parseColor("#623713"))
            }
            else -> return null
        }
        tv.textSize = 11F
        tv.includeFontPadding = false
        tv.setPadding(Dimen2Utils.dpToPx(context, 8F), Dimen2Utils.dpToPx(context, 1.5f), Dimen2Utils.dpToPx(context, 8F), Dimen2Utils.dpToPx(context, 2F))
        tv.height = Dimen2Utils.dpToPx(context, 16F)
        tv.gravity = Gravity.CENTER_VERTICAL
        ll.addView(tv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            rightMargin = Dimen2Utils.dpToPx(context, 5F)
            topMargin = Dimen2Utils.dpToPx(context, 1.5f)
        })
        ll.isDrawingCacheEnabled = true
        // UNSPECIFIED lets the badge take its natural size. The layout box then adds 5dp of width
        // and 4dp of height, so the right and top margins fall inside the bitmap.
        ll.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        ll.layout(0, 0, tv.measuredWidth + Dimen2Utils.dpToPx(context, 5F), tv.measuredHeight + Dimen2Utils.dpToPx(context, 4F))
        // The cache is copied into a new bitmap before destroyDrawingCache releases it.
        val bitmap = Bitmap.createBitmap(ll.drawingCache)
        ll.destroyDrawingCache()
        return ImageSpan(context, bitmap)
    }

    /**
     * The current visibility of the select icon doubles as a marker for the styling already
     * applied. Rows that can't be chosen get an invisible icon, the invalid background and other
     * colours. Every other type gets a visible icon and the normal background.
     */
    private fun updateSelectState(helper: BaseViewHolder, chooseType: ChooseType) {
        val img = helper.getView<ImageView>(R.id.iv_select)
        val vis = img.visibility

        var tvColor: String
        var tvColor2: String
        var mark: Int
        var bgRes: Int = R.drawable.lease_black_card_coupon_bg_normal

        when (chooseType) {
            ChooseType.not -> {
                tvColor = "#030303"
                tvColor2 = "#5B606A"
                bgRes = R.drawable.lease_black_card_coupon_bg_invalid
                mark = View.INVISIBLE
            }
            else -> {
                tvColor = "#36395B"
                tvColor2 = "#333333"
                mark = View.VISIBLE
            }
        }

        // For example, a recycled row whose icon is already VISIBLE, bound to another selectable
        // item, returns here and is not restyled.
        if (vis == mark) return

        helper.run {
            setImageResource(R.id.iv_order_bg, bgRes)
            setTextColor(R.id.tv_money, ColorTools.parseColor(tvColor))
            setTextColor(R.id.tv_tips, ColorTools.parseColor(tvColor))
            setTextColor(R.id.tv_title, ColorTools.parseColor(tvColor2))
            setVisible(R.id.iv_select, mark == View.VISIBLE)
        }
    }

    /**
     * Implemented by the list's owner to react to a tap on a selectable coupon.
     */
    interface ICallback {
        fun onCouponAction(position: Int, view: View, data: CommodityOrderCouponAdapterBean, actionType: Int)
    }
}
