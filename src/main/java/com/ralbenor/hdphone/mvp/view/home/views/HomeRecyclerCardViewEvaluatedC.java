/*
 * Renders a home-page card for a phone that has already been evaluated. It shows a title, a
 * rotating strip of past recycle records, and the recommended model's name, image, price, price
 * note and button text. The layout is inflated in the constructor, while the child views are
 * looked up only when the holder calls bind, which then fills them from a TransFormInfo. A
 * callback registered with a hosting IBaseMvpActivity2View stops and restarts the flipper's
 * auto-scroll on pause and resume.
 */
package com.ralbenor.hdphone.mvp.view.home.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.HomeBlockType;
import com.ralbenor.hdphone.mvp.entity.home.HomePageRecyclePhoneModelBean;
import com.ralbenor.hdphone.mvp.entity.home.TransformBean;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeRecycleCarAdapter;
import com.ralbenor.hdphone.mvp.view.home.adapter.blocks.HomeBlockRecyclerCardHolder;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseMvpActivity2View;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.ralbenor.zljuicommentmodule.view.flipper.ZljViewFlipper;

import java.util.List;

public class HomeRecyclerCardViewEvaluatedC extends RelativeLayout implements HomeBlockRecyclerCardHolder.IRecyclerCardView {
    /**
     * Each constructor inflates the layout at once, so the child views exist before bind runs its
     * findViewById lookups.
     */
    public HomeRecyclerCardViewEvaluatedC(@NonNull Context context) {
        super(context);
        initLayout();
    }

    public HomeRecyclerCardViewEvaluatedC(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public HomeRecyclerCardViewEvaluatedC(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private ZljViewFlipper historyFlipper;
    private TextView phoneName, tips, title, evaBtn;
    private ImageView phoneImage;
    private TextView price, badge;
    /**
     * Set once the lifecycle callback is registered, so binding the same recycled card again does
     * not add another callback to the host.
     */
    private boolean lifeCycleRegistered;

    /**
     * Repeats the lookups on every bind, so the fields always point at the views inside this
     * instance's inflated layout.
     */
    private void initViews() {
        phoneName = findViewById(R.id.tv_phone_name);
        price = findViewById(R.id.tv_price);
        title = findViewById(R.id.tv_title);
        evaBtn = findViewById(R.id.eva_btn);
        evaBtn.setMaxLines(1);
        evaBtn.setEllipsize(TextUtils.TruncateAt.END);
        historyFlipper = findViewById(R.id.flipper_history);
        phoneImage = findViewById(R.id.iv_phone);
        tips = findViewById(R.id.tv_tips);

        // Clears the flipper's child views before bindData sets a new adapter, so items from an
        // earlier bind do not stay on screen.
        historyFlipper.removeAllViews();

        // Registration needs a context that implements IBaseMvpActivity2View; in any other context
        // the flipper is never paused or resumed with the screen.
        if (!lifeCycleRegistered && getContext() instanceof IBaseMvpActivity2View) {
            lifeCycleRegistered = true;
            ((IBaseMvpActivity2View) getContext()).registerLifeCycle(new LifeCycleCallBack() {
                @Override
                public void onPause() {
                    controlFlipper(historyFlipper, false);
                }

                @Override
                public void onResume() {
                    controlFlipper(historyFlipper, true);
                }
            });
        }

    }

    private void initLayout() {
        // Passing this as the root attaches the inflated layout directly under this
        // RelativeLayout.
        inflate(getContext(), R.layout.layout_home_page_recycle_my_phone_c, this);
    }

    private void bindData(HomePageRecyclePhoneModelBean.TransFormInfo transFormInfo, TransformBean.ResourceBean resourceBean) {
        title.setText(transFormInfo.getTitle());

        //历史回收记录
        List<HomePageRecyclePhoneModelBean.TransFormInfo.Rollbean> listMix = transFormInfo.getRollListMix();
        // With no records the flipper is hidden (GONE), so it takes up no space and the rest of
        // the card closes the gap.
        if (BeanUtils.isNotEmpty(listMix)) {
            historyFlipper.setVisibility(View.VISIBLE);
            // A new adapter is built on every bind from the current list, with a fixed gray parsed
            // into a color int.
            HomeRecycleCarAdapter recycleCarAdapter = new HomeRecycleCarAdapter(R.layout.layout_item_recycle_view_flipper, listMix, transFormInfo.getTestAb(), Color.parseColor("#666666"));
            historyFlipper.setAdapter(recycleCarAdapter);
            historyFlipper.startAutoPoll();
        } else {
            historyFlipper.setVisibility(View.GONE);
        }


        HomePageRecyclePhoneModelBean.TransFormInfo.RecModelInfo recModelInfo = transFormInfo.getModel();
        if (BeanUtils.isNotEmpty(recModelInfo)) {
            tips.setText(recModelInfo.getPriceDesc());
            evaBtn.setText(recModelInfo.getNewCouponTxt());

            // Paints the badge with a red rounded background; applyTagBackground does nothing
            // while the badge field is null.
            applyTagBackground(badge, "#FF2C4C", 3);

            phoneName.setText(recModelInfo.getModelName());
            // Loads the model image from its URL into phoneImage through the loader's builder
            // chain, which ends with start().
            ZljImageLoader.createImageFrom(getContext()).fromUrl(recModelInfo.getModelImg()).into(phoneImage).start();
            price.setText(recModelInfo.getPrice());
            TextViewTools.setAkrobatExtraBoldFont(getContext(), price);
        }
    }

    /**
     * Skips a null view, so callers can pass a field that may not have been set.
     */
    private void applyTagBackground(View view, String color, int radius) {
        if (view != null) {
            view.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor(color), radius));
        }
    }

    /**
     * Starts or stops auto-scroll only when the adapter holds more than one item. With no adapter
     * or a single item the call changes nothing.
     */
    private void controlFlipper(ZljViewFlipper mFlipperView, boolean needRun) {
        if (mFlipperView == null) return;
        if (mFlipperView.getAdapter() != null) {
            if (mFlipperView.getAdapter().getItemCount() > 1) {
                if (needRun) {
                    mFlipperView.startAutoPoll();

                } else {
                    mFlipperView.stopAutoPoll();
                }
            }
        }
    }

    /**
     * The holder uses this view itself as the card's item view.
     */
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void bind(HomeBlockType homeBlockType, HomePageRecyclePhoneModelBean.TransFormInfo transFormInfo, TransformBean.ResourceBean resourceData) {
        // A null info returns before any lookup, so the card keeps whatever the previous bind
        // showed.
        if (transFormInfo == null) {
            return;
        }
        // initViews must run before bindData, because bindData writes into the fields it looks up.
        // Each bind repeats the lookups; the lifecycle callback is registered with the host only once.
        initViews();
        bindData(transFormInfo, resourceData);
    }

}
