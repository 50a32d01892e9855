/*
 * Feeds a tab indicator and a view pager with one tab and one page per hot brand. Each tab shows
 * the brand name at a fixed 66dp width. Each page is a RecyclerView laid out as a two-row
 * horizontal staggered grid of that brand's info entries. Tapping an entry opens the product
 * search result screen for its category, brand and model. Tabs and pages both index into the same
 * hotBrands list.
 */
package com.ralbenor.hdphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.RevisionHomeBean;
import com.ralbenor.hdphone.mvp.view.product.ProductSearchResultActivity;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class HomeBrandIndicatorAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

    private Context context;
    private List<RevisionHomeBean.DataBean.HotBrandListBean> hotBrands;

    public HomeBrandIndicatorAdapter(Context context, List<RevisionHomeBean.DataBean.HotBrandListBean> hotBrands) {
        this.context = context;
        this.hotBrands = hotBrands;
    }

    @Override
    public int getCount() {
        return hotBrands.size();
    }

    /**
     * Reuses the page view when one is passed in; the cast requires home_brand_page's root to be a
     * RecyclerView. A new layout manager and adapter are set on every call, so a reused page shows
     * the entries for the new position.
     */
    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_brand_page, container, false);
        }
        final List<RevisionHomeBean.DataBean.HotBrandListBean.InfoBean> infos = hotBrands.get(position).getInfo();
        RecyclerView recyclerView = (RecyclerView) convertView;
        StaggeredGridLayoutManager mRecAdapter =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mRecAdapter);
        HomeBrandHotSaleAdapter brandHotSaleAdapter = new HomeBrandHotSaleAdapter(context, infos);
        recyclerView.setAdapter(brandHotSaleAdapter);
        brandHotSaleAdapter.setOnItemClickListener(new HomeBrandHotSaleAdapter.OnItemClickListener() {
            // This position is the entry's index inside the page, and it shadows the page
            // position.
            @Override
            public void onItemClick(View view, int position) {
                RevisionHomeBean.DataBean.HotBrandListBean.InfoBean bean = infos.get(position);
                startSearch(context, position, bean);
            }
        });
        return convertView;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tab_top, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(hotBrands.get(position).getBrand_name());
        textView.setWidth(DimenUtil.dip2px(context, 66));
        return convertView;
    }

    /**
     * -2 is PagerAdapter.POSITION_NONE, so after a data change the pager rebuilds every page
     * instead of keeping old ones.
     */
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    /**
     * The position argument is not used. The search is keyed only by the entry's ids and model
     * name, with an empty final argument.
     */
    private void startSearch(Context context, int position, RevisionHomeBean.DataBean.HotBrandListBean.InfoBean bean) {
        ProductSearchResultActivity.openSearchResult(context, bean.getPcid(), bean.getBrand_id(), bean.getModel_id(), bean.getModel_name(), "");
    }
}
