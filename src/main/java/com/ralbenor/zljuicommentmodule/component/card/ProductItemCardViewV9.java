/*
 * Shows one product as a card with an image, name, prices, a recommendation line and a compare
 * badge, filled from a ProductCardChoicenessParams. The view fields are looked up in onInflated
 * from the layout that getInflateView names, and every setter afterwards uses them. The generic
 * setData(BaseProductCardBean) casts and forwards to the typed setData, which hands the data to
 * the base class and then, for non-null data, sets the background, the image and badge, and the
 * text rows in that order. Each optional view is set to VISIBLE or GONE on every bind, so a reused
 * card does not keep an earlier product's visibility.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardChoicenessParams;
import com.ralbenor.zljuicommentmodule.component.card.helper.ProductCardDataHandleHelper;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 商品卡片item界面(图标/价格/推荐语/对比)
 */
public class ProductItemCardViewV9 extends BaseProductItemCard {
    /**
     * Shared hook that every PatchProxy guard in this class reads; when a guard reports
     * isSupported, the method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView iconView;
    private ImageView iconShadeView;
    private TextView productNameView;
    private TextView curPriceView;
    private TextView oldPriceView;
    private TextView economizePriceView;
    private TextView moneySymbolView;
    private ImageView contrastView;
    private TextView descView;

    public ProductItemCardViewV9(@NonNull Context context) {
        super(context);
    }

    public ProductItemCardViewV9(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductItemCardViewV9(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Draws a white fill with a corner value of 4f behind the whole card; the data argument does
     * not affect the result.
     */
    private void setViewBackground(ProductCardChoicenessParams data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35844, new Class[]{ProductCardChoicenessParams.class}, Void.TYPE).isSupported) {
            return;
        }
        setBackground(DrawableTools.createSolidCornerDrawable(getContext(), Color.WHITE, 4f));
    }

    /**
     * The image is loaded with all four corners rounded by 3dp converted to pixels. It sits over a
     * nearly transparent black shade that uses the same corner value 3f, so the two outlines line
     * up.
     */
    private void setIconData(ProductCardChoicenessParams data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35845, new Class[]{ProductCardChoicenessParams.class}, Void.TYPE).isSupported) {
            return;
        }

        iconShadeView.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), Color.parseColor("#08000000"), 3f));
        ImageLoaderV4.getInstance().displayCropRoundImage(getContext(), data.productImg, iconView, 0
                , Dimen2Utils.dpToPx(getContext(), 3f), RoundedCornersTransformation.CornerType.ALL);

        // The badge appears only when show_diff is exactly "1". is_vs "2" then picks the checked
        // icon, and any other value, null included, picks the unchecked one, because
        // TextUtils.equals accepts null.
        if (TextUtils.equals(data.getShow_diff(), "1")) {
            contrastView.setVisibility(View.VISIBLE);
            if (TextUtils.equals(data.getIs_vs(), "2")) {
                contrastView.setImageResource(R.drawable.list_icon_contrast_checked);
            } else {
                contrastView.setImageResource(R.drawable.list_icon_contrast_unchecked);
            }
        } else {
            contrastView.setVisibility(View.GONE);
        }
    }

    private void setProductTextData(ProductCardChoicenessParams data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35846, new Class[]{ProductCardChoicenessParams.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductCardDataHandleHelper.setTextWithIcons(productNameView, data.productDes
                , data.productNameTagIcons);
        ProductCardDataHandleHelper.setExtraBoldText(curPriceView, data.salePrice);
        String oldPrice = data.originalPrice;
        // The test compares strings, so only an empty value or the literal "0" hides the row;
        // "0.00" would still be shown with a strikethrough.
        if (BeanUtils.isEmpty(oldPrice) || TextUtils.equals(oldPrice, "0")) {
            oldPriceView.setVisibility(View.GONE);
        } else {
            oldPriceView.setVisibility(View.VISIBLE);
            ProductCardDataHandleHelper.setStrikethroughText(oldPriceView, oldPrice);
        }

        if (BeanUtils.isEmpty(data.sparePrice) || TextUtils.equals(data.sparePrice, "0")) {
            economizePriceView.setVisibility(View.GONE);
        } else {
            economizePriceView.setVisibility(View.VISIBLE);
            ProductCardDataHandleHelper.setSavingText(economizePriceView, data.sparePrice);
        }

        // The recommendation object is tested before its tag_name so that getTag_name is never
        // read from a missing object. If font_color cannot be used, "#666666" is passed as the
        // fallback colour.
        if (BeanUtils.isEmpty(data.getRecommendText()) ||
                BeanUtils.isEmpty(data.getRecommendText().getTag_name())) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.VISIBLE);
            descView.setText(data.getRecommendText().getTag_name());
            descView.setTextColor(ColorTools.parseColorOrFallback(data.getRecommendText().getFont_color()
                    , "#666666"));
        }
    }

    public void setData(ProductCardChoicenessParams data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35843, new Class[]{ProductCardChoicenessParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class receives the data before the null check, so it also sees a null bind;
        // only this class's own views are skipped for null.
        super.setData(data);
        if (data == null) return;
        setViewBackground(data);
        setIconData(data);
        setProductTextData(data);
    }

    /**
     * Looks up each child by its id in the inflated layout; any id absent from that layout leaves
     * its field null, and the setters above would then fail.
     */
    @Override
    void onInflated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35842, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        iconView = findViewById(R.id.iv_icon);
        iconShadeView = findViewById(R.id.iv_icon_shade);
        productNameView = findViewById(R.id.tv_product_name);
        curPriceView = findViewById(R.id.tv_cur_price);
        oldPriceView = findViewById(R.id.tv_old_price);
        economizePriceView = findViewById(R.id.tv_economize_price);
        moneySymbolView = findViewById(R.id.tv_money_symbol);
        descView = findViewById(R.id.tv_desc);
        contrastView = findViewById(R.id.iv_contrast);
    }

    /**
     * Any bean that is not a ProductCardChoicenessParams throws ClassCastException here.
     */
    @Override
    public void setData(BaseProductCardBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35847, new Class[]{BaseProductCardBean.class}, Void.TYPE).isSupported) {
            return;
        }
        setData((ProductCardChoicenessParams) data);
    }

    @Override
    int getInflateView() {
        return R.layout.ui_layout_product_item_card_view_v9;
    }

    @Override
    public void setChangeListener(IHolderChangeListener listener) {
        HolderChangeBinder.bindChangeListener(this, listener);
    }
}
