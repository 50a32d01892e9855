/*
 * Builds a quick-filter menu for a range filter: a row of preset range buttons plus optional
 * min/max input fields, all driven by a FilterQuickRangeGroupVo. setData keeps the live group and
 * a clone as the origin. setViewData then splits the group's children into button vos and one
 * input vo, rebuilds the buttons and binds the inputs. Button clicks and typed text both write
 * back into the vos and keep button highlighting in step with the typed range. Typed edits reach
 * QuickFilterView through a debounced StateFlow, while programmatic setText calls raise
 * textFlowIgnoreTextChange so they don't notify. isCurrentDataEqualOrigin compares the request
 * maps of the live group and the origin, and setToOrigin restores the children from the clone.
 */
package com.ralsavex.module.searchfilter.module.quickfilter

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.manager.FilterData
import com.ralsavex.module.searchfilter.utils.PriceDecimalInputFilter
import com.ralsavex.module.searchfilter.utils.PriceUnitConverter
import com.ralsavex.module.searchfilter.view.FixColumnsFlexboxLayout
import com.ralsavex.module.searchfilter.view.StateButton
import com.ralsavex.module.searchfilter.view.TextChangedListenerHolderEditText
import com.ralsavex.module.searchfilter.view.TwoLineButton
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestMap
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickRangeButtonVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickRangeGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickRangeInputVo
import com.ralsavex.module.searchfilter.vo.filter.FilterViewGroupVo
import com.ralsavex.uilib.crouton.Crouton
import com.ralsavex.uilib.crouton.Style
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

/**
 * Built in code from a QuickFilterView rather than inflated from XML, so the standard view
 * constructors are absent and the lint check is suppressed.
 */
