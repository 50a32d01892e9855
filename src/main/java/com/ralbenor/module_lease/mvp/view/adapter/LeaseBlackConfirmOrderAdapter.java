/*
 * Lays out one row per ItemBean taken from the model's list, using the black confirm-order layout.
 * Each row shows the title, an image, a star-level badge, a formatted price and an optional
 * "standard" label. Taps on the row and on the label go to one optional listener, and each tap is
 * then passed to the analytics click tracker.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.mvp.entity.LeaseBlackConfirmOrderAdapterModel;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;

public class LeaseBlackConfirmOrderAdapter extends BaseQuickAdapter<LeaseBlackConfirmOrderAdapterModel.ItemBean, BaseViewHolder> {

    public LeaseBlackConfirmOrderAdapter(@Nullable LeaseBlackConfirmOrderAdapterModel model) {
        // The model's list becomes the adapter's data, so the model must be non-null here because
        // getList is called on it.
        super(R.layout.lease_adapter_black_confirm_order, model.getList());
    }

    @Override
    protected void convert(BaseViewHolder holder, LeaseBlackConfirmOrderAdapterModel.ItemBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        ImageLoaderV4.getInstance().displayImage(mContext, item.getImgUrl(), (ImageView) holder.getView(R.id.iv_icon));
        holder.setText(R.id.tv_star_num, item.getStarNum() + "星设备");
        // The "#.##" pattern keeps at most two decimals and drops trailing zeros, so a parsed
        // 2999.00 shows as 2999 and 99.9 shows as 99.9.
        holder.setText(R.id.tv_price, "设备价值：¥" + new DecimalFormat("#.##").format(StringUtils.parseDouble(item.getPrice())));

        holder.getView(R.id.tv_star_num).setBackground(DrawableTools.createHorizontalGradientDrawable(
                ColorTools.parseColor("#EEDFAF"),
                ColorTools.parseColor("#CCAE7B"),
                Dimen2Utils.dipToPx(mContext, 50)));
        // setGone takes a visible flag, so the label shows only when the item has a dialog model
        // whose list is non-empty.
        holder.setGone(R.id.tv_standard, !BeanUtils.isEmpty(item.getDialogModel()) && !BeanUtils.isEmpty(item.getDialogModel().getList()));
        holder.getView(R.id.tv_standard).setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext, 0x00000000, 4,
                ColorTools.parseColor("#01A0FF"), 0.5f));

        holder.getView(R.id.v_touch).setOnClickListener(v -> {
            if (null != listener) {
                // The position is read when the tap happens, not when the row is bound, so it
                // follows later moves of the row.
                listener.onItemTouched(holder.getAdapterPosition(), item);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.getView(R.id.tv_standard).setOnClickListener(v -> {
            if (null != listener) {
                listener.onStandardClicked(item);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * This stays null until the setter is called. Until then, taps are only tracked.
     */
    private OnAdapterListener listener;

    /**
     * Although the name mentions only the standard dialog, this one listener receives both the
     * row-touch and the standard-label callbacks.
     */
    public void setOnStandardDialogListener(OnAdapterListener listener) {
        this.listener = listener;
    }

    public interface OnAdapterListener{
        void onStandardClicked(LeaseBlackConfirmOrderAdapterModel.ItemBean item);
        void onItemTouched(int position, LeaseBlackConfirmOrderAdapterModel.ItemBean item);
    }

}
