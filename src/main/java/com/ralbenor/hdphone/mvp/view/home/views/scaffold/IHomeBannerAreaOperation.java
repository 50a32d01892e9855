package com.ralbenor.hdphone.mvp.view.home.views.scaffold;

import com.ralbenor.hdphone.mvp.view.home.views.HomeBannerHotIconContract;

/**
 * 首页轮播和浮标
 */
public interface IHomeBannerAreaOperation extends IHomeAreaBaseOperation, HomeBannerHotIconContract.IHomeBannerView, HomeBannerHotIconContract.IHomeHotSpotView, HomeBannerHotIconContract.IHomeTipView, HomeBannerHotIconContract.IHomeKingKongView, HomeBannerHotIconContract.IBesselView {


}
