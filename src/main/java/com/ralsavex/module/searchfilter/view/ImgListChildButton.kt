/*
 * A second-level option row that shows its text and a check icon and restyles both for the
 * disabled, normal and selected states. Its layout is inflated in init, and it defaults to full
 * width at DP40 height, params that a parent may replace.
 */
package com.ralsavex.module.searchfilter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.constant.Color
import com.ralsavex.module.searchfilter.constant.DP

/**
 * 二级筛选项，比ImgButton简单
 *
 */
class ImgListChildButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int = 0
) : StateButton(context, attrs, defStyleAttr) {

    private val textNormalColor = Color.TEXT_FIRST
    private val textSelectedColor = Color.TEXT_SELECTED
    private val textDisabledColor = UtilExport.APP.getColorById(R.color.searchfilter_item_text_disabled)


    private lateinit var tvText: TextView
    private lateinit var ivSelect : ImageView

    init {
        initView()
        // Set after inflation; ImgListButton replaces these with LinearLayout params that add a
        // bottom margin.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DP.DP40)
    }

    private fun initView() {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.searchfilter_quick_filter_child_btn, this, true)
        tvText = rootView.findViewById(R.id.tv_child_text)
        ivSelect = rootView.findViewById(R.id.iv_child_select)
    }

    /**
     * These hooks do not call the StateButton versions, and every state uses the same background
     * drawable, so only the text color and the check icon tell states apart.
     */
    override fun setStateDisabled(){
        tvText.setTextColor(textDisabledColor)
        setBackgroundResource(R.drawable.searchfilter_child_button_item_normal)
        ivSelect.setImageResource(R.drawable.searchfilter_ic_filter_checked_disabled)
    }

    override fun setStateNormal() {
        tvText.setTextColor(textNormalColor)
        setBackgroundResource(R.drawable.searchfilter_child_button_item_normal)
        ivSelect.setImageResource(R.drawable.searchfilter_ic_filter_checked_normal)
    }

    override fun setStateSelected() {
        tvText.setTextColor(textSelectedColor)
        setBackgroundResource(R.drawable.searchfilter_child_button_item_normal)
        ivSelect.setImageResource(R.drawable.searchfilter_ic_filter_checked_selected)
    }

    /**
     * The text is set apart from the state, so a state change alone leaves the label as it was.
     */
    fun setText(text: String?) {
        tvText.text = text
    }

}
