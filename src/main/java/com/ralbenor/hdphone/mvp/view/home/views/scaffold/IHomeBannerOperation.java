/*
 * Contract for a single banner view: the host sets a HomeBannerBean and registers a non-null
 * listener that receives the clicked banner's position.
 */
package com.ralbenor.hdphone.mvp.view.home.views.scaffold;

import androidx.annotation.NonNull;

import com.ralbenor.hdphone.mvp.view.home.views.models.HomeUIBannerModel;

public interface IHomeBannerOperation extends IHomeAreaBaseOperation, IHomePartChildView {

    void setBannerData(HomeUIBannerModel.HomeBannerBean homeBannerBean);

    interface ClickBannerListener {

        public void onBannerClick(int position);
    }

    public void setOnClickBannerListener(@NonNull ClickBannerListener clickListener);
}
