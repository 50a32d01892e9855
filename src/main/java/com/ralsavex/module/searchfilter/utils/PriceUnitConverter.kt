/*
 * Converts price texts between yuan and a user-chosen unit given as a multiplier string, and caps
 * input at 999999 yuan whatever the unit. A unit counts as set only when unitValue parses to a
 * positive number and unitText is non-empty; otherwise each converter returns its input unchanged,
 * or the plain yuan limit. BigDecimal does the arithmetic, so decimal texts convert without binary
 * rounding, and results drop trailing zeros and print without an exponent.
 */
package com.ralsavex.module.searchfilter.utils

import android.text.InputFilter
import android.widget.EditText
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 价格单位转换工具类
 *
 * 统一基准：输入框显示的是"用户选择的单位"。
 * 对外输出默认统一返回"元"字符串，由调用方按需使用。
 *
 * 最大值限制：999999 元，这是硬限制，与单位无关。
 */
object PriceUnitConverter {

    /** 最大值（元），固定不随单位变化 */
    private const val MAX_YUAN = 999999.0

    private val NUMBER_REGEX = Regex("""\d+(\.\d+)?""")

    private fun validUnitValue(unitValue: String?, unitText: String?): BigDecimal? {
        if (!isUnitValid(unitValue, unitText)) return null
        return unitValue?.toBigDecimalOrNull()?.takeIf { it.signum() > 0 }
    }

    private fun safeDivide(dividend: BigDecimal, divisor: BigDecimal): BigDecimal {
        return try {
            // Exact division throws ArithmeticException for non-terminating quotients such as 1 /
            // 3; the fallback rounds to 10 decimals, half up.
            dividend.divide(divisor)
        } catch (e: ArithmeticException) {
            dividend.divide(divisor, 10, RoundingMode.HALF_UP)
        }
    }

    /**
     * 是否启用了单位转换（unitValue 为正数且 unitText 非空）
     */
    fun isUnitValid(unitValue: String?, unitText: String?): Boolean {
        val v = unitValue?.toDoubleOrNull() ?: return false
        return v > 0 && !unitText.isNullOrEmpty()
    }

    /**
     * 当前单位下可输入的最大值（用于输入框 maxNum）
     * 最大值固定 999999，除以单位值
     * @param unitValue 单位值（如 10000.0 代表一万元单位）
     */
    fun maxInputInUnit(unitValue: String?, unitText: String?): Double {
        val unit = validUnitValue(unitValue, unitText)?.toDouble()
        // Example: unit "10000" gives 99.9999 as a Double, with no truncation, unlike
        // maxInputText.
        return if (unit != null) MAX_YUAN / unit else MAX_YUAN
    }

    /**
     * 元为基准的最大值（元）
     */
    fun maxYuan(): BigDecimal = BigDecimal.valueOf(MAX_YUAN)

    /**
     * 基于 999999 元反算当前单位下的最大值文本（用于"最多输入数字 X"提示）
     * 反算公式：999999 元 / unitValue = 单位下最大值
     * 例：10000（一万元）→ 99.999
     * @param unitValue 单位倍数（元基准倍率）
     * @param unitText 单位文案
     *
     * 规则：
     * - 精度按 decimalDigits 向下截断（默认 3 位小数）
     * - 用 BigDecimal 的 stripTrailingZeros 去尾零，整数输出纯数字
     * - 单位无效时输出 999999
     */
    fun maxInputText(
        unitValue: String?,
        unitText: String?,
        decimalDigits: Int = 3
    ): String {
        val unit = validUnitValue(unitValue, unitText)
            ?: return BigDecimal(MAX_YUAN.toString()).stripTrailingZeros().toPlainString()
        val raw = maxYuan()
            .divide(unit, decimalDigits, RoundingMode.DOWN)
        return raw.stripTrailingZeros().toPlainString()
    }

    /**
     * 元 → 单位
     */
    fun toUnit(yuanText: String?, unitValue: String?, unitText: String?): String? {
        if (yuanText.isNullOrEmpty()) return yuanText
        val unit = validUnitValue(unitValue, unitText) ?: return yuanText
        val yuan = yuanText.toBigDecimalOrNull() ?: return yuanText
        // Example: yuan 25000 with unit 10000 gives 2.5.
        return safeDivide(yuan, unit).stripTrailingZeros().toPlainString()
    }

    /**
     * 单位 → 元
     */
    fun toYuan(inputText: String?, unitValue: String?, unitText: String?): String? {
        if (inputText.isNullOrEmpty()) return inputText
        val unit = validUnitValue(unitValue, unitText) ?: return inputText
        val value = inputText.toBigDecimalOrNull() ?: return inputText
        return value.multiply(unit).stripTrailingZeros().toPlainString()
    }

    /**
     * 按单位倍数转换筛选项的按钮文案
     *
     * 规则：
     * - unitValue/unitText 无效 → 返回原文案
     * - 文案中的数字部分 → 除以 unitValue 换算为单位下的数值，并在最后一个数字后插入 unitText
     * - 文案没有可转换的数字（如 "自定义"）→ 原样返回
     */
    fun convertButtonText(text: String?, unitValue: String?, unitText: String?): String? {
        if (text == null) return null
        val unit = validUnitValue(unitValue, unitText) ?: return text
        // Only unsigned digit runs match, so signs and separators are copied through as text, and
        // each digit run is converted on its own.
        val matches = NUMBER_REGEX.findAll(text).toList()
        if (matches.isEmpty()) return text

        // 逐段替换数字，保持连字符、后缀
        val sb = StringBuilder()
        var lastEnd = 0
        var suffixPosition = -1
        matches.forEachIndexed { index, match ->
            sb.append(text, lastEnd, match.range.first)
            val number = match.value.toBigDecimalOrNull()
            val converted = if (number != null) {
                val result = safeDivide(number, unit)
                result.stripTrailingZeros().toPlainString()
            } else {
                match.value
            }
            sb.append(converted)
            if (index == matches.lastIndex) {
                // Marks where the last converted number ends in the output, so the unit text lands
                // right after it and before any suffix. Example: "1000-5000元" with unit "1000" and
                // text "千" becomes "1-5千元".
                suffixPosition = sb.length
            }
            lastEnd = match.range.last + 1
        }
        sb.append(text, lastEnd, text.length)

        if (suffixPosition >= 0 && !unitText.isNullOrEmpty()) {
            return sb.insert(suffixPosition, unitText).toString()
        }
        return sb.toString()
    }

    /**
     * 给 EditText 设置文本，同时跳过 InputFilter
     */
    fun setTextSkipFilters(et: EditText, text: String?) {
        val saved = et.filters
        // With the filters cleared, text set by code is not trimmed or rejected by filters meant
        // for typing. The saved filters are restored right after.
        et.filters = emptyArray<InputFilter>()
        et.setText(text)
        et.filters = saved
    }
}
