/*
 * Shows a centered popup for a gift box, with its image sized to fixed shares of the screen.
 * Tapping the image passes the gift id to the listener and sends "get_coupon" analytics events,
 * but does not close the popup. The close button only dismisses. Callers load the picture later
 * through setGiftImage and can read back the bean with getGiftBean.
 */
package com.ralbenor.module_lease.mvp.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseGiftBoxResponse;
import com.ralbenor.module_lease.mvp.view.fragment.LeaseHomeFragment;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LeaseCouponGiftDialog extends BaseDialog<LeaseGiftBoxResponse.LeaseGiftBoxBean> {
    private ImageView closeButton;
    private ImageView giftImage;
    private OnOpenGiftListener listener;

    public LeaseCouponGiftDialog(Context context, LeaseGiftBoxResponse.LeaseGiftBoxBean gift) {
        super(context, gift);
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public int getAnimationStyle() {
        return getDefaultAnimationStyle();
    }

    @Override
    public int getBackgroundResource() {
        return getDefaultBackgroundResource();
    }

    @Override
    protected void initView() {
        closeButton = findViewById(R.id.iv_close);
        giftImage = findViewById(R.id.image);

        // The cast requires the image's parent in the layout to be a ConstraintLayout. On a
        // 1080×2340 screen the image becomes 921×1445px (1080 × 0.85333 = 921.6 and 2340 × 0.6176
        // = 1445.18, each cut down to an int).
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)giftImage.getLayoutParams();
        lp.width = (int) (ScreenUtils.getScreenWidth() * 0.85333);
        lp.height = (int) (ScreenUtils.getScreenHeight() * 0.6176);
        giftImage.setLayoutParams(lp);

        // The close button is wired in initView, while the image tap is wired later in initData.
        closeButton.setOnClickListener(this::onCloseClick);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    public void setOnOpenGiftListener(OnOpenGiftListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lease_layout_coupon_gift_dialog;
    }

    @Override
    protected void initData() {
        giftImage.setOnClickListener(this::onOpenGiftClick);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onOpenGiftClick(View v) {
        // Without a listener, neither the gift callback nor the two named events run; only the
        // automatic click tracking does.
        if (listener != null) {
            listener.onOpenGift(data.getGift_id());

            // Only this first event is guarded by the null checks; the second tracker call below
            // runs whenever a listener is set.
            if(context != null && data != null) {
                // Records the gift's title and id under "get_coupon", credited to the home
                // fragment's page.
                ZLJDataTracker.getInstance().newDataProperty(context, "get_coupon").putString("coupon_name", data.getTitle()).putString("coupon_id", data.getGift_id()).putPageInfoOf(LeaseHomeFragment.class).send();
            }

            SensorDataTracker.getInstance().newSensorData("get_coupon")
                    .withString("coupon_name",data.getTitle())
                    .withString("coupon_id",data.getGift_id())
                    .withPageInfoClass(LeaseHomeFragment.class)
                    .track();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public LeaseGiftBoxResponse.LeaseGiftBoxBean getGiftBean() {
        return data;
    }

    public void setGiftImage(Bitmap bitmap) {
        // Calls made before initView has bound the image are ignored.
        if (giftImage != null)
            giftImage.setImageBitmap(bitmap);
    }

    @Override
    public int getHeight() {
        // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, so the popup sizes itself to the image
        // set above.
        return -2;
    }

    @Override
    public int getOffsetX() {
        return 0;
    }

    @Override
    public int getOffsetY() {
        return 0;
    }

    @Override
    public int getWidth() {
        return -2;
    }

    /**
     * Receives the gift id from the bean when the image is tapped.
     */
    public interface OnOpenGiftListener {
        void onOpenGift(String id);
    }
}
