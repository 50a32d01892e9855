/*
 * Shows a two-button dialog with cancel and open actions on the lease_dialog_man_link_call layout,
 * using BaseDialog's default size, offsets, gravity and animation. initView caches the views and
 * initEvent wires the buttons, so initView has to run first. Cancel notifies the listener and then
 * dismisses. Open only notifies, which leaves closing the dialog to the listener.
 */
package com.ralbenor.module_lease.mvp.view.dialog;

import android.view.View;
import android.widget.TextView;

import com.ralbenor.module_lease.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class CallLinkManDialog extends BaseDialog<List<String>> {

    private TextView titleView;
    private TextView contentView;
    private TextView cancelView;
    private TextView openView;
    private OnGoClickListener goClickListener;

    /**
     * Passes null for both BaseDialog constructor arguments. Being protected, it can only be used
     * from this package or a subclass.
     */
    protected CallLinkManDialog() {
        super(null, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lease_dialog_man_link_call;
    }

    @Override
    public int getDialogHeight() {
        return getDefaultHeight();
    }

    @Override
    public int getDialogWidth() {
        return getDefaultWidth();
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
        // Reports the dialog as not cancelable to BaseDialog, so the buttons and the listener are
        // the ways to close it.
        return false;
    }

    @Override
    public int getOffsetY() {
        return getDefaultOffsetY();
    }

    @Override
    public int getAnimationStyle() {
        return getDefaultAnimationStyle();
    }

    @Override
    public int getGravity() {
        return getDefaultGravity();
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        cancelView = findViewById(R.id.tv_cancel);
        openView = findViewById(R.id.tv_open);
    }

    @Override
    protected void initEvent() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The listener is optional. Without one, cancel still closes the dialog.
                if (goClickListener != null) {
                    goClickListener.onCancelClick(v);
                }
                // The dismiss comes after the callback, so the listener runs while the dialog is
                // still shown.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        openView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (goClickListener != null) {
                    // No dismiss follows here, so the dialog stays open unless the listener closes
                    // it.
                    goClickListener.onOpenClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Both click handlers read the field at click time, so the listener can be set or replaced
     * after the dialog is shown.
     */
    public void setOnGoClickListener(OnGoClickListener listener) {
        this.goClickListener = listener;
    }

    public interface OnGoClickListener {
        void onCancelClick(View view);

        void onOpenClick(View view);
    }
}
