/*
 * Asks the user to confirm cancelling an order and shows the caller's String as the body. Unlike
 * the other dialogs here, initView also sets all four texts: the title "confirm cancelling the
 * order?" and the buttons "clicked by mistake" and "cancel order". initData then wires both
 * buttons to dismiss first and afterwards call onMisclick or onCancelOrder on the optional
 * listener. Size, position and animation use the BaseDialog defaults, and an outside tap does not
 * cancel.
 */
package com.ralbenor.module_recycle.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralbenor.module_recycle.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RecycleCreditOrderCanelDialog extends BaseDialog<String> {

    private TextView titleView;
    private TextView contentView;
    private TextView sureView;
    private TextView cancelView;
    private OnButtonClickListener buttonClickListener;

    public RecycleCreditOrderCanelDialog(Context context, String content) {
        super(context, content);
    }

    @Override
    protected void initView() {
        cancelView = findViewById(R.id.tv_cancel);
        sureView = findViewById(R.id.tv_sure);
        titleView = findViewById(R.id.title_tv);
        contentView = findViewById(R.id.content_tv);
        titleView.setText("确定取消订单？");
        // Concatenating with "" turns null data into the text "null" instead of throwing.
        contentView.setText(data + "");
        cancelView.setText("点错了");
        sureView.setText("取消订单");
    }

    /**
     * The handlers read the field at click time, so the listener can be set at any point before a
     * tap.
     */
    public void setOnButtonClickListener(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycle_dialog_order_canel;
    }

    @Override
    protected void initData() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // dismiss() runs before the callback, the reverse of the order in the bind-account
                // dialog, so the listener is called after the dialog has been dismissed.
                dismiss();
                if (buttonClickListener != null)
                    buttonClickListener.onMisclick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                if (buttonClickListener != null)
                    buttonClickListener.onCancelOrder();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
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

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    /**
     * onMisclick answers the 点错了 button and onCancelOrder answers the 取消订单 button.
     */
    public interface OnButtonClickListener {
        void onMisclick();

        void onCancelOrder();
    }
}
