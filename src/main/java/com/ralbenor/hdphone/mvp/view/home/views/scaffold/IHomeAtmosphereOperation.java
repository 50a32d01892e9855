package com.ralbenor.hdphone.mvp.view.home.views.scaffold;

import com.ralbenor.hdphone.mvp.entity.home.ModuleListBean;
import com.ralbenor.hdphone.mvp.view.home.views.HomeBannerHotIconContract;

/**
 * 顶部氛围区
 */
public interface IHomeAtmosphereOperation extends HomeBannerHotIconContract.IHomeHotSpotView<ModuleListBean, ModuleListBean.ModuleAdBean>, IHomeAreaBaseOperation, HomeBannerHotIconContract.IHomeMulitIconsView, HomeBannerHotIconContract.IBesselView {


}
