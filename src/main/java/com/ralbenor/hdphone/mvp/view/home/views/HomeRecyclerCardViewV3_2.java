/*
 * A home-page card view that inflates a base layout in its constructors, then on the first
 * non-null setData inflates one of two view stubs chosen by block type, finds its child views and
 * fills them from a TransFormInfo bean. The bean's user list feeds an auto-polling flipper through
 * HomeRecycleCarAdapter with black text, and its model section fills the phone name, image,
 * hidden-price text and a red evaluate button. When the context is an IBaseMvpActivity2View, a
 * lifecycle callback stops the flipper on pause and restarts it on resume. The child view fields
 * stay null until setData has run once.
 */
package com.ralbenor.hdphone.mvp.view.home.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.HomeBlockType;
import com.ralbenor.hdphone.mvp.entity.home.HomePageRecyclePhoneModelBean;
import com.ralbenor.hdphone.mvp.entity.home.TransformBean;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeBlockRecyclerCardHolder;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeRecycleCarAdapter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseMvpActivity2View;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleDefaults;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.ralbenor.zljuicommentmodule.view.flipper.ZljViewFlipper;

public class HomeRecyclerCardViewV3_2 extends RelativeLayout implements HomeBlockRecyclerCardHolder.IRecyclerCardView {
    /**
     * Log tag taken from the class name.
     */
    private static final String TAG = HomeRecyclerCardViewV3_2.class.getSimpleName();
    /**
     * Each field is assigned only after a stub is inflated, so none may be used before the first
     * setData with a non-null bean.
     */
    private TextView phoneName, tips, maxPrice, title, myPhoneText, evaluateText;
    private ZljViewFlipper historyFlipper;
    private ImageView phoneImage;
    /**
     * Set on the first initViews call, so the block type seen then decides the layout for this
     * view, and later types are ignored.
     */
    private boolean inflated;

    public HomeRecyclerCardViewV3_2(@NonNull Context context) {
        super(context);
        inflateLayout();
    }

