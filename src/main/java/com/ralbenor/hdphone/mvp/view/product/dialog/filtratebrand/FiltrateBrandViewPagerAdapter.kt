/*
 * Pager adapter that serves a fixed list of Base2Fragment pages. The page count is the list size,
 * and each position returns the fragment at the same index. Both methods first defer to the Robust
 * redirect.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FiltrateBrandViewPagerAdapter(
    fm: FragmentManager
    , mFragmentList: List<Base2Fragment>
) : FragmentPagerAdapter(fm) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val fragments: List<Base2Fragment>
    init{
        // The list is stored as given, not copied, so page order follows mFragmentList.
        this.fragments = mFragmentList
    }

    /**
     * The pager asks only for positions below getCount, so this index stays in range.
     */
    override fun getItem(position: Int): Fragment {
        val result = PatchProxy.proxy(arrayOf<Any>(position), this, changeQuickRedirect, false, 17796, arrayOf<Class<*>>(Int::class.java), Fragment::class.java)
        return if (result.isSupported) {
            result.result as Fragment
        } else fragments[position]
    }

    override fun getCount(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 17797, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Int
        } else fragments.size
    }
}
