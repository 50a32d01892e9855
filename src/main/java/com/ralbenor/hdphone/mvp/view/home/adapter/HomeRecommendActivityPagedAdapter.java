/*
 * Supplies ViewPager pages from a list of Base2Fragment: getCount reports the list's size, and
 * getItem returns the fragment at a given index.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class HomeRecommendActivityPagedAdapter extends FragmentStatePagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<Base2Fragment> fragments;

    @Override
    public Fragment getItem(int position) {
        // A supported PatchProxy result is returned in place of the list lookup; otherwise
        // position must be below getCount.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 11760, new Class[]{int.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11761, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list counts as zero pages instead of throwing.
        return fragments == null ? 0 : fragments.size();
    }

    protected HomeRecommendActivityPagedAdapter() {
        super(null);
    }
}
