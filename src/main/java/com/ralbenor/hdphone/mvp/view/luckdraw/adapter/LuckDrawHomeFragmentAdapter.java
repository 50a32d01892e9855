/*
 * Supplies a fixed list of fragments to a ViewPager through a FragmentPagerAdapter, one page per
 * fragment.
 */
package com.ralbenor.hdphone.mvp.view.luckdraw.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class LuckDrawHomeFragmentAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;

    public LuckDrawHomeFragmentAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count is zero unless both lists exist and have equal sizes. For example, 3
        // titles and 2 fragments give no pages.
        return titles != null && fragments != null && titles.size() == fragments.size() ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
