/*
 * A vertical LinearLayout that shows an optional row of image tabs, a right-side slot and a
 * SystemCateWallRecyclerView with the content of the selected tab. setSearchFilterManager has to
 * run before setData, because every tracking call and the provider lookup go through that manager.
 * setData picks the selected tab, rebuilds the tab row, fills the right slot and then feeds the
 * recycler view. Tapping a tab repeats the selection, image, right-slot and recycler steps for
 * that tab. The tab groups carry their own isSelected flags, and this view writes them.
 */
package com.ralsavex.module.searchfilter.module.catewall

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.facebook.drawee.view.SimpleDraweeView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.searchfilter.ISearchFilterCateWallClickListener
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.utils.setImageUrlFixedHeightAdjustableWidth
import com.ralsavex.module.searchfilter.view.ISystemCateWallTabRightView
import com.ralsavex.module.searchfilter.vo.filter.FilterSystemCateWallMixBarGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterSystemCateWallMixBarTabGroupVo
import com.ralsavex.module.warningdialog.WarningDialog
import com.ralsavex.uilib.util.UIImageUtils
import com.ralsavex.zzrouter.core.ZZRouter

@NBSInstrumented
class SystemCateWallView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        const val POSITION_PAGE = "2"
        const val POSITION_TAB = "1"
    }

    /**
     * Hash of the last group accepted by setData while ignoreRefreshIfDataEqual is on; it stays 0
     * until the first such call.
     */
    private var currentDataHashCode = 0
    /**
     * When true, setData drops a group whose hashCode equals the previous one, so whether a
     * refresh is skipped depends on FilterSystemCateWallMixBarGroupVo.hashCode.
     */
    var ignoreRefreshIfDataEqual = false

    private val llTab: LinearLayout
    private val flTabRightContainer: FrameLayout
    private val sdTabRight: SimpleDraweeView
    private val recyclerView: SystemCateWallRecyclerView
    private lateinit var searchFilterManager: SearchFilterManager

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.searchfilter_view_system_cate_wall, this, true)
        llTab = findViewById(R.id.ll_tab)
        flTabRightContainer = findViewById(R.id.fl_tab_right)
        sdTabRight = findViewById(R.id.sd_tab_right)
        recyclerView = findViewById(R.id.rv_system_cate_wall)
    }

    /**
     * Needs a non-empty child list, which setData checks first. With tabs hidden it always returns
     * the first group. Otherwise it returns the first flagged group, or marks the first one
     * selected and returns it; three unflagged children give index 0, now flagged.
     */
    private fun getSelectedTab(groupVo: FilterSystemCateWallMixBarGroupVo): FilterSystemCateWallMixBarTabGroupVo {
        val child = groupVo.child
        val first = child[0]
        if (groupVo.isHideTab) {
            return first
        }
        return child.find {
            it.isSelected
        } ?: first.apply {
            this.setSelected(true)
        }
    }

    /**
     * Rebinds the click and image to this tab's rtImg and rtJumpUrl. An empty rtImg shows the
     * provider container and tells its first child it is visible. This reads the container, so it
     * must run after setTabRightView has filled it.
     */
    private fun refreshRightTabImage(selectedTabGroupVo: FilterSystemCateWallMixBarTabGroupVo) {
        sdTabRight.setOnClickListener {
            // The click event uses the image URL as its label and 200 as its position.
            searchFilterManager.zpm.trackSingleClick("2000", selectedTabGroupVo.rtImg, 200)
            ZZRouter.parseRouteBusFromString(selectedTabGroupVo.rtJumpUrl).navigation(sdTabRight.context)
        }
        sdTabRight.setImageUrlFixedHeightAdjustableWidth(selectedTabGroupVo.rtImg)
        if (selectedTabGroupVo.rtImg.isNullOrEmpty()) {
            flTabRightContainer.visibility = View.VISIBLE
            sdTabRight.visibility = View.GONE
            if (flTabRightContainer.childCount != 0) {
                val childAt = flTabRightContainer.getChildAt(0)
                (childAt as? ISystemCateWallTabRightView)?.notifyViewVisible(true)
            }
        } else {
            flTabRightContainer.visibility = View.GONE
            sdTabRight.visibility = View.VISIBLE
            searchFilterManager.zpm.trackAreaExposure(
                "2000",
                "sortId",
                "200",
                "sortName",
                selectedTabGroupVo.rtImg,
            )
        }
    }

    /**
     * Matches llTab children to list items by index, so the views must stay in the same order as
     * child. Only SimpleDraweeView children are reloaded, and each reads currentImgUrl again.
     */
    private fun refreshTabImage(child: List<FilterSystemCateWallMixBarTabGroupVo>) {
        val tabChildCount = llTab.childCount
        for (i in 0 until tabChildCount) {
            val tabChildView = llTab.getChildAt(i)
            if (tabChildView is SimpleDraweeView) {
                // A missing item ends the whole loop, not just this index.
                val tabGroupItem = UtilExport.ARRAY.getItem(child, i) ?: return
                UIImageUtils.setDrawingCacheAsPlaceholderIfLoadingError(tabChildView)
                UIImageUtils.setImageUrlToFrescoFixedHeight(
                    tabChildView, UIImageUtils.getSizedImageUrl(tabGroupItem.currentImgUrl, 0)
                )
            }
        }
    }

    private fun setRecyclerViewData(
        selectedTabGroupVo: FilterSystemCateWallMixBarTabGroupVo, tabShown: Boolean
    ) {
        recyclerView.setData(selectedTabGroupVo, tabShown)
    }

    /**
     * Rebuilds the tab row from scratch and returns whether it is shown. A hidden row also hides
     * both right-side views and returns false.
     */
    private fun setTab(groupVo: FilterSystemCateWallMixBarGroupVo): Boolean {
        llTab.removeAllViews()
        if (groupVo.isHideTab) {
            llTab.visibility = View.GONE
            flTabRightContainer.visibility = View.GONE
            sdTabRight.visibility = View.GONE
            return false
        }
        llTab.visibility = View.VISIBLE
        val child = groupVo.child
        val layoutInflater = LayoutInflater.from(llTab.context)
        child.forEachIndexed { index, item ->
            val tabItemView = layoutInflater.inflate(
                R.layout.searchfilter_item_system_cate_wall_tab, llTab, false
            )
            llTab.addView(tabItemView)
            val sdvTabItem = tabItemView.findViewById<SimpleDraweeView>(R.id.sdv_tab_item)

            sdvTabItem.setImageUrlFixedHeightAdjustableWidth(item.currentImgUrl)
            UIImageUtils.prefetchImage(UIImageUtils.getSizedImageUrl(item.reversalImgUrl, 0))

            // The position is index + 100, so the third tab reports 102; the click event uses the
            // same number.
            searchFilterManager.zpm.trackAreaExposure(
                "2000",
                "sortId",
                (index + 100).toString(),
                "sortName",
                item.text,
            )
            // Tapping the tab that is already selected does nothing. Otherwise every flag is
            // cleared before this item is selected, so only one stays true. The right slot is not
            // rebuilt here, so the view from setData stays in place.
            sdvTabItem.setOnClickListener {
                if (item.isSelected) {
                    return@setOnClickListener
                }
                child.forEach {
                    it.setSelected(false)
                }
                searchFilterManager.zpm.trackSingleClick(
                    "2000",
                    item.text,
                    index + 100,
                )
                item.setSelected(true)
                setRecyclerViewData(
                    item, true
                )
                refreshTabImage(child)
                //必须保持顺序
                refreshRightTabImage(item)
                // The layout is requested through the parent, since tab images and the right slot
                // can change size and visibility.
                parent.requestLayout()
            }
        }
        return true
    }

    /**
     * Only a shown tab row asks outerViewProvider for a view. A missing provider or a null view
     * leaves the container empty.
     */
    private fun setTabRightView(tabShown: Boolean) {
        flTabRightContainer.removeAllViews()
        if (tabShown) {
            val view =
                searchFilterManager.managers.outerViewProvider?.getSystemCateWallTabRightView(
                    flTabRightContainer
                )
            if (view != null) {
                flTabRightContainer.addView(view)
            }
        }
    }

    /**
     * Only forwarded; clicks on wall items are handled inside the recycler view.
     */
    internal fun setCateWallClickListener(cateWallClickListener: ISearchFilterCateWallClickListener?) {
        recyclerView.setCateWallClickListener(cateWallClickListener)
    }

    internal fun setData(groupVo: FilterSystemCateWallMixBarGroupVo) {
        // Without a manager, this raises the warning and then returns without drawing anything.
        if (!::searchFilterManager.isInitialized) {
            WarningDialog.warning()
                .throwable(RuntimeException("请先调用SearchFilterManager.bindSystemCateWallView方法"))
                .thw()
            return
        }
        // The hash is stored before the empty check, so an empty group sent twice returns early on
        // the second call.
        if (ignoreRefreshIfDataEqual) {
            groupVo.hashCode().let {
                if (currentDataHashCode == it) {
                    return
                }
                currentDataHashCode = it
            }
        }
        // An empty child list hides the whole view, which also keeps getSelectedTab from reading
        // index 0.
        if (groupVo.child.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // The selection is settled before the tabs are built, so a list with no flag gets its
        // first item flagged first.
        val selectedTabGroupVo = getSelectedTab(groupVo)
        val tabShown = setTab(groupVo)
        setTabRightView(tabShown)
        if (tabShown) {
            //必须遵守顺序
            refreshRightTabImage(selectedTabGroupVo)
        }
        // tabShown is passed on so the recycler view knows whether the tab row sits above it.
        setRecyclerViewData(selectedTabGroupVo, tabShown)
    }

    /**
     * Must be called before setData; the same manager is also handed to the recycler view.
     */
    internal fun setSearchFilterManager(searchFilterManager: SearchFilterManager) {
        this.searchFilterManager = searchFilterManager
        recyclerView.setSearchFilterManager(searchFilterManager)
    }
}
