/*
 * Serves a fixed list of fragments to a ViewPager through FragmentStatePagerAdapter, which asks
 * getCount for the page total and getItem for the fragment at each position.
 */
package com.ralbenor.liveplayermodule.mvp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class LiveShoppingFragmentAdapter extends FragmentStatePagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as an empty list so that a null argument gives zero pages; a non-null argument
     * replaces it by reference.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public LiveShoppingFragmentAdapter(FragmentManager fm, List<Fragment> data) {
        super(fm);
        if (data != null) {
            fragments = data;
        }
    }

    @Override
    public Fragment getItem(int i) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 21662, new Class[]{Integer.TYPE}, Fragment.class);
        // An index outside 0 to size-1 throws IndexOutOfBoundsException from List.get.
        return proxyResult.isSupported ? (Fragment) proxyResult.result : fragments.get(i);
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21663, new Class[0], Integer.TYPE);
        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : fragments.size();
    }
}
