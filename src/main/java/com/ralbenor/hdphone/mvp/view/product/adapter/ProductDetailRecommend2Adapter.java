/*
 * Binds recommended products into items showing a square-ish rounded image, a name and a price
 * rendered in a custom font. Clicks are throttled and sent to an optional IAdapterCallBackListener
 * with code 4, the item and its current adapter position.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailProductRecommend2Bean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ComExtKt;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ProductDetailRecommend2Adapter extends BaseQuickAdapter<ProductDetailProductRecommend2Bean.ProductDataBean.ProductItemBean, BaseViewHolder> {

    /**
     * Optional; without it, clicks are ignored.
     */
    private IAdapterCallBackListener callBackListener;

    public ProductDetailRecommend2Adapter() {
        super(R.layout.product_recycle_item_detail_recommend2_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailProductRecommend2Bean.ProductDataBean.ProductItemBean item) {

        if (item == null) return;

        int screenWidth = ScreenUtils.getScreenWidth();
        // Fits three icons across the screen after 48 dp of total spacing. On a 1080 px wide
        // screen at density 3, 48 dp is 144 px, so the height is (1080 − 144) / 3 = 312 px.
        int iconWidth = (screenWidth - Dimen2Utils.dpToPx(mContext, 48)) / 3;
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.iv_icon).getLayoutParams();
        // Only the height is set from the computed width; the view's width comes from the layout.
        if (layoutParams != null) {
            layoutParams.height = iconWidth;
            helper.getView(R.id.iv_icon).setLayoutParams(layoutParams);
        }

        // The image is center-cropped with all four corners rounded at 6 dp.
        ImageLoaderV4.getInstance().displayCropRoundImage(mContext, item.getImg(),
                (ImageView) helper.getView(R.id.iv_icon) , 0,
                Dimen2Utils.dpToPx(mContext, 6), RoundedCornersTransformation.CornerType.ALL);

        helper.setText(R.id.tv_product_name, item.getName());

        helper.setText(R.id.tv_price, item.getPrice());
        // The font span covers the whole price string and is skipped when the price is empty,
        // leaving the plain text set above.
        if (!BeanUtils.isEmpty(item.getPrice())) {
            ComExtKt.setTypefaceSpan((TextView) helper.getView(R.id.tv_price), "DINAlternateBold.ttf", item.getPrice(), 0, item.getPrice().length());
        }
        // The currency symbol always gets the same font as the price, so they match.
        ComExtKt.setTypefaceSpan((TextView) helper.getView(R.id.tv_price_symbol), "DINAlternateBold.ttf", "¥", 0, 1);

        helper.itemView.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // getAdapterPosition is read at click time, so the reported index is current even
                // if rows moved after binding.
                if (callBackListener != null) {
                    callBackListener.onCallBack(4,
                            "click_product_item",
                            item,
                            null,
                            helper.getAdapterPosition()
                    );
                }
            }
        });
    }

    public void setCallBackListener(IAdapterCallBackListener callBackListener){
        this.callBackListener = callBackListener;
    }
}
