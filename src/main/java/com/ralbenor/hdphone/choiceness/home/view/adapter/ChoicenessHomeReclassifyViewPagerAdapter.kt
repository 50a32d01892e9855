/*
 * Serves a fixed list of fragments as ViewPager pages, with the page count taken from tabList
 * rather than from fragments.
 */
package com.ralbenor.hdphone.choiceness.home.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.util.BeanUtils

class ChoicenessHomeReclassifyViewPagerAdapter(
    private val fragmentManager: FragmentManager,
    private val fragments: List<Base2Fragment>,
    private var tabList: List<String>
) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return if (BeanUtils.isEmpty(tabList)) {
            0
        } else tabList.size
    }

    /**
     * Positions run up to tabList.size - 1, so fragments needs at least as many entries as
     * tabList.
     */
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
