/*
 * Shows home hot-area module rows in a vertical list. Each constructor chains to the
 * three-argument one, so initView runs once per instance. initView installs a LinearLayoutManager,
 * turns off nested scrolling and creates the single HomeHotAdapter. showHotArea adapts the
 * contract's one-argument click listener to the adapter's four-argument listener, passing on only
 * the ad. It then hands data and listener to setHotspotData, which replaces both on the adapter.
 */
package com.ralbenor.hdphone.mvp.view.home.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.mvp.entity.home.ModuleListBean;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeHotAdapter;

import java.util.List;

/**
 * 首页热点区域View
 */
public class HomeHotspotView extends RecyclerView implements HomeBannerHotIconContract.IHomeHotSpotView<List<ModuleListBean>, ModuleListBean.ModuleAdBean> {
    private HomeHotAdapter hotAdapter;

    public HomeHotspotView(@NonNull Context context) {
        this(context, null);
    }

    public HomeHotspotView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHotspotView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setLayoutManager(new LinearLayoutManager(getContext()));
        // Scrolling is left to an enclosing scrolling parent instead of this list.
        setNestedScrollingEnabled(false);
        setAdapter(hotAdapter = new HomeHotAdapter());
    }

    /**
     * Shows the rows; a tap on an ad reaches the contract's listener with the ad.
     */
    @Override
    public void showHotArea(List<ModuleListBean> moduleBeanList, OnHomeHotAreaClickListener<ModuleListBean.ModuleAdBean> listener) {
        // A null listener is passed as null instead of being wrapped.
        setHotspotData(moduleBeanList, listener == null ? null
                : (groupPos, position, moduleBean, adBean) -> listener.onHotAreaClick(adBean));
    }

    public void setHotspotData(List<ModuleListBean> moduleBeanList, HomeHotAdapter.OnHomeHotAreaClickListener listener) {
        hotAdapter.setNewData(moduleBeanList);
        hotAdapter.setHomeHotAreaClickListener(listener);
    }
}
