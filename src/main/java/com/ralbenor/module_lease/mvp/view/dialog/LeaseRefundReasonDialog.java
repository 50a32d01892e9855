/*
 * Bottom-anchored dialog that lets the user pick a refund reason from a wheel. initData copies
 * each reason's name into a string list, in the same order as the data list, and feeds that list
 * to the wheel. On confirm, the wheel's current index picks the matching RefundReasonResponse.Data
 * and hands it to an optional OnSelectListener. Cancel just closes the dialog.
 */
package com.ralbenor.module_lease.mvp.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.RefundReasonResponse;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.ColorTools;
import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;
import com.lljjcoder.style.citypickerview.widget.wheel.adapters.AbstractWheelTextAdapter;
import com.lljjcoder.style.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 退款原因
 */
public class LeaseRefundReasonDialog extends BaseDialog<List<RefundReasonResponse.Data>> {
    private TextView cancelView;
    private TextView confirmView;
    private WheelView wheelView;
    private OnSelectListener listener;

    public LeaseRefundReasonDialog(Context context, List<RefundReasonResponse.Data> data) {
        super(context, data);
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    /**
     * Uses its own bottom-to-top animation instead of the BaseDialog default, matching the bottom
     * gravity below.
     */
    @Override
    public int getAnimationStyle() {
        return R.style.AnimBomToTop;
    }

    @Override
    public int getBackgroundColor() {
        return getDefaultBackgroundColor();
    }

    @Override
    public int getDialogHeight() {
        return getDefaultDialogHeight();
    }

    @Override
    public int getDialogWidth() {
        // Full width, with the default height and offsets from BaseDialog.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getOffsetY() {
        return getDefaultOffsetY();
    }

    @Override
    public int getOffsetX() {
        return getDefaultOffsetX();
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initView() {
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        wheelView = (WheelView) findViewById(R.id.wheelView);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lease_layout_refund_reason_dialog;
    }

    @Override
    protected void initData() {
        // Index i in reasonList always matches index i in data, and onConfirmClick relies on this
        // to map the wheel position back to the object.
        List<String> reasonList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            reasonList.add(data.get(i).getName());
        }

        wheelView.setDrawShadows(true);
        // Five rows are shown at once, with shadows drawn over them in the three shadow colors set
        // below.
        wheelView.setVisibleItems(5);
        wheelView.setLineColorStr("#DDDDDD");
        wheelView.setShadowColor(ColorTools.parseColor("#8fffffff"), ColorTools.parseColor("#4fffffff"), ColorTools.parseColor("#00000000"));
        wheelView.setLineWidth(1);

        // The adapter takes reasonList as an Object array and shows the names as centered black
        // text of size 20.
        AbstractWheelTextAdapter adapter = new ArrayWheelAdapter<>(context, reasonList.toArray());
        adapter.setTextColor(ColorTools.parseColor("#000000"));
        adapter.setTextGravity(Gravity.CENTER);
        adapter.setTextSize(20);
        wheelView.setViewAdapter(adapter);

        cancelView.setOnClickListener(this::onCancelClick);
        confirmView.setOnClickListener(this::onConfirmClick);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Expects a non-empty data list, because getCurrentItem is used directly as an index into
     * data. The listener runs before dismiss.
     */
    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        if (listener != null) {
            // If the wheel stops on the third name, getCurrentItem returns 2 and data.get(2) is
            // passed on.
            listener.onSelect(data.get(wheelView.getCurrentItem()));
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnSelectListener {
        void onSelect(RefundReasonResponse.Data data);
    }
}
