/*
 * Builds the StateButton views for the all-filter panel and wires each one to a click listener
 * chosen by the button data's style code; it also builds the plain expand button. makeButton
 * creates the view through ButtonCreator and stores the vo as the view's tag. It then hands the
 * adapter, the vo, the group callback and the position to the listener, which later drives
 * selection changes and adapter refreshes. Every button and listener made here shares the context
 * and adapter given at construction.
 */
package com.ralsavex.module.searchfilter.module.allfilter.button

import android.content.Context
import com.ralsavex.module.searchfilter.module.allfilter.IAllFilterAdapter
import com.ralsavex.module.searchfilter.module.allfilter.button.clicklistener.BaseNormalBtnClickListener
import com.ralsavex.module.searchfilter.module.allfilter.button.clicklistener.NormalBtnClickListener
import com.ralsavex.module.searchfilter.module.allfilter.button.clicklistener.RangeBtnClickListener
import com.ralsavex.module.searchfilter.module.allfilter.itemcallback.BaseGroupChildSelectedChangedCallback
import com.ralsavex.module.searchfilter.utils.ButtonCreator
import com.ralsavex.module.searchfilter.view.StateButton
import com.ralsavex.module.searchfilter.vo.filter.FilterAllButtonVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllImgButtonVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllRangeButtonVo

/**
 * 创建全部筛选按钮
 */
class AllFilterButtonMaker(private val context: Context, private val allFilterAdapter: IAllFilterAdapter) {

    private fun <T : FilterAllButtonVo> makeStateButton(buttonVo: T, positionInGroup: Int): StateButton {
        val button: StateButton = ButtonCreator.createButton(context, buttonVo)
        button.tag = buttonVo
        return button
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : FilterAllButtonVo> makeButton(buttonVo: T, callback: BaseGroupChildSelectedChangedCallback<T>, positionInGroup: Int): StateButton {
        val button = makeStateButton(buttonVo, positionInGroup)

        // Styles "201" and "224" get the location-aware listener, and "225" and "204" get the
        // plain toggle. Any other style leaves the button with no click listener, so tapping it
        // does nothing here.
        when (buttonVo.style) {
            "201", "224" -> {
                button.setOnClickListener(NormalBtnClickListener(allFilterAdapter, buttonVo, callback as BaseGroupChildSelectedChangedCallback<FilterAllButtonVo>, positionInGroup))
            }

            "225" -> {
                // The vo cast assumes that style "225" always carries a FilterAllImgButtonVo. A
                // mismatched vo fails with ClassCastException when the button is built, not when
                // it is clicked.
                button.setOnClickListener(BaseNormalBtnClickListener(allFilterAdapter, buttonVo as FilterAllImgButtonVo, callback as BaseGroupChildSelectedChangedCallback<FilterAllImgButtonVo>, positionInGroup))
            }

            "204" -> {
                button.setOnClickListener(RangeBtnClickListener(allFilterAdapter, buttonVo as FilterAllRangeButtonVo, callback as BaseGroupChildSelectedChangedCallback<FilterAllRangeButtonVo>, positionInGroup))
            }
        }

        return button
    }

    /**
     * 创建“展开”按钮
     */
    fun makeExpandButton(): ExpandButton {
        return ExpandButton(context)
    }
}
