/*
 * Lays out product presentation images as a list, one row per presentation entry. Each image spans
 * the full screen width, with its height derived from the entry's aspect ratio. Rows whose type is
 * not "1" also get vertical margins by position. A click on any row passes the whole list and the
 * row's current position to callBackListener.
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

public class ProductDetailProductPresentationV2Adapter extends BaseQuickAdapter {

    public ProductDetailProductPresentationV2Adapter() {
        super(R.layout.product_recycle_item_detail_product_presentation_item_v2);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        convertPresentation(helper, (CommodityDetailBean.DataBean.ProductPresentation) item);
    }

    public void convertPresentation(BaseViewHolder helper, CommodityDetailBean.DataBean.ProductPresentation item) {
        if (item == null) {
            return;
        }
        // This cast needs only MarginLayoutParams. Zeroing both margins before the type check
        // clears margins left from an earlier bind at another position, type "1" rows included.
        ViewGroup.MarginLayoutParams resetParams = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
        resetParams.topMargin = 0;
        resetParams.bottomMargin = 0;
        helper.itemView.setLayoutParams(resetParams);
        if ("1".equals(item.getType())) {
            helper.setGone(R.id.iv_play, false);
        } else {
            helper.setGone(R.id.iv_play, true);
            // Margins are set only for non-video rows in a list of more than one item: the first
            // row gets a bottom margin, the last a top margin, and middle rows both. Top and
            // bottom margins are reset to zero on every bind first.
            if (mData.size() != 1) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams)
                        helper.itemView.getLayoutParams();
                // Example at density 3 with three rows: row 0 gets 48px below, row 2 gets 48px
                // above, and row 1 gets 48px on both sides.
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
            // Uses the entry's own proportion first. When that is empty, it falls back to the
            // "proportion" query parameter of the image URL.
            String proportionStr = item.getProportion();
            if (BeanUtils.isEmpty(proportionStr)){
                Map<String, String> stringMap = StringUtils.parseUrlParams(img_url);
                if (stringMap.containsKey("proportion")) {
                    proportionStr = stringMap.get("proportion");
                }
            }
            float proportion = StringUtils.parseFloat(proportionStr);
            // Zero or below falls back to 0.94, read as width over height.
            if (proportion <= 0F) {
                proportion = 0.94F;
            }
            // Example: the full 1080px width with the default 0.94 gives a height of (int)(1080 /
            // 0.94) = 1148px.
            int screenWidth = ScreenUtils.getScreenWidth();
            ImageUtils.setViewSize(helper.getView(R.id.iv_icon), screenWidth, (int) (screenWidth / proportion));
            ImageLoaderV4.getInstance().displayImage(mContext, item.getImg_url(),
                    (ImageView) helper.getView(R.id.iv_icon), R.drawable.zlj_default_image);
        }

        // Re-set on every bind. The adapter position is read when the click happens, and the
        // callback gets code 1, the tag "presentation_item" and the whole data list.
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
     * Public and may stay null, in which case clicks are ignored.
     */
    public IAdapterCallBackListener callBackListener;
}
