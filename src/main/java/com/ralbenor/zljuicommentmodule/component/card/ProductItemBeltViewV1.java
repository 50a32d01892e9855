/*
 * Coupon banner for a product-list cover, inflated from a layout that holds a tag, a price, a
 * price hint and a description. Every constructor chains into the three-argument one, which calls
 * init once. init has bindViews inflate the layout into this view and cache the four text views,
 * then has applyFontStyle set the price font. Callers then fill the banner through the setters,
 * each of which writes text or a colour to one cached view. Each method first checks the Robust
 * PatchProxy and skips its own body when a patch handles the call.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.ralbenor.platformsdk.util.TextViewTools;
import com.ralbenor.zljuicommentmodule.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 商品列表封面优惠的bannerView
 */
public class ProductItemBeltViewV1 extends RelativeLayout {
    /**
     * Robust patch hook read by every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All four views are cached once in bindViews; the setters use them without null checks, so
     * they expect init to have run.
     */
    private TextView tagView;
    private TextView priceView;
    private TextView priceHintView;
    private TextView couponDesView;

    public ProductItemBeltViewV1(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35528, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        bindViews(context);
        // Must come after bindViews because it styles priceView, which is still null before the
        // lookup.
        applyFontStyle();
    }

    private void applyFontStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35529, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TextViewTools.setAkrobatExtraBoldFont(getContext(), priceView);

    }

    private void bindViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35530, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this as the root attaches the children here and returns this view, so the
        // lookups below search the new children.
        View view = LayoutInflater.from(context).inflate(R.layout.ui_layout_product_item_belt_v1, this);
        tagView = view.findViewById(R.id.tv_coupon_tag);
        priceView = view.findViewById(R.id.tv_coupon_price);
        priceHintView = view.findViewById(R.id.tv_price_hint);
        couponDesView = view.findViewById(R.id.tv_coupon_des);
    }

    public void setCouponPrice(String couponPrice) {
        if (PatchProxy.proxy(new Object[]{couponPrice}, this, changeQuickRedirect, false, 35531, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        float textSize;
        // The size is in sp and depends only on character count: "¥1299" has 5 characters and gets
        // 15, "¥99" has 3 and gets 17, and a null or empty price also gets 17.
        if (!TextUtils.isEmpty(couponPrice) && couponPrice.length() >= 5) {
            textSize = 15f;
        } else {
            textSize = 17f;
        }
        priceView.setTextSize(textSize);
        priceView.setText(couponPrice);
        // The font helper runs again after each new price, on top of the one applyFontStyle
        // applied at init.
        TextViewTools.setAkrobatExtraBoldFontFromApp(priceView);
    }

    public void setCouponPriceDes(String bannerDes) {
        if (PatchProxy.proxy(new Object[]{bannerDes}, this, changeQuickRedirect, false, 35538, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        couponDesView.setText(bannerDes);
    }

    public void setCouponPriceHint(String couponHint) {
        if (PatchProxy.proxy(new Object[]{couponHint}, this, changeQuickRedirect, false, 35537, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        priceHintView.setText(couponHint);
    }

    public void setCouponPriceTag(String couponTag) {
        if (PatchProxy.proxy(new Object[]{couponTag}, this, changeQuickRedirect, false, 35536, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        tagView.setText(couponTag);
    }

    public void setPriceDesFontColor(@ColorInt int desFontColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(desFontColor)}, this, changeQuickRedirect, false, 35534, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        couponDesView.setTextColor(desFontColor);
    }

    public void setPriceFontColor(@ColorInt int priceFontColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(priceFontColor)}, this, changeQuickRedirect, false, 35532, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        priceView.setTextColor(priceFontColor);
    }

    public void setPriceHintFontColor(@ColorInt int hintFontColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(hintFontColor)}, this, changeQuickRedirect, false, 35533, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        priceHintView.setTextColor(hintFontColor);
    }

    public void setPriceTagColor(@ColorInt int tagFontColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(tagFontColor)}, this, changeQuickRedirect, false, 35535, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        tagView.setTextColor(tagFontColor);
    }

    public ProductItemBeltViewV1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductItemBeltViewV1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

}
