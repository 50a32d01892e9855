/*
 * Bottom-anchored picker that lets the user choose one string from the supplied list under a given
 * title. initData passes the list to PickerView, sets the title and the starting index, and wires
 * both buttons, each of which notifies an optional OnGoClickListener and then dismisses. The
 * confirm path reads the picker's current index at click time, passes it to onGoClickAt and logs
 * the matching entry. The dialog slides in with AnimBomToTop at full width and closes on an
 * outside tap.
 */
package com.ralbenor.module_recycle.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ralbenor.module_recycle.R;
import com.ralbenor.module_recycle.widget.PickerView;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.Logger2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class RecycleCancelDialog extends BaseDialog<List<String>> {

    private TextView cancelView;
    private TextView okView;
    private TextView titleView;
    private PickerView pickerView;

    private OnGoClickListener goClickListener;

    /**
     * Private and never assigned in this class, so it stays 0 and the picker always opens on the
     * first entry.
     */
    private int position;

    /**
     * Kept in its own field because BaseDialog's data slot holds the list.
     */
    private String title;

    public RecycleCancelDialog(Context context, List<String> stringList, String title) {
        super(context, stringList);
        this.title = title;
    }


    @Override
    protected void initView() {
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        okView = (TextView) findViewById(R.id.tv_ok);
        titleView = (TextView) findViewById(R.id.tv_title);
        pickerView = (PickerView) findViewById(R.id.pickerView);
    }


    public void setOnGoClickListener(OnGoClickListener goClickListener) {
        this.goClickListener = goClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycle_cancel_dialog;
    }

    @Override
    protected void initData() {
        // The list is handed over before setPosition, so the index has entries to refer to.
        pickerView.setData(data);
        titleView.setText(title);
        pickerView.setPosition(position);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The cancel button reports through onGoClick without an index.
                if (goClickListener != null)
                    goClickListener.onGoClick(view);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (goClickListener != null)
                    goClickListener.onGoClickAt(view, pickerView.getPosition());
                // data.get uses the picker index, so the list must be non-empty with the index in
                // range, or this throws IndexOutOfBoundsException after the listener has already
                // run.
                Logger2.log("dev", data.get(pickerView.getPosition()));
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getDialogHeight() {
        return getDefaultDialogHeight();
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
    public int getOffsetY() {
        return getDefaultOffsetY();
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getSoftInputMode() {
        return getDefaultSoftInputMode();
    }

    @Override
    public int getDialogWidth() {
        return -1;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    /**
     * Implementers handle both methods: onGoClick for cancel, and onGoClickAt with the zero-based
     * picker index for confirm.
     */
    public interface OnGoClickListener {
        void onGoClick(View view);

        void onGoClickAt(View view, int position);
    }
}