    public HomeRecyclerCardViewV3_2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }


    /**
     * Each constructor calls this so the stubs are in place before setData.
     */
    private void inflateLayout() {
        View.inflate(getContext(), R.layout.layout_home_page_recycle_my_phone_v3, this);
    }

    private void initViews(HomeBlockType type) {
        // The view stub can only be inflated once
        if (inflated) {
            return;
        }
        inflated = true;
        // Type A inflates vsb_v3_2, and any other value, null included, inflates vsb_v3_2_b; both
        // must contain every ID looked up below.
        if (type == HomeBlockType.A) {
            ((ViewStub) findViewById(R.id.vsb_v3_2)).inflate();
        } else {
            ((ViewStub) findViewById(R.id.vsb_v3_2_b)).inflate();
        }

        phoneName = findViewById(R.id.tv_phone_name);
        tips = findViewById(R.id.tv_tips);
        maxPrice = findViewById(R.id.tv_max_price);
        title = findViewById(com.ralbenor.module_share.R.id.tv_title);
        myPhoneText = findViewById(R.id.rtv_my_phone);

        historyFlipper = findViewById(R.id.flipper_history);
        phoneImage = findViewById(R.id.iv_phone);
        evaluateText = findViewById(R.id.eva_btn);

        // Clears the flipper's children before bindData sets an adapter.
        historyFlipper.removeAllViews();

        // Guarded by inflated, so one callback is registered per view; in other contexts the
        // flipper keeps polling through pause.
        if (getContext() instanceof IBaseMvpActivity2View) {
            ((IBaseMvpActivity2View) getContext()).registerLifeCycle(new LifeCycleCallBack() {
                @Override
                public void onStop() {
                    LifeCycleDefaults.onStop(this);
                }

                @Override
                public void onPause() {
                    setFlipperRunning(historyFlipper, false);
                }

                @Override
                public void onDestroy() {
                    LifeCycleDefaults.onDestroy(this);
                }

                @Override
                public boolean isLifeCycleEnabled() {
                    return LifeCycleDefaults.isLifeCycleEnabled(this);
                }

                @Override
                public void onResume() {
                    setFlipperRunning(historyFlipper, true);
                }
            });
        }
    }

    public HomeRecyclerCardViewV3_2(@NonNull Context context, @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    /**
     * Starts or stops polling only when the adapter holds two or more items; with no adapter or
     * one item nothing happens.
     */
    private void setFlipperRunning(ZljViewFlipper flipper, boolean isRun) {
        if (flipper == null) {
            return;
        }
        if (flipper.getAdapter() != null && flipper.getAdapter().getItemCount() > 1) {
            if (isRun) {
                flipper.startAutoPoll();
            } else {
                flipper.stopAutoPoll();
            }
        }
    }

    @Override
    public void setData(HomeBlockType type, HomePageRecyclePhoneModelBean.TransFormInfo dataBean, TransformBean.ResourceBean relativePosition) {
        // The bean is logged before the null check, so null beans are logged too.
        Logger2.log(TAG, "setData:" + dataBean);
        // Returning before initViews means a null bean inflates nothing, so the next non-null call
        // still chooses the stub.
        if (null == dataBean) return;
        initViews(type);
        bindData(dataBean, relativePosition);
    }

    private void bindData(HomePageRecyclePhoneModelBean.TransFormInfo dataBean, TransformBean.ResourceBean resourceBean) {

        // The background changes only when a color string is given; otherwise the previous
        // background stays.
        if (BeanUtils.isNotEmpty(dataBean.getBackgroundColor())) {
            setBackgroundColor(StringUtils.parseColor(dataBean.getBackgroundColor(), 0));
        }

        title.setText(dataBean.getTitle());
        myPhoneText.setText(StringUtils.nullToEmpty(dataBean.getIconText()));
        // Only non-empty icon text gets the tinted rounded background; an empty text leaves any
        // earlier background in place.
        if (!TextUtils.isEmpty(dataBean.getIconText())) {
            setRoundedBackground(myPhoneText, "#1A4293FB", 2);
        }

        // Each bind creates a new adapter over the users and starts polling without the two-item
        // check used by setFlipperRunning.
        if (BeanUtils.isNotEmpty(dataBean.getUsers())) {
            historyFlipper.setVisibility(View.VISIBLE);
            HomeRecycleCarAdapter recycleCarAdapter = new HomeRecycleCarAdapter(R.layout.layout_item_recycle_view_flipper_v3, dataBean.getUsers(), dataBean.getTestAb(), Color.BLACK);
            historyFlipper.setAdapter(recycleCarAdapter);
            historyFlipper.startAutoPoll();
        } else {
            historyFlipper.setVisibility(GONE);
        }
        // Without a model, the button, name, image and price views keep their earlier contents.
        if (BeanUtils.isNotEmpty(dataBean.getModel())) {
            evaluateText.setText(dataBean.getModel().getBtnText());
            setRoundedBackground(evaluateText, "#F74646", 4);
            phoneName.setText(dataBean.getModel().getModelName());
            ZljImageLoader.createImageFrom(getContext())
                    .fromUrl(dataBean.getModel().getModelImg())
                    .into(phoneImage)
                    .start();
            // Description and hidden price pass through nullToEmpty before display.
            tips.setText(StringUtils.nullToEmpty(dataBean.getModel().getPriceDesc()));
            maxPrice.setText(StringUtils.nullToEmpty(dataBean.getModel().getPriceHide()));
            TextViewTools.setAkrobatExtraBoldFont(getContext(), maxPrice);
        }
    }

    private void setRoundedBackground(View view, String color, int cornerRadius) {
        if (null != view)
            view.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor(color), cornerRadius));
    }


    @Override
    public View getView() {
        return this;
    }
}
