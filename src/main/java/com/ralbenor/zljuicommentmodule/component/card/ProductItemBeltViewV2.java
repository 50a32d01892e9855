/*
 * Belt banner for the bottom of a product-list cover, inflated from a layout with a tag, a price
 * and a price hint. Every constructor chains into the three-argument one, which calls init once.
 * init has bindViews inflate the layout into this view and cache the views, then applyFontStyle
 * sets the price font. Callers then fill the belt through setters that each write text or a colour
 * to one cached view. Every method first checks the Robust PatchProxy and returns without running
 * its body when a patch handles the call.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.ralbenor.platformsdk.util.TextViewTools;
import com.ralbenor.zljuicommentmodule.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 商品列表封面底部belt的bannerView
 */
public class ProductItemBeltViewV2 extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout priceContainer;
    /**
     * These views are cached once in bindViews and used by the setters without null checks, so
     * init has to have run first.
     */
    private TextView tagView;
    private TextView priceView;
    private TextView priceHintView;

    public ProductItemBeltViewV2(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35539, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        bindViews(context);
        // Runs after bindViews because it styles priceView, which is null until the lookup.
        applyFontStyle();
    }

    private void applyFontStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35541, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TextViewTools.setAkrobatExtraBoldFont(getContext(), priceView);
    }

    private void bindViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35540, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // With this as the root, the inflated children attach directly to this view and the
        // returned view is this view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.ui_layout_product_item_belt_v2, this);
        priceContainer = view.findViewById(R.id.ll_coupon_price);
        tagView = view.findViewById(R.id.tv_coupon_tag);
        priceView = view.findViewById(R.id.tv_coupon_price);
        priceHintView = view.findViewById(R.id.tv_price_hint);
    }

    public void setCouponPrice(String couponPrice) {
        if (PatchProxy.proxy(new Object[]{couponPrice}, this, changeQuickRedirect, false, 35542, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        float textSize;
        // Sizes here run two sp larger than in the V1 banner: "¥1299" (5 characters) gets 19,
        // while "¥99", null or empty gets 21.
        if (!TextUtils.isEmpty(couponPrice) && couponPrice.length() >= 5) {
            textSize = 19f;
        } else {
            textSize = 21f;
        }
        priceView.setTextSize(textSize);
        priceView.setText(couponPrice);
        // The font helper is applied again after every price change, in addition to the init-time
        // call.
        TextViewTools.setAkrobatExtraBoldFontFromApp(priceView);
    }

    public void setCouponPriceHint(String couponHint) {
        if (PatchProxy.proxy(new Object[]{couponHint}, this, changeQuickRedirect, false, 35546, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        priceHintView.setText(couponHint);
    }

    public void setCouponPriceTag(String couponTag) {
        if (PatchProxy.proxy(new Object[]{couponTag}, this, changeQuickRedirect, false, 35545, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        tagView.setText(couponTag);
    }

    public void setPriceFontColor(@ColorInt int priceFontColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(priceFontColor)}, this, changeQuickRedirect, false, 35543, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        priceView.setTextColor(priceFontColor);
    }

    public void setPriceHintFontColor(@ColorInt int hintFontColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(hintFontColor)}, this, changeQuickRedirect, false, 35544, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        priceHintView.setTextColor(hintFontColor);
    }

    public ProductItemBeltViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductItemBeltViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
