/*
 * Shows a filter menu that pairs a min/max range input with a grid of preset range buttons and
 * reset and confirm actions, and keeps the two in sync. setData sorts the group's children into
 * button VOs and one input VO, builds a button per button VO, binds the input fields and registers
 * the tracking params and click listeners. Typing in either field runs a shared watcher that
 * clamps the text, converts it back to the normalized value, stores it in the input VO and selects
 * every button whose range matches. Clicking a button does the reverse and writes its range into
 * the fields. Until setData has run, reset and confirm have no click listeners.
 */
package com.ralsavex.module.searchfilter.module.corefilter.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.utils.PriceDecimalInputFilter
import com.ralsavex.module.searchfilter.utils.PriceUnitConverter
import com.ralsavex.module.searchfilter.view.ConfirmButton
import com.ralsavex.module.searchfilter.view.FixColumnsFlexboxLayout
import com.ralsavex.module.searchfilter.view.StateButton
import com.ralsavex.module.searchfilter.view.TextChangedListenerHolderEditText
import com.ralsavex.module.searchfilter.view.TwoLineButton
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreRangeButtonVo
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreRangeGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreRangeInputVo
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo
import com.ralsavex.uilib.crouton.Crouton
import com.ralsavex.uilib.crouton.Style
import com.ralsavex.zpm.ClickCommonParams
import com.ralsavex.zpm.ZPMManager

/**
 * Description: 范围按钮组合输入框的Group
 *
 * 该类容股分为三部分：
 * 1.用户输入处
 * 2.按钮区域
 * 3.确认取消菜单
 *
 * 其中，用户输入区域和按钮区域是联动的关系。
 *
 * 1.当用户在输入框输入文本时，会把文本取出作为最大值和最小值同步给指定的InputVo，并且同时要和选择器的按钮VO实现联动。
 * 即如果用户输入一组最大值和最小值，而此组值和某个或多个选择器按钮的数据相同，那么就要将其选中。
 *
 * 2.当用户按钮被选中时（被点击），会将Button VO中记录的最大值和最小值取出，并且同步给指定的InputVo。
 */
