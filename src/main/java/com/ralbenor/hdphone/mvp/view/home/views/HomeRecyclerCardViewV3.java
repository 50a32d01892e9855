/*
 * A home-page card view that inflates a base layout in its constructors and then, on the first
 * non-null setData call, inflates one of two view stubs chosen by block type, finds its child
 * views and fills them from a TransFormInfo bean. The bean's roll list drives an auto-polling
 * flipper through HomeRecycleCarAdapter, and its model section fills the phone name, image, price
 * texts and a coupon label. When the context is an IBaseMvpActivity2View, a lifecycle callback
 * stops the flipper on pause and restarts it on resume. The child view fields stay null until
 * setData has run once.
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
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.ralbenor.zljuicommentmodule.view.flipper.ZljViewFlipper;

import java.util.List;

public class HomeRecyclerCardViewV3 extends RelativeLayout implements HomeBlockRecyclerCardHolder.IRecyclerCardView {

    /**
     * Each of these is looked up only after a stub is inflated, so none can be touched before the
     * first setData with a non-null bean.
     */
    private TextView phoneName, tips, maxPrice, title, myPhoneText, earnMoneyText;
    private ZljViewFlipper historyFlipper;
    private ImageView phoneImage;
    /**
     * Set on the first initViews call, so the block type passed then fixes the layout for this
     * view, and types passed later are ignored.
     */
    private boolean inflated;

    public HomeRecyclerCardViewV3(@NonNull Context context) {
        super(context);
        inflateLayout();
    }

    public HomeRecyclerCardViewV3(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }


    /**
     * Each constructor calls this, so the stubs inside the base layout exist before setData looks
     * them up.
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
        // Type A inflates vsb, and any other value, null included, inflates vsb_v3_b; both layouts
        // must hold every ID looked up below.
        if (type == HomeBlockType.A) {
            ((ViewStub) findViewById(R.id.vsb)).inflate();
        } else {
            ((ViewStub) findViewById(R.id.vsb_v3_b)).inflate();
        }

        phoneName = findViewById(R.id.tv_phone_name);
        tips = findViewById(R.id.tv_tips);
        maxPrice = findViewById(R.id.tv_max_price);
        title = findViewById(com.ralbenor.module_share.R.id.tv_title);
        myPhoneText = findViewById(R.id.rtv_my_phone);

        historyFlipper = findViewById(R.id.flipper_history);
        phoneImage = findViewById(R.id.iv_phone);
        earnMoneyText = findViewById(R.id.tv_earn_moeny);

        // Clears the flipper's children before bindData gives it an adapter.
        historyFlipper.removeAllViews();

        // Because of the inflated guard this runs once per view, so one callback is registered; in
        // any other context the flipper is never paused.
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

    public HomeRecyclerCardViewV3(@NonNull Context context, @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    /**
     * Toggles polling only when the adapter has two or more items; with zero or one item, or no
     * adapter, the call does nothing.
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
        // A null bean returns before initViews, so no stub is inflated and the first non-null call
        // still picks the layout.
        if (null == dataBean) return;
        initViews(type);
        bindData(dataBean, relativePosition);
    }

    private void bindData(HomePageRecyclePhoneModelBean.TransFormInfo dataBean, TransformBean.ResourceBean resourceBean) {

        // The background changes only when a color string is present; otherwise the view keeps the
        // background it already had.
        if (BeanUtils.isNotEmpty(dataBean.getBackgroundColor())) {
            setBackgroundColor(StringUtils.parseColor(dataBean.getBackgroundColor(), 0));
        }

        title.setText(dataBean.getTitle());
        myPhoneText.setText(StringUtils.nullToEmpty(dataBean.getIconText()));
        // The tinted rounded background is applied only for non-empty icon text, and an empty text
        // does not remove one set earlier.
        if (!TextUtils.isEmpty(dataBean.getIconText())) {
            setRoundedBackground(myPhoneText, "#1A4293FB", 2);
        }

        List<HomePageRecyclePhoneModelBean.TransFormInfo.Rollbean> mixBeanList = dataBean.getRollListMix();

        // Each bind builds a new adapter with gray #666666 text and starts polling directly,
        // without the two-item check that setFlipperRunning makes.
        if (BeanUtils.isNotEmpty(mixBeanList)) {
            historyFlipper.setVisibility(View.VISIBLE);
            HomeRecycleCarAdapter recycleCarAdapter = new HomeRecycleCarAdapter(R.layout.layout_item_recycle_view_flipper, mixBeanList, dataBean.getTestAb(), Color.parseColor("#666666"));
            historyFlipper.setAdapter(recycleCarAdapter);
            historyFlipper.startAutoPoll();
        } else {
            historyFlipper.setVisibility(GONE);
        }
        // Without a model, the name, image, price and coupon views keep whatever they showed
        // before.
        if (BeanUtils.isNotEmpty(dataBean.getModel())) {
            // The coupon text, price and "元" are joined, so coupon text "Save " and price "50"
            // give "Save 50元".
            String con_price = dataBean.getModel().getCouponTxt() + dataBean.getModel().getCouponPrice() + "元";
            earnMoneyText.setText(con_price);
            setRoundedBackground(earnMoneyText, "#FF2C4C", 3);
            phoneName.setText(dataBean.getModel().getModelName());
            ZljImageLoader.createImageFrom(getContext())
                    .fromUrl(dataBean.getModel().getModelImg())
                    .into(phoneImage)
                    .start();
            tips.setText(dataBean.getModel().getPriceDesc());
            maxPrice.setText(dataBean.getModel().getPrice());
            TextViewTools.setAkrobatExtraBoldFont(getContext(), maxPrice);
        }
    }

    /**
     * A null view is skipped, and the radius goes to DrawableTools unchanged.
     */
    private void setRoundedBackground(View view, String color, int cornerRadius) {
        if (null != view)
            view.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor(color), cornerRadius));
    }


    @Override
    public View getView() {
        return this;
    }
}
