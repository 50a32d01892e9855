/*
 * Renders a product card from a ProductCardChoicenessParams. onInflated caches the child views of
 * the layout that getInflateView names. setData then fills them in a fixed order: the installment
 * row, the product-name line limit, the red top-corner badge, the card background, the product
 * image, the text block and finally the labels through bindSimpleLabels. The view fields are state
 * shared by all setters and stay null until onInflated has run, so setData depends on it having
 * run first. Most methods begin with a PatchProxy check; when that check reports the call as
 * supported, the method returns at once and skips its own body.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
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
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardChoicenessParams;
import com.ralbenor.zljuicommentmodule.component.card.helper.ProductCardDataHandleHelper;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ProductItemCardViewType27 extends BaseProductItemCard {
    /**
     * Redirect handle passed to each PatchProxy.proxy call below; whether a call counts as
     * supported depends on what it holds.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView shadeIcon, productImage, contentImage, contrastImage;
    private TextView productName, curPrice, content, comeHead, moneySymbol, desc, freeText, eachPrice;
    private ViewGroup labelLayout;
    private LinearLayout priceLayout;

    public ProductItemCardViewType27(@NonNull Context context) {
        super(context);
    }

    public ProductItemCardViewType27(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductItemCardViewType27(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void onInflated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35579, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each id must exist in the type-27 layout, since a missing one leaves its field null and
        // the first setter that touches it throws NullPointerException.
        productImage = findViewById(R.id.iv_icon);
        shadeIcon = findViewById(R.id.iv_icon_shade);
        productName = findViewById(R.id.tv_product_name);
        curPrice = findViewById(R.id.tv_cur_price);
        comeHead = findViewById(R.id.tv_come_head);
        moneySymbol = findViewById(R.id.tv_money_symbol);
        desc = findViewById(R.id.tv_desc);
        contrastImage = findViewById(R.id.iv_contrast);
        content = findViewById(R.id.tv_content);
        contentImage = findViewById(R.id.iv_content);
        labelLayout = findViewById(R.id.llLabel);
        freeText = findViewById(R.id.tv_free);
        eachPrice = findViewById(R.id.tv_each_price);
        priceLayout = findViewById(R.id.ll_price);
    }

    @Override
    int getInflateView() {
        return R.layout.ui_layout_product_item_card_view_type_27;
    }

    private int getMaxLines(String productType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{productType}, this, changeQuickRedirect, false, 35581, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // TextUtils.equals is null-safe, so a null product type falls to the else branch: "5"
        // gives a two-line name, while null or any other value gives one line.
        if (TextUtils.equals("5", productType)) {
            return 2;
        } else {
            return 1;
        }
    }

    public void setComeHead(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 35582, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null and empty text both become "" and hide the badge; any non-empty text is shown and
        // setViewInvisible gets false, which undoes an earlier hide on a reused card.
        comeHead.setText(TextUtils.isEmpty(text) ? "" : text);
        setViewInvisible(comeHead, TextUtils.isEmpty(text));
    }

    private void setViewBackground(ProductCardChoicenessParams data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35583, new Class[]{ProductCardChoicenessParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // The data argument is not read; every bind puts the same rounded drawable on the whole
        // card.
        setBackground(DrawableTools.createSolidCornerDrawable(getContext(), -1, 4));
    }

    private void setIconData(ProductCardChoicenessParams data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35584, new Class[]{ProductCardChoicenessParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // #08000000 is ARGB black with alpha 0x08 out of 0xFF, so the shade view adds only a faint
        // tint over the product image.
        shadeIcon.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), Color.parseColor("#08000000"), 3));
        // The crop is rounded on all four corners with a 3dp radius, converted to pixels for the
        // current screen density.
        ImageLoaderV4.getInstance().displayCropRoundImage(getContext(), data.productImg, productImage, 0, Dimen2Utils.dpToPx(getContext(), 3), RoundedCornersTransformation.CornerType.ALL);
    }

    private void setProductTextData(ProductCardChoicenessParams data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35585, new Class[]{ProductCardChoicenessParams.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductCardDataHandleHelper.setTextWithIcons(productName, data.productDes, data.productNameTagIcons);
        ProductCardDataHandleHelper.setExtraBoldText(curPrice, data.salePrice);
        ImageLoaderV4.getInstance().displayImage(getContext(), data.getImgUrl(), contentImage);
        // The image load is requested even for an empty URL; the view is then hidden, so an empty
        // URL shows nothing.
        setViewInvisible(contentImage, TextUtils.isEmpty(data.getImgUrl()));
        content.setText(data.getContent());
        setViewInvisible(content, TextUtils.isEmpty(data.getContent()));
        content.setTextColor(ColorTools.parseColorOrFallback(data.getColor(), "#999999"));
        // The flag is set on every bind, either true or false, so a strike-through from an earlier
        // item never carries over; only the exact string "1" turns it on, and a null value turns
        // it off.
        content.getPaint().setStrikeThruText("1".equals(data.getLine()));
        // With no recommend text, or one with an empty tag name, desc is hidden and the method
        // returns early, leaving its old text and colour untouched but hidden.
        if (BeanUtils.isEmpty(data.getRecommendText()) || BeanUtils.isEmpty(data.getRecommendText().getTag_name())) {
            desc.setVisibility(View.GONE);
            return;
        }
        desc.setVisibility(View.VISIBLE);
        desc.setText(data.getRecommendText().getTag_name());
        desc.setTextColor(ColorTools.parseColorOrFallback(data.getRecommendText().getFont_color(), "#666666"));
    }

    @Override
    public void setChangeListener(IHolderChangeListener listener) {
        HolderChangeBinder.bind(this, listener);
    }

    @Override
    public void setData(BaseProductCardBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35586, new Class[]{BaseProductCardBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Callers must pass a ProductCardChoicenessParams; any other BaseProductCardBean subtype
        // makes this cast throw ClassCastException.
        setData((ProductCardChoicenessParams) data);
    }

    public void setData(ProductCardChoicenessParams data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35580, new Class[]{ProductCardChoicenessParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class gets the bean first, even when it is null; only then does a null bean
        // stop the card-specific binding.
        super.setData(data);
        if (data == null) {
            return;
        }
        freeText.setText(data.getFenQiNum());
        eachPrice.setText(data.getFenQiPrice());
        // Only the installment count decides whether the price row is shown; a price with an empty
        // count is set but stays hidden inside the GONE layout.
        priceLayout.setVisibility(TextUtils.isEmpty(data.getFenQiNum()) ? View.GONE : View.VISIBLE);
        productName.setMaxLines(getMaxLines(data.getProduct_type()));
        // The badge background is rebuilt on each bind: #F5174B with 4-unit rounding on the top
        // corners.
        comeHead.setBackground(DrawableTools.createTopCornersDrawable(getContext(), 4, ColorTools.parseColor("#F5174B")));

       setComeHead(data.dsPrice);


        setViewBackground(data);
        setIconData(data);
        setProductTextData(data);

        // Labels are bound last, after all other fields, from the bean's card list into
        // labelLayout.
        bindSimpleLabels(labelLayout, data.getCardList());
    }
}
