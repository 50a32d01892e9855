/*
 * Stateless helpers for the recycle module. They format prices, phone numbers and durations; they
 * navigate through the router, the URL interceptor or explicit intents; and they decorate a
 * TextView with a clickable span or an asset font. Each function works only on its own arguments.
 * goServerPage is the one function that calls another here: after its own emptiness check it hands
 * off to jumpToUrl.
 */
package com.ralbenor.module_recycle.common

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.view.RecycleSubmitOrderActivity
import com.ralbenor.module_recycle.view.RecycleSubmitOrderActivityV2
import com.ralbenor.module_recycle.view.evaluation.RecExactlEvaluationPopFragment
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.StringUtils

object RecycleHelper {

    /**
     * Callback for setLinkText, run when the matched link text is tapped, or when the whole view
     * is tapped if there was no match.
     */
    interface LinkClick {
        fun onClick()
    }

    /**
     * Log tag that goServerPage and jumpToUrl pass to Logger2.
     */
    private var TAG = "RecycleHelper"

    // 检查字符串是否为空，即是否为null或字符串的长度为0，如果没有这样的字符串，才会在StringBuilder中追加文本
    fun appendIfNotEmpty(sb: StringBuilder, info: String): StringBuilder {
        if (!TextUtils.isEmpty(info)) {
            sb.append(info)
        }
        // Returns the same builder it was given, so calls can be chained.
        return sb
    }

    fun getMoneyText(context: Context?, money: String?): String {
        // Without a context the format resource can't be read, so an empty string comes back.
        if (context == null) {
            return ""
        }
        // A value that already contains ¥ is returned as is. Everything else, null included, goes
        // through the recycle_money_format resource.
        if (money != null && money.contains("¥")) {
            return money
        }
        return context.getString(R.string.recycle_money_format, money)
    }

    fun formatPhoneNumber(phone: String?): String? {
        if (phone == null) return null
        // Only 11-character strings are split; any other length comes back unchanged.
        if (phone.length != 11) {
            return phone
        }
        val phone1 = phone.substring(0, 3)
        val phone2 = phone.substring(3, 7)
        val phone3 = phone.substring(7)
        // Splits 3-4-4, e.g. "12345678901" becomes "123 4567 8901".
        return "$phone1 $phone2 $phone3"
    }

    fun formatDuration(second: Int): String {
        // The general path below also yields "00:00:0" for zero; this just returns it early.
        if (second == 0) {
            return "00:00:0"
        }
        val STAMP_UNIT = 600
        val STAMP_UNIT1 = 10
        // 600 units make one step of the first field and 10 one step of the second. For 1234, h =
        // 2, m = 34 / 10 = 3 and s = "4", giving "02:03:4". h is not wrapped, so large inputs just
        // widen the first field.
        val h: Int = second.div(STAMP_UNIT)
        val m: Int = second.rem(STAMP_UNIT).div(STAMP_UNIT1)
        var s: String = second.rem(STAMP_UNIT).rem(STAMP_UNIT1).toString()
        if (s.isEmpty()) {
            s = "0"
        }
        // The last field is the first character of the remainder string, one digit for
        // non-negative input.
        val showTime_ms = String.format("%02d:%02d:", h, m) + s.substring(0, 1)
        return showTime_ms
    }

    fun goRecycleHome(context: Context) {
        ZLJRouter.getInstance().build("/recycle/home").navigateFrom(context)
    }

    fun goServerPage(context: Context, url: String?) {
        Logger2.log(TAG,"goServerPage:$url")
        // Null or empty URLs are logged above and then ignored.
        if (null == url || "" == url) {
            return
        }
        jumpToUrl(context, url)
    }

    fun jumpToUrl(context: Context?, url: String?) {
        // A missing URL and a missing context log the same message and do nothing.
        if (url.isNullOrEmpty() || context == null) {
            Logger2.log(TAG,"跳转链接为空")
            return
        }

        // Turning the URL into a screen is left entirely to ActivityUrlInterceptUtils.
        ActivityUrlInterceptUtils.interceptActivityUrl(url, context)
    }

