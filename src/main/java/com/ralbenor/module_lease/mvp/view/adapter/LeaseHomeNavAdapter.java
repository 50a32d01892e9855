/*
 * Binds each navigation button into a TagItemView with its title, picture and tag text. A click
 * passes the NavButton and its adapter position to the callback listener, then records the click
 * with SensorsDataAutoTrackHelper.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseHomeResponse;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.ui.base.view.TagItemView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 首页-金刚位
 */
public class LeaseHomeNavAdapter extends BaseQuickAdapter<LeaseHomeResponse.NavButton, BaseViewHolder> {

    /**
     * Supplied once by LeaseHomeAdapter when this adapter is created; it may be null.
     */
    private IAdapterCallBackListener callbackListener;

    public LeaseHomeNavAdapter(@Nullable List<LeaseHomeResponse.NavButton> data) {
        super(R.layout.lease_layout_home_nav_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseHomeResponse.NavButton item) {
        // The cast requires lease_layout_home_nav_item to have a TagItemView as its root.
        TagItemView itemView = (TagItemView) helper.itemView;
        itemView.setTitle(item.getTitle());
        itemView.loadPicImage(item.getImg_url());
        itemView.setTextTagText(item.getTag_title());
        // The listener is replaced on every bind, so a recycled view always reports the item
        // currently bound to it.
        helper.itemView.setOnClickListener(v -> onNavButtonClick(item, helper, v));
    }

    @SensorsDataInstrumented
    private void onNavButtonClick(LeaseHomeResponse.NavButton item, BaseViewHolder helper, View v) {
        if (null != callbackListener) {
            callbackListener.onCallBack(2,
                    "click_nav_button", item,null, helper.getAdapterPosition());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only affects clicks that happen after the call.
     */
    public void setCallbackListener(IAdapterCallBackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

}
