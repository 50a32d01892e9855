/*
 * Shows a height ruler panel in the quick filter and keeps the height being picked as a temporary
 * value on a ruler value object. setData stores the group, clones it as a baseline and picks its
 * first ruler child, then setViewData draws the ruler and chooses between the hint state and the
 * value state. Ruler scrolls write the temp height through setTempHeight, and the first scroll
 * switches from the hint to the value display. isCurrentDataEqualOrigin compares request maps
 * built from the live group and the clone. setToOrigin copies the clone's children back, and reset
 * returns the ruler to its midpoint and clears the temp operation.
 */
package com.ralsavex.module.searchfilter.module.quickfilter

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.manager.FilterData
import com.ralsavex.module.searchfilter.view.RulerView
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestMap
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickHeightRecommendationsGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickHeightRulerVo
import com.ralsavex.module.searchfilter.vo.filter.FilterViewGroupVo

/**
 * 身高推荐底部 panel
 */
@SuppressLint("ViewConstructor")
internal class QuickHeightRecommendationsMenu(
    private val quickFilterView: QuickFilterView
) : LinearLayout(quickFilterView.context), IQuickFilterMenu {

    private val rulerView: RulerView
    private val tvHeightValue: TextView
    private val cmValue: TextView
    private val tvReset: TextView
    private val imgIcon: ImageView
    private val slideText: TextView
    private val guideLine: View

    /**
     * groupVo is the live group that the ruler edits, and originGroupVo is a clone of it taken in
     * setData and setToOrigin that serves as the baseline for change detection and restore.
     */
    private var groupVo: FilterQuickHeightRecommendationsGroupVo? = null
    private var originGroupVo: FilterQuickHeightRecommendationsGroupVo? = null
    /**
     * This is the first FilterQuickHeightRulerVo child of groupVo; when there is none, setViewData
     * and reset return early and draw nothing.
     */
    private var heightRulerVo: FilterQuickHeightRulerVo? = null

    override fun shouldUpdateStockCountOnReset(): Boolean {
        return false
    }

    init {
        // Each margin is converted from dp to px by multiplying by the screen density, so at
        // density 3.0, 16dp gives 48px.
        val horizontalPadding = (16 * context.resources.displayMetrics.density).toInt()
        val topPadding = (22 * context.resources.displayMetrics.density).toInt()
        val bottomPadding = (24 * context.resources.displayMetrics.density).toInt()
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            setMargins(horizontalPadding, topPadding, horizontalPadding, bottomPadding)

        }
        orientation = VERTICAL

        val rootView = inflate(context, R.layout.searchfilter_item_height_ruler, this)
        rulerView = (rootView.findViewById(R.id.ruler_height))
        tvHeightValue = (rootView.findViewById(R.id.tv_height_value))
        cmValue = (rootView.findViewById(R.id.cm_value))
        tvReset = (rootView.findViewById(R.id.tv_reset))
        imgIcon = (rootView.findViewById(R.id.img_icon))
        slideText = (rootView.findViewById(R.id.slide_text))
        guideLine = rootView.findViewById(R.id.guide_line)

        // This runs on the first scroll only; it hides the hint icon and text and shows the same
        // value, unit, reset and guide views that setViewData shows for a selected value.
        rulerView.setOnFirstScrollListener {
            imgIcon.visibility = View.INVISIBLE
            slideText.visibility = View.INVISIBLE

            tvHeightValue.visibility = View.VISIBLE
            cmValue.visibility = View.VISIBLE
            tvReset.visibility = View.VISIBLE
            guideLine.visibility = View.VISIBLE
        }

        // Each ruler change updates the label and stores the value only as a temp height on the
        // ruler vo; nothing else is committed here.
        rulerView.setOnValueChangedListener {
            tvHeightValue.text = it.toString()
            heightRulerVo?.setTempHeight(it)
        }
        tvReset.setOnClickListener { reset() }
    }

    private fun setViewData() {
        // 记录初始值用于几个状态的设置，设置 icon、动态文本是否显示，刻度尺初始值等等
        val localHeightRulerVo = heightRulerVo ?: return
        // A ruler with no selected value counts as default, which shows the hint, hides the value
        // views and resets the ruler's scroll state.
        val isDefault = !localHeightRulerVo.hasSelectedValue()
        val initialHeight = localHeightRulerVo.getInitialHeight()
        rulerView.setRulerRange(
            localHeightRulerVo.minHeight,
            localHeightRulerVo.maxHeight,
            initialHeight
        )
        tvHeightValue.text = initialHeight.toString()

        if (!isDefault) {
            tvHeightValue.visibility = View.VISIBLE
            cmValue.visibility = View.VISIBLE
            tvReset.visibility = View.VISIBLE
            guideLine.visibility = View.VISIBLE

            imgIcon.visibility = View.INVISIBLE
            slideText.visibility = View.INVISIBLE
        } else {
            tvHeightValue.visibility = View.INVISIBLE
            cmValue.visibility = View.INVISIBLE
            tvReset.visibility = View.GONE
            guideLine.visibility = View.INVISIBLE

            imgIcon.visibility = View.VISIBLE
            slideText.visibility = View.VISIBLE

            // 刻度尺重置到默认状态
            rulerView.resetScrollState()
        }
    }

    override fun isCurrentDataEqualOrigin(): Boolean {
        // The same reference, including both being null, counts as equal without building any
        // maps.
        return if (groupVo == originGroupVo) {
            true
        } else {
            val localGroupVo = groupVo
            val localOriginGroupVo = originGroupVo
            // Otherwise two distinct groups count as equal when FilterData builds deep-equal
            // request maps from them; if either side is null the result is false.
            if (localGroupVo != null && localOriginGroupVo != null) {
                val requestMap = FilterData.getSearchFilterRequestMap(localGroupVo)
                Log.d("QuickHeight", "requestMap: $requestMap")
                val originMap = FilterData.getSearchFilterRequestMap(localOriginGroupVo)
                Log.d("QuickHeight", "originRequestMap: $originMap")
                SearchFilterRequestMap.isMapDeepEqual(requestMap, originMap)
            } else false
        }
    }


    override fun refreshView() {
        // Does nothing until setData has supplied a group.
        if (groupVo != null) {
            setViewData()
        }
    }

    override fun refreshData(groupVo: FilterViewGroupVo<*>) {
        // nothing
    }

    override fun reset() {
        val localHeightRulerVo = heightRulerVo ?: return
        // The label gets the midpoint of the range, so min 140 and max 200 give 170; it stays
        // hidden until the next scroll.
        val initialHeight = (localHeightRulerVo.maxHeight + localHeightRulerVo.minHeight) / 2

        imgIcon.visibility = View.VISIBLE
        slideText.visibility = View.VISIBLE

        tvHeightValue.visibility = View.INVISIBLE
        cmValue.visibility = View.INVISIBLE
        tvReset.visibility = View.GONE
        guideLine.visibility = View.INVISIBLE

        rulerView.reset(localHeightRulerVo.maxHeight, localHeightRulerVo.minHeight)
        tvHeightValue.text = initialHeight.toString()
        // 清除临时记录的state
        heightRulerVo?.clearTempOperation()
    }

    fun setData(groupVo: FilterQuickHeightRecommendationsGroupVo) {
        this.groupVo = groupVo
        // A fresh clone is taken on every setData and becomes the baseline for
        // isCurrentDataEqualOrigin and setToOrigin.
        originGroupVo = groupVo.clone()
        this.heightRulerVo = groupVo.child.firstOrNull {
            it is FilterQuickHeightRulerVo
        } as? FilterQuickHeightRulerVo
        setViewData()
    }

    override fun setToOrigin() {
        val localGroupVo = groupVo ?: return
        val list = localGroupVo.child ?: return
        // Replaces the live children in place with the baseline's children, so the group keeps the
        // same list object; if the group has no child list, nothing changes.
        list.clear()
        list.addAll(originGroupVo?.child ?: emptyList())
        // The baseline is cloned again and the ruler vo is looked up again because the child list
        // now holds the baseline's objects; then the view redraws from them.
        originGroupVo = groupVo?.clone()
        heightRulerVo = groupVo?.child?.firstOrNull {
            it is FilterQuickHeightRulerVo
        } as? FilterQuickHeightRulerVo
        refreshView()
    }
}
