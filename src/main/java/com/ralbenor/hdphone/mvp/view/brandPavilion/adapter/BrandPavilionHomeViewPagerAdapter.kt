package com.ralbenor.hdphone.mvp.view.brandPavilion.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.util.BeanUtils

/**
 * Pages come from fragments and titles, as the home tab hands them in; with no fragments there
 * are no pages.
 */
class BrandPavilionHomeViewPagerAdapter(
    fm: FragmentManager,
    private var titles: List<String>?,
    private var fragments: List<Base2Fragment>?
) : FragmentStatePagerAdapter(fm) {


    override fun getCount(): Int {
        return fragments?.size ?:0
    }

    override fun getItem(index: Int): Fragment {
        // An index outside the list returns an empty Fragment rather than throwing.
        return if (BeanUtils.containIndex(fragments, index)) fragments!![index] else Fragment()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (BeanUtils.containIndex(titles,position))titles?.get(position) else super.getPageTitle(position)
    }

}
