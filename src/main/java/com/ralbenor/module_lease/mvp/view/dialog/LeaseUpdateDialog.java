package com.ralbenor.module_lease.mvp.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.ralbenor.module_lease.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @desc 升级弹框
 */
public class LeaseUpdateDialog extends BaseDialog<String> {
    private TextView cancelView;
    private TextView updateView;
    private OnUpdateCancelListener listener;

    public LeaseUpdateDialog(Context context, String data) {
        super(context, data);
    }


    @Override
    public boolean isCancelable() {
        // Returns false so the dialog is meant to close only through its two buttons.
        return false;
    }

    @Override
    public int getAnimationStyle() {
        return getDefaultAnimationStyle();
    }

    @Override
    public int getBackgroundColor() {
        return getDefaultBackgroundColor();
    }

    @Override
    public int getDialogHeight() {
        return FrameLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getDialogWidth() {
        // 270 dp in pixels, such as 810 px at density 3, while the height wraps the content.
        return Dimen2Utils.dpToPx(context, 270.0f);
    }

    @Override
    public int getOffsetY() {
        return 0;
    }

    @Override
    public int getOffsetX() {
        return 0;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initView() {
        cancelView = findViewById(R.id.tv_cancel);
        updateView = findViewById(R.id.tv_update);
    }

    public void setOnUpdateCancelListener(OnUpdateCancelListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lease_layout_update_dialog;
    }

    @Override
    protected void initData() {
        cancelView.setOnClickListener(this::onCancelClick);
        updateView.setOnClickListener(this::onUpdateClick);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Unlike cancel, this path never calls the listener.
     */
    @SensorsDataInstrumented
    private void onUpdateClick(View v) {
        try {
            Uri uri = Uri.parse("market://details?id=" + context.getApplicationContext().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK is needed because context may not be an Activity, and starting an activity
            // from a non-Activity context without this flag throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort("您的手机未安装应用市场");
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnUpdateCancelListener {
        void onCancel();
    }
}
