/*
 * Binds a WaterFallTwoBean to a product card built from the shared card layout, with views looked
 * up once in onInflated. The base-typed setData casts and delegates to the typed overload, which
 * lets the base card bind and then returns early on null before touching any view. Unlike the
 * other cards, it loads the product picture with displayAllTypeImage, hides the sale price when
 * that price is empty, and sets no video icon. Because the picture can hold an animated WebP or
 * GIF drawable, onViewRecycled stops it along with the looping live animation. Each method returns
 * at once when PatchProxy reports that a redirect in changeQuickRedirect handles the call.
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
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.WaterFallTwoBean;
import com.ralbenor.zljuicommentmodule.component.card.helper.ProductCardDataHandleHelper;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WaterfallProductItemCardViewV2 extends BaseWaterfallProductItemCard {
    /**
     * The PatchProxy checks below read this redirect, and they let the normal method bodies run
     * only when the call is reported as unsupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView productImage;
    private TextView productNameView;
    private TextView priceView;
    private TextView sparePriceView;
    private ImageView topLabelImage;
    private TextView dsPriceView;
    private LottieAnimationView liveAnimationView;
    private ViewGroup labelContainer;
    private TextView paramView;

    public WaterfallProductItemCardViewV2(@NonNull Context context) {
        super(context);
    }

    public WaterfallProductItemCardViewV2(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Unlike V1, this constructor goes through the base two-argument constructor.
        super(context, attrs);
    }

    public WaterfallProductItemCardViewV2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void onInflated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35936, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.productImage = findViewById(R.id.ivProduct);
        this.productNameView = findViewById(R.id.tvProductName);
        this.priceView = findViewById(R.id.tvPrice);
        this.sparePriceView = findViewById(R.id.tvMoney);
        this.topLabelImage = findViewById(R.id.tvTopLabel);
        this.liveAnimationView = findViewById(R.id.ivLive);
        this.labelContainer = findViewById(R.id.llLabel);
        this.dsPriceView = findViewById(R.id.tv_ds_price);
        this.paramView = findViewById(R.id.tv_param);
    }

    @Override
    int getInflateView() {
        return R.layout.ui_zljui_layout_comment_product_item_card1;
    }

    @Override
    public void onViewRecycled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35937, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onViewRecycled();
        // setData loads the picture with displayAllTypeImage, so productImage may hold a
        // WebpDrawable or a GifDrawable; either one is stopped, and a drawable of any other type
        // is left as it is.
        if (productImage.getDrawable() instanceof WebpDrawable) {
            ((WebpDrawable) productImage.getDrawable()).stop();
        } else if (productImage.getDrawable() instanceof GifDrawable) {
            ((GifDrawable) productImage.getDrawable()).stop();
        }
        // Null when recycling happens before onInflated has run.
        if (liveAnimationView != null) {
            liveAnimationView.cancelAnimation();
        }
    }

    @Override
    public void setData(BaseProductItemCard.BaseProductCardBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 35939, new Class[]{BaseProductItemCard.BaseProductCardBean.class}, Void.TYPE).isSupported) {
            return;
        }
        setData((WaterFallTwoBean) bean);
    }

    public void setData(WaterFallTwoBean waterFallTwoBean) {
        if (PatchProxy.proxy(new Object[]{waterFallTwoBean}, this, changeQuickRedirect, false, 35938, new Class[]{WaterFallTwoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setData(waterFallTwoBean);
        // The base card has already bound by this point, so a null bean clears nothing here and
        // leaves the previous item's values on these views.
        if (null == waterFallTwoBean) {
            return;
        }
        ImageLoaderV4.getInstance().displayAllTypeImage(getContext(), waterFallTwoBean.productImg, productImage);
        // Here visibility is set before the text, the reverse of the other fields; both depend
        // only on dsPrice, so the order does not change the result.
        setViewInvisible(dsPriceView, TextUtils.isEmpty(waterFallTwoBean.dsPrice));
        dsPriceView.setText(waterFallTwoBean.dsPrice);
        // With no logo URL the animation is hidden and paused if it is still running from an
        // earlier bind; otherwise it reloads from the URL and loops.
        if (TextUtils.isEmpty(waterFallTwoBean.mLiveLogo)) {
            liveAnimationView.setVisibility(View.GONE);
            if (liveAnimationView.isAnimating()) {
                liveAnimationView.pauseAnimation();
            }
        } else {
            liveAnimationView.setVisibility(View.VISIBLE);
            liveAnimationView.setAnimationFromUrl(waterFallTwoBean.mLiveLogo);
            liveAnimationView.setRepeatCount(LottieDrawable.INFINITE);
            liveAnimationView.playAnimation();

        }
        ProductCardDataHandleHelper.setTextWithIcons(productNameView, waterFallTwoBean.productDes, waterFallTwoBean.productNameTagIcons);
        // The price is always written first and then hidden when salePrice is empty, so a hidden
        // price view never shows the previous item's price.
        ProductCardDataHandleHelper.setExtraBoldText(priceView, waterFallTwoBean.salePrice);
        setViewInvisible(priceView, TextUtils.isEmpty(waterFallTwoBean.salePrice));
        paramView.setText(waterFallTwoBean.param);
        setViewInvisible(paramView, TextUtils.isEmpty(waterFallTwoBean.param));
        // The text is set even when it is empty, so that a hidden view does not keep stale
        // content.
        sparePriceView.setText(waterFallTwoBean.sparePriceStr);
        setViewInvisible(sparePriceView, TextUtils.isEmpty(waterFallTwoBean.sparePriceStr));
        // This bean keeps its rank in a field named rank, where WaterFallOneBean uses mRank.
        setRank(waterFallTwoBean.rank);
        bindSimpleLabels(labelContainer, waterFallTwoBean.mCardList);
    }

    @Override
    public void setChangeListener(IHolderChangeListener changeListener) {
        // Hands this card and the listener to HolderChangeBinder.
        HolderChangeBinder.bindChangeListener(this, changeListener);
    }
}
