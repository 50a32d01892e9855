/*
 * Android InputFilter for price fields. It builds the text an edit would produce and accepts the
 * edit only when that text is digits, with an optional point and up to decimalDigits decimals. A
 * rejected edit returns the replaced slice of dest, so the field keeps its old text. When the
 * rejection comes from one decimal too many, a Crouton alert is shown, at most once per 1.5 s.
 */
package com.ralsavex.module.searchfilter.utils

import android.text.InputFilter
import android.text.Spanned
import com.ralsavex.uilib.crouton.Crouton
import com.ralsavex.uilib.crouton.Style
import java.util.regex.Pattern

/**
 * 价格输入过滤器
 * 限制输入为：整数 或 最多 [decimalDigits] 位小数
 * 不支持负数
 * 小数位超限时，拒绝输入该字符
 */
class PriceDecimalInputFilter(private val decimalDigits: Int = 3) : InputFilter {
    private val pattern = Pattern.compile("^\\d*(\\.\\d{0,$decimalDigits})?$")
    // 用于检测会突破小数位限制的输入（小数点后已有 decimalDigits 位的情况下再输入一位）
    private val decimalOverflowPattern = Pattern.compile("^\\d*\\.\\d{${decimalDigits + 1},}$")

    companion object {
        // 弹窗提示最小间隔（毫秒），防止连续触发
        private const val TIP_INTERVAL_MS = 1500L
    }

    private var lastTipTime: Long = 0

    private fun rejectChange(dest: Spanned, dstart: Int, dend: Int): CharSequence {
        // 拒绝输入，返回被替换区间的原内容
        return dest.subSequence(dstart, dend)
    }

    private fun showDecimalLimitTip() {
        val now = System.currentTimeMillis()
        if (now - lastTipTime < TIP_INTERVAL_MS) return
        lastTipTime = now
        Crouton.makeText("最多支持${decimalDigits}位小数哦", Style.ALERT).show()
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Example with decimalDigits 3: dest "1.234" plus a typed "5" at the end gives "1.2345".
        // That fails pattern but matches the overflow pattern, so the tip shows and the edit is
        // dropped.
        val result = StringBuilder()
            .append(dest.subSequence(0, dstart))
            .append(source.subSequence(start, end))
            .append(dest.subSequence(dend, dest.length))
            .toString()

        if (result.startsWith(".")) {
            // 以小数点开头时，拒绝输入
            return rejectChange(dest, dstart, dend)
        }

        if (pattern.matcher(result).matches()) return null // 允许输入

        // 小数位超限：提示用户
        if (decimalOverflowPattern.matcher(result).matches()) {
            showDecimalLimitTip()
        }
        // 拒绝该输入
        return rejectChange(dest, dstart, dend)
    }
}
