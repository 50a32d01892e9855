/*
 * Pages today's recommended seckill fragments, one page per recommendation bean.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralbenor.hdphone.mvp.entity.product.SecondKillTodayRecommendBean;

import java.util.List;

/**
 * Description: 今日推荐分页adpter
 */
public class SecondKillTodayRecommendAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<SecondKillTodayRecommendBean> tabNames;

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count is zero unless both lists are present and the same size. For example, 4
        // beans and 4 fragments give 4 pages, while 4 beans and 3 fragments give none.
        if (tabNames == null || fragments == null || tabNames.size() != fragments.size()) return 0;
        return fragments.size();
    }

    protected SecondKillTodayRecommendAdapter() {
        super(null);
    }
}
