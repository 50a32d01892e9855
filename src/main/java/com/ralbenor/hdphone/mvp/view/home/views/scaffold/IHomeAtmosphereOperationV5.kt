/*
 * Joins the multi-icon, Bessel and hot-spot view contracts into one type, typing hot spots with
 * ModuleListBean and ModuleAdBean.
 */
package com.ralbenor.hdphone.mvp.view.home.views.scaffold

import com.ralbenor.hdphone.mvp.entity.home.ModuleListBean
import com.ralbenor.hdphone.mvp.view.home.views.HomeBannerHotIconContract

interface IHomeAtmosphereOperationV5 :
    HomeBannerHotIconContract.IHomeMultiIconsViewV5,
    HomeBannerHotIconContract.IBesselView,
    HomeBannerHotIconContract.IHomeHotSpotView<ModuleListBean,ModuleListBean.ModuleAdBean> {

}
