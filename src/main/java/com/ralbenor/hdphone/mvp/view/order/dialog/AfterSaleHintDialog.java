/*
 * Shows a hint dialog whose content text comes from the string payload and which closes when the
 * acknowledgement text is tapped. Size, margins, gravity, theme and animation all come from the
 * BaseDialog defaults. bindData relies on findViews having already filled both text view fields.
 * Tapping outside the dialog does not cancel it.
 */
package com.ralbenor.hdphone.mvp.view.order.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AfterSaleHintDialog extends BaseDialog<String> {
    private TextView knownText;
    private TextView contentText;

    @Override
    public int getDialogWidth() {
        return super.defaultDialogWidth();
    }

    @Override
    public int getDialogHeight() {
        return super.defaultDialogHeight();
    }

    @Override
    public int getAnimationStyle() {
        return super.defaultAnimationStyle();
    }

    @Override
    public int getMarginX() {
        return super.defaultMarginX();
    }

    @Override
    public int getMarginY() {
        return super.defaultMarginY();
    }

    @Override
    public int getGravity() {
        return super.defaultGravity();
    }

    @Override
    public int getDialogTheme() {
        return super.defaultDialogTheme();
    }

    @Override
    protected void findViews() {
        knownText = findViewById(R.id.tv_known);
        contentText = findViewById(R.id.tv_content);
    }

    @Override
    protected void bindData() {
        // A null or empty payload leaves whatever text the layout already gives the content view.
        if(!TextUtils.isEmpty(data)){
            contentText.setText(data);
        }
        knownText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The dismiss runs between the two instrumentation calls, so the click is tracked
                // even though the dialog closes.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public boolean isOutsideCancelable() {
        // Returning false keeps outside taps from closing the dialog, which leaves the
        // acknowledgement view as its in-dialog way to close.
        return false;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.after_sale_hint_dialog;
    }

    protected AfterSaleHintDialog() {
        super(null, null);
    }
}
