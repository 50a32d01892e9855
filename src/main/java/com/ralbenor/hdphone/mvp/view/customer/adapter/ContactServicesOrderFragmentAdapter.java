/*
 * Supplies a FragmentPagerAdapter with fragments and their tab titles from two parallel lists
 * matched by index.
 */
package com.ralbenor.hdphone.mvp.view.customer.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContactServicesOrderFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public ContactServicesOrderFragmentAdapter(FragmentManager fm, ArrayList<String> title,
                                               ArrayList<Fragment> fragments) {
        super(fm);
        this.titles = title;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // No pages are shown unless both lists exist and have equal sizes. For example, 3 titles
        // with 2 fragments give a count of 0, which keeps getItem and getPageTitle within both
        // lists' bounds.
        return (titles == null || fragments == null || titles.size() != fragments.size()) ? 0 : titles.size();
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
