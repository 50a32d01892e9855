/*
 * Supplies a ViewPager with one prebuilt fragment per tab. The page count is nonzero only when the
 * tab and fragment lists are both present and the same length, and getItem returns the fragment at
 * the requested index.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralbenor.hdphone.mvp.entity.product.NewSecondKillTabBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class NewSecondKillFragmentAdapter extends FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<NewSecondKillTabBean.TabBean> tabs;
    private List<Fragment> fragments;

    /**
     * Both lists are stored as given, not copied.
     */
    public NewSecondKillFragmentAdapter(FragmentManager fragmentManager, List<NewSecondKillTabBean.TabBean> tabs, List<Fragment> fragments) {
        super(fragmentManager);
        this.tabs = tabs;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17199,
                new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int)proxyResult.result;
        }
        // Example: 3 tabs and 3 fragments give 3 pages; 3 tabs and 2 fragments, or a null list,
        // give 0 pages.
        if (tabs != null && fragments != null && tabs.size() == fragments.size()) {
            return fragments.size();
        }
        return 0;
    }

    @Override
    public Fragment getItem(int i) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{i}, this, changeQuickRedirect, false, 17198,
                new Class[]{int.class}, Fragment.class);
        if (proxyResult.isSupported) {
            return (Fragment)proxyResult.result;
        }
        // Returns the caller's own fragment. The index stays below fragments.size() because
        // getCount limits the pager to that range.
        return fragments.get(i);
    }
}
