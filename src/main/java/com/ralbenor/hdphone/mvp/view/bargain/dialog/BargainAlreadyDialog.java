/*
 * Pop-up that tells the user how much more must be bargained before buying, with a pulsing help
 * button and a close icon. initView finds the views. initData fills the amount from the dialog's
 * String data and wires both clicks. onStart and onStop start and clear a pulse animation on the
 * help layout. The public setters change the amount, button text and tick icon later, and do
 * nothing until initView has found the views.
 */
package com.ralbenor.hdphone.mvp.view.bargain.dialog;

import android.content.Context;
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

public class BargainAlreadyDialog extends BaseDialog<String> {
    private TextView detailText;
    private TextView sureText;
    private LinearLayout helpBargainLayout;
    private ImageView closeIcon;
    private ImageView sureIcon;
    private OnBargainClickListener clickListener;

    public BargainAlreadyDialog(Context context, String data) {
        super(context, data);
    }

    @Override
    protected void initView() {
        detailText = findViewById(R.id.tv_detail);
        sureText = findViewById(R.id.tv_sure);
        helpBargainLayout = findViewById(R.id.ll_help_bargain);
        closeIcon = findViewById(R.id.iv_dialog_close);
        sureIcon = findViewById(R.id.iv_sure);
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
        return R.layout.dialog_bargain_already;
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
        // Loads a fresh animation only when none is attached; onStop clears it, so the next show
        // starts a new one.
        if (helpBargainLayout.getAnimation() == null) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_pulse);
            helpBargainLayout.setAnimation(animation);
            animation.start();
        }
    }

    public void setSureIconVisible(boolean needPaySuccessIcon) {
        // true hides the tick icon and false shows it.
        if (sureIcon != null)
            sureIcon.setVisibility(needPaySuccessIcon ? View.GONE : View.VISIBLE);
    }

    public void setDetailText(String needPrice) {
        // Uses the same template as initData: "12.5" gives 再砍12.5元就可以购买哦~, meaning 12.5 yuan more
        // of bargaining allows buying.
        if (detailText != null)
            detailText.setText(String.format("再砍%s元就可以购买哦~", needPrice));
    }

    public void setSureText(String s) {
        if (sureText != null) sureText.setText(s);
    }

    public void stopPulseAnimation() {
        if (helpBargainLayout == null) return;
        helpBargainLayout.clearAnimation();
    }

    @Override
    protected void initData() {
        // Relies on initView having found these views, since they are used without null checks.
        detailText.setText(String.format("再砍%s元就可以购买哦~", data));
        closeIcon.setOnClickListener(v -> onCloseClick(v));
        helpBargainLayout.setOnClickListener(v -> onHelpClick(v));
    }

    public interface OnBargainClickListener {
        void onBargainClick(View view);
    }
}
