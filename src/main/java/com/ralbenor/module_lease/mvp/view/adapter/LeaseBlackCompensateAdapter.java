/*
 * Lists compensation entries from a PayCompensateViewModel. Each row shows a title, an icon, a
 * star-level badge, an optional standard button and a nested list of loss details. Row touches and
 * standard-button taps are passed to an optional OnAdapterListener, and each click is also
 * reported to the Sensors Data tracker. Each bind builds a new nested adapter, stores it on the
 * item and attaches it to the row's RecyclerView.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.model.PayCompensateViewModel;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LeaseBlackCompensateAdapter
        extends BaseQuickAdapter<PayCompensateViewModel.LayoutData, BaseViewHolder> {
    private OnAdapterListener listener;

    /**
     * The model must be non-null, as its layout data list becomes the adapter's data here.
     */
    public LeaseBlackCompensateAdapter(@Nullable PayCompensateViewModel model) {
        super(R.layout.lease_adapter_black_compensate, model.getLayoutDataList());
    }

    public void setOnStandardDialogListener(OnAdapterListener listener) {
        this.listener = listener;
    }

    public interface OnAdapterListener {
        void onItemSelected(int pos, PayCompensateViewModel.LayoutData data);

        void onDialogRequested(PayCompensateViewModel.LayoutData data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayCompensateViewModel.LayoutData item) {
        helper.setText(R.id.tv_title, item.getTitle());

        ImageLoaderV4.getInstance().displayImage(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_icon));
        // A star number of 3 shows as 3星设备.
        helper.setText(R.id.tv_star_num, item.getStarNum() + "星设备");
        helper.getView(R.id.tv_star_num).setBackground(DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor("#EEDFAF"), ColorTools
                .parseColor("#CCAE7B"), Dimen2Utils.dipToPx(mContext, 50)));

        helper.getView(R.id.tv_standard).setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext, 0, 4f, ColorTools.parseColor("#01A0FF"), 0.5f));
        // The standard button is shown only when the item has a dialog model whose list is
        // non-empty; otherwise it is gone.
        helper.setGone(R.id.tv_standard, !BeanUtils.isEmpty(item.getDialogModel()) && !BeanUtils.isEmpty(item.getDialogModel().getList
                ()));

        helper.getView(R.id.v_pay_bg).setBackground(DrawableTools.createSolidCornerDrawable(mContext, ColorTools.parseColor("#ffffff"), Dimen2Utils
                .dipToPx(mContext, 4)));

        // The bottom line shows on every row except the last; with three items it shows at
        // positions 0 and 1.
        helper.setGone(R.id.view_bottom_line, helper.getAdapterPosition() != mData.size() - 1);
        // Listeners are set again on each bind, and the lambdas capture the holder, so the
        // position is read at click time rather than bind time.
        helper.getView(R.id.v_touch).setOnClickListener(v -> onItemTouch(helper, item, v));
        helper.getView(R.id.tv_standard).setOnClickListener(v -> onDialogClick(item, v));

        RecyclerView recyclerView = helper.getView(R.id.rv_data);
        // A new detail adapter is made and stored on the item on every bind, so item.getAdapter
        // always returns the one attached to the visible row.
        item.setAdapter(new LeaseBlackCompensateLoseDetailAdapter(item));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(item.getAdapter());
    }

    /**
     * A missing listener only skips the callback; the click is still tracked.
     */
    @SensorsDataInstrumented
    private void onDialogClick(PayCompensateViewModel.LayoutData data, View view) {
        if (listener != null) {
            listener.onDialogRequested(data);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * holder.getAdapterPosition is read at click time, so it follows rows that have moved since
     * binding. RecyclerView reports NO_POSITION (-1) while a layout update is still pending.
     */
    @SensorsDataInstrumented
    private void onItemTouch(BaseViewHolder holder, PayCompensateViewModel.LayoutData data, View view) {
        if (listener != null) {
            listener.onItemSelected(holder.getAdapterPosition(), data);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }
}
