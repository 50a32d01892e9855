/*
 * Binds a WaterFallThreeBean to a product card that shares its layout with the other waterfall
 * cards, using views that onInflated caches once. The base-typed setData casts and calls the typed
 * overload, which runs the base binding and then fills the image, live animation, distributor
 * price, name, spare price, param, sale price, rank and labels. Unlike the other cards, it also
 * sets the name's top margin from whether the bean carries labels. onViewRecycled cancels the live
 * animation, which loops without end once binding starts it. When PatchProxy reports that a
 * redirect in changeQuickRedirect takes a call, that method returns before doing anything else.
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
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.WaterFallThreeBean;
import com.ralbenor.zljuicommentmodule.component.card.helper.ProductCardDataHandleHelper;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WaterfallProductItemCardViewV3 extends BaseWaterfallProductItemCard {
    /**
     * This redirect is read by every PatchProxy check in this class, and the normal code runs only
     * when the check reports the call as not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView productImage;
    private ImageView topLabelImage;
    private LottieAnimationView liveAnimationView;
    private TextView productNameView;
    private TextView priceView;
    private TextView sparePriceView;
    private ViewGroup labelContainer;
    private TextView dsPriceView;
    private TextView paramView;
    private String className3 = WaterfallProductItemCardViewV3.class.getSimpleName();

    public WaterfallProductItemCardViewV3(@NonNull Context context) {
        super(context);
    }

    public WaterfallProductItemCardViewV3(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WaterfallProductItemCardViewV3(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void onInflated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35940, new Class[0], Void.TYPE).isSupported) {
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
    int getInflateView() {
        return R.layout.ui_zljui_layout_comment_product_item_card1;
    }

    @Override
    public void onViewRecycled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35941, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onViewRecycled();
        if (liveAnimationView != null) {
            liveAnimationView.cancelAnimation();
        }
    }

    @Override
    public void setData(BaseProductItemCard.BaseProductCardBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 35943, new Class[]{BaseProductItemCard.BaseProductCardBean.class}, Void.TYPE).isSupported) {
            return;
        }
        setData((WaterFallThreeBean) bean);
    }

    public void setData(WaterFallThreeBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35942, new Class[]{WaterFallThreeBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every field of data is read after the base binding, so the bean must be non-null when
        // this overload is called.
        super.setData(data);
        ImageLoaderV4.getInstance().displayImage(getContext(), data.productImg, productImage);
        // With an empty logo URL the view is hidden, and an animation still running from an
        // earlier item is paused; with a URL present the animation reloads from it and loops.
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
        // An empty distributor price collapses the view with GONE; otherwise the price is written
        // and the view is shown.
        if (TextUtils.isEmpty(data.dsPrice)) {
            dsPriceView.setVisibility(View.GONE);
        } else {
            dsPriceView.setVisibility(View.VISIBLE);
            dsPriceView.setText(data.dsPrice);
        }
        // After the name and its tag icons are set, the block below rewrites the name's top margin
        // in place, but only when its layout params carry margins: 10 dp when BeanUtils.isEmpty
        // reports mCardList as empty, and 18 dp otherwise, each converted to pixels by
        // Dimen2Utils.dpToPx.
        ProductCardDataHandleHelper.setTextWithIcons(productNameView, data.productDes, data.productNameTagIcons);
        // Larger top margin for the product name when labels are present
        if (productNameView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) productNameView.getLayoutParams())
                    .topMargin = Dimen2Utils.dpToPx(getContext(), BeanUtils.isEmpty(data.mCardList) ? 10.0F : 18.0F);
        }
        // The text is written before the visibility call, so a hidden view holds the current empty
        // value and not the last item's text.
        sparePriceView.setText(data.sparePriceStr);
        setViewInvisible(sparePriceView, TextUtils.isEmpty(data.sparePriceStr));
        paramView.setText(data.param);
        setViewInvisible(paramView, TextUtils.isEmpty(data.param));
        // The sale price is always shown here, even when it is empty, unlike in V2.
        ProductCardDataHandleHelper.setExtraBoldText(priceView, data.salePrice);
        setRank(data.rank);
        // The same mCardList that chose the margin above fills labelContainer here.
        bindSimpleLabels(labelContainer, data.mCardList);
    }


    @Override
    public void setChangeListener(IHolderChangeListener changeListener) {
        HolderChangeBinder.bindChangeListener(this, changeListener);
    }

}
