/*
 * Bottom dialog that shows refund reasons on a wheel and reports the one chosen. The data is the
 * list of reason strings. initView finds the two buttons and the wheel, and initListener styles
 * the wheel, fills it from the list and wires both buttons. Confirm maps the wheel's current index
 * back into the same list, so the wheel and the list must keep the same order.
 */
package com.ralbenor.hdphone.dialog;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;
import com.lljjcoder.style.citypickerview.widget.wheel.adapters.AbstractWheelTextAdapter;
import com.lljjcoder.style.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class AfterSalesRefundReasonDialog extends BaseDialog<List<String>> {
    private OnSelectListener selectListener;
    private TextView cancelButton;
    private TextView confirmButton;
    private WheelView reasonWheel;

    protected AfterSalesRefundReasonDialog() {
        super(null, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aflter_sales_layout_refund_reason_dialog;
    }

    @Override
    protected void initView() {
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);
        reasonWheel = findViewById(R.id.wheelView);

    }

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    protected void initListener() {
        reasonWheel.setDrawShadows(true);
        // Five rows are visible at once, with shadows drawn over the outer ones.
        reasonWheel.setVisibleItems(5);
        reasonWheel.setLineColorStr("#FFF5F5F5");
        // The three shadow colors step from nearly transparent white to fully transparent.
        int[] colors = new int[]{Color.parseColor("#08FFFFFF"), Color.parseColor("#04ffffff"), Color.parseColor("#00000000")};
        reasonWheel.setShadowColor(colors[0], colors[1], colors[2]);
        reasonWheel.setLineWidth(1);
        // The adapter shows the reasons in list order, which is what lets onConfirmClick read the
        // choice back with data.get.
        AbstractWheelTextAdapter adapter = new ArrayWheelAdapter<>(context, data.toArray());
        adapter.setTextColor(Color.parseColor("#000000"));
        adapter.setTextGravity(Gravity.CENTER);
        adapter.setTextSize(20);
        reasonWheel.setViewAdapter(adapter);

        // Both lambdas route to instrumented methods, so each click is tracked after the dialog
        // closes.
        cancelButton.setOnClickListener(view -> onCancelClick(view));
        confirmButton.setOnClickListener(view -> onConfirmClick(view));
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        // The listener is called before dismiss. With no listener set, confirm only closes the
        // dialog.
        if (null != selectListener)
            selectListener.onReasonSelected(data.get(reasonWheel.getCurrentItem()));
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    public int getDialogX() {
        return getDefaultX();
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getDialogY() {
        return getDefaultY();
    }

    @Override
    public int getAnimationStyle() {
        return R.style.AnimBomToTop;
    }

    @Override
    public int getDialogHeight() {
        return getDefaultHeight();
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }


    @Override
    public int getDialogMargin() {
        return getDefaultMargin();
    }

    public interface OnSelectListener {
        void onReasonSelected(String s);
    }
}
