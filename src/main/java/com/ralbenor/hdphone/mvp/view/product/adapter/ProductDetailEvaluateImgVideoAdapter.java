/*
 * Binds one image or video tile in the horizontal media strip of a review. A play icon marks tiles
 * that carry a video URL, only the outer corners of the strip are rounded, and a tap goes to the
 * listener set with setCallBackListener.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateContentListBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ProductDetailEvaluateImgVideoAdapter
        extends BaseQuickAdapter<HomeRevisionEvaluateContentListBean.SourceItem, BaseViewHolder> {
    private IAdapterCallBackListener callBackListener;

    public ProductDetailEvaluateImgVideoAdapter() {
        super(R.layout.product_detail_recycler_item_evaluate_img_video);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeRevisionEvaluateContentListBean.SourceItem item) {
        bindMedia(helper, item);
    }

    public void bindMedia(BaseViewHolder helper, final HomeRevisionEvaluateContentListBean.SourceItem item) {
        if (item == null) {
            Logger2.log(TAG, "item is null");
            return;
        }

        // setGone shows the view when its second argument is true, so the play icon appears only
        // when the video URL is non-empty.
        helper.setGone(R.id.iv_play_icon, !BeanUtils.isEmpty(item.getVideo_url()));
        // Rounding depends on the tile's place in the whole list: a single tile gets all corners,
        // the first tile the left pair and the last tile the right pair. Middle tiles stay square,
        // so with four tiles, positions 1 and 2 use plain displayImage.
        RoundedCornersTransformation.CornerType type = null;
        //处理图片圆角
        if (mData.size() == 1) {
            //全圆角
            type = RoundedCornersTransformation.CornerType.ALL;
        } else if (helper.getAdapterPosition() == 0) {
            //左边两个圆角
            type = RoundedCornersTransformation.CornerType.LEFT;
        } else if (helper.getAdapterPosition() == mData.size() - 1) {
            //右边两个圆角
            type = RoundedCornersTransformation.CornerType.RIGHT;
        }

        if (type == null) {
            ImageLoaderV4.getInstance().displayImage(mContext, item.getUrl(), (ImageView) helper.getView(R.id.iv_icon));
        } else {
            //加载图片
            ImageLoaderV4.getInstance().displayCropRoundImage(mContext, item.getUrl(),
                    (ImageView) helper.getView(R.id.iv_icon),
                    0, Dimen2Utils.dpToPx(mContext, 5.0F), type);
        }

        helper.itemView.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (callBackListener != null) {
                    // A video tile (type "1") reports "evaluate_video" with just that item, while
                    // an image tile reports "evaluate_img" with the full list. The position is
                    // read when tapped, not when bound.
                    callBackListener.onCallBack(1,
                            "1".equals(item.getType()) ? "evaluate_video" : "evaluate_img",
                            "1".equals(item.getType()) ? item : mData,
                            view, helper.getAdapterPosition());
                }
            }
        });
    }

    public void setCallBackListener(IAdapterCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}
