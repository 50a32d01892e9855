/*
 * Supplies the tab pages for a seckill pager from a list of fragments that the caller builds, one
 * fragment per tab name.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralbenor.hdphone.mvp.entity.product.SecondKillBean;

import java.util.List;

/**
 * Description: fragment adapter
 */
public class SecondKillFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<SecondKillBean.TabNameBean> tabNames;

    public SecondKillFragmentAdapter(FragmentManager fm, List<SecondKillBean.TabNameBean> tabNames,
                                     List<Fragment> fragments) {
        super(fm);
        // Both lists are kept by reference, so changes the caller makes to them show through here.
        this.tabNames = tabNames;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The pager shows no pages unless both lists exist and have equal length. For example, 3
        // tab names with 2 fragments gives 0 pages.
        if (tabNames == null || fragments == null || tabNames.size() != fragments.size()) return 0;
        return fragments.size();
    }

}
