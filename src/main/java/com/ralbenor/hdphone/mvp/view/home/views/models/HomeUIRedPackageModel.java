/*
 * Shows a block of advertisement entries in a HomeAdPackageArea and hides that block when no
 * adverts are given. createView builds the area. bindData then sets visibility and passes the
 * adverts with a click listener that opens the jump URL and records a click_app event. HomeAdData
 * carries the advert list and compares by its contents.
 */
package com.ralbenor.hdphone.mvp.view.home.views.models;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.entity.home.HomeBaseTheme;
import com.ralbenor.hdphone.mvp.entity.home.IHomeBaseBean;
import com.ralbenor.hdphone.mvp.entity.home.LoinAdvertBean;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeLoinRedPacketAdapter;
import com.ralbenor.hdphone.mvp.view.home.fragment.NewHomeMainFragment;
import com.ralbenor.hdphone.mvp.view.home.views.scaffold.HomeAdPackageArea;
import com.ralbenor.hdphone.mvp.view.home.views.scaffold.IHomeAdPackageAreaOperation;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.Objects;
import com.ralbenor.zljtrackmodule.SensorDataTracker;

import java.util.List;

public class HomeUIRedPackageModel extends HomeUIBaseModel<HomeUIRedPackageModel.HomeAdData, HomeBaseTheme> {
    /**
     * Assigned in createView; bindData uses it without a null check, so createView must come
     * first.
     */
    private IHomeAdPackageAreaOperation adPackageArea;

    public HomeUIRedPackageModel(Context context, HomeFragmentV2Contract.IModelCenterApi api) {
        super(context, api);
    }

    @Override
    public View createView(Context context) {

        adPackageArea = new HomeAdPackageArea(context);

        return adPackageArea.getView();
    }

    @Override
    public void bindData(@NonNull HomeAdData data) {
        Logger2.debug(tag, "data " + data.toString());
        // The area is shown only when the advert list passes BeanUtils.isNotAllEmpty; otherwise it
        // is set to GONE, so a rebind with no adverts hides stale content.
        if (data != null && BeanUtils.isNotAllEmpty(data.adverts)) {
            adPackageArea.setVisibility(View.VISIBLE);
            adPackageArea.setAdData(data.adverts, new HomeLoinRedPacketAdapter.OnHomeHotAreaClickListener() {
                @Override
                public void onHotClick(int adPosition, int contentPosition, LoinAdvertBean contentData, LoinAdvertBean.AdvertBean advertsBean) {
                    // Taps are ignored when the content or advert is null or has no jump URL.
                    if (contentData == null || advertsBean == null || TextUtils.isEmpty(advertsBean.getJumpUrl())) {
                        return;
                    }
                    ActivityUrlInterceptUtils.interceptActivityUrl(advertsBean.getJumpUrl(), context);
                    SensorDataTracker.SensorData ele = SensorDataTracker.getInstance().newSensorData("click_app");
                    ele.withPageInfoClass(NewHomeMainFragment.class);
                    ele.withString("operation_area", "10001.25");
                    // Both positions are zero-based and tracked one-based as strings, so advert 0
                    // and content 1 become "1" and "2", under operation area 10001.25.
                    ele.withString("second_index", String.valueOf(adPosition + 1));
                    ele.withString("operation_index", String.valueOf(contentPosition + 1));
                    ele.withString("activity_id", contentData.getAdId());
                    ele.withString("activity_url", advertsBean.getJumpUrl());
                    trackClick(ele);
                }
            });
        } else {
            adPackageArea.setVisibility(View.GONE);
        }
    }


    /**
     * Wrapper for the advert list. setAdverts returns this for chaining, and equality and hashCode
     * depend only on the list.
     */
    public static class HomeAdData implements IHomeBaseBean {
        private List<LoinAdvertBean> adverts;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof HomeAdData)) return false;
            HomeAdData homeAdData = (HomeAdData) o;
            return Objects.equals(adverts, homeAdData.adverts);
        }

        @Override
        public int hashCode() {
            return Objects.hash(adverts);
        }

        public HomeAdData setAdverts(List<LoinAdvertBean> adverts) {
            this.adverts = adverts;
            return this;
        }
    }


}
