/*
 * Bottom sheet that asks the user to pick their relationship to a contact from a PickerView.
 * initData sets the title, rebuilds a list of names from the ListBean data in the same order and
 * gives it to the picker. The OK button reports the picker position to an OnGoClickListener and
 * cancel reports the tap, and both then dismiss. isCancelable returns false, so these buttons are
 * the intended way to close it.
 */
package com.ralbenor.module_lease.mvp.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbenor.module_lease.R;
import com.ralbenor.module_credit.entity.ListBean;
import com.ralbenor.module_lease.widget.PickerView;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.Logger2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class LinkManDialog extends BaseDialog<List<ListBean>> {
    private TextView cancelView;
    private TextView okView;
    private TextView titleView;
    private PickerView pickerView;
    private OnGoClickListener listener;
    /**
     * Reused across initData calls and cleared each time, so running initData twice does not
     * duplicate names.
     */
    private List<String> linkManNames;

    /**
     * Protected no-argument constructor that hands null for both context and data to BaseDialog.
     */
    protected LinkManDialog() {
        super(null, null);
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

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
        cancelView = findViewById(R.id.tv_cancel);
        okView = findViewById(R.id.tv_ok);
        titleView = findViewById(R.id.tv_title);
        pickerView = findViewById(R.id.pickerView);
    }

    @Override
    protected int getLayoutId() {
        // Uses the complete-message dialog layout, which must provide tv_cancel, tv_ok, tv_title
        // and pickerView.
        return R.layout.lease_complete_message_dialog;
    }


    @Override
    protected void initData() {
        titleView.setText("请选择Ta和你的关系");
        if (linkManNames == null) {
            linkManNames = new ArrayList<>();
        }
        linkManNames.clear();
        // Names are added in data order, so picker position n refers to data element n.
        for (ListBean linkManBean : data) {
            linkManNames.add(linkManBean.getName());
        }
        pickerView.setData(linkManNames);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The instrumentation enter and exit calls bracket the whole handler body, so exit
                // runs after dismiss and click tracking.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onCancel(v);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    // Only the index is passed, and the listener maps it back to its own list:
                    // position 1 means the second ListBean.
                    listener.onConfirm(v, pickerView.getPosition());
                }
                // Reads linkManNames at the same position, so the picker position must be within
                // the names list; this runs whether or not a listener is set.
                Logger2.log("tqw", linkManNames.get(pickerView.getPosition()));
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    public interface OnGoClickListener {
        void onCancel(View v);

        void onConfirm(View v, int position);
    }

    public void setOnGoClickListener(OnGoClickListener listener) {
        this.listener = listener;
    }

}
