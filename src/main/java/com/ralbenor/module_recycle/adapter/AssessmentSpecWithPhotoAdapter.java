/*
 * Shows assessment option entries as ListView rows, each with a checkbox label and an optional
 * photo. A row's check state, enabled state and background come from the entry's flags. A tap on
 * the photo is passed to the registered ICallback with ACTION_ON_PHOTO_CLICK. The list is kept by
 * reference, so changes to it appear once the adapter is refreshed.
 */
package com.ralbenor.module_recycle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.ralbenor.module_recycle.R;
import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class AssessmentSpecWithPhotoAdapter extends ABaseAdapter {

    /**
     * Action code sent to ICallback.onItemAction when a row's photo is tapped.
     */
    public static final int ACTION_ON_PHOTO_CLICK = 1;

    private List<RecycleAssessmentBean.PropertyBean.SublistBean> mList;
    private ICallback mCallback;

    public AssessmentSpecWithPhotoAdapter(Context context,
                                          List<RecycleAssessmentBean.PropertyBean.SublistBean> list) {
        super(context);
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public RecycleAssessmentBean.PropertyBean.SublistBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, so an entry's id changes when entries before it are added or
        // removed.
        return position;
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.recycle_adapter_assessment_spec_with_photo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {
        ViewGroup llRoot = viewHolder.findView(convertView, R.id.ll_root);
        CheckBox cbSpec = viewHolder.findView(convertView, R.id.cb_spec);
        cbSpec.setChecked(mList.get(position).isSelecte());
        // The checked background is used only when the entry is both enabled and selected. For
        // example, enabled=false with selecte=true gives a checked box on the normal background.
        if (mList.get(position).isEnable()) {
            if (mList.get(position).isSelecte()) {
                llRoot.setBackgroundResource(R.drawable.recycle_shape_assessment_spec_photo_check);
            } else {
                llRoot.setBackgroundResource(R.drawable.recycle_shape_assessment_spec_photo_normal);
            }
        } else {
            llRoot.setBackgroundResource(R.drawable.recycle_shape_assessment_spec_photo_normal);
        }
        // trim is called without a null check, so every entry needs a name.
        cbSpec.setText(mList.get(position).getPs_name().trim());

        ImageView ivSpec = viewHolder.findView(convertView, R.id.iv_spec);
        // Visibility is set in both branches because rows are recycled, and a row could otherwise
        // keep a photo from an earlier entry.
        if (BeanUtils.isEmpty(mList.get(position).getImg_url())) {
            ivSpec.setVisibility(View.GONE);
        } else {
            ivSpec.setVisibility(View.VISIBLE);
            ImageLoaderV4.getInstance().displayImage(context,
                    mList.get(position).getImg_url(), ivSpec);
            // The listener captures this bind's position and is replaced on every bind that has a
            // photo. Taps that WidgetUtils reports as too fast skip the callback but are still
            // sent to click tracking.
            ivSpec.setOnClickListener(v -> {
                if (mCallback != null && !WidgetUtils.isViewFastClick(v)) {
                    mCallback.onItemAction(position, v, mList.get(position), ACTION_ON_PHOTO_CLICK);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        // The checkbox is disabled after its state and text are set, so a disabled row still shows
        // its state but cannot be toggled.
        cbSpec.setEnabled(mList.get(position).isEnable());
        return convertView;
    }

    public void setCallback(ICallback callback) {
        mCallback = callback;
    }

    /**
     * Receives the row position, the tapped view, the entry and one of the ACTION_ constants.
     */
    public interface ICallback {
        void onItemAction(int position, View v, RecycleAssessmentBean.PropertyBean.SublistBean item, int action);
    }
}
