/*
 * Pop-up telling the user the item is out of stock and offering a coupon whose amount is the
 * dialog's String data. initView finds the detail text, help layout and close icon. initData
 * writes the message and wires the clicks. onStart starts a pulse animation on the help layout and
 * onStop clears it. The close icon dismisses the dialog, while the help layout forwards taps to an
 * optional OnBargainClickListener.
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

public class BargainCouponDialog extends BaseDialog<String> {
    private TextView detailText;
    private LinearLayout helpBargainLayout;
    private ImageView closeIcon;
    private OnBargainClickListener clickListener;

    public BargainCouponDialog(Context context, String data) {
        super(context, data);
    }

    @Override
    protected void initView() {
        detailText = findViewById(R.id.tv_detail);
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
        // With no listener set, the tap is only tracked.
        if (clickListener != null) clickListener.onBargainClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void startPulseAnimation() {
        if (helpBargainLayout == null) return;
        helpBargainLayout.requestFocus();
        // A new animation is loaded only when none is attached; the clear in onStop lets the next
        // show restart it.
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

    @Override
    protected void initData() {
        // data fills the coupon amount, e.g. "50" gives a message suggesting a 50-yuan coupon for
        // another machine.
        detailText.setText(
                String.format("哎哟，机器太火爆，库存被掏空了。强烈建议你领取%s元优惠券选购其他机器哦", data));
        closeIcon.setOnClickListener(v -> onCloseClick(v));
        helpBargainLayout.setOnClickListener(v -> onHelpClick(v));
    }

    public interface OnBargainClickListener {
        void onBargainClick(View view);
    }
}
