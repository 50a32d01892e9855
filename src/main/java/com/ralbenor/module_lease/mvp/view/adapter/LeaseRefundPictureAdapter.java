/*
 * Shows the picture grid on a refund form. A list entry equal to "CHOOSE_PIC_PATH" is drawn as the
 * add-picture tile with its delete button hidden, and every other entry is loaded as an image with
 * a delete button. Delete taps report the bound position to an optional OnDeleteClickListener and
 * are then reported to the analytics helper.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class LeaseRefundPictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private OnDeleteClickListener deleteClickListener;

    public LeaseRefundPictureAdapter(@Nullable List<String> data) {
        super(R.layout.lease_layout_refund_picture_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivPic = helper.getView(R.id.iv_pic);
        int pos = helper.getAdapterPosition();
        // Reads mData by adapter position instead of using item, so this depends on the adapter
        // having no header rows before the pictures.
        if ("CHOOSE_PIC_PATH".equals(mData.get(pos))) {
            ivPic.setImageResource(R.drawable.lease_icon_choose_picture);
            helper.getView(R.id.iv_delete).setVisibility(View.GONE);
        } else {
            ImageLoaderV4.getInstance().displayImage(mContext, item, ivPic);
            helper.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
        }
        // Attached on every row, the picker tile included; there the button is GONE and cannot be
        // tapped.
        helper.getView(R.id.iv_delete).setOnClickListener(v -> {
            onDeleteClick(pos, v);
        });
    }

    /**
     * 点击删除
     */
    @SensorsDataInstrumented
    private void onDeleteClick(int pos, View view) {
        // Only the position is passed on; removing the entry and refreshing the grid is left to
        // the listener.
        if (deleteClickListener != null) {
            deleteClickListener.onDelete(pos);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setOnDeleteClickListener(OnDeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public interface OnDeleteClickListener {
        /**
         * 点击删除
         */
        void onDelete(int pos);
    }
}
