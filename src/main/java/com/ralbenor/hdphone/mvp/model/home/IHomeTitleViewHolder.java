/*
 * Combines lifecycle callbacks, the home refresh, theme and scroll listeners, the title alpha and
 * move views, the advert-and-theme browse-mode view and the style-change view into one type, so a
 * single title holder object can be registered with each of those sources.
 */
package com.ralbenor.hdphone.mvp.model.home;

import com.ralbenor.hdphone.bean.HomeTitleTheme;
import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.view.home.HomeOperationContract;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack;

public interface IHomeTitleViewHolder extends LifeCycleCallBack,
        HomeOperationContract.OnHomeRefreshListener,
        HomeOperationContract.OnHomeStatueThemeListener<HomeTitleTheme>,
        HomeOperationContract.OnHomeScrollerListener,
        IHomeControllerContract.OnTitleAlphaChangeView,
        IHomeControllerContract.OnTitleMoveChangeView,
        IHomeControllerContract.OnBrowseModeTitleView,
        HomeFragmentV2Contract.IHomeStyleChangeView {

}
