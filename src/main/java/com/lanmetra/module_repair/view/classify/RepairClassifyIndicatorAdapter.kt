/*
 * Supplies the tab strip and pages for the category pager: the page count follows the tab list,
 * each page is built by the subclass's createFragment, and each tab is a single-line centered
 * TextView showing the category name.
 */
package com.lanmetra.module_repair.view.classify

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.lanmetra.module_repair.entity.RepairClassifyTabItem
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.StringUtils
import com.shizhefei.view.indicator.IndicatorViewPager

/**
 * @desc 分类导航Tab FragmentAdapter。
 */
abstract class RepairClassifyIndicatorAdapter(
    fragmentManager: FragmentManager?,
    private val mContext: Context,
    private var mTabList: List<RepairClassifyTabItem>,
) : IndicatorViewPager.IndicatorFragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int = mTabList.size

    override fun getFragmentForPage(position: Int): Fragment = createFragment(position)

    abstract fun createFragment(position: Int): Base2Fragment

    override fun getViewForTab(position: Int, cv: View?, container: ViewGroup): View {
        // A recycled tab view is reused; only a missing one is created.
        var view: View? = cv
        if (view == null) {
            val tv = TextView(mContext)
            tv.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            tv.gravity = Gravity.CENTER
            tv.maxLines = 1
            view = tv
        }
        // Text and padding are set on every call because a reused view may still show another
        // position's name.
        val tabTv = view as TextView
        val padding = Dimen2Utils.dpToPx(mContext, 15f)
        // An out-of-range position yields an empty label instead of failing.
        val item = mTabList.getOrNull(position)
        tabTv.text = StringUtils.nullToEmpty(item?.category_name)
        tabTv.setPadding(padding, 0, padding, 0)
        return view
    }
}
