/*
 * Feeds a ViewPager from two lists supplied by the caller, fragments and tab titles, matched by
 * position. The page count follows the fragment list alone and a missing title falls back to an
 * empty string, so the two lists may differ in length.
 */
package com.ralbenor.platformsdk.ui.base.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class CommonTabPagerAdapter extends FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The caller's list itself is kept, so later changes to it reach getCount and getItem.
     */
    private List<Base2Fragment> fragments;
    private List<String> titles;

    public CommonTabPagerAdapter(FragmentManager fm, List<Base2Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * Returns null when BeanUtils.containIndex rejects pos; getItem relies on this too.
     */
    public Base2Fragment getFragmentAt(int pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 32368, new Class[]{Integer.TYPE}, Base2Fragment.class);
        if (result.isSupported) {
            return (Base2Fragment) result.result;
        }
        return BeanUtils.containIndex(fragments, pos) ? fragments.get(pos) : null;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32369, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // 0 when BeanUtils.isEmpty reports the list empty, otherwise its size.
        return !BeanUtils.isEmpty(fragments) ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 32371, new Class[]{Integer.TYPE}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        return getFragmentAt(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 32370, new Class[]{Integer.TYPE}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // A position BeanUtils.containIndex rejects gets an empty title rather than null.
        return BeanUtils.containIndex(titles, position) ? titles.get(position) : "";
    }
}
