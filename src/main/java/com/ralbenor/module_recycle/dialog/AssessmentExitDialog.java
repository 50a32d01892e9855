/*
 * Shows an exit confirmation with two buttons: one just closes the dialog, the other also finishes
 * the hosting activity. initView caches the buttons and initData then attaches their click
 * handlers, so initView has to run first or the handlers would be set on null views. Every size
 * and position getter defers to the BaseDialog defaults, and a tap outside the dialog does not
 * cancel it.
 */
package com.ralbenor.module_recycle.dialog;

import android.view.View;
import android.widget.TextView;

import com.ralbenor.module_recycle.R;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AssessmentExitDialog extends BaseDialog<String> {
    private TextView cancelView;
    private TextView sureView;
    private TextView titleView;

    /**
     * Hands BaseDialog a null context and null data; this dialog never reads data, but the sure
     * handler does use context.
     */
    protected AssessmentExitDialog() {
        super(null, null);
    }

    @Override
    protected void initView() {
        cancelView = findViewById(R.id.tv_cancel);
        sureView = findViewById(R.id.tv_sure);
        titleView = findViewById(R.id.title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycle_dialog_assessment_exit;
    }

    @Override
    protected void initData() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The enter and exit tracking calls bracket the handler body, and the click is
                // reported to Sensors Data just before the exit call.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                ((Base2Activity) context).finish();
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
        return getDefaultAnimationStyle();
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
        return getDefaultGravity();
    }

    @Override
    public int getSoftInputMode() {
        return getDefaultSoftInputMode();
    }

    @Override
    public int getDialogWidth() {
        return getDefaultDialogWidth();
    }

    /**
     * Returns false, so a stray tap outside the dialog cannot skip the exit choice.
     */
    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }
}
