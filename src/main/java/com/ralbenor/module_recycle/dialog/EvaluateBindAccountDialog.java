/*
 * Shows a one-button notice whose body text comes from the String data; the button closes it.
 * initView finds the views, and initData fills the content and wires the button, which notifies an
 * optional listener before dismissing. Width is forced to -1 and a custom popup animation replaces
 * the default, while a tap outside does not cancel.
 */
package com.ralbenor.module_recycle.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralbenor.module_recycle.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class EvaluateBindAccountDialog extends BaseDialog<String> {
    private TextView titleView;
    private TextView contentView;
    private TextView knownView;

    /**
     * Optional callback for the button; when it is null the click only dismisses.
     */
    private OnKnownClickLisenter knownClickListener;

    protected EvaluateBindAccountDialog() {
        super(null, null);
    }

    @Override
    protected void initView() {
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        knownView = (TextView) findViewById(R.id.tv_known);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycle_evaluate_dialog_bind_account;
    }

    @Override
    protected void initData() {
        // Null or empty data leaves whatever text the layout gives tv_content rather than blanking
        // it.
        if (!TextUtils.isEmpty(data)){
            contentView.setText(data);
        }

        knownView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The listener runs before dismiss(), so it is called while the dialog is still
                // showing.
                if (knownClickListener != null)
                    knownClickListener.onKnownClick(view);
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
        return R.style.Recycle_AnimPopup;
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
        // -1 is the value of Android's MATCH_PARENT, so the dialog is asked to span the full width
        // instead of the base default.
        return -1;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }


    public interface OnKnownClickLisenter{
        public void onKnownClick(View view);
    }
}
