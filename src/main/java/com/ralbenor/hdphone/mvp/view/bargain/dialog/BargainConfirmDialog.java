/*
 * Pop-up with a detail line, a labelled pulsing help button and a close icon. initView finds the
 * views. initData copies detailMessage and buttonLabel into them and wires the close and help
 * clicks. onStart and onStop start and clear the pulse animation. Instances come only through the
 * protected no-argument constructor.
 */
package com.ralbenor.hdphone.mvp.view.bargain.dialog;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BargainConfirmDialog extends BaseDialog<String> {
    private TextView detailText;
    private TextView buttonText;
    private LinearLayout helpBargainLayout;
    private ImageView closeIcon;
    private String detailMessage;
    private String buttonLabel;
    private OnBargainClickListener clickListener;


    @Override
    protected void initView() {
        detailText = findViewById(R.id.tv_detail);
        buttonText = findViewById(R.id.tv_button);
        helpBargainLayout = findViewById(R.id.ll_help_bargain);
        closeIcon = findViewById(R.id.iv_dialog_close);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startPulseAnimation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopPulseAnimation();
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getAnimationStyle() {
        return R.style.AnimPopup;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bargain_coupon;
    }

    @Override
    public int getDialogWidth() {
        return getDefaultWidth();
    }

    @Override
    public int getDialogHeight() {
        return getDefaultHeight();
    }

    @Override
    public int getOffsetX() {
        return getDefaultOffsetX();
    }

    @Override
    public int getGravity() {
        return getDefaultGravity();
    }

    @Override
    public int getOffsetY() {
        return getDefaultOffsetY();
    }

    @Override
    public int getHorizontalMargin() {
        return getDefaultHorizontalMargin();
    }

    public void setOnBargainClickListener(OnBargainClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onHelpClick(View view) {
        // Without a registered listener the tap is only tracked.
        if (clickListener != null) clickListener.onBargainClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void startPulseAnimation() {
        if (helpBargainLayout == null) return;
        helpBargainLayout.requestFocus();
        // Loads a fresh animation only when none is attached; onStop clears it, so a later show
        // gets a new one.
        if (helpBargainLayout.getAnimation() == null) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_pulse);
            helpBargainLayout.setAnimation(animation);
            animation.start();
        }
    }

    private void stopPulseAnimation() {
        if (helpBargainLayout == null) return;
        helpBargainLayout.clearAnimation();
    }

    protected BargainConfirmDialog() {
        // Gives BaseDialog null for both context and data; initData reads the text fields rather
        // than data.
        super(null, null);
    }

    @Override
    protected void initData() {
        // Runs with the views found by initView, which are used here without null checks.
        detailText.setText(detailMessage);
        buttonText.setText(buttonLabel);
        closeIcon.setOnClickListener(v -> onCloseClick(v));
        helpBargainLayout.setOnClickListener(v -> onHelpClick(v));
    }

    public interface OnBargainClickListener {
        void onBargainClick(View view);
    }
}
