/*
 * Binds one unpaid-order tip to a bottom banner built from layout popup_unpaid_order_v2. findViews
 * looks up the views once, and setData then fills them. It styles the pay-tip background, starts
 * or zeroes a countdown from the tip's valid time in seconds, loads the product image and builds
 * the bonus text. It also routes close and pay clicks to the inherited itemClickListener. setData
 * uses the views directly, so findViews must have bound them before it runs.
 */
package com.ralbenor.hdphone.mvp.view.home.views.bottomadv;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.iwgang.countdownview.BaseCountdown;
import cn.iwgang.countdownview.CountdownView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.HomeBottomTipBean;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

public class UnPaidOrderBottomAdvViewB extends BaseBottomAdvView {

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

    public UnPaidOrderBottomAdvViewB(@NonNull Context context) {
        super(context);
    }

    public UnPaidOrderBottomAdvViewB(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UnPaidOrderBottomAdvViewB(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getInflateView() {
        // findViews looks up its ids in this layout, so any replacement layout must contain the
        // same ids.
        return R.layout.popup_unpaid_order_v2;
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
        // Posted rather than called directly, so the days-to-hours switch runs on the view's UI
        // thread after this call returns.
        countdownView.post(this::convertDaysToHours);
        String validTime = tip.getValidTime();
        // An empty validTime leaves the countdown as it was. Zero, a negative number or unparsable
        // text each stop it and show zeros.
        if (!TextUtils.isEmpty(validTime)) {
            long l = 0;
            try {
                l = Long.parseLong(validTime);
            } catch (NumberFormatException ignored) {
            }
            if (l > 0) {
                // validTime is in seconds, the countdown runs in milliseconds
                countdownView.setMilliSecondCountdownInterval(BaseCountdown.MilliSecondCountdownInterval.ONE_HUNDRED_MILLISECOND);
                // For example, validTime "90" starts a 90000 ms countdown redrawn in 100 ms steps.
                countdownView.start(l * 1000);
            } else {
                countdownView.stop();
                countdownView.allShowZero();
            }
        }

        ZljImageLoader.createImageFrom(context).fromUrl(tip.getImg()).radius(2).into(productImage).start();
        // The number goes before the tip string: 3 and " coupons" give "3 coupons", and the span
        // then covers only characters 0 to 1.
        String number = tip.getBonusNum() + "";
        SpannableString spannableString = new SpannableString(String.format("%s%s", number, tip.getStr()));
        StyleSpan bonusSpan = new StyleSpan(Typeface.NORMAL);
        spannableString.setSpan(bonusSpan, 0, number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(spannableString);

        // Stage tips are hidden when empty and shown otherwise, and setText runs in both cases.
        stageTipText.setVisibility(TextUtils.isEmpty(tip.getStageTips()) ? View.GONE : View.VISIBLE);
        stageTipText.setText(tip.getStageTips());

        goPayText.setText(tip.getButton());

        closeIcon.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Closing freezes the countdown at zeros before the listener is notified.
                countdownView.stop();
                countdownView.allShowZero();
                if (itemClickListener != null) {
                    itemClickListener.onClose((HomeBottomTipBean.Tip) data);
                }
            }
        });

        goPayText.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (itemClickListener != null) {
                    // Pay passes the tip captured by this setData call, while close passes the
                    // inherited data field.
                    itemClickListener.onClick(v, tip);
                }
            }
        });
    }

    private void convertDaysToHours() {
        countdownView.setConvertDaysToHours(true);
    }

}
