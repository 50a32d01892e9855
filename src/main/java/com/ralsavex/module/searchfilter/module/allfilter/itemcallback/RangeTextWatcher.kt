/*
 * Watches the min and max range inputs. On each change it limits the input size, converts both
 * texts to yuan and stores them in rangeInputVo. It then selects only the preset button whose
 * bounds match both values and publishes "min-max" through textFlow. The limit is a maximum yuan
 * amount when the unit is valid and six characters otherwise; clamping rewrites the field and
 * returns early, which skips conversion and emission for that call. Code that writes the fields
 * directly sets textFlowIgnoreTextChange first, so the write updates state but is not emitted.
 */
package com.ralsavex.module.searchfilter.module.allfilter.itemcallback

import android.text.Editable
import android.text.TextWatcher
import com.ralsavex.module.searchfilter.module.allfilter.AllFilterAdapter
import com.ralsavex.module.searchfilter.module.allfilter.holder.RangeHolder
import com.ralsavex.module.searchfilter.utils.PriceUnitConverter
import com.ralsavex.module.searchfilter.view.StateButton
import com.ralsavex.module.searchfilter.view.TextChangedListenerHolderEditText
import com.ralsavex.module.searchfilter.vo.filter.FilterAllRangeButtonVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllRangeInputVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllRangeViewGroupVo
import com.ralsavex.uilib.crouton.Crouton
import com.ralsavex.uilib.crouton.Style
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * RangeText input的 TextWatcher，当输入内容发生变化的时候
 */
class RangeTextWatcher(
    private val adapter: AllFilterAdapter,
    private val vo: FilterAllRangeViewGroupVo,
    private val holder: RangeHolder,
    private val rangeInputVo: FilterAllRangeInputVo,
) : TextWatcher {

    /**
     * Starts at the placeholder "init" so the first real range differs from it. As a StateFlow it
     * drops a value equal to the current one, so entering the same range again emits nothing new.
     */
    val textFlow = MutableStateFlow("init")

    /**
     * One-shot flag: when true, the next afterTextChanged updates state but does not emit. That
     * call then resets the flag, unless it returned early to clamp.
     */
    var textFlowIgnoreTextChange = false

    /**
     * 校验当前输入换算为元后是否超过最大可输入金额，如果超过，则替换为最大值并 return true
     */
    private fun checkAndClampMaxInUnit(
        et: TextChangedListenerHolderEditText,
        text: String,
        unitValue: String?,
        unitText: String?
    ): Boolean {
        // Empty text, and text that toYuan or BigDecimal parsing cannot handle, counts as within
        // range.
        if (text.isEmpty()) return false
        val yuan = PriceUnitConverter.toYuan(text, unitValue, unitText) ?: return false
        val yuanBd = yuan.toBigDecimalOrNull() ?: return false
        val max = PriceUnitConverter.maxYuan()
        if (yuanBd <= max) return false
        val maxInput = PriceUnitConverter.maxInputText(unitValue, unitText)
        et.setText(maxInput)
        et.setSelection(maxInput.length)
        Crouton.makeText("\u8d85\u8fc7\u6700\u5927\u53ef\u8f93\u5165\u91d1\u989d\u5566", Style.ALERT).show()
        return true
    }

    override fun afterTextChanged(s: Editable) {
        // 对input的内容字数进行限制，避免超过最大范围
        val minText = holder.etRangeMin.text.toString()
        val maxText = holder.etRangeMax.text.toString()
        val unitValue = rangeInputVo.unitValue
        val unitText = rangeInputVo.unitText

        if (PriceUnitConverter.isUnitValid(unitValue, unitText)) {
            // 有效单位：按换算为元后的金额校验最大值
            if (checkAndClampMaxInUnit(holder.etRangeMin, minText, unitValue, unitText)) return
            if (checkAndClampMaxInUnit(holder.etRangeMax, maxText, unitValue, unitText)) return
        } else {
            // 无有效单位：最多6位数字
            if (minText.length > 6) {
                // Example: with no valid unit, typing 1234567 in the min field cuts it to 123456
                // and moves the caret to position 6.
                holder.etRangeMin.setText(minText.subSequence(0, 6))
                holder.etRangeMin.setSelection(6)
                Crouton.makeText("\u6700\u591a\u53ea\u80fd6\u4f4d\u6570\u54e6", Style.ALERT).show()
                return
            }
            if (maxText.length > 6) {
                holder.etRangeMax.setText(maxText.subSequence(0, 6))
                holder.etRangeMax.setSelection(6)
                Crouton.makeText("\u6700\u591a\u53ea\u80fd6\u4f4d\u6570\u54e6", Style.ALERT).show()
                return
            }
        }

        // 将输入转换为元
        val minYuan = PriceUnitConverter.toYuan(minText, unitValue, unitText)
        val maxYuan = PriceUnitConverter.toYuan(maxText, unitValue, unitText)
        rangeInputVo.setMinText(minYuan)
        rangeInputVo.setMaxText(maxYuan)

        // 根据输入内容匹配并更新子Button的选中状态
        val childCount = holder.flFilter.childCount
        for (index in 0 until childCount) {
            val button = holder.flFilter.getChildAt(index)
            val (buttonChild, childTag) = if (button is StateButton) {
                button to (button.tag as? FilterAllRangeButtonVo)
            } else {
                null to null
            }
            if (buttonChild == null || childTag == null) continue
            // The converted yuan values are compared by equality with each button's bounds. So min
            // 100 and max 500 select only a preset whose bounds are exactly 100 and 500, and every
            // other button is deselected.
            if (minYuan == childTag.minValue && maxYuan == childTag.maxValue) {
                buttonChild.isSelected = true
                childTag.setSelected(true)
            } else {
                buttonChild.isSelected = false
                childTag.setSelected(false)
            }
        }
        // 将当前输入内容流出
        if(!textFlowIgnoreTextChange) {
            textFlow.value = "$minYuan-$maxYuan"
        }
        textFlowIgnoreTextChange = false
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
