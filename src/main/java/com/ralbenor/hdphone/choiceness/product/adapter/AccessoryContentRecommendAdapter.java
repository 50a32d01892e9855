/*
 * Binds content recommendation cards. Each item view gets a white rounded background with a thin
 * grey border and the content prefix text. An image with rounded top corners is loaded when the
 * item has a picture.
 */
package com.ralbenor.hdphone.choiceness.product.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class AccessoryContentRecommendAdapter extends BaseQuickAdapter<AccessoryDetailBean.ContentRecommend.ListBean, BaseViewHolder> {
    public AccessoryContentRecommendAdapter() {
        super(R.layout.accessory_recycle_item_content_recommend_child, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccessoryDetailBean.ContentRecommend.ListBean item) {
        // A null item binds nothing.
        if (item != null) {
            // A new background drawable is built for every bound item, not shared between holders.
            helper.itemView.setBackground(
                    DrawableTools.createSolidStrokedCornerDrawable(
                            mContext,
                            Color.WHITE,
                            6,
                            Color.parseColor("#E9E9E9"),
                            0.5f
                    )
            );
            helper.setText(R.id.tv_content, item.getContent_prefix());

            // If the pic is null, the image view is cleared, so a recycled holder does not
            // show the previous item's image.
            if(item.getPic() != null) {
                // The radius is 6 dp converted to pixels for the current screen, and only the top
                // corners are rounded.
                ImageLoaderV4.getInstance().displayCropRoundImage(mContext, item.getPic().getUrl(), (ImageView) helper.getView(R.id.iv_content),
                        0, Dimen2Utils.dpToPx(mContext, 6), RoundedCornersTransformation.CornerType.TOP);
            } else {
                ((ImageView) helper.getView(R.id.iv_content)).setImageDrawable(null);
            }
        }
    }
}
