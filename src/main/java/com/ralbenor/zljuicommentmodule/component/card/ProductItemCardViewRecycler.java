/*
 * Fills a product card layout with an image, model text, price with its tag, selling point, button
 * text and an optional highlighted sales line, all taken from a ProductItemRecycleCardParams.
 * getInflateView names the layout, and the onInflated override caches its views and gives the
 * button a gradient background. setData reads those cached fields, so it has to run after
 * onInflated. The base-typed setData casts its argument to ProductItemRecycleCardParams, so any
 * other bean subtype throws ClassCastException.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.logic.core.image.listener.ImageSize;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductItemRecycleCardParams;
import com.ralbenor.zljuicommentmodule.component.card.helper.TextRichHelper;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 产品卡片控件
 *
 */

public class ProductItemCardViewRecycler extends BaseProductItemCard {
    /**
     * Static redirect slot for PatchProxy. When a call is reported as supported, the method
     * returns before its body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These fields are null until onInflated runs.
     */
    private ImageView productImage;
    private TextView modelDetail,
    // 价格
    price, priceTag,
    // 卖点
    priceDesc,
    goButton,
    // 销量
    salesNum;

    public ProductItemCardViewRecycler(@NonNull Context context) {
        super(context);
    }

    public ProductItemCardViewRecycler(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductItemCardViewRecycler(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void onInflated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35575, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        productImage = (ImageView) findViewById(R.id.iv_product_img);
        modelDetail = (TextView) findViewById(R.id.tvModelDetail);
        price = (TextView) findViewById(R.id.tvPrice);
        priceTag = (TextView) findViewById(R.id.priceTag);
        priceDesc = (TextView) findViewById(R.id.tvPriceDesc);
        goButton = (TextView) findViewById(R.id.tv_go);
        salesNum = (TextView) findViewById(R.id.tvSalesNum);
        // Horizontal gradient between two hex colors, with a corner radius of 20dp converted to
        // pixels.
        GradientDrawable drawable = DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor(("#FF7355")), ColorTools.parseColor(("#FF1A1A")), ZljUtils.dimen().dp2px(20.0f));
        goButton.setBackground(drawable);
    }

    /**
     * Loads the font asset again on every call. Any exception, such as a missing asset, is caught
     * and printed, and the text view keeps its current typeface.
     */
    public static void applyCustomTypeface(Context context, TextView textView) {
        if (PatchProxy.proxy(new Object[]{context, textView}, null, changeQuickRedirect, true, 35577, new Class[]{Context.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Akrobat-ExtraBold.otf");
            textView.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    int getInflateView() {
        return R.layout.ui_layout_product_item_recycle;
    }

    @Override
    public void setData(BaseProductCardBean baseCardBean) {
        if (PatchProxy.proxy(new Object[]{baseCardBean}, this, changeQuickRedirect, false, 35578, new Class[]{BaseProductCardBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null bean passes the cast and reaches the null check in the typed overload below.
        setData((ProductItemRecycleCardParams) baseCardBean);
    }

    /**
     * 绘制UI
     */
    public void setData(ProductItemRecycleCardParams recycleCardParams){
        if (PatchProxy.proxy(new Object[]{recycleCardParams}, this, changeQuickRedirect, false, 35576, new Class[]{ProductItemRecycleCardParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class receives the params first, even when they are null.
        super.setData(recycleCardParams);
        // With null params, only the base state changes, and every view keeps its previous
        // content.
        if (null != recycleCardParams){
            String productImgUrl = recycleCardParams.getImgUrl();
            String sellingStr = recycleCardParams.getDes();
            String modelStr = recycleCardParams.getTitle();
            String btnContent = recycleCardParams.getBtnContent();
            String priceStr= recycleCardParams.getPrice();
            String huiXie_replace = recycleCardParams.getHuiXie_replace();
            String huiXie_all = recycleCardParams.getHuiXie_all();
            // The image is requested at 80 by 80 dp, converted to pixels.
            ZljImageLoader.createImageFrom(getContext()).fromUrl(productImgUrl)
                    .size(new ImageSize(ZljUtils.dimen().dp2px(80f), ZljUtils.dimen().dp2px(80f)))
                    .into(productImage).start();
            modelDetail.setText(modelStr);
            priceDesc.setText(sellingStr);
            goButton.setText(btnContent);

            // An empty price hides both the price and its tag with GONE, so they take no space.
            // Otherwise both are shown, and the price gets the custom font.
            if (!TextUtils.isEmpty(priceStr)){
                priceTag.setVisibility(VISIBLE);
                price.setVisibility(VISIBLE);
                applyCustomTypeface(getContext(), price);
                price.setText(priceStr);
            }else{
                price.setVisibility(GONE);
                priceTag.setVisibility(GONE);
            }
            // 是否显示销量
            if (!TextUtils.isEmpty(huiXie_replace)&&!TextUtils.isEmpty(huiXie_all)){
                SpannableStringBuilder salesNumStr = TextRichHelper.buildHighlightText(huiXie_replace, huiXie_all, "#FF332A");
                salesNum.setVisibility(VISIBLE);
                salesNum.setText(salesNumStr);
            }else{
                salesNum.setVisibility(GONE);
            }
        }
    }

    @Override
    public void setChangeListener(IHolderChangeListener listener) {
        // Hands this card and the listener to HolderChangeBinder.bind.
        HolderChangeBinder.bind(this, listener);
    }
}
