/*
 * Shows a centered coupon-pack dialog built from a LeaseCouponPackResponse. initData sizes the
 * content panel relative to the screen, loads the response's success image as the background,
 * lists the coupons in a vertical RecyclerView and wires three click paths. Tapping a coupon opens
 * LeaseMyCouponActivity, the close icon just dismisses, and the use area hands the response's hot
 * recommend URL to an OnUseClickListener set by the caller. Every read of the response goes
 * through data.getData().
 */
package com.ralbenor.module_lease.mvp.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCouponPackResponse;
import com.ralbenor.module_lease.mvp.view.activity.LeaseMyCouponActivity;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseCouponPackAdapter;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @desc 优惠券礼包
 */
public class LeaseCouponPackDialog extends BaseDialog<LeaseCouponPackResponse> {
    private LeaseCouponPackAdapter adapter;
    private RecyclerView recyclerView;
    private ImageView closeImage;
    private ImageView backgroundImage;
    private RelativeLayout contentLayout;
    /**
     * The tappable area bound to onUseClick; it is separate from contentLayout, which is only
     * resized.
     */
    private View clickView;
    /**
     * Set through setOnUseClickListener and null until a caller sets it, which onUseClick checks
     * for.
     */
    private OnUseClickListener listener;

    public LeaseCouponPackDialog(Context context, LeaseCouponPackResponse data) {
        super(context, data);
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
    public int getBackgroundColor() {
        return getDefaultBackgroundColor();
    }

    /**
     * Both dimensions wrap content; the visible size comes from the screen fractions applied to
     * contentLayout in initData.
     */
    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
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
        closeImage = findViewById(R.id.iv_close);
        recyclerView = findViewById(R.id.recyclerView);

        clickView = findViewById(R.id.view_click);
        contentLayout = findViewById(R.id.rl_content);
        backgroundImage = findViewById(R.id.iv_background);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lease_layout_coupon_pack_dialog;
    }

    @Override
    protected void initData() {
        // The cast requires rl_content to sit directly in a ConstraintLayout, or this line throws
        // ClassCastException. It also needs initView to have run so contentLayout is set.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) contentLayout.getLayoutParams();
        // Sizes follow the screen: a 1080 x 2340 px screen gives width (int) 921.6 = 921 px and
        // height (int) 1445.2 = 1445 px.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.85333);
        layoutParams.height = (int) (ScreenUtils.getScreenHeight() * 0.6176);
        contentLayout.setLayoutParams(layoutParams);

        // The image URL comes from the response, and the bundled default coupon background
        // resource is passed to the loader along with it.
        ImageLoaderV4.getInstance().displayImage(context, data.getData().getSuccess_img_url(), backgroundImage, R.drawable.lease_icon_coupon_dialog_default_bg);

        // Coupons come from the response's list, and each row uses the coupon item layout.
        adapter = new LeaseCouponPackAdapter(R.layout.lease_layout_coupon_dialog_item, data.getData().getList());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        closeImage.setOnClickListener(v -> onCloseClick(v));
        clickView.setOnClickListener(v -> onUseClick(v));
    }

    /**
     * The clicked position is not used, so any row opens the same coupon screen and then closes
     * the dialog.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        context.startActivity(new Intent(context, LeaseMyCouponActivity.class));
        dismiss();
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onUseClick(View v) {
        // Dismissal happens only inside this check, so with no listener set the tap is tracked but
        // the dialog stays open.
        if (listener != null) {
            listener.onUse(data.getData().getHot_recommend_url());
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnUseClickListener(OnUseClickListener listener) {
        this.listener = listener;
    }

    public interface OnUseClickListener {
        void onUse(String url);
    }
}
