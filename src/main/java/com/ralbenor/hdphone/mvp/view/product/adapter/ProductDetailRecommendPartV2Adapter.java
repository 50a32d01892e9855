/*
 * Binds a part item: a main image with rounded top corners, the title, and a price made of a
 * currency symbol followed by the money value. The symbol gets its own 14dp size span, and a
 * typeface span is requested for the rest of the text.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailOfficialRecommendPartBean;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ComExtKt;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ProductDetailRecommendPartV2Adapter extends BaseQuickAdapter<ProductDetailOfficialRecommendPartBean.Data,BaseViewHolder> {
    public ProductDetailRecommendPartV2Adapter() {
        super(R.layout.product_recycle_item_detail_recommend_part_item_v2);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductDetailOfficialRecommendPartBean.Data item) {
        // A null item only logs, so the recycled row keeps showing its previous content.
        if(item ==null){
            Logger2.log(TAG,"item is null" );
            return;
        }
        ImageLoaderV4.getInstance().displayCropRoundImage(mContext,item.getIcon(),(ImageView) holder.getView(R.id.iv_main_pic),0, Dimen2Utils.dpToPx(mContext,4),
                RoundedCornersTransformation.CornerType.TOP);
        holder.setText(R.id.tv_name, item.getTitle());
        SpannableString price = new SpannableString("¥"+item.getMoney());
        // Covers only index 0, the currency symbol, so just that character is sized to 14dp.
        price.setSpan(new AbsoluteSizeSpan(DimenUtil.dp2px(mContext,14)),0,1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.setText(R.id.tv_price,price);
        // The range from 1 to the full length skips the symbol, so the named font applies only to
        // the amount after it.
        ComExtKt.setTypefaceSpan((TextView) holder.getView(R.id.tv_price),"DINMittelschrift.otf", price.toString(),1, price.toString().length());
    }
}
