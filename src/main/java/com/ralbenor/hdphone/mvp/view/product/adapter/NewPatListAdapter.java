/*
 * Binds recommended products to rows of product_recycler_item_new_pat, showing each product's main
 * picture, name and price. convert casts each item to ProductBean and delegates to convertProduct.
 * convertProduct builds the price text with the currency sign and the decimal part set to 12sp.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NewPatListAdapter extends BaseQuickAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Uses layout id 0 and no data; since it is protected, only subclasses and code in this
     * package can call it.
     */
    protected NewPatListAdapter() {
        super(0);
    }

    /**
     * The given products become the adapter's data, with each row inflated from
     * product_recycler_item_new_pat.
     */
    public NewPatListAdapter(List<CommodityDetailBean.DataBean.RecommendPatBean.ProductBean> data) {
        super(R.layout.product_recycler_item_new_pat, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder, obj}, this, changeQuickRedirect, false, 17197, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        convertProduct(baseViewHolder, (CommodityDetailBean.DataBean.RecommendPatBean.ProductBean) obj);
    }

    public void convertProduct(BaseViewHolder baseViewHolder, CommodityDetailBean.DataBean.RecommendPatBean.ProductBean productBean) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder, productBean}, this, changeQuickRedirect, false, 17196, new Class[]{BaseViewHolder.class, CommodityDetailBean.DataBean.RecommendPatBean.ProductBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null item is logged and returns early, so the holder keeps showing its previous row.
        if (productBean == null) {
            Logger2.d("NewPatListAdapter", "item is null");
            return;
        }
        ImageLoaderV4.getInstance().displayImage(this.mContext, productBean.getMain_pic(), (ImageView) baseViewHolder.getView(R.id.iv_icon));
        ((TextView) baseViewHolder.getView(R.id.tv_name)).setText(productBean.getProduct_name());
        // When the price is empty, tv_price is cleared so a recycled row shows no earlier price.
        if (!BeanUtils.isEmpty(productBean.getPrice())) {
            StringBuilder sb = new StringBuilder();
            sb.append("¥");
            sb.append(productBean.getPrice());
            SpannableString spannableString = new SpannableString(sb);
            // Span 0..1 covers only the leading "¥".
            spannableString.setSpan(new AbsoluteSizeSpan(Dimen2Utils.spToPx(this.mContext, 12)), 0, 1, 34);
            // Example: price "1299.50" gives "¥1299.50". The "." is at index 5 and the length is
            // 8, so ".50" gets the 12sp span while "1299" keeps the TextView's own size. A price
            // with no "." gets only the sign span.
            if (sb.toString().contains(".")) {
                spannableString.setSpan(new AbsoluteSizeSpan(Dimen2Utils.spToPx(this.mContext, 12)), sb.toString().indexOf("."), sb.length(), 34);
            }
            baseViewHolder.setText(R.id.tv_price, spannableString);
        } else {
            // Cleared so a recycled row does not keep an earlier price.
            baseViewHolder.setText(R.id.tv_price, "");
        }
    }
}
