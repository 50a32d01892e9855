/*
 * Contract for the home area that combines a carousel banner, hot spots, tips and an icon grid. It
 * merges several HomeBannerHotIconContract view interfaces, and each data setter takes that
 * section's data together with its click callback. pauseBanner and resumeBanner let the host stop
 * and restart the carousel.
 */
package com.ralbenor.hdphone.mvp.view.home.views.scaffold;

import android.view.View;

import com.ralbenor.hdphone.mvp.entity.home.HomeIconBean;
import com.ralbenor.hdphone.mvp.entity.home.ModuleListBean;
import com.ralbenor.hdphone.mvp.entity.home.ServiceBean;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeHotAdapter;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeIconBaseAdapter;
import com.ralbenor.hdphone.mvp.view.home.views.HomeBannerHotIconContract;
import com.ralbenor.platformsdk.library.zljbanner.BGABanner;

import java.util.List;

/**
 * 首页轮播和浮标
 */
public interface IHomeBannerAreaOperation extends IHomeAreaBaseOperation, HomeBannerHotIconContract.IHomeBannerView, HomeBannerHotIconContract.IHomeHotSpotView, HomeBannerHotIconContract.IHomeTipView, HomeBannerHotIconContract.IHomeKingKongView, HomeBannerHotIconContract.IBesselView {

    /**
     * Styling for the banner's shadow and indicator; the int arguments are color values.
     */
    void setBannerShadow(boolean hasShadow);

    void setIndicateBgColor(int color);

    void setIndicateColor(int color);

    void setHotSpotData(List<ModuleListBean> moduleListBeanList, HomeHotAdapter.OnHomeHotAreaClickListener clickListener);

    void setKingKongData(List<List<HomeIconBean>> data, HomeIconBaseAdapter.OnIconClickListener clickListener);

    void setBannerData(List<String> data, BGABanner.Delegate<View, String> onBannerItemClickListener);

    void setTipsData(ServiceBean serviceBean, View.OnClickListener onTipsClickListener);

    void pauseBanner();

    void resumeBanner();

}
