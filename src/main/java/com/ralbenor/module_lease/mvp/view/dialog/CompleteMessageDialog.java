/*
 * Shows a picker dialog at the bottom of the screen that presents the List<String> held by
 * BaseDialog in a PickerView and returns the picked index through OnGoClickListener. initEvent
 * reads pickerView, which initView assigns, so initView has to run first. Both buttons notify the
 * optional listener and then dismiss, and the dialog reports itself as not cancelable.
 */
package com.ralbenor.module_lease.mvp.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.widget.PickerView;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 底部取消确定选择 Dialog
 */
public class CompleteMessageDialog extends BaseDialog<List<String >> {

    private TextView cancelView;
    private TextView okView;
    private TextView titleView;
    private PickerView pickerView;
    private OnGoClickListener goClickListener;

    /**
     * Passes null for both BaseDialog arguments. The picker data therefore comes from whatever
     * BaseDialog holds in mData when initEvent runs.
     */
    protected CompleteMessageDialog() {
        super(null, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lease_complete_message_dialog;
    }

    @Override
    public int getDialogHeight() {
        return getDefaultHeight();
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getPadding() {
        return getDefaultPadding();
    }

    @Override
    public int getOffsetX() {
        return getDefaultOffsetX();
    }

    @Override
    public boolean isCancelable() {
        // Reports the dialog as not cancelable, so the cancel and ok buttons are the exits.
        return false;
    }

    @Override
    public int getOffsetY() {
        return getDefaultOffsetY();
    }

    @Override
    public int getAnimationStyle() {
        return R.style.AnimBomToTop;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initView() {
        cancelView = findViewById(R.id.tv_cancel);
        okView = findViewById(R.id.tv_ok);
        titleView = findViewById(R.id.tv_title);
        pickerView = findViewById(R.id.pickerView);
    }

    @Override
    protected void initEvent() {
        // The picker shows mData exactly as BaseDialog holds it when initEvent runs.
        pickerView.setData(mData);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (goClickListener != null) {
                    goClickListener.onCancelClick(v);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        okView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (goClickListener != null) {
                    // The index is read from the picker at the moment of the click, and it indexes
                    // into mData.
                    goClickListener.onOkClick(v, pickerView.getPosition());
                }
                // The dismiss comes after the callback, so the listener can still read the
                // dialog's state.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setOnGoClickListener(OnGoClickListener listener) {
        this.goClickListener = listener;
    }

    public interface OnGoClickListener {
        void onCancelClick(View view);
        void onOkClick(View view, int index);
    }
}
