/*
 * Presents a flow image and tip text taken from an FQLFlowInfo and offers two buttons. The
 * constructor stores context and data in BaseDialog. initData loads data.getPic_url() into
 * flowImage and shows data.getTips(), so data must be non-null. The cancel button only reports the
 * click to an optional listener and leaves the dialog open, while the sure button only dismisses.
 * The layout getters use the defaults, except for full width and no cancel on an outside tap.
 */
package com.ralbenor.module_recycle.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenor.module_recycle.R;
import com.ralbenor.module_recycle.bean.entity.RecycleOrderListBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FQLCancelDialog extends BaseDialog<RecycleOrderListBean.FQLFlowInfo> {

    private ImageView flowImage;

    private TextView cancelView;
    private TextView sureView;

    /**
     * Set through setOnDialogClickListener; when it is null, the cancel button does nothing beyond
     * tracking.
     */
    private OnDialogClickLisenter onDialogClickListener;

    private TextView contentView;

    public FQLCancelDialog(Context context, RecycleOrderListBean.FQLFlowInfo flowInfo) {
        super(context, flowInfo);

    }

    @Override
    protected void initView() {
        flowImage = findViewById(R.id.iv_flow);
        cancelView = findViewById(R.id.tv_cancel);
        contentView = findViewById(R.id.tv_content);
        sureView = findViewById(R.id.tv_sure);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.recycle_dialog_fql_flow_cancel;
    }

    @Override
    protected void initData() {
        ImageLoaderV4.getInstance().displayImage(context, data.getPic_url(), flowImage);
        contentView.setText(data.getTips());

        // This handler does not call dismiss(), so a cancel click on its own leaves the dialog
        // showing.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (onDialogClickListener !=null)
                    onDialogClickListener.onDialogClick(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Sure only closes the dialog and fires no callback, so a caller cannot tell it apart from
        // any other dismiss.
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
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
        return -1;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    public interface OnDialogClickLisenter{
        public void onDialogClick(View view);
    }

    /**
     * The cancel handler reads the field at click time, so the listener can be set before or after
     * the dialog is shown.
     */
    public void setOnDialogClickListener(OnDialogClickLisenter onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }
}
