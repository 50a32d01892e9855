/*
 * Serves a fixed list of fragments as pager pages, with titles looked up by position in a separate
 * list.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralbenor.platformsdk.util.BeanUtils;

import java.util.List;

public class LeaseCouponPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;
    public LeaseCouponPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The fragment list alone sets the page count and must be non-null; the title list may be
        // shorter.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position that containIndex rejects gets an empty title instead of an index error.
        return BeanUtils.containIndex(titles, position) ? titles.get(position) : "";
    }
}
