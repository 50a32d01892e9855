/*
 * Shows a background image with a row of transparent, equal-width tap areas over it, one per valid
 * image. setBackgroundImages filters the list, hides the view when nothing is valid, loads the
 * image at selectIndex and rebuilds the tap areas. Tapping an unselected area updates
 * selectedTabIndex, loads its image if refreshImgWhenClick is set, and calls the listener.
 */
package com.ralsavex.module.searchfilter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.facebook.drawee.view.SimpleDraweeView
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.utils.setImageUrlFixedHeightAdjustableWidth
import com.ralsavex.module.searchfilter.vo.filter.FilterImgVo

/**
 * 顶部标签含背景图的区域
 */
class TabSelectorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val sdvBackground: SimpleDraweeView
    private val llTabContainer: LinearLayout
    private var onTabSelectedListener: ((position: Int) -> Unit)? = null
    private var backgroundImageUrls: List<FilterImgVo> = emptyList()
    var refreshImgWhenClick = true//点击时是否刷新图片，默认刷新

    /**
     * 加载图片，修改相关宽高比
     */
    private fun loadImageUrl(imgVo: FilterImgVo?) {
        // Null or invalid entries leave the current image in place.
        if (imgVo == null) {
            return
        }
        if (!imgVo.valid()) {
            return
        }

        //修改宽高比
        if (imgVo.width != null && imgVo.height != null) {
            val lp = sdvBackground.layoutParams as ConstraintLayout.LayoutParams
            val ratio = "${imgVo.width}:${imgVo.height}"
            if (ratio != lp.dimensionRatio) {
                lp.dimensionRatio = ratio
                sdvBackground.layoutParams = lp
            }
        }

        //加载图片
        sdvBackground.setImageUrlFixedHeightAdjustableWidth(imgVo.url)
    }

    fun setBackgroundImages(imgList: List<FilterImgVo>, selectIndex: Int) {
        FilterImgVo.getValidList(imgList).let { validList ->
            if (validList.isEmpty()) {
                isVisible = false
                return
            }

            isVisible = true
            backgroundImageUrls = validList

            // An out-of-range selectIndex keeps the previous selection, and getOrNull then yields
            // null, so no image is loaded.
            if (selectIndex in validList.indices && selectedTabIndex != selectIndex) {
                selectedTabIndex = selectIndex
            }
            loadImageUrl(validList.getOrNull(selectIndex))

            llTabContainer.removeAllViews()
            val count = validList.size
            val tabViews = ArrayList<View>(count)
            // Each tap area has width 0 and weight 1, so n areas split the width evenly. Each
            // click handler captures this call's validList.
            for (i in 0 until count) {
                val tabView = View(context)
                val layoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT)
                layoutParams.weight = 1f
                tabView.layoutParams = layoutParams
                tabView.background = null
                tabView.setOnClickListener {
                    // Taps on the already selected area do nothing. The listener fires only from a
                    // tap-area click, not from setBackgroundImages.
                    if (selectedTabIndex != i) {
                        selectedTabIndex = i
                        if (refreshImgWhenClick) {
                            loadImageUrl(validList.getOrNull(i))
                        }
                        onTabSelectedListener?.invoke(i)
                    }
                }
                llTabContainer.addView(tabView)
                tabViews.add(tabView)
            }
            this.tabViews = tabViews
        }
    }

    private var tabViews: List<View> = emptyList()
    /**
     * -1 means nothing is selected yet, so any first tap counts as a change.
     */
    private var selectedTabIndex = -1

    fun setOnTabSelectedListener(listener: (Int) -> Unit) {
        onTabSelectedListener = listener
    }

    init {
        // Default layout params give full width and content height; params passed by a parent's
        // addView replace them.
        layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val view = LayoutInflater.from(context).inflate(R.layout.searchfilter_view_tab_selector, this, true)
        sdvBackground = view.findViewById(R.id.sdv_background)
        llTabContainer = view.findViewById(R.id.ll_tab_container)
    }
}
