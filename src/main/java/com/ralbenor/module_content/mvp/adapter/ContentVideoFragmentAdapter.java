/*
 * Serves a list of fragments as pager pages: getItem returns the fragment at the page index, and
 * getCount returns the list size.
 */
package com.ralbenor.module_content.mvp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContentVideoFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public ContentVideoFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The caller's list is kept by reference and replaces the empty default.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