    // 跳转提交订单
    fun startSubmitOrder(context: Context, pre_submit_order_ab: String?, modelId: String?, brandId: String?,
            attrMap: String?, maxPrice: String?, isCouponPopup: String?, isFromAssessment: Boolean = false,
                                   anchorId:String? = null, videoId:String? =null) {
        // Both target activities receive the same extras; only the class chosen below differs.
        val intent = Intent()
        intent.putExtra("extra_model_id", modelId) //型号id
        intent.putExtra("extra_brand_id", brandId) //品牌id
        intent.putExtra("extra_attr_map_val", attrMap) //属性
        intent.putExtra("extra_max_price", maxPrice) //最高估价
        intent.putExtra("extra_is_coupon_popup", isCouponPopup) //是否弹出优惠券

        // 是否是从评估页面跳转进来的
        intent.putExtra(RecycleConstant.extraFromAssessmentKey, isFromAssessment)
        intent.putExtra("extra_home_anchor_id", anchorId)
        intent.putExtra("extra_home_video_id", videoId)

        // Only the exact value "3" opens RecycleSubmitOrderActivityV2; null or any other value
        // opens RecycleSubmitOrderActivity.
        when (pre_submit_order_ab) {
            "3" -> {
                intent.setClass(context, RecycleSubmitOrderActivityV2::class.java)
                context.startActivity(intent)
            }

            else -> {
                intent.setClass(context, RecycleSubmitOrderActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

    fun setLinkText(
        srcTxt: String,
        linkText: String,
        textView: TextView,
        linkClick: LinkClick?,
        linkColor: String? = "#000000",
        showUnderLine: Boolean = true
    ) {
        // An empty source leaves the TextView untouched, so it keeps whatever it showed before.
        if (TextUtils.isEmpty(srcTxt)) {
            return
        }
        val ssb = SpannableStringBuilder(srcTxt)
        // Only the first occurrence of linkText becomes clickable.
        val i =
            srcTxt.indexOf(linkText)
        if (i != -1) {
            // The span covers i up to i + linkText.length. SPAN_EXCLUSIVE_EXCLUSIVE keeps it from
            // growing over text inserted at its edges.
            ssb.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    linkClick?.onClick()
                }

                override fun updateDrawState(ds: TextPaint) { // 重写此方法可以更改文本的样式
                    super.updateDrawState(ds)
                    // 超链接形式的下划线，属于TextPaint的其中一个属性,
                    // 取消下划线可以这样
                    ds.color = StringUtils.parseColor(linkColor, Color.WHITE)
                    ds.isUnderlineText = showUnderLine
                }
            }, i, i + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // A highlight color of 0 is fully transparent, so no tint shows when the span is
            // pressed.
            textView.highlightColor = 0
            textView.text = ssb
            // LinkMovementMethod routes touches to the ClickableSpan; without it onClick would
            // never run.
            textView.movementMethod = LinkMovementMethod.getInstance()
        } else {
            //没有指定文字, 就将整条都设置为点击, 和普通显示方式相同
            textView.text = srcTxt
            // Here the listener sits on the whole view, so a tap anywhere calls linkClick.
            textView.setOnClickListener { linkClick?.onClick() }
        }
    }

    fun setDinTypeface(context: Context, textView: TextView) {
        try {
            // The font is loaded from assets on every call. Any failure, such as a missing file,
            // is printed and the TextView keeps its current typeface.
            val fromAsset = Typeface.createFromAsset(context.assets, "DINMittelschrift.otf")
            textView.typeface = fromAsset
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showEvaluationPopup(fragmentManager: FragmentManager, model_id: String?) {
        // The simple class name serves as the fragment tag.
        val simpleName = RecExactlEvaluationPopFragment::class.java.simpleName
        val recExactlEvaluationPopFragment = RecExactlEvaluationPopFragment.newInstance(model_id)
        recExactlEvaluationPopFragment.show(fragmentManager, simpleName)
    }
}
