/*
 * Supplies a fixed list of fragments to a ViewPager by position and records which fragment is
 * currently shown. setPrimaryItem stores the page's fragment before passing the call to the base
 * class, so getPrimaryFragment returns null until the pager first sets a primary item.
 */
package com.ralbenor.module_content.mvp.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TopicpageFragmentAdapter extends FragmentStatePagerAdapter {
    private Fragment primaryFragment;
    /**
     * The empty list is replaced by the constructor argument, which is kept as the same object, so
     * a null list makes getCount throw.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public TopicpageFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.fragments = list;
    }

    //设置了当前页面的Fragment
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if(object != null && object instanceof Fragment){
            // This keeps the last fragment the pager made primary; anything passed that is not a
            // Fragment leaves the previous value unchanged.
            primaryFragment = (Fragment)object;
        }
        super.setPrimaryItem(container, position, object);
    }
    //获取当前页面的Fragment
    public Fragment getPrimaryFragment(){
        return primaryFragment;
    }



    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's stored instance for each position, so an out-of-range position
        // throws.
        return fragments.get(position);
    }
}
