/*
 * Binds one standard product bean to a card with these parts: a rounded image, a name with
 * optional tag icons, a sale price, an optional instalment row, a saving, a struck-through
 * original price and a coloured description. getInflateView names the card layout, and onInflated
 * caches the child views that the binding methods fill. setData first hands the bean to the base
 * class and stops on null. Otherwise it sets the background, then the image, then the texts. The
 * generic setData overload only casts and routes to the typed one, while price and name formatting
 * go through ProductCardDataHandleHelper.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardStandardParams;
import com.ralbenor.zljuicommentmodule.component.card.helper.ProductCardDataHandleHelper;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ProductItemCardViewV10 extends BaseProductItemCard {
    /**
     * Static redirect passed to each PatchProxy.proxy call here. When a call reports isSupported,
     * that method skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView productImage,//产品的图片
            iconShadeImage;//产品图片的阴影
    private TextView productNameText,  //标题
            curPriceText,//当前价格
            oldPriceText,//原价
            economizePriceText, // 省多少钱
            freeText,// 期数
            eachPriceText, //期数价格
            descText, // 描述文本文字
            moneySymbolText;//货币符号
    /**
     * Holds the instalment count and per-instalment price, and is shown or hidden as a whole.
     */
    private LinearLayout priceLayout;//分期价格布局

    public ProductItemCardViewV10(@NonNull Context context) {
        super(context);
    }

    public ProductItemCardViewV10(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductItemCardViewV10(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    int getInflateView() {
        return R.layout.ui_layout_product_item_card_view_v10;
    }

    /**
     * The binding methods dereference the fields set here, so a bean must not be bound before this
     * has run.
     */
    @Override
    void onInflated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35682, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        productImage = findViewById(R.id.iv_icon);
        iconShadeImage = findViewById(R.id.iv_icon_shade);
        productNameText = findViewById(R.id.tv_product_name);
        curPriceText = findViewById(R.id.tv_cur_price);
        oldPriceText = findViewById(R.id.tv_old_price);
        economizePriceText = findViewById(R.id.tv_economize_price);
        freeText = findViewById(R.id.tv_free);
        eachPriceText = findViewById(R.id.tv_each_price);
        priceLayout = findViewById(R.id.ll_price);
        descText = findViewById(R.id.tv_desc);
        moneySymbolText = findViewById(R.id.tv_money_symbol);
    }


    private void setViewBackground(ProductCardStandardParams productCardStandardParams) {
        if (PatchProxy.proxy(new Object[]{productCardStandardParams}, this, changeQuickRedirect, false, 35684, new Class[]{ProductCardStandardParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // The bean is not read here. Every bind resets the background to white with corner radius
        // 4.
        setBackground(DrawableTools.createSolidCornerDrawable(getContext(), Color.WHITE, 4.0f));
    }

    private void setIconData(@NonNull ProductCardStandardParams productCardStandardParams) {
        if (PatchProxy.proxy(new Object[]{productCardStandardParams}, this, changeQuickRedirect, false, 35686, new Class[]{ProductCardStandardParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // The shade view gets a #08000000 fill with radius 3. The product image is cropped on all
        // corners with a radius of 3 dp converted to pixels.
        iconShadeImage.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), Color.parseColor("#08000000"), 3));
        ImageLoaderV4.getInstance().displayCropRoundImage(getContext(),
                productCardStandardParams.productImg,
                productImage, 0, Dimen2Utils.dpToPx(getContext(), 3), RoundedCornersTransformation.CornerType.ALL);
    }

    private void setProductTextData(@NonNull ProductCardStandardParams productCardStandardParams) {
        if (PatchProxy.proxy(new Object[]{productCardStandardParams}, this, changeQuickRedirect, false, 35685, new Class[]{ProductCardStandardParams.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductCardDataHandleHelper.setTextWithIcons(productNameText, productCardStandardParams.productDes, productCardStandardParams.productNameTagIcons);
        // Visibility depends only on the instalment count. The count and price texts are still set
        // while the row is hidden.
        priceLayout.setVisibility(TextUtils.isEmpty(productCardStandardParams.getFenQiNum()) ? View.GONE : View.VISIBLE);
        freeText.setText(productCardStandardParams.getFenQiNum());
        eachPriceText.setText(productCardStandardParams.getFenQiPrice());
        ProductCardDataHandleHelper.setExtraBoldText(curPriceText, productCardStandardParams.salePrice);

        // An empty saving or the exact string "0" hides the view. Any other value, even "0.00", is
        // shown through the helper.
        if (BeanUtils.isEmpty(productCardStandardParams.sparePrice) || TextUtils.equals(productCardStandardParams.sparePrice, "0"))
            economizePriceText.setVisibility(View.GONE);
        else {
            economizePriceText.setVisibility(View.VISIBLE);
            ProductCardDataHandleHelper.setSavingText(economizePriceText, productCardStandardParams.sparePrice);
        }
        String originalPrice = productCardStandardParams.originalPrice;

        // The same rule applies to the original price: empty or exactly "0" hides it, and anything
        // else is struck through by the helper.
        if (BeanUtils.isEmpty(originalPrice) || TextUtils.equals(originalPrice, "0")) {
            oldPriceText.setVisibility(View.GONE);
        } else {
            oldPriceText.setVisibility(View.VISIBLE);
            ProductCardDataHandleHelper.setStrikethroughText(oldPriceText, originalPrice);
        }
        // The description needs both a recommend-text bean and a non-empty tag name. The font
        // colour is parsed with #666666 as the fallback argument.
        if (BeanUtils.isEmpty(productCardStandardParams.getRecommendText()) || BeanUtils.isEmpty(productCardStandardParams.getRecommendText().getTag_name())) {
            descText.setVisibility(View.GONE);
        } else {
            descText.setVisibility(View.VISIBLE);
            descText.setText(productCardStandardParams.getRecommendText().getTag_name());
            descText.setTextColor(ColorTools.parseColorOrFallback(productCardStandardParams.getRecommendText().getFont_color(), "#666666"));
        }
    }


    public void setData(ProductCardStandardParams productCardStandardParams) {
        if (PatchProxy.proxy(new Object[]{productCardStandardParams}, this, changeQuickRedirect, false, 35683, new Class[]{ProductCardStandardParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // super.setData runs before the null check, so the base class also receives a null bean.
        // This class then leaves its views as they were.
        super.setData(productCardStandardParams);
        if (productCardStandardParams == null) return;
        setViewBackground(productCardStandardParams);
        setIconData(productCardStandardParams);
        setProductTextData(productCardStandardParams);
    }


    @Override
    public void setData(BaseProductCardBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35687, new Class[]{BaseProductCardBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast makes the compiler pick the typed overload, so this does not recurse. A bean of
        // another subtype throws ClassCastException, while null passes the cast and reaches the
        // null check.
        setData((ProductCardStandardParams) data);
    }

    @Override
    public void setChangeListener(IHolderChangeListener listener) {
        // Hands this card and the listener to HolderChangeBinder.
        HolderChangeBinder.bindChangeListener(this, listener);
    }
}
