/*
 * Contract between the home page and its title bar view: the page obtains the view, hands it an
 * IHomeHeadPartOperation callback, and calls release when done.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeHead;

import android.view.View;

import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.entity.home.HomeHeadTopAdvertBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchKeywordBean;
import com.ralbenor.zljtrackmodule.SensorDataTracker;

import java.util.List;

public interface IHomeTitleView {

    View getView();

    void setPartOperation(IHomeHeadPartOperation partOperation);

    /**
     * Callbacks the title bar uses to reach the page: tracking inherited from IHomeTrackModel, the
     * top advert, search keyword and index, search clicks, refresh and scrolling.
     */
    interface IHomeHeadPartOperation extends HomeFragmentV2Contract.IHomeTrackModel {

        @Override
        void trackSensorData(SensorDataTracker.SensorData sensorData);

        void showTopAdvert(HomeHeadTopAdvertBean headTopAdvertBean);

        void showSearchKeyword(@Nullable HomeSearchKeywordBean.DataBean.KeywordBean data, long tagType,List<HomeSearchKeywordBean.DataBean.KeywordBean>keywordList);

        void setSearchIndex(int index);

        void onSearchClick();

        void onRefresh();

        void scrollToIndex(int index);
    }

    void release();
}
