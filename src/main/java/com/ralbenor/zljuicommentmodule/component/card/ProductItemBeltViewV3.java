/*
 * Minimal banner for the bottom of a product-list cover: it inflates a layout and exposes only the
 * price hint's text and colour. Every constructor chains into the three-argument one, whose init
 * runs bindViews once. bindViews inflates the layout into this view and caches the hint view. Both
 * setters write to that cached view after a Robust PatchProxy check, which returns early when a
 * patch handles the call.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.ralbenor.zljuicommentmodule.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 商品列表封面底部的bannerView
 */
public class ProductItemBeltViewV3 extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView priceHintView;

    public ProductItemBeltViewV3(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35547, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        bindViews(context);
    }

    private void bindViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35548, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.ui_layout_product_item_belt_v3, this);
        // The only cached view; both setters use it without a null check, so they depend on this
        // lookup having run.
        priceHintView = view.findViewById(R.id.tv_price_hint);
    }

    public void setCouponPriceHint(String couponHint) {
        if (PatchProxy.proxy(new Object[]{couponHint}, this, changeQuickRedirect, false, 35549, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        priceHintView.setText(couponHint);
    }

    public void setCouponPriceHintColor(@ColorInt int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 35550, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        priceHintView.setTextColor(color);
    }

    public ProductItemBeltViewV3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductItemBeltViewV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

}
