/*
 * Binds one product bean of type WaterFallOneBean to a card in a waterfall list, using views that
 * onInflated looks up once from the shared card layout. A caller holding only the base bean type
 * goes through setData, which casts and hands off to the typed overload. That overload lets the
 * base card bind first, then fills the image, live animation, name, prices, rank, labels and video
 * icon. onViewRecycled stops the looping live animation that binding starts. Each method first
 * asks PatchProxy whether a redirect in changeQuickRedirect takes the call, and returns at once if
 * it does.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.WaterFallOneBean;
import com.ralbenor.zljuicommentmodule.component.card.helper.ProductCardDataHandleHelper;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WaterfallProductItemCardViewV1 extends BaseWaterfallProductItemCard {
    /**
     * Every PatchProxy check below consults this redirect, and a method body runs only when the
     * check reports the call as not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These view references are set in onInflated, and setData uses them without null checks, so
     * onInflated must run before any bind.
     */
    private ImageView productImage;
    private ImageView topLabelImage;
    private LottieAnimationView liveAnimationView;
    private TextView productNameView;
    private TextView priceView;
    private TextView sparePriceView;
    private ViewGroup labelContainer;
    private TextView dsPriceView;
    private TextView paramView;

    public WaterfallProductItemCardViewV1(@NonNull Context context) {
        super(context);
    }

    public WaterfallProductItemCardViewV1(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Calls the base three-argument constructor with defStyleAttr 0 rather than the base
        // two-argument constructor.
        super(context, attrs, 0);
    }

    public WaterfallProductItemCardViewV1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void onInflated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35932, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.productImage = findViewById(R.id.ivProduct);
        this.topLabelImage = findViewById(R.id.tvTopLabel);
        this.liveAnimationView = findViewById(R.id.ivLive);
        this.productNameView = findViewById(R.id.tvProductName);
        this.priceView = findViewById(R.id.tvPrice);
        this.sparePriceView = findViewById(R.id.tvMoney);
        this.labelContainer = findViewById(R.id.llLabel);
        this.dsPriceView = findViewById(R.id.tv_ds_price);
        this.paramView = findViewById(R.id.tv_param);
    }

    @Override
    public int getInflateView() {
        return R.layout.ui_zljui_layout_comment_product_item_card1;
    }

    @Override
    public void onViewRecycled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35933, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onViewRecycled();
        // Guards against a recycle that comes before onInflated has assigned the field.
        if (liveAnimationView != null) {
            liveAnimationView.cancelAnimation();
        }
    }

    @Override
    public void setData(BaseProductItemCard.BaseProductCardBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 35935, new Class[]{BaseProductItemCard.BaseProductCardBean.class}, Void.TYPE).isSupported) {
            return;
        }
        setData((WaterFallOneBean) bean);
    }

    public void setData(WaterFallOneBean waterFallOneBean) {
        if (PatchProxy.proxy(new Object[]{waterFallOneBean}, this, changeQuickRedirect, false, 35934, new Class[]{WaterFallOneBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base card binds before the null check, so it also receives null; on null every view
        // of this card keeps its previous content.
        super.setData(waterFallOneBean);
        if (null != waterFallOneBean) {
            ImageLoaderV4.getInstance().displayImage(getContext(), waterFallOneBean.productImg, productImage);
            // A null or empty logo URL hides the animation and pauses it if it is still playing
            // from this view's previous item.
            if (TextUtils.isEmpty(waterFallOneBean.mLiveLogo)) {
                liveAnimationView.setVisibility(View.GONE);
                if (liveAnimationView.isAnimating()) {
                    liveAnimationView.pauseAnimation();
                }
            } else {
                // Each bind with a non-empty URL loads the composition from that URL again and
                // restarts playback.
                liveAnimationView.setVisibility(View.VISIBLE);
                liveAnimationView.setAnimationFromUrl(waterFallOneBean.mLiveLogo);
                // The animation loops until it is stopped on recycle or rebind.
                liveAnimationView.setRepeatCount(LottieDrawable.INFINITE);
                liveAnimationView.playAnimation();
            }
            ProductCardDataHandleHelper.setTextWithIcons(productNameView, waterFallOneBean.productDes, waterFallOneBean.productNameTagIcons);
            // The distributor price is checked with BeanUtils.isEmpty and collapsed with GONE
            // directly, while param and sparePriceStr go through TextUtils.isEmpty and
            // setViewInvisible.
            if (!BeanUtils.isEmpty(waterFallOneBean.dsPrice)) {
                dsPriceView.setVisibility(View.VISIBLE);
                dsPriceView.setText(waterFallOneBean.dsPrice);
            } else {
                dsPriceView.setVisibility(View.GONE);
            }
            // The text is written before the visibility call, so a hidden view holds the new empty
            // value and not the previous item's text.
            paramView.setText(waterFallOneBean.param);
            setViewInvisible(paramView, TextUtils.isEmpty(waterFallOneBean.param));
            ProductCardDataHandleHelper.setExtraBoldText(priceView, waterFallOneBean.salePrice);
            sparePriceView.setText(waterFallOneBean.sparePriceStr);
            setViewInvisible(sparePriceView, TextUtils.isEmpty(waterFallOneBean.sparePriceStr));
            setRank(waterFallOneBean.mRank);
            // mCardList supplies the labels that are placed into labelContainer.
            bindSimpleLabels(labelContainer, waterFallOneBean.mCardList);
            setVideoIconVisibility(waterFallOneBean.hasVideo);
        }
    }

    @Override
    public void setChangeListener(IHolderChangeListener changeListener) {
        // Delegates registration to HolderChangeBinder together with this card, and passes the
        // listener as received.
        HolderChangeBinder.bindChangeListener(this, changeListener);
    }
}
