/*
 * Lays out product presentation images as a list, one row per presentation entry. Each image is
 * sized to the screen width minus 32dp, with a height taken from the entry's aspect ratio. Rows
 * whose type is not "1" also get vertical margins that depend on their position. A click on any
 * row reports the whole list and the row's current position to callBackListener.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.Map;

public class ProductDetailProductPresentationAdapter extends BaseQuickAdapter {

    public ProductDetailProductPresentationAdapter() {
        super(R.layout.product_recycle_item_detail_product_presentation_item);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        convertPresentation(helper, (CommodityDetailBean.DataBean.ProductPresentation) item);
    }

    public void convertPresentation(BaseViewHolder helper, CommodityDetailBean.DataBean.ProductPresentation item) {
        if (item == null) {
            return;
        }
        // Assumes the row sits in a RecyclerView, since its params are cast to that class's
        // LayoutParams. The zeroing runs before the type check, so type "1" rows also lose margins
        // left over from an earlier bind.
        ViewGroup.MarginLayoutParams resetParams = (RecyclerView.LayoutParams)
                helper.itemView.getLayoutParams();
        resetParams.topMargin = 0;
        resetParams.bottomMargin = 0;
        helper.itemView.setLayoutParams(resetParams);
        if ("1".equals(item.getType())) {
            helper.setGone(R.id.iv_play, false);
        } else {
            helper.setGone(R.id.iv_play, true);
            // Margins are adjusted only for non-video rows in a list of more than one item. The
            // first row gets a bottom margin, the last a top margin, and middle rows both. Margins
            // are reset on every bind, so a recycled view does not keep margins from another position.
            if (mData.size() != 1) {
                // Example at density 3 with two rows: row 0 gets a 48px bottom margin and row 1 a
                // 48px top margin, so 96px separate the two images.
                ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams)
                        helper.itemView.getLayoutParams();
                if (helper.getAdapterPosition() == 0) {
                    marginLayoutParams.bottomMargin = Dimen2Utils.dpToPx(mContext, 16.0f);
                } else if (helper.getAdapterPosition() == (mData.size() - 1)) {
                    marginLayoutParams.topMargin = Dimen2Utils.dpToPx(mContext, 16.0f);
                } else {
                    marginLayoutParams.topMargin = Dimen2Utils.dpToPx(mContext, 16.0f);
                    marginLayoutParams.bottomMargin = Dimen2Utils.dpToPx(mContext, 16.0f);
                }
                helper.itemView.setLayoutParams(marginLayoutParams);
            }
        }
        if (!BeanUtils.isEmpty(item.getImg_url())) {
            String img_url = item.getImg_url();
            // The proportion comes from the entry. When that is empty, it comes from a
            // "proportion" query parameter of the image URL.
            String proportionStr = item.getProportion();
            if (BeanUtils.isEmpty(proportionStr)){
                Map<String, String> stringMap = StringUtils.parseUrlParams(img_url);
                if (stringMap.containsKey("proportion")) {
                    proportionStr = stringMap.get("proportion");
                }
            }
            float proportion = StringUtils.parseFloat(proportionStr);
            // Zero or below falls back to 0.94.
            if (proportion <= 0F) {
                proportion = 0.94F;
            }
            // Example: a 1080px-wide screen at density 3 gives 1080 - 96 = 984px. With 0.94 as
            // width over height, the height is (int)(984 / 0.94) = 1046px.
            int screenWidth = ScreenUtils.getScreenWidth()
                    - Dimen2Utils.dpToPx(mContext, 32);
            ImageUtils.setViewSize(helper.getView(R.id.iv_icon), screenWidth, (int) (screenWidth / proportion));
            ImageLoaderV4.getInstance().displayImage(mContext, item.getImg_url(),
                    (ImageView) helper.getView(R.id.iv_icon), R.drawable.zlj_default_image);
        }

        // The listener is replaced on every bind. The position is read at click time, and the
        // callback receives code 1 and the tag "presentation_item".
        helper.itemView.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (callBackListener != null) {
                    callBackListener.onCallBack(1, "presentation_item", mData, v, helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Public and may be null, in which case row clicks do nothing.
     */
    public IAdapterCallBackListener callBackListener;
}