@SuppressLint("ViewConstructor")
class CoreFilterItemViewRangeMenu(
    context: Context,
    searchFilterManager: SearchFilterManager,
    private val menuButtonClickListener: OnMenuButtonClickListener,
) : LinearLayout(context) {
    /**
     * Read once at construction and sent as the first-tab value in both tracking params.
     */
    private val tabName: String? = searchFilterManager.dataProvider.tabName

    private var groupVo: FilterCoreRangeGroupVo? = null
    /**
     * Kept in the same order as the children of flFilter, because buttons are added in list order;
     * unSelectAllBtn relies on that index match.
     */
    private val btnList: ArrayList<FilterCoreRangeButtonVo> = ArrayList()
    /**
     * getMaxText and getMixText return the shown field text, before unit conversion, and are used
     * only to skip rewriting a field that already holds a button's value.
     */
    private fun getMaxText() = etRangeMax.text?.toString()
    private fun getMixText() = etRangeMin.text?.toString()

    /**
     * The layout is inflated inside this initializer, so this property must stay the first view
     * property; every findViewById below runs after it in declaration order.
     */
    private val tvTitle: TextView = run {
        setOrientation(VERTICAL)
        View.inflate(context, R.layout.searchfilter_item_filter_core_group_range, this)
            .findViewById(R.id.tv_range_title)
    }
    private val llRangeInput: LinearLayout = findViewById(R.id.ll_range_input)
    private val etRangeMin: TextChangedListenerHolderEditText = findViewById(R.id.et_range_min)
    private val etRangeMax: TextChangedListenerHolderEditText = findViewById(R.id.et_range_max)
    private val tvRangeMinUnit: TextView = findViewById(R.id.tv_range_min_unit)
    private val tvRangeMaxUnit: TextView = findViewById(R.id.tv_range_max_unit)
    private val flFilter: FixColumnsFlexboxLayout = findViewById(R.id.fl_filter)
    private val tvReset: TextView = findViewById(R.id.tv_menu_reset)
    private val tvSubmit: ConfirmButton = findViewById(R.id.tv_menu_submit)

    /**
     * Set to the last FilterCoreRangeInputVo among the group's children; when it is null, the
     * input row is hidden.
     */
    private var mRangeInputVo: FilterCoreRangeInputVo? = null

    private fun bindRangeInputView(inputVo: FilterCoreRangeInputVo?) {
        if (inputVo == null) {
            etRangeMax.clearTextChangedListener()
            etRangeMin.clearTextChangedListener()
            llRangeInput.visibility = GONE
            return
        }
        llRangeInput.visibility = VISIBLE

        // Listeners are cleared before the stored values are written back, so filling the fields
        // does not run a watcher; the new watcher for this VO is attached only at the end.
        etRangeMax.clearTextChangedListener()
        etRangeMin.clearTextChangedListener()

        // 更新单位
        val unitValue: String? = inputVo.unitValue
        val unitText: String? = inputVo.unitText
        configRangeInputUnit(unitValue, unitText)

        // 更新输入文本（filters 在 configRangeInputUnit 中已配置，后续 setText 不会由 filter 再过滤非法字符）
        etRangeMax.hint = inputVo.maxHintText
        etRangeMin.hint = inputVo.minHintText
        // The VO keeps values in normalized form, so they are converted to the display unit before
        // they are shown.
        PriceUnitConverter.setTextSkipFilters(
            etRangeMax,
            PriceUnitConverter.toUnit(inputVo.getMaxText(), unitValue, unitText)
        )
        PriceUnitConverter.setTextSkipFilters(
            etRangeMin,
            PriceUnitConverter.toUnit(inputVo.getMinText(), unitValue, unitText)
        )

        // 重新绑定数据
        val textWatcher = FilterCoreRangeTextWatcher(inputVo)
        etRangeMax.addTextChangedListener(textWatcher)
        etRangeMin.addTextChangedListener(textWatcher)
    }

    /**
     * 配置输入框单位.
     * 当单位对应的值不合法时，输入框禁止用户输入小数点.
     */
    private fun configRangeInputUnit(
        unitValue: String?,
        unitText: String?
    ) {
        // With a valid unit the fields accept decimals through PriceDecimalInputFilter; otherwise
        // they accept whole numbers only, have no filters, and the unit labels are hidden.
        if (PriceUnitConverter.isUnitValid(unitValue, unitText)) {
            // 单位数据合法
            tvRangeMinUnit.visibility = VISIBLE
            tvRangeMaxUnit.visibility = VISIBLE
            tvRangeMinUnit.text = unitText
            tvRangeMaxUnit.text = unitText
            // 输入
            etRangeMin.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            etRangeMax.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            etRangeMin.filters = arrayOf(
                PriceDecimalInputFilter()
            )
            etRangeMax.filters = arrayOf(
                PriceDecimalInputFilter()
            )
        } else {
            // 单位数据不合法
            tvRangeMinUnit.visibility = GONE
            tvRangeMaxUnit.visibility = GONE
            etRangeMin.inputType = InputType.TYPE_CLASS_NUMBER
            etRangeMax.inputType = InputType.TYPE_CLASS_NUMBER
            etRangeMin.filters = arrayOf()
            etRangeMax.filters = arrayOf()
        }
    }

    /**
     * 获取到被选中的按钮的VO数据
     */
    private fun getSelectedBtnVo(): FilterCoreRangeButtonVo? =
        btnList.find { it.isSelected }

    /**
     * 创建一个范围选择按钮
     */
    private fun makeButton(
        btnVo: FilterCoreRangeButtonVo,
        index: Int
    ): TwoLineButton = TwoLineButton(context).apply {
        // The VO is stored as the tag so that the text watcher can map each child view back to its
        // data without relying on indexes.
        tag = btnVo

        setData(
            PriceUnitConverter.convertButtonText(btnVo.text, mRangeInputVo?.unitValue, mRangeInputVo?.unitText),
            btnVo.subText,
            btnVo.isEnabled,
            btnVo.isSelected,
        )
        setOnClickListener {
            // The flag is read before unSelectAllBtn clears it. Clicking a button that is already
            // selected deselects it and empties both fields, and that runs the watcher, which
            // writes the empty values into the input VO.
            var selected = btnVo.isSelected
            unSelectAllBtn()
            if (selected) {
                etRangeMin.text = null
                etRangeMax.text = null
            } else {
                btnVo.setSelected(true)
                // 选中当前按钮
                this.isSelected = true
                // 输入框联动
                val unitValue: String? = mRangeInputVo?.unitValue
                val unitText: String? = mRangeInputVo?.unitText
                val minText: String? = PriceUnitConverter.toUnit(btnVo.minValue, unitValue, unitText)
                val maxText: String? = PriceUnitConverter.toUnit(btnVo.maxValue, unitValue, unitText)
                // 先判断按钮的值和当前输入框的值是否相同，不同时再更新输入框
                if (minText != getMixText()) {
                    PriceUnitConverter.setTextSkipFilters(etRangeMin, minText)
                }
                if (maxText != getMaxText()) {
                    PriceUnitConverter.setTextSkipFilters(etRangeMax, maxText)
                }
            }
        }
    }

    /**
     * 重置所有操作
     */
    private fun reset() {
        // Clears the group, the buttons and the input VO, then empties both fields; if a watcher
        // is attached, this runs it with empty text.
        groupVo?.setToUnselected(null)
        unSelectAllBtn()
        mRangeInputVo?.setToUnselected(null)
        etRangeMin.setText(null)
        etRangeMax.setText(null)
    }

    private fun setListener() {
        tvReset.setOnClickListener {
            reset()
        }

        // Passes the current input VO, which may be null, and the first selected button in
        // btnList, or null when none is selected.
        tvSubmit.setOnClickListener {
            menuButtonClickListener.onMenuConfirmClick(mRangeInputVo, getSelectedBtnVo())
        }
    }

    /**
     * 取消当前选中按钮
     */
    private fun unSelectAllBtn() {
        // The same index is used for the view and for btnList; getOrNull skips the VO when the two
        // lists differ in size.
        val childCount: Int = flFilter.childCount
        for (index in 0 until childCount) {
            flFilter.getChildAt(index).isSelected = false
            btnList.getOrNull(index)?.apply {
                setSelected(false)
            }
        }
    }

    fun setData(vo: FilterCoreRangeGroupVo) {
        // Cleared so that calling setData again does not stack buttons from an earlier group.
        btnList.clear()
        this.groupVo = vo

        // 分组标题
        tvTitle.text = vo.title

        // 分类btn
        mRangeInputVo = null
        for (childVo: FilterViewVo in vo.child) {
            when (childVo) {
                is FilterCoreRangeButtonVo -> btnList.add(childVo)
                is FilterCoreRangeInputVo -> mRangeInputVo = childVo
            }
        }
        flFilter.removeAllViews()
        for (index: Int in btnList.indices) {
            flFilter.addView(makeButton(btnList[index], index))
        }

        // 用户输入区域
        bindRangeInputView(mRangeInputVo)

        // 底部操作菜单
        ZPMManager.apply {
            // Reset is tracked at position 0 with its shown text, and confirm at position 1 with a
            // fixed label.
            setViewSortAndClickParams(
                tvReset,
                0,
                tvReset.text.toString(),
                ClickCommonParams.Builder()
                    .setSortName(tvReset.text.toString())
                    .setFirsttab(tabName).build()
            )
            setViewSortAndClickParams(
                tvSubmit,
                1,
                "确定",
                ClickCommonParams.Builder()
                    .setSortName("确定")
                    .setFirsttab(tabName).build()
            )
        }

        /*
        注册控件回调
         */
        setListener()
    }

    /**
     * One instance serves both fields and always reads both of them, whichever field changed.
     */
    inner class FilterCoreRangeTextWatcher(
        private val inputVo: FilterCoreRangeInputVo
    ) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            val minText = "${etRangeMin.text}"
            val maxText = "${etRangeMax.text}"
            val unitValue: String? = inputVo.unitValue
            val unitText: String? = inputVo.unitText

            if (PriceUnitConverter.isUnitValid(unitValue, unitText)) {
                // 单位合法时：检查归一化后是否超过最大值
                if (checkAndClampMaxInUnit(etRangeMin, minText, unitValue, unitText)) return
                if (checkAndClampMaxInUnit(etRangeMax, maxText, unitValue, unitText)) return
            } else {
                // 单位不合法时：限制最多 6 位
                if (minText.length > 6) {
                    etRangeMin.setText(minText.subSequence(0, 6))
                    etRangeMin.setSelection(6)
                    Crouton.makeText("最多只能6位数哦", Style.ALERT).show()
                    return
                }
                if (maxText.length > 6) {
                    etRangeMax.setText(maxText.subSequence(0, 6))
                    etRangeMax.setSelection(6)
                    Crouton.makeText("最多只能6位数哦", Style.ALERT).show()
                    return
                }
            }

            // Example: min "" and max "500" give min "0"; when both fields are empty, min stays
            // empty.
            val finalMinText: String = when {
                TextUtils.isEmpty(minText) && !TextUtils.isEmpty(maxText) -> "0"
                else -> minText
            }

            // 更新输入框数据
            val minNormalText = PriceUnitConverter.toYuan(finalMinText, unitValue, unitText)
            val maxNormalText = PriceUnitConverter.toYuan(maxText, unitValue, unitText)
            inputVo.setMinText(minNormalText)
            inputVo.setMaxText(maxNormalText)
            // 遍历按钮数据，选中和当前输入框一致的按钮
            for (index: Int in 0 until flFilter.childCount) {
                val childAt = flFilter.getChildAt(index)
                if (childAt is StateButton) {
                    val btnVo: FilterCoreRangeButtonVo = (childAt.tag as? FilterCoreRangeButtonVo) ?: continue
                    if (minNormalText == btnVo.minValue && maxNormalText == btnVo.maxValue) {
                        // A match that is already selected is left alone; every matching button is
                        // selected, so more than one can end up selected.
                        if (!btnVo.isSelected) {
                            childAt.isSelected = true
                            btnVo.setSelected(true)
                        }
                    } else {
                        childAt.isSelected = false
                        btnVo.setSelected(false)
                    }
                }
            }
        }

        /**
         * 单位合法时的输入校验：将当前输入转为归一化后若超过最大值则 clamp 到最大可输入文本，返回 true 表示应 return。
         */
        private fun checkAndClampMaxInUnit(
            et: TextChangedListenerHolderEditText,
            input: String,
            unitValue: String?,
            unitText: String?
        ): Boolean {
            // Empty text, or text that does not convert to a number, is never clamped.
            if (input.isEmpty()) return false
            val normalized = PriceUnitConverter.toYuan(input, unitValue, unitText)?.toBigDecimalOrNull() ?: return false
            // Above maxYuan, the field is set to the largest text allowed in this unit, the cursor
            // moves to the end and the caller is told to stop this pass.
            if (normalized > PriceUnitConverter.maxYuan()) {
                val maxText = PriceUnitConverter.maxInputText(unitValue, unitText)
                et.setText(maxText)
                et.setSelection(maxText.length)
                Crouton.makeText("超过最大可输入金额啦", Style.ALERT).show()
                return true
            }
            return false
        }
    }


    /**
     * Implemented by the host to receive the current range when confirm is tapped.
     */
    interface OnMenuButtonClickListener {
        fun onMenuConfirmClick(
            rangeInputVo: FilterCoreRangeInputVo?,
            selectedBtnVo: FilterCoreRangeButtonVo?
        )
    }
}
