/*
 * Shows a full-width, bottom-anchored picker dialog over a list of strings, with a title above it,
 * and reports to the base dialog that it is not cancelable. initView binds the two buttons, the
 * title and the picker. initData then loads the list into the picker, sets the title and the
 * starting index, and wires the buttons. Cancel calls onCancel and OK calls onConfirm with the
 * picker's current index, and each button then closes the dialog.
 */
package com.ralbenor.module_lease.mvp.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.widget.PickerView;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.Logger2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class LeaseCancelDialog extends BaseDialog<List<String>> {
    /**
     * Bound in initView from the layout, so they are null until the base dialog has run initView.
     */
    private TextView cancelText,okText,titleText;
    private PickerView pickerView;
    private OnGoClickListener listener;
    private String title;
    /**
     * Starting index given to the picker in initData; as an int field it starts at 0.
     */
    private int position;
    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public int getHeight() {
        return getDefaultHeight();
    }

    @Override
    public int getAnimationStyle() {
        return R.style.AnimBomToTop;
    }

    @Override
    public int getOffsetX() {
        return getDefaultOffsetX();
    }

    @Override
    public int getBackgroundResource() {
        return getDefaultBackgroundResource();
    }

    @Override
    public int getOffsetY() {
        return getDefaultOffsetY();
    }

    @Override
    public int getWidth() {
        // -1 equals Android's ViewGroup.LayoutParams.MATCH_PARENT.
        return -1;
    }

    @Override
    protected void initView() {
        cancelText = findViewById(R.id.tv_cancel);
        okText = findViewById(R.id.tv_ok);
        titleText = findViewById(R.id.tv_title);
        pickerView = findViewById(R.id.pickerView);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * The list becomes the base dialog's data, which initData gives to the picker; the title is
     * kept until initData runs.
     */
    public LeaseCancelDialog(Context context, List<String> list, String title) {
        super(context, list);
        this.title = title;
    }

    public void setOnGoClickListener(OnGoClickListener listener) {
        this.listener = listener;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.lease_cancel_dialog;
    }

    @Override
    protected void initData() {
        pickerView.setData(data);
        titleText.setText(title);
        // Set after setData, so the index applies to the list just loaded.
        pickerView.setPosition(position);
        cancelText.setOnClickListener(new View.OnClickListener(){
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The listener is optional, but the dialog closes whether or not one is set.
                if (listener != null){
                    listener.onCancel(v);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null){
                    // The index is read when the button is tapped, so it reflects where the user
                    // scrolled, not the starting position.
                    listener.onConfirm(v,pickerView.getPosition());
                }
                // Logs the string at the confirmed index, taken from the same list the picker
                // shows.
                Logger2.log("jpx",data.get(pickerView.getPosition()));
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
    /**
     * Callbacks the caller gets from the two buttons; onConfirm receives an index into the
     * constructor's list.
     */
    public interface OnGoClickListener{
        void onConfirm(View v,int position);
        void onCancel(View v);
    }
}
