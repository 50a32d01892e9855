/*
 * Renders coupon entries as cards, and the display of each card's amount depends on numberType.
 * Type "1" shows ¥ with cents converted to whole yuan. Type "2" shows the raw number followed by
 * %. Any other value, including null, shows converted yuan with no symbol. updateData replaces the
 * whole list and redraws every row, and onBindViewHolder passes each entry to
 * CouponViewHolder.bind. Every bind resets symbol visibility, the typeface and the number's bottom
 * margin, so a recycled card does not keep anything from the coupon it showed before.
 */
package com.ralsavex.uilib.dialog.module

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.uilib.R
import com.ralsavex.uilib.util.ZZFontHelper
import com.ralsavex.uilib.view.ExcludeFontPaddingTextView

/**
 * 优惠券卡片适配器
 *
 */
class LuxuryCouponAdapter : RecyclerView.Adapter<LuxuryCouponAdapter.CouponViewHolder>() {

    /**
     * The adapter owns this list and copies entries into it, so changes to the caller's list reach
     * the cards only through another updateData call.
     */
    private val couponList = mutableListOf<LuxuryNewComerDialogV2.DialogParams.CouponInfo>()

    /**
     * 更新数据
     */
    fun updateData(newList: List<LuxuryNewComerDialogV2.DialogParams.CouponInfo>) {
        // Clearing before adding makes this a full replacement rather than an append. An empty
        // newList leaves zero cards, and notifyDataSetChanged redraws every row because no diff is
        // computed.
        couponList.clear()
        couponList.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_luxury_coupon, parent, false)
        return CouponViewHolder(view)
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        holder.bind(couponList[position], position)
    }

    override fun getItemCount(): Int = couponList.size

    /**
     * 优惠券ViewHolder
     */
    class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvCouponType: ExcludeFontPaddingTextView = itemView.findViewById(R.id.tv_coupon_type)
        private val tvCouponCondition: ExcludeFontPaddingTextView = itemView.findViewById(R.id.tv_coupon_condition)
        private val tvCurrencySymbol: ExcludeFontPaddingTextView = itemView.findViewById(R.id.tv_currency_symbol)
        private val tvNumberValue: ExcludeFontPaddingTextView = itemView.findViewById(R.id.tv_number_value)
        private val tvPercentSymbol: ExcludeFontPaddingTextView = itemView.findViewById(R.id.tv_percent_symbol)
        /**
         * Read once per holder, straight after inflation and before any bind changes it. This lets
         * the default branch put back the layout's own margin.
         */
        private val defaultNumberBottomMargin: Int =
            (tvNumberValue.layoutParams as ConstraintLayout.LayoutParams).bottomMargin

        /**
         * 将分转换为元（去掉小数部分）
         */
        private fun convertCentsToYuan(centsString: String): String {
            return try {
                val cents = centsString.toDoubleOrNull() ?: 0.0
                val yuan = (cents / 100).toInt()
                yuan.toString()
            } catch (e: Exception) {
                "0"
            }
        }

        fun bind(coupon: LuxuryNewComerDialogV2.DialogParams.CouponInfo, position: Int) {
            val numberType = coupon.numberType
            // A null number becomes "". That shows "0" in the yuan branches and leaves the text
            // empty for type "2".
            val number = coupon.number ?: ""
            
            // 先全部隐藏
            tvCurrencySymbol.visibility = View.GONE
            // Both symbols are hidden first because holders are recycled. Each branch below then
            // shows at most one of them.
            tvPercentSymbol.visibility = View.GONE

            // 设置AkrobatExtraBold字体
            tvNumberValue.setTypeface(ZZFontHelper.getAkrobatExtraBoldTypeface())
            // The symbols use the same typeface as the digits, so ¥ and % match the amount beside
            // them.
            tvCurrencySymbol.setTypeface(ZZFontHelper.getAkrobatExtraBoldTypeface())
            tvPercentSymbol.setTypeface(ZZFontHelper.getAkrobatExtraBoldTypeface())

            // 获取LayoutParams并设置marginBottom
            val layoutParams = tvNumberValue.layoutParams as ConstraintLayout.LayoutParams

            // 根据numberType设置符号和数值
            // 默认不显示任何符号，只显示数字
            when (numberType) {
                "1" -> {
                    // 货币符号¥
                    tvCurrencySymbol.visibility = View.VISIBLE
                    // For type "1", a number of "5000" shows as ¥ 50.
                    tvCurrencySymbol.text = "¥"
                    // 将number从分转换为元（去掉小数部分）
                    val yuanValue = convertCentsToYuan(number)
                    tvNumberValue.text = yuanValue
                    // marginBottom为6dp
                    layoutParams.bottomMargin = UtilExport.MATH.dp2px(6f)
                }
                "2" -> {
                    // 百分比符号%
                    tvPercentSymbol.visibility = View.VISIBLE
                    tvPercentSymbol.text = "%"
                    // Percent values are not converted, so "85" shows as 85%.
                    tvNumberValue.text = number
                    // marginBottom为4dp
                    layoutParams.bottomMargin = UtilExport.MATH.dp2px(4f)
                }
                else -> {
                    // 无符号 - 只显示纯数字
                    // 默认将number从分转换为元（去掉小数部分）
                    val yuanValue = convertCentsToYuan(number)
                    tvNumberValue.text = yuanValue
                    // Any numberType other than "1" or "2" goes here, so an unknown or missing
                    // type is treated as a plain yuan amount.
                    layoutParams.bottomMargin = defaultNumberBottomMargin
                }
            }
            // Reassigning the params is what makes the changed bottom margin take effect. The
            // default branch restores the margin the layout first gave, so a recycled holder
            // does not keep the 6dp or 4dp left by its last bind.
            tvNumberValue.layoutParams = layoutParams

            // 券类型，缺省为新人专享
            tvCouponType.text = coupon.redEnvelopeName ?: "新人专享"

            // 使用接口返回的折扣文案
            tvCouponCondition.text = coupon.discountText ?: ""
        }
    }
}
