/*
 * Serves a fixed, caller-supplied list of fragments to a ViewPager; the page count is the list
 * size, and each page returns the very fragment instance at its index.
 */
package com.ralbenor.hdphone.mvp.view.act.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment

class RankViewPagerAdapter(fm: FragmentManager, private val fragments: List<Base2Fragment>):
    FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
