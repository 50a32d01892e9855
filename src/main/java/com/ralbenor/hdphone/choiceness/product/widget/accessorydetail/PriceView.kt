/*
 * Renders a price row inside a RelativeLayout: a currency symbol, the current price, a
 * struck-through old price, a new-user badge and a right-aligned monthly-sales label, all built in
 * code by init. Callers then call setPriceData, whose type argument picks a normal or a rush
 * style. Each style restyles and re-positions the same child views with fresh layout params,
 * mostly anchored on the symbol view's generated id. The sales label text comes from
 * monthSellSpan, which uses the lazily loaded asset typeface for the number. The badge's
 * visibility is decided once in init from a config switch, and setPriceData never changes it.
 */
package com.ralbenor.hdphone.choiceness.product.widget.accessorydetail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralbenor.hdphone.R
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ConfigInfoHelper
import com.ralbenor.platformsdk.util.CustomTypefaceSpan
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.setTypeface
import com.ralbenor.platformsdk.util.setVisible
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class PriceView @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    private val priceSymbolView: TextView
    private val priceText: TextView
    private val oldPriceText: TextView
    private val newUserIcon: ImageView
    /**
     * Shows the span built by monthSellSpan, or an empty string when that returns null.
     */
    private val monthSellText: TextView

    /**
     * Builds the sales label as the prefix, a space, then the number. It returns null when either
     * part is empty or the number is exactly the string "0". The number gets the asset typeface
     * and the prefix gets a 13dp absolute size. For example, prefix "Sold" and number "120" give
     * "Sold 120" of length 8, with the typeface span on 5..8 and the size span on 0..4.
     */
    private fun monthSellSpan(monthSellPrefix: String?, monthSellNum: String?): SpannableString? {
        if (!TextUtils.isEmpty(monthSellPrefix) && !TextUtils.isEmpty(monthSellNum) && "0" != monthSellNum) {
            val result = StringBuilder()
            result.append(monthSellPrefix).append(" ").append(monthSellNum)
            val ss = SpannableString(result)
            val dinTypeface = typeface
            ss.setSpan(CustomTypefaceSpan("", dinTypeface), result.length - (monthSellNum?.length ?: 0), result.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // Dimen2Utils.dpToPx yields pixels, and this AbsoluteSizeSpan is built without the dip
            // flag, so the size is read as pixels.
            ss.setSpan(AbsoluteSizeSpan(Dimen2Utils.dpToPx(context, 13.toFloat())),
                    0,
                    monthSellPrefix!!.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            return ss
        }
        return null
    }

    /**
     * Backing cache for the asset font: the getter creates it on the first read and returns the
     * same instance after that. Only monthSellSpan reads it.
     */
    private var typeface: Typeface? = null
        get () {
            if (field == null) {
                field = Typeface.createFromAsset(context.assets, "DINMittelschrift.otf")
            }
            return field
        }

    /**
     * Applies one of two styles chosen by type; any other value falls into the empty else branch
     * and leaves every child as it was. Both branches replace the layout params of the symbol,
     * price, old price and sales views, so a later call with the other type fully re-positions
     * them. The price text is built by StringUtils.formatPrice from content and suffix, and the
     * sales text is cleared when monthSellSpan returns null.
     */
    @SuppressLint("SetTextI18n")
    fun setPriceData(@PriceType type: Int, content: String, diff: String?, oldPrice: String?, suffix: String?,
                     monthSellPrefix: String?, monthSellNum: String?) {
        when (type) {
            PriceType.TYPE_NOMAL -> {
                setBackgroundColor(Color.WHITE)
                priceSymbolView.setTextColor(Color.parseColor("#FFC70D28"))
                // The symbol is the anchor: the price, old price and sales label all align their
                // bottoms to it, so its margins shift the whole row.
                priceSymbolView.layoutParams = (LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
                    setMarginStart(Dimen2Utils.dpToPx(priceSymbolView.context, 12.toFloat()))
                    bottomMargin = Dimen2Utils.dpToPx(priceSymbolView.context, 7.toFloat())
                    addRule(ALIGN_PARENT_LEFT)
                })

                priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32.toFloat())
                priceText.setTextColor(Color.parseColor("#FFC70D28"))
                priceText.layoutParams = (LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
                    setMarginStart(Dimen2Utils.dpToPx(priceText.context, 1.toFloat()))
                    bottomMargin = Dimen2Utils.dpToPx(priceText.context, 2.toFloat())
                    addRule(RIGHT_OF, priceSymbolView.id)
                    addRule(ALIGN_BOTTOM, priceSymbolView.id)
                })

                priceText.text = StringUtils.formatPrice(priceText.context, content, 16, suffix, 16)
                priceText.setTypeface()
                oldPriceText.setTextColor(Color.parseColor("#FF999999"))
                // The old price is hidden when it is empty or its parsed value is not above the
                // parsed diff. For example, oldPrice "99" with diff "79" is shown, while diff "99"
                // hides it. The text is set below even when the view is hidden.
                val notValid = TextUtils.isEmpty(oldPrice) || StringUtils.parsePrice(oldPrice) <= StringUtils.parsePrice(diff)
                oldPriceText.visibility = if (notValid) View.GONE else View.VISIBLE
                oldPriceText.text = "¥$oldPrice"
                oldPriceText.layoutParams = (LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    setMarginStart(Dimen2Utils.dpToPx(oldPriceText.context, 4.toFloat()))
                    addRule(RIGHT_OF, priceText.id)
                    addRule(ALIGN_BOTTOM, priceSymbolView.id)
                })

                monthSellText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.toFloat())
                monthSellText.setTextColor(Color.parseColor("#FF262626"))
                monthSellText.typeface = Typeface.create("sans-serif-regular", Typeface.NORMAL)
                monthSellText.gravity = Gravity.RIGHT
                monthSellText.layoutParams = (LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
                    bottomMargin = Dimen2Utils.dpToPx(monthSellText.context, 8.toFloat())
                    rightMargin = Dimen2Utils.dpToPx(monthSellText.context, 12.toFloat())
                    addRule(ALIGN_PARENT_RIGHT)
                    addRule(ALIGN_BOTTOM, priceSymbolView.id)
                })
                monthSellText.gravity = Gravity.BOTTOM
                monthSellText.text = monthSellSpan(monthSellPrefix, monthSellNum) ?: ""
            }

            PriceType.TYPE_RUSH -> {
                // The rush style swaps the white background for a drawable and turns the symbol
                // and price white. The symbol starts 70dp from the left instead of 12dp.
                setBackgroundResource(R.drawable.icon_accessory_detail_rob_bg)
                priceSymbolView.setTextColor(Color.parseColor("#FFFFFFFF"))
                priceSymbolView.layoutParams = (LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
                    setMarginStart(Dimen2Utils.dpToPx(priceSymbolView.context, 70.toFloat()))
                    bottomMargin = Dimen2Utils.dpToPx(priceSymbolView.context, 8.toFloat())
                    addRule(ALIGN_PARENT_LEFT)
                })

                priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32.toFloat())
                priceText.setTextColor(Color.parseColor("#FFFFFFFF"))
                priceText.layoutParams = (LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
                    setMarginStart(Dimen2Utils.dpToPx(priceText.context, 1.toFloat()))
                    bottomMargin = Dimen2Utils.dpToPx(priceText.context, 4.toFloat())
                    addRule(RIGHT_OF, priceSymbolView.id)
                    addRule(ALIGN_BOTTOM, priceSymbolView.id)
                })

                // Only the rush branch sets bottom gravity here; the normal branch relies on the
                // gravity set in init.
                priceText.gravity = Gravity.BOTTOM
                priceText.text = StringUtils.formatPrice(priceText.context, content, 16, suffix, 16)
                priceText.setTypeface()
                val oldTextSIzeView = oldPriceText
                oldTextSIzeView.layoutParams = (LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    setMarginStart(Dimen2Utils.dpToPx(oldTextSIzeView.context, 4.toFloat()))
                    addRule(RIGHT_OF, priceText.id)
                    addRule(ALIGN_BOTTOM, priceSymbolView.id)
                })
                oldPriceText.setTextColor(Color.parseColor("#FFF5B795"))
                // Same visibility rule as the normal branch, paired with a different
                // strike-through colour.
                val noRush = TextUtils.isEmpty(oldPrice) || StringUtils.parsePrice(oldPrice) <= StringUtils.parsePrice(diff)
                oldPriceText.visibility = if (noRush) View.GONE else View.VISIBLE
                oldPriceText.text = "¥$oldPrice"

                // Unlike the normal branch, this branch does not reset the sales label's size,
                // typeface or gravity. They keep whatever was last set, either in init or by an
                // earlier normal call.
                monthSellText.setTextColor(Color.WHITE)
                monthSellText.layoutParams = (LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
                    bottomMargin = Dimen2Utils.dpToPx(monthSellText.context, 8.toFloat())
                    rightMargin = Dimen2Utils.dpToPx(monthSellText.context, 12.toFloat())
                    addRule(ALIGN_PARENT_RIGHT)
                    addRule(ALIGN_BOTTOM, priceSymbolView.id)
                })
                monthSellText.text = monthSellSpan(monthSellPrefix, monthSellNum) ?: ""
            }

            else -> {
            }
        }

    }

    /**
     * 价格类型 : 秒杀 普通
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class PriceType {
        companion object {
            const val TYPE_NOMAL = 0x01
            const val TYPE_RUSH = 0x02
        }
    }

    /**
     * Creates each child, gives it a generated id before any later sibling refers to it in a
     * RIGHT_OF rule, and adds the children in a fixed order. The symbol is added with default
     * params; setPriceData later gives it explicit ones.
     */
    init {
        priceSymbolView = TextView(context)
        priceSymbolView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.toFloat())
        priceSymbolView.setTextColor(Color.parseColor("#FFC70D28"))
        priceSymbolView.gravity = Gravity.BOTTOM
        priceSymbolView.text = "\u00A5"
        priceSymbolView.id = View.generateViewId()
        addView(priceSymbolView)

        priceText = TextView(context)
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.toFloat())
        priceText.setTextColor(Color.parseColor("#FFC70D28"))
        priceText.id = View.generateViewId()
        priceText.gravity = Gravity.BOTTOM
        priceText.layoutParams = (LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            addRule(RIGHT_OF, priceSymbolView.id)
        })
        addView(priceText)

        oldPriceText = TextView(context)
        oldPriceText.id = View.generateViewId()
        oldPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.toFloat())
        oldPriceText.setTextColor(Color.parseColor("#FF999999"))
        val paint = oldPriceText.paint
        // Assigning flags replaces every existing paint flag with just strike-through and
        // anti-alias.
        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        oldPriceText.layoutParams = (LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            marginStart = Dimen2Utils.dpToPx(context, 4.toFloat())
            bottomMargin = Dimen2Utils.dpToPx(context, 9.toFloat())
            addRule(RIGHT_OF, priceText.id)
        })
        oldPriceText.gravity = Gravity.BOTTOM
        addView(oldPriceText)

        newUserIcon = ImageView(context)
        newUserIcon.id = View.generateViewId()
        newUserIcon.setImageResource(R.drawable.new_user_icon)
        newUserIcon.layoutParams = (LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = Dimen2Utils.dpToPx(context, 4.toFloat())
            bottomMargin = Dimen2Utils.dpToPx(context, 8.toFloat())
            addRule(RIGHT_OF, oldPriceText.id)
            addRule(ALIGN_PARENT_BOTTOM)
        })
        // When ConfigInfoHelper.instance is empty, the badge keeps its default visibility.
        // Otherwise it is shown only when the new-user icon switch equals "1".
        if (!BeanUtils.isEmpty(ConfigInfoHelper.instance)) {
            if (TextUtils.equals("1", ConfigInfoHelper.instance.getNewUserIconSwitch())) {
                newUserIcon.setVisible(true)
            } else {
                newUserIcon.setVisible(false)
            }
        }
        addView(newUserIcon)

        monthSellText = TextView(context)
        monthSellText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.toFloat())
        monthSellText.setTextColor(Color.parseColor("#FF262626"))
        monthSellText.gravity = Gravity.RIGHT
        monthSellText.layoutParams = (LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            bottomMargin = Dimen2Utils.dpToPx(context, 6.toFloat())
            rightMargin = Dimen2Utils.dpToPx(context, 12.toFloat())
            addRule(ALIGN_PARENT_RIGHT)
        })
        monthSellText.gravity = Gravity.BOTTOM
        addView(monthSellText)
    }
}
