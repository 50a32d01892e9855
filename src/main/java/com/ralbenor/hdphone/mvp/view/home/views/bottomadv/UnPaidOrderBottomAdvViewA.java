/*
 * Shows an unpaid-order tip: a product image, order text, price, a stage tip line, a pay tip with
 * its own background, and a pay button. setData switches between two arrangements depending on
 * whether the tip has a price: with a price, the price icon, pay tip and main content text show;
 * without one, only the other content view shows the same text. The close icon and the pay button
 * report to the base class's itemClickListener. findViews must populate the fields before setData
 * runs, and findViews, setData and both click callbacks offer the call to the Robust PatchProxy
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

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.HomeBottomTipBean;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 描述: 未支付订单展示
 */
public class UnPaidOrderBottomAdvViewA extends BaseBottomAdvView<HomeBottomTipBean.Tip> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView closeView, productImage;
    private TextView contentView, centerContentView, priceView, payButton, moneyView, payTipView;
    /**
     * Shown or hidden together with payTipView, depending on whether a price is present.
     */
    private View priceIconView;

    public UnPaidOrderBottomAdvViewA(@NonNull Context context) {
        super(context);
    }

    public UnPaidOrderBottomAdvViewA(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UnPaidOrderBottomAdvViewA(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getInflateView() {
        return R.layout.popup_unpaid_order;
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 12625, new Class[0],
                Void.TYPE).isSupported) return;
        // Each id must exist in the popup_unpaid_order layout, or setData fails when writing to
        // that field.
        payTipView = findViewById(R.id.tvPayTip);
        closeView = findViewById(R.id.iv_unpaid_close);
        contentView = findViewById(R.id.tv_unpaid_content);
        centerContentView = findViewById(R.id.tv_unpaid_content_center);
        payButton = findViewById(R.id.tv_unpaid_go_pay);
        productImage = findViewById(R.id.iv_unpaid_product);
        priceView = findViewById(R.id.tv_unpaid_price);
        moneyView = findViewById(R.id.tv_unpaid_money);
        priceIconView = findViewById(R.id.tv_price_icon);
    }

    public void setData(HomeBottomTipBean.Tip vo) {
        if (PatchProxy.proxy(new Object[]{vo}, this, changeQuickRedirect,
                false, 12624, new Class[]{HomeBottomTipBean.Tip.class},
                Void.TYPE).isSupported) return;
        // Every line below reads vo, so callers must pass a non-null tip.
        super.setData(vo);
        // A new drawable from DrawableTools, built with 4.0 and the parsed colour, is made on each
        // call and set before the visibility decision, so it is in place whether or not the pay
        // tip ends up visible.
        GradientDrawable drawable = DrawableTools.
                createBottomCornersDrawable(getContext(), 4.0F,
                        Color.parseColor("#99262626"));
        payTipView.setBackground(drawable);
        // The product image loads with radius 2 in both price arrangements.
        ZljImageLoader.createImageFrom(context)
                .fromUrl(vo.getImg())
                .radius(2)
                .into(productImage)
                .start();
        // Null or empty stage tips hide the view; its text is written in both cases.
        moneyView.setVisibility(TextUtils.isEmpty(vo.getStageTips()) ? View.GONE : View.VISIBLE);
        moneyView.setText(vo.getStageTips());

        // The price picks the arrangement: an empty price hides the pay tip, price icon and main
        // content and puts getStr in the other content view; a price such as "99" reverses that
        // and puts getStr in the main content view.
        if (TextUtils.isEmpty(vo.getPrice())) {
            payTipView.setVisibility(View.GONE);
            priceIconView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            centerContentView.setText(vo.getStr());
            centerContentView.setVisibility(View.VISIBLE);
        } else {
            payTipView.setVisibility(View.VISIBLE);
            priceIconView.setVisibility(View.VISIBLE);
            centerContentView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(vo.getStr());
        }
        // The price text is written in both arrangements, so an empty price still replaces an
        // earlier value.
        priceView.setText(vo.getPrice());
        payButton.setText(vo.getButton());

        // Replaced on every setData call; closing reports the base class's data field.
        closeView.setOnClickListener(new OnFiveMultiClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThrottledClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12627, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onClose(data);
                }
            }
        });

        // Only the pay button, not the whole tip, triggers onClick, and it hands over this call's
        // vo.
        payButton.setOnClickListener(new OnFiveMultiClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThrottledClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12628, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onClick(view, vo);
                }
            }
        });
    }
}
