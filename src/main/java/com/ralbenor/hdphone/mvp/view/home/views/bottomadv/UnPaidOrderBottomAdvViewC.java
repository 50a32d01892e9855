/*
 * Binds one unpaid-order tip to a bottom banner built from layout popup_unpaid_order_v3, with
 * price views added to the countdown, image and button handling. findViews looks up every view
 * once. setData then styles the pay-tip background, starts or zeroes a countdown from the tip's
 * valid time in seconds and loads the image. It either shows the current and struck-through
 * original price or hides them and recenters the content container. Close and pay clicks go to the
 * inherited itemClickListener, and setData uses the views directly, so findViews must bind them
 * first.
 */
package com.ralbenor.hdphone.mvp.view.home.views.bottomadv;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.iwgang.countdownview.BaseCountdown;
import cn.iwgang.countdownview.CountdownView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.HomeBottomTipBean;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

public class UnPaidOrderBottomAdvViewC extends BaseBottomAdvView {

    @Nullable
    private ImageView closeIcon;
    @Nullable
    private TextView goPayText;
    @Nullable
    private TextView payTipText;
    @Nullable
    private TextView contentText;
    @Nullable
    private ImageView productImage;
    @Nullable
    private CountdownView countdownView;
    @Nullable
    private TextView stageTipText;
    @Nullable
    private TextView priceText;
    @Nullable
    private TextView oldPriceText;
    @Nullable
    private View priceIcon;
    @Nullable
    private View containerLayout;

    public UnPaidOrderBottomAdvViewC(@NonNull Context context) {
        super(context);
    }

    public UnPaidOrderBottomAdvViewC(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UnPaidOrderBottomAdvViewC(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getInflateView() {
        // findViews looks up its ids in this layout, so any replacement layout must contain the
        // same ids.
        return R.layout.popup_unpaid_order_v3;
    }

    @Override
    public void findViews() {
        closeIcon = findViewById(R.id.iv_unpaid_close);
        contentText = findViewById(R.id.tv_unpaid_content);
        goPayText = findViewById(R.id.tv_unpaid_go_pay);
        productImage = findViewById(R.id.iv_unpaid_product);
        payTipText = findViewById(R.id.tvPayTip);
        countdownView = findViewById(R.id.countdown_view);
        stageTipText = findViewById(R.id.tv_unpaid_money);
        priceText = findViewById(R.id.tv_unpaid_price);
        oldPriceText = findViewById(R.id.tv_unpaid_price_old);
        priceIcon = findViewById(R.id.tv_price_icon);
        // The parent of this view must be a ConstraintLayout, because setData casts its layout
        // params to ConstraintLayout.LayoutParams.
        containerLayout = findViewById(R.id.cl_container);
    }

    @Override
    public void setData(Object object) {
        // Untyped entry point; an object that is not a HomeBottomTipBean.Tip fails the cast with
        // ClassCastException.
        setData((HomeBottomTipBean.Tip) object);
    }

    public void setData(final HomeBottomTipBean.Tip tip) {
        // The base class receives the tip first; the close handler later reads it back through the
        // inherited data field.
        super.setData(tip);

        GradientDrawable drawable = DrawableTools.createBottomCornersDrawable(getContext(),
                4.0F, Color.parseColor("#99262626"));
        payTipText.setBackground(drawable);

        // countdown typeface and colors
        countdownView.setTimeTextTypeface(getContext(), "Akrobat-ExtraBold.otf");
        countdownView.setTimeTextGradient(Color.parseColor("#FF211E"), Color.parseColor("#FF7547"));
        String validTime = tip.getValidTime();
        // An empty validTime leaves the countdown untouched. Zero, a negative number or text that
        // fails to parse each stop it and show all zeros.
        if (!TextUtils.isEmpty(validTime)) {
            long l = 0;
            try {
                l = Long.parseLong(validTime);
            } catch (NumberFormatException ignored) {
            }
            if (l > 0) {
                // validTime is in seconds, the countdown runs in milliseconds
                countdownView.setMilliSecondCountdownInterval(BaseCountdown.MilliSecondCountdownInterval.ONE_HUNDRED_MILLISECOND);
                // For example, validTime "90" starts a 90000 ms countdown redrawn every 100 ms.
                countdownView.start(l * 1000);
            } else {
                countdownView.stop();
                countdownView.allShowZero();
            }
        }

        ZljImageLoader.createImageFrom(context).fromUrl(tip.getImg()).radius(2).into(productImage).start();
        // The tip string is shown as given, with no bonus number prefix or span.
        contentText.setText(tip.getStr());
        if (TextUtils.isEmpty(tip.getPrice())) {
            // no price: center the container vertically and hide the price views
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) containerLayout.getLayoutParams();
            // 0 is ConstraintLayout.LayoutParams.PARENT_ID, so the container's top and bottom are
            // tied to the parent, which centers it. The params object is edited in place.
            layoutParams.topToTop = 0;
            layoutParams.bottomToBottom = 0;
            priceText.setVisibility(View.GONE);
            priceIcon.setVisibility(View.GONE);
            payTipText.setVisibility(View.GONE);
            oldPriceText.setVisibility(View.GONE);
        } else {
            // Every price view is made visible again, so a view that was bound first without a
            // price and then with one shows all of them.
            payTipText.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.VISIBLE);
            priceIcon.setVisibility(View.VISIBLE);
            oldPriceText.setVisibility(View.VISIBLE);
            priceText.setText(tip.getPrice());
            // For example, origPrice "199" displays as 原价:¥199, and the text paint draws a line
            // through it.
            oldPriceText.setText("原价:¥" + tip.getOrigPrice());
            oldPriceText.getPaint().setStrikeThruText(true);
        }

        // Stage tips are hidden when empty and shown otherwise, and setText runs in both cases.
        stageTipText.setVisibility(TextUtils.isEmpty(tip.getStageTips()) ? View.GONE : View.VISIBLE);
        stageTipText.setText(tip.getStageTips());

        goPayText.setText(tip.getButton());

        closeIcon.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (itemClickListener != null) {
                    // Close reports the inherited data field that super.setData filled, not the
                    // captured tip.
                    itemClickListener.onClose((HomeBottomTipBean.Tip) data);
                }
            }
        });

        goPayText.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (itemClickListener != null) {
                    // Pay reports the clicked view together with the tip captured by this setData
                    // call.
                    itemClickListener.onClick(v, tip);
                }
            }
        });
    }

}
