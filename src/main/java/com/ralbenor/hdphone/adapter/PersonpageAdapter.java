/*
 * Binds personal-profile rows that show a title and a content text, and reports a row tap to a
 * PersonpageCallBack with that row's title. convert fills both texts and attaches the listener,
 * and onItemClick forwards the tap and then records it for Sensors analytics.
 */
package com.ralbenor.hdphone.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.PersonpageBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * function: 个人资料适配器
 */
public class PersonpageAdapter extends BaseMultiItemQuickAdapter<PersonpageBean, BaseViewHolder> {
    public PersonpageCallBack callback;

    /**
     * Starts with no data and registers no item types, so both are expected to be supplied later.
     */
    protected PersonpageAdapter() {
        super(null);
    }

    public interface PersonpageCallBack {
        void onTitleClick(String type);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PersonpageBean item) {
        if (item == null) {
            return;
        }

        // Empty values are set to "" explicitly, so a recycled holder never shows the previous
        // row's text.
        if (!BeanUtils.isEmpty(item.getTitle())) {
            baseViewHolder.setText(R.id.personageitem_title, item.getTitle());
        } else {
            baseViewHolder.setText(R.id.personageitem_title, "");
        }
        if (!BeanUtils.isEmpty(item.getContent())) {
            baseViewHolder.setText(R.id.personage_content, item.getContent());
        } else {
            baseViewHolder.setText(R.id.personage_content, "");
        }

        baseViewHolder.getView(R.id.item_view).setOnClickListener(v -> {
            onItemClick(item, v);
        });

    }

    @SensorsDataInstrumented
    private void onItemClick(PersonpageBean personpageBean, View v) {
        // The callback is a public field. While it is null, taps are still tracked but not
        // forwarded.
        if (null != callback) {
            callback.onTitleClick(personpageBean.getTitle());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
