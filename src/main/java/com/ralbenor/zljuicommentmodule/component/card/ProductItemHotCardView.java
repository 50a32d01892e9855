/*
 * Shows a hot-selling product card with one image, a product name and a recommendation text. The
 * generic setData override casts the bean to ProductListHotSellCardParams and forwards it to the
 * typed setData. That method hands it to the base card and, for a non-null value, sizes and loads
 * the image, then sets both texts. The view fields used there are bound in onInflated, so setData
 * must run after binding.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductListHotSellCardParams;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProductItemHotCardView extends BaseProductItemCard {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProductItemHotCardView(@NonNull Context context) {
        super(context);
    }

    public ProductItemHotCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductItemHotCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Bound in onInflated and null until then.
     */
    private ImageView productImage;
    private TextView productName;
    private TextView descText;

    @Override
    void onInflated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35880, new Class[0], Void.TYPE).isSupported)
            return;
        productImage = findViewById(R.id.iv_product_main);
        productName = findViewById(R.id.tv_product_name);
        descText = findViewById(R.id.tv_desc);

    }

    @Override
    int getInflateView() {
        return R.layout.ui_layout_product_item_hot_card_view;
    }

    @Override
    public void setData(BaseProductItemCard.BaseProductCardBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35884, new Class[]{BaseProductItemCard.BaseProductCardBean.class}, Void.TYPE).isSupported)
            return;
        // A bean of any other type throws ClassCastException here, while null passes the cast
        // unchanged.
        setData((ProductListHotSellCardParams) data);
    }

    public void setData(ProductListHotSellCardParams params) {

        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 35881, new Class[]{ProductListHotSellCardParams.class}, Void.TYPE).isSupported)
            return;
        // The base card receives the params even when they are null; only the local view updates
        // are skipped.
        super.setData(params);
        if (params == null) return;
        this.setImageView(params);
        this.setTextView(params);
    }

    private void setTextView(ProductListHotSellCardParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 35882, new Class[]{ProductListHotSellCardParams.class}, Void.TYPE).isSupported) return;
        productName.setText(params.getProductName());
        descText.setText(params.getRecommendText());
    }

    private void setImageView(ProductListHotSellCardParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 35883, new Class[]{ProductListHotSellCardParams.class}, Void.TYPE).isSupported) return;
        ViewGroup.LayoutParams layoutParams = productImage.getLayoutParams();
        // Height is fixed at 33dp and width is 33dp times an integer proportion, so "3" gives
        // 99dp; a value that cannot be read as an int falls back to the default 1.
        layoutParams.height = Dimen2Utils.dpToPx(productImage.getContext(), 33);
        int proportion = StringUtils.toIntOrDefault(params.getProportion(), 1);
        layoutParams.width = Dimen2Utils.dpToPx(productImage.getContext(), 33) * proportion;
        productImage.setLayoutParams(layoutParams);
        // The image is requested after the new size is set, so the loader targets the final
        // bounds.
        ImageLoaderV4.getInstance().displayAllTypeImage(getContext(), params.getProductImageUrl(), productImage);
    }

    @Override
    public void setChangeListener(IHolderChangeListener changeListener) {
        // Registration is left wholly to HolderChangeBinder.
        HolderChangeBinder.bind(this, changeListener);
    }
}
