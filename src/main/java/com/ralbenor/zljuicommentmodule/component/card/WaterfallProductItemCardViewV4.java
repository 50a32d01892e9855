/*
 * Binds a WaterFallAccessoryBean to a product card built from the shared card layout, with views
 * that onInflated finds once. The base-typed setData casts and forwards to the typed overload,
 * which runs the base binding first and then, for a non-null bean, sets the image, live animation,
 * prices, name, param, rank and labels. It follows the same steps as V1 but sets no video icon.
 * onViewRecycled cancels the live animation, which loops once binding starts it. Each method
 * returns immediately when PatchProxy reports that a redirect in changeQuickRedirect handles the
 * call.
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
import com.ralbenor.zljuicommentmodule.component.card.bean.params.WaterFallAccessoryBean;
import com.ralbenor.zljuicommentmodule.component.card.helper.ProductCardDataHandleHelper;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WaterfallProductItemCardViewV4 extends BaseWaterfallProductItemCard {
    /**
     * All the PatchProxy checks below use this redirect, and each method body runs only when no
     * supported redirect answers the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView productImage;
    private ImageView topLabelImage;
    private LottieAnimationView liveAnimationView;
    private TextView productNameView;
    private TextView priceView;
    private ViewGroup labelContainer;
    private TextView sparePriceView;
    private TextView dsPriceView;
    private TextView paramView;

    public WaterfallProductItemCardViewV4(@NonNull Context context) {
        super(context);
    }

    public WaterfallProductItemCardViewV4(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WaterfallProductItemCardViewV4(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void onInflated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35944, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.productImage = findViewById(R.id.ivProduct);
        this.topLabelImage = findViewById(R.id.tvTopLabel);
        this.liveAnimationView = findViewById(R.id.ivLive);
        this.productNameView = findViewById(R.id.tvProductName);
        this.priceView = findViewById(R.id.tvPrice);
        this.labelContainer = findViewById(R.id.llLabel);
        this.sparePriceView = findViewById(R.id.tvMoney);
        this.dsPriceView = findViewById(R.id.tv_ds_price);
        this.paramView = findViewById(R.id.tv_param);
    }

    @Override
    int getInflateView() {
        return R.layout.ui_zljui_layout_comment_product_item_card1;
    }

    @Override
    public void onViewRecycled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35945, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onViewRecycled();
        if (liveAnimationView != null) {
            liveAnimationView.cancelAnimation();
        }
    }

    @Override
    public void setData(BaseProductItemCard.BaseProductCardBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 35947, new Class[]{BaseProductItemCard.BaseProductCardBean.class}, Void.TYPE).isSupported) {
            return;
        }
        setData((WaterFallAccessoryBean) bean);
    }

    public void setData(WaterFallAccessoryBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35946, new Class[]{WaterFallAccessoryBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base card binds before the null check, and a null bean then leaves this card's own
        // views unchanged.
        super.setData(data);
        if (null != data) {
            ImageLoaderV4.getInstance().displayImage(getContext(), data.productImg, productImage);
            // An empty or null logo URL hides the animation and pauses any leftover playback; a
            // non-empty URL reloads the animation and loops it.
            if (TextUtils.isEmpty(data.mLiveLogo)) {
                liveAnimationView.setVisibility(View.GONE);
                if (liveAnimationView.isAnimating()) {
                    liveAnimationView.pauseAnimation();
                }
            } else {
                liveAnimationView.setVisibility(View.VISIBLE);
                liveAnimationView.setAnimationFromUrl(data.mLiveLogo);
                liveAnimationView.setRepeatCount(LottieDrawable.INFINITE);
                liveAnimationView.playAnimation();
            }
            // BeanUtils.isEmpty decides the distributor price, which collapses with GONE when
            // empty, unlike the setViewInvisible calls below.
            if (!BeanUtils.isEmpty(data.dsPrice)) {
                dsPriceView.setVisibility(View.VISIBLE);
                dsPriceView.setText(data.dsPrice);
            } else {
                dsPriceView.setVisibility(View.GONE);
            }
            ProductCardDataHandleHelper.setTextWithIcons(productNameView, data.productDes, data.productNameTagIcons);
            // The sale price is written without a visibility check, so an empty price still leaves
            // the view in place.
            ProductCardDataHandleHelper.setExtraBoldText(priceView, data.salePrice);
            // The text is set before the visibility call, so that a hidden view does not keep the
            // previous item's text.
            sparePriceView.setText(data.sparePriceStr);
            setViewInvisible(sparePriceView, TextUtils.isEmpty(data.sparePriceStr));
            paramView.setText(data.param);
            setViewInvisible(paramView, TextUtils.isEmpty(data.param));
            setRank(data.rank);
            // mCardList fills labelContainer with simple labels.
            bindSimpleLabels(labelContainer, data.mCardList);
        }
    }

    @Override
    public void setChangeListener(IHolderChangeListener changeListener) {
        // Registers the listener for this card through HolderChangeBinder.
        HolderChangeBinder.bindChangeListener(this, changeListener);
    }


}
