/*
 * Feeds a MagicIndicator CommonNavigator with one title cell per entry in titles. Each cell is
 * inflated from a layout that holds a title and a subtitle, taken from parallel lists. Selection
 * callbacks recolour the two texts, and a tap moves the bound ViewPager to that index. One
 * LineTextPagerIndicator supplies the highlight, with default, big and small size sets. The title
 * views that are created are kept in SparseArrays keyed by index.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.zljuicommentmodule.view.indicator.LineTextPagerIndicator;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class HomeIndicatorAdapter extends CommonNavigatorAdapter {
    private List<String> subTitles, titles;
    private SparseArray<TextView> titleViews = new SparseArray<>(), subTitleViews = new SparseArray<>();
    private float lineWidth;
    private ViewPager viewPager;
    private LineTextPagerIndicator indicator;

    @Override
    public int getCount() {
        // The count follows titles alone, so an index missing from subTitles is still counted but
        // gets no title view.
        return !BeanUtils.isEmpty(titles) ? titles.size() : 0;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // Both lists must contain the index; otherwise this position gets null instead of a view.
        if (BeanUtils.containIndex(subTitles, index) && BeanUtils.containIndex(titles, index)) {
            CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

            // load custom layout
            View customLayout = LayoutInflater.from(context).inflate(R.layout.zlj_layout_home_indicator, null);
            final TextView titleView = customLayout.findViewById(R.id.tv_title);
            final TextView subTitleView = customLayout.findViewById(R.id.tv_sub_title);

            titleView.setText(titles.get(index));
            subTitleView.setText(subTitles.get(index));

            // Caching by index means a rebuilt navigator replaces the earlier views for the same
            // position.
            titleViews.put(index, titleView);
            subTitleViews.put(index, subTitleView);

            commonPagerTitleView.setContentView(customLayout);
            commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                @Override
                public void onLeave(int index, int totalCount, float leavingPercent, boolean leftToRight) {

                }

                @Override
                public void onDeselected(int index, int totalCount) {
                    // Deselected cells go back to a dark grey title and a lighter grey subtitle;
                    // selected cells use a red title and a white subtitle.
                    titleView.setTextColor(Color.parseColor("#333333"));
                    subTitleView.setTextColor(Color.parseColor("#999999"));
                }

                @Override
                public void onSelected(int index, int totalCount) {
                    titleView.setTextColor(Color.parseColor("#FF2600"));
                    subTitleView.setTextColor(Color.WHITE);
                }

                @Override
                public void onEnter(int index, int totalCount, float enteringPercent, boolean leftToRight) {

                }
            });
            // The lambda captures this cell's index, so each tap selects its own page; viewPager
            // must be non-null by the time of a tap.
            commonPagerTitleView.setOnClickListener(v -> {
                viewPager.setCurrentItem(index);
            });
            return commonPagerTitleView;
        }
        return null;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // A fresh indicator is built on each call, and the field keeps only the latest one.
        indicator = new LineTextPagerIndicator(context);
        indicator.setColors(Color.parseColor("#FF2600"));
        // All three size sets share lineWidth. With a 17 dp height and an 8.5 dp radius, the
        // default and big shapes are fully rounded bars. The small set is a 2 dp line with 1 dp
        // corners and a 6 dp y offset.
        indicator.setRoundRadius(UIUtil.dip2px(context, 8.5));
        indicator.setLineHeight(UIUtil.dip2px(context, 17));
        indicator.setLineWidth(lineWidth);
        indicator.setMode(2);
        indicator.setYOffset(UIUtil.dip2px(context, 0));

        indicator.setBigRoundRadius(UIUtil.dip2px(context, 8.5));
        indicator.setBigLineHeight(UIUtil.dip2px(context, 17));
        indicator.setBigLineWidth(lineWidth);
        indicator.setBigYOffset(UIUtil.dip2px(context, 0));

        indicator.setSmallRoundRadius(UIUtil.dip2px(context, 1));
        indicator.setSmallLineHeight(UIUtil.dip2px(context, 2));
        indicator.setSmallLineWidth(lineWidth);
        indicator.setSmallYOffset(UIUtil.dip2px(context, 6));
        return indicator;
    }

}
