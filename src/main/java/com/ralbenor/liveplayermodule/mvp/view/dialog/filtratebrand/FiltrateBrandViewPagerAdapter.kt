/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter, where each page
 * position maps directly to a list index. The list is kept by reference, so its size at each
 * getCount call sets the page count, and getItem expects a position below that size.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment

class FiltrateBrandViewPagerAdapter(fm: FragmentManager, mFragmentList: List<Base2Fragment>) : FragmentPagerAdapter(fm) {
    private val fragments = mFragmentList

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
