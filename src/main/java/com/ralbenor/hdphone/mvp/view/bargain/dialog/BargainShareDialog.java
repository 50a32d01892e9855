/*
 * Pop-up that shows one helper's bargain result from a ZljInfo: avatar, bargain text and the
 * amount cut from the price. initView finds the views, and initData fills them from data and wires
 * the close and help clicks. onStart and onStop start and clear a pulse animation on the help
 * layout. Help taps go to an optional OnBargainClickListener, and the close icon dismisses.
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
import com.ralbenor.hdphone.mvp.entity.bargain.BargainDetailBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BargainShareDialog extends BaseDialog<BargainDetailBean.ZljInfo> {
    private ImageView headerImage;
    private TextView nameText;
    private TextView priceText;
    private LinearLayout helpBargainLayout;
    private ImageView closeIcon;
    private OnBargainClickListener clickListener;

    public BargainShareDialog(Context context, BargainDetailBean.ZljInfo data) {
        super(context, data);
    }

    @Override
    protected void initView() {
        helpBargainLayout = findViewById(R.id.ll_help_bargain);
        headerImage = findViewById(R.id.iv_top);
        nameText = findViewById(R.id.tv_bargain_name);
        // The price view id comes from the repair module's R class.
        priceText = findViewById(com.lanmetra.module_repair.R.id.tv_price);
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
    protected int getLayoutId() {
        return R.layout.dialog_bargain_share;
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
        // Attaches and starts an animation only when none is present; onStop clears it, so a later
        // show loads a new one.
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
        // data must be non-null here; its fields go straight into the views found by initView.
        nameText.setText(data.getBargain_txt());
        // Prefixes the cut amount with a minus and yuan sign, e.g. bargain_price "8.8" shows
        // -¥8.8.
        priceText.setText(String.format("-¥%s", data.getBargain_price()));
        // Loads user_img into the header, also passing the bargain_share_header_icon drawable.
        ImageLoaderV4.getInstance()
                .displayImage(context, data.getUser_img(), headerImage, R.drawable.bargain_share_header_icon);
        closeIcon.setOnClickListener(v -> onCloseClick(v));
        helpBargainLayout.setOnClickListener(v -> onHelpClick(v));
    }

    public interface OnBargainClickListener {
        void onBargainClick(View view);
    }
}
