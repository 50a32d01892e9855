/*
 * A card view that inflates one pay-success recycle layout. It exposes setters that write text
 * into named children of that layout. Each setter looks its child up by id on every call and does
 * nothing if the inflated view is missing. setRecycleMarkup joins a tip, a price and a currency
 * suffix and highlights the price in red. The photo and action views are returned so the caller
 * can load the image and attach a click handler.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.ralbenor.zljuicommentmodule.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PaySuccessRecycleCardView extends CardView {
    /**
     * Result of inflating with this as the root, so it is this card itself; it stays null only
     * when a patch replaced initView.
     */
    private View contentView;
    public static ChangeQuickRedirect changeQuickRedirect;

    public PaySuccessRecycleCardView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PaySuccessRecycleCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PaySuccessRecycleCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35511, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this as the root attaches the layout's children directly to the card.
        contentView = LayoutInflater.from(context).inflate(R.layout.ui_layout_cv_pay_success_recycle, this);
    }

    public void setTitle(String titleMarkup) {
        if (PatchProxy.proxy(new Object[]{titleMarkup}, this, changeQuickRedirect, false, 35512, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // No child reference is cached, so each setter does a fresh lookup by id.
        if (contentView != null) {
            ((TextView) contentView.findViewById(R.id.mTvTitleTips)).setText(titleMarkup);
        }
    }

    public void setMaxPriceTips(String maxRecycle) {
        if (PatchProxy.proxy(new Object[]{maxRecycle}, this, changeQuickRedirect, false, 35513, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (contentView != null) {
            ((TextView) contentView.findViewById(R.id.mTvMaxRecyclePriceTips)).setText(maxRecycle);
        }
    }

    public void setMaxPrice(String maxPrice) {
        if (PatchProxy.proxy(new Object[]{maxPrice}, this, changeQuickRedirect, false, 35514, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (contentView != null) {
            TextView tvMaxRecyleView = ((TextView) contentView.findViewById(R.id.mTvMaxRecyclePrice));
            // The font is applied again on every call before the text is set.
            TextViewTools.setAkrobatExtraBoldFont(getContext(), tvMaxRecyleView);
            tvMaxRecyleView.setText(maxPrice);
        }
    }

    public void setLimtedTimeTips(String limitedTime) {
        if (PatchProxy.proxy(new Object[]{limitedTime}, this, changeQuickRedirect, false, 35515, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (contentView != null) {
            ((TextView) contentView.findViewById(R.id.mRtvLimitedTime)).setText(limitedTime);
        }
    }

    public void setRecycleMarkup(String tips, String price) {
        if (PatchProxy.proxy(new Object[]{tips, price}, this, changeQuickRedirect, false, 35516, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (contentView != null) {
            // The tip, the price and the suffix "元" fill the three placeholders in order.
            String content = String.format("%1s%2s%3s", tips, price, "元");
            ((TextView) contentView.findViewById(R.id.mTvRecycleMarkup)).setText(StringUtils.highlightText(content, price, Color.parseColor("#FF1A1A")));
        }
    }

    public void setUseTips(String useTips) {
        if (PatchProxy.proxy(new Object[]{useTips}, this, changeQuickRedirect, false, 35517, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (contentView != null) {
            ((TextView) contentView.findViewById(R.id.mTvUseTips)).setText(useTips);
        }
    }

    /**
     * Gives the caller the product photo view so it can load the image.
     */
    public ImageView getPhotoView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35518, new Class[0], ImageView.class);
        if (proxyResult.isSupported) {
            return (ImageView) proxyResult.result;
        }
        if (contentView != null) {
            return (ImageView) contentView.findViewById(R.id.mIvProductPhoto);
        }
        // Returns null only when no content view was inflated, so callers should check before use.
        return null;
    }

    /**
     * The action view is cast to RTextView, so the layout's mRvAction child must be of that type
     * or this cast throws.
     */
    public RTextView getActionView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35519, new Class[0], RTextView.class);
        if (proxyResult.isSupported) {
            return (RTextView) proxyResult.result;
        }
        if (contentView != null) {
            return (RTextView) contentView.findViewById(R.id.mRvAction);
        }
        return null;
    }
}