@SuppressLint("ViewConstructor")
internal class QuickRangeMenu(
    private val quickFilterView: QuickFilterView,
    private val searchFilterManager: SearchFilterManager?
) : LinearLayout(quickFilterView.getContext()), IQuickFilterMenu {

    /**
     * Live group; buttons and the watcher edit its child vos in place.
     */
    private var groupVo: FilterQuickRangeGroupVo? = null
    /**
     * Snapshot taken in setData, used by isCurrentDataEqualOrigin and setToOrigin.
     */
    private var originGroupVo: FilterQuickRangeGroupVo? = null
    /**
     * Holds the button vos in the same order as the buttons added to flFilter; unSelectAllBtn
     * pairs them by index.
     */
    private val btnList: MutableList<FilterQuickRangeButtonVo> = mutableListOf()
    private val llRangeInput: LinearLayout
    private val etRangeMin: TextChangedListenerHolderEditText
    private val etRangeMax: TextChangedListenerHolderEditText
    private val tvRangeMinUnit: TextView
    private val tvRangeMaxUnit: TextView
    private val flFilter: FixColumnsFlexboxLayout
    /**
     * The group's input child; if the group holds several, the last one seen in setViewData wins.
     */
    private var rangeInputVo: FilterQuickRangeInputVo? = null
    /**
     * One watcher shared by both fields; null whenever the group has no input child.
     */
    private var rangeTextWatcher: FilterCoreRangeTextWatcher? = null
    /**
     * Collector of the current watcher's textFlow; cancelled on every rebind.
     */
    private var rangeFlowJob: Job? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        val rootView = inflate(getContext(), R.layout.searchfilter_item_filter_quick_group_range, this)
        llRangeInput = rootView.findViewById(R.id.ll_range_input)
        etRangeMin = rootView.findViewById(R.id.et_range_min)
        etRangeMax = rootView.findViewById(R.id.et_range_max)
        tvRangeMinUnit = rootView.findViewById(R.id.tv_range_min_unit)
        tvRangeMaxUnit = rootView.findViewById(R.id.tv_range_max_unit)
        flFilter = rootView.findViewById(R.id.fl_filter)
    }

    private fun bindRangeInputView() {
        // The old collector is cancelled before either branch, so a watcher from a previous bind
        // can no longer notify, even when the input row is hidden.
        rangeFlowJob?.cancel()
        rangeFlowJob = null
        val rangeInputVo = this.rangeInputVo
        if (rangeInputVo == null) {
            etRangeMax.clearTextChangedListener()
            etRangeMin.clearTextChangedListener()
            llRangeInput.visibility = GONE
            rangeTextWatcher = null
            return
        }
        llRangeInput.visibility = VISIBLE
        // 先清掉旧的文字监听
        etRangeMax.clearTextChangedListener()
        etRangeMin.clearTextChangedListener()
        val unitValue = rangeInputVo.unitValue
        val unitText = rangeInputVo.unitText
        configRangeInputUnit(unitValue, unitText)
        etRangeMax.hint = rangeInputVo.maxHintText
        etRangeMin.hint = rangeInputVo.minHintText
        val toUnit = PriceUnitConverter
        // Both initial texts are set before the new watcher is attached, so filling the fields
        // does not run afterTextChanged.
        toUnit.setTextSkipFilters(
            etRangeMax,
            toUnit.toUnit(rangeInputVo.getMaxText(), unitValue, unitText)
        )
        toUnit.setTextSkipFilters(
            etRangeMin,
            toUnit.toUnit(rangeInputVo.getMinText(), unitValue, unitText)
        )
        // 布局好再监听文字
        val rangeTextWatcher = FilterCoreRangeTextWatcher(rangeInputVo).also {
            // A new collector is launched on every bind and the previous one is cancelled first,
            // so only the current watcher is collected; without a lifecycle owner no collector
            // starts and edits never notify.
            rangeFlowJob = searchFilterManager?.managers?.lifecycleOwner?.lifecycleScope?.launch {
                // Only the last value after one second without edits reaches the collector; a
                // StateFlow also drops a value equal to the current one, so returning to the same
                // "min-max" text emits nothing.
                it.textFlow.debounce(1000L).collect {
                    // "init" is the StateFlow's starting value, which a new collector receives at
                    // once; skipping it keeps a plain bind from reporting a change.
                    if (it != "init") {
                        quickFilterView.onMenuItemStateChanged()
                    }
                }
            }
        }
        etRangeMax.addTextChangedListener(rangeTextWatcher)
        etRangeMin.addTextChangedListener(rangeTextWatcher)
        this.rangeTextWatcher = rangeTextWatcher
    }

    /**
     * Inputs and filters are reassigned on every bind, so the settings of a previous group's unit
     * do not carry over.
     */
    private fun configRangeInputUnit(unitValue: String?, unitText: String?) {
        if (PriceUnitConverter.isUnitValid(unitValue, unitText)) {
            tvRangeMinUnit.visibility = VISIBLE
            tvRangeMaxUnit.visibility = VISIBLE
            tvRangeMinUnit.text = unitText
            tvRangeMaxUnit.text = unitText
            // 支持小数点的输入
            etRangeMin.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            etRangeMax.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            etRangeMin.filters = arrayOf(PriceDecimalInputFilter())
            etRangeMax.filters = arrayOf(PriceDecimalInputFilter())
        } else {
            tvRangeMinUnit.visibility = GONE
            tvRangeMaxUnit.visibility = GONE
            // 只支持数字
            etRangeMin.inputType = InputType.TYPE_CLASS_NUMBER
            etRangeMax.inputType = InputType.TYPE_CLASS_NUMBER
            etRangeMin.filters = arrayOf()
            etRangeMax.filters = arrayOf()
        }
    }

    private fun getMaxText() = etRangeMax.text?.toString()
    /**
     * Reads the min field despite the name.
     */
    private fun getMixText() = etRangeMin.text?.toString()

    /**
     * The vo is stored as the view tag so afterTextChanged can map each button back to its range;
     * the label uses rangeInputVo's unit, so rangeInputVo must be set before buttons are made.
     */
    private fun makeButton(vo: FilterQuickRangeButtonVo, index: Int): TwoLineButton {
        return TwoLineButton(context).apply {
            tag = vo
            setData(
                PriceUnitConverter.convertButtonText(
                    vo.text,
                    rangeInputVo?.unitValue,
                    rangeInputVo?.unitText
                ), vo.subText, vo.isEnabled, vo.isSelected
            )
            setOnClickListener {
                if (!vo.isEnabled) return@setOnClickListener
                // Read before unSelectAllBtn clears it: true means the tapped button was already
                // selected, so the tap turns it off and empties both fields.
                val newSelected = vo.isSelected
                unSelectAllBtn()
                if (newSelected) {
                    // The flag is raised before each setText because every afterTextChanged run
                    // clears it again.
                    rangeTextWatcher?.textFlowIgnoreTextChange = true
                    this@QuickRangeMenu.etRangeMin.setText(null)
                    rangeTextWatcher?.textFlowIgnoreTextChange = true
                    this@QuickRangeMenu.etRangeMax.setText(null)
                } else {
                    vo.reverseState()
                    isSelected = true
                    // 更新输入框
                    val unitValue = rangeInputVo?.unitValue
                    val unitText = rangeInputVo?.unitText
                    val toUnit = PriceUnitConverter
                    val minText = toUnit.toUnit(vo.minValue, unitValue, unitText)
                    val maxText = toUnit.toUnit(vo.maxValue, unitValue, unitText)
                    // A field is written, and the flag raised, only when its text actually
                    // differs; a raised flag with no setText after it would swallow the user's
                    // next edit.
                    if (minText != getMixText()) {
                        rangeTextWatcher?.textFlowIgnoreTextChange = true
                        toUnit.setTextSkipFilters(this@QuickRangeMenu.etRangeMin, minText)
                    }
                    if (maxText != getMaxText()) {
                        rangeTextWatcher?.textFlowIgnoreTextChange = true
                        toUnit.setTextSkipFilters(this@QuickRangeMenu.etRangeMax, maxText)
                    }
                }
                // Clicks notify at once instead of waiting for the debounced flow.
                quickFilterView.onMenuItemStateChanged()
                quickFilterView.menuItemClickZpmReport(vo, position = index)
            }
        }
    }

    /**
     * Rebuilds everything in order: collect the vos, create buttons (which need rangeInputVo for
     * their unit), then bind the inputs.
     */
    private fun setViewData(groupVo: FilterQuickRangeGroupVo) {
        btnList.clear()
        rangeInputVo = null
        groupVo.child.forEach { child ->
            when (child) {
                is FilterQuickRangeButtonVo -> btnList.add(child)
                is FilterQuickRangeInputVo -> rangeInputVo = child
            }
        }
        flFilter.removeAllViews()
        for (btnVo in btnList.withIndex()) {
            val button = makeButton(btnVo.value, btnVo.index)
            flFilter.addView(button)
        }
        bindRangeInputView()
    }

    private fun unSelectAllBtn() {
        // Clears each view and the vo at the same index.
        for (index in 0 until flFilter.childCount) {
            val childAt = flFilter.getChildAt(index)
            childAt.isSelected = false
            btnList.getOrNull(index)?.setToUnselected(null)
        }
    }

    override fun isCurrentDataEqualOrigin(): Boolean {
        // Also covers both being null, which counts as equal; one null on its own counts as
        // different.
        if (groupVo == originGroupVo) return true
        val groupVo = this.groupVo ?: return false
        val origin = this.originGroupVo ?: return false
        val currentMap = FilterData.getSearchFilterRequestMap(groupVo)
        val originMap = FilterData.getSearchFilterRequestMap(origin)
        return SearchFilterRequestMap.isMapDeepEqual(currentMap, originMap)
    }

    /**
     * Intentionally empty; data arrives through setData.
     */
    override fun refreshData(groupVo: FilterViewGroupVo<*>) {}

    override fun refreshView() {
        // Rebuilds from the live group, not the origin.
        this.groupVo?.let { setViewData(it) }
    }

    /**
     * Both fields are cleared with the flag raised, so a reset writes empty ranges into the input
     * vo without emitting on textFlow.
     */
    override fun reset() {
        unSelectAllBtn()
        rangeInputVo?.setToUnselected(null)
        rangeTextWatcher?.textFlowIgnoreTextChange = true
        etRangeMin.setText(null)
        rangeTextWatcher?.textFlowIgnoreTextChange = true
        etRangeMax.setText(null)
    }

    fun setData(groupVo: FilterQuickRangeGroupVo) {
        this.groupVo = groupVo
        // The clone is taken before any view is built, so the origin reflects the incoming state.
        originGroupVo = groupVo.clone()
        setViewData(groupVo)
    }

    /**
     * Puts the origin's children back into the live child list, then takes a fresh clone as the
     * new origin; views are not rebuilt here.
     */
    override fun setToOrigin() {
        groupVo?.child?.let {
            it.clear()
            it.addAll(originGroupVo?.child ?: emptyList())
            originGroupVo = groupVo?.clone()
        }
    }

    /**
     * Inner so it can read both fields and flFilter; whichever field changed, both are re-read.
     */
    inner class FilterCoreRangeTextWatcher(
        private val rangeInputVo: FilterQuickRangeInputVo
    ) : TextWatcher {
        val textFlow = MutableStateFlow("init")
        /**
         * One-shot flag: reset at the end of afterTextChanged; early returns leave it for the
         * nested callback that their own setText triggers.
         */
        var textFlowIgnoreTextChange: Boolean = false

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            val originMin = etRangeMin.text.toString()
            val originMax = etRangeMax.text.toString()
            val unitValue = rangeInputVo.unitValue
            val unitText = rangeInputVo.unitText
            val toUnit = PriceUnitConverter
            // With a valid unit the value is capped by PriceUnitConverter.maxYuan; otherwise each
            // field is capped at 6 characters, e.g. typing "1234567" becomes "123456" with the
            // cursor at the end, and the nested callback then carries on with "123456".
            if (PriceUnitConverter.isUnitValid(unitValue, unitText)) {
                // 如果配置了分，我们只允许输入max限定值
                if (checkAndClampMaxInUnit(etRangeMin, originMin, unitValue, unitText)) return
                if (checkAndClampMaxInUnit(etRangeMax, originMax, unitValue, unitText)) return
            } else {
                // 没有配置分，限制6位数
                if (originMin.length > 6) {
                    // 截断到6位并设置游标
                    etRangeMin.setText(originMin.subSequence(0, 6))
                    etRangeMin.setSelection(6)
                    Crouton.makeText("最多只能6位数哦", Style.ALERT).show()
                    return
                } else if (originMax.length > 6) {
                    // 截断到6位并设置游标
                    etRangeMax.setText(originMax.subSequence(0, 6))
                    etRangeMax.setSelection(6)
                    Crouton.makeText("最多只能6位数哦", Style.ALERT).show()
                    return
                }
            }
            // An empty min with a filled max is read as zero, e.g. min "" and max "500" becomes
            // "0"–"500"; two empty fields stay empty.
            val minYuanOrigin = if (TextUtils.isEmpty(originMin) && !TextUtils.isEmpty(originMax)) {
                "0" // 为空识别成0
            } else originMin
            val minYuan = toUnit.toYuan(minYuanOrigin, unitValue, unitText)
            val maxYuan = toUnit.toYuan(originMax, unitValue, unitText)
            rangeInputVo.setMinText(minYuan)
            rangeInputVo.setMaxText(maxYuan)
            // 如果快捷按钮中有，则需要高亮按钮
            for (i in 0 until flFilter.childCount) {
                val child = flFilter.getChildAt(i)
                val btn = child as? StateButton ?: continue
                val btnVo = btn.tag as? FilterQuickRangeButtonVo ?: continue
                // Plain string comparison of the converted values, so "100" and "100.0" count as
                // different ranges.
                if (minYuan != btnVo.minValue || maxYuan != btnVo.maxValue) {
                    // 数据不一样
                    btn.isSelected = false
                    btnVo.setSelected(false)
                } else {
                    // Only an unselected match is switched on, so a button already selected is
                    // left alone.
                    if (!btnVo.isSelected) {
                        btn.isSelected = true
                        btnVo.setSelected(true)
                    }
                }
            }
            // Programmatic writes still update the vos and the button highlighting but skip the
            // flow.
            if (!textFlowIgnoreTextChange) {
                textFlow.value = "$minYuan-$maxYuan"
            }
            textFlowIgnoreTextChange = false
        }

        /**
         * 对一个输入框做“按单位配置分”的校验与夹紧：
         * - 单位有效时，允许小数点输入（filters 已限制），但最终值不得超过 [PriceUnitConverter.maxYuan]
         * - 一旦检测到超出，立即截断为“最大值的用户单位文本”，并提示
         *
         * @return true 表示已做截断替换（调用方应 return 等待 setText 后的新回调），false 表示无需处理
         */
        private fun checkAndClampMaxInUnit(
            et: TextChangedListenerHolderEditText,
            input: String,
            unitValue: String?,
            unitText: String?
        ): Boolean {
            // Empty or unparsable text is left for the caller to handle normally.
            if (input.isEmpty()) return false
            val inputYuan = PriceUnitConverter.toYuan(input, unitValue, unitText)?.toBigDecimalOrNull() ?: return false
            // The values are compared as BigDecimal, so decimal text is compared by value rather
            // than as strings.
            if (inputYuan <= PriceUnitConverter.maxYuan()) return false

            // 超出最大值：替换为“最大可输入文本”，并提示
            val maxText = PriceUnitConverter.maxInputText(unitValue, unitText)
            // This setText runs afterTextChanged again at once with the clamped text, which then
            // updates the vos.
            et.setText(maxText)
            et.setSelection(maxText.length)
            Crouton.makeText("超过最大可输入金额啦", Style.ALERT).show()
            return true
        }
    }
}
