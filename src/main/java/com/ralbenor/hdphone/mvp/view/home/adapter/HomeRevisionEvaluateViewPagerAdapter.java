/*
 * Feeds a tabbed pager from two parallel lists given to the constructor: fragments for the pages
 * and strings for the tab titles, both indexed by the same position.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class HomeRevisionEvaluateViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Robust patch hook: a supported patch supplies each method's return value instead of the
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must hold at least as many entries as fragments. getCount uses the fragment list, and
     * getPageTitle indexes this list with the same position.
     */
    private List<String> titles;
    private List<Base2Fragment> fragments;
    /**
     * Both lists are stored by reference. Later edits to them reach the pager, but like any
     * PagerAdapter it needs notifyDataSetChanged to notice.
     */
    public HomeRevisionEvaluateViewPagerAdapter(FragmentManager fm, List<Base2Fragment> fragments, List<String> titles) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }
    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11799, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Only the fragment list sets the page count; the length of titles is not checked.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 11798, new Class[]{Integer.TYPE}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // FragmentPagerAdapter calls this only when it has no stored fragment for the position,
        // and the list's instance is returned as it is.
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 11800, new Class[]{Integer.TYPE}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        return titles.get(position);
    }

}
