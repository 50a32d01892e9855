/*
 * Lays out the image picker of a publish screen as a multi-type list. Type 0 is the add-image cell
 * and type 1 a picked image, both sized from a width shared among three columns. bindItem
 * dispatches on the entity's item type to the matching binder.
 */
package com.ralbenor.module_content.mvp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.entity.PublishImageEntity;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.ScreenUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PublishImageAdapter extends BaseMultiItemQuickAdapter<PublishImageEntity, BaseViewHolder> {

    /**
     * Splits the screen width, less 42dp of spacing, into three columns. On a 1080px-wide screen
     * at density 3, 42dp is 126px, so each cell is (1080 - 126) / 3 = 318px.
     */
    private int itemSize = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 42.0F)) / 3;
    /**
     * Cells flagged big are 1.5 times wider and taller, so 318px becomes 477px after truncation to
     * int.
     */
    private int bigItemSize = (int) (itemSize * 1.5);

    public PublishImageAdapter(List<PublishImageEntity> data) {
        super(data);
        addItemType(0, R.layout.content_layout_publish_image_add_item);
        addItemType(1, R.layout.content_layout_publish_image_item);
    }

    private void bindAddItem(BaseViewHolder holder, PublishImageEntity item) {
        ImageView image = holder.getView(R.id.iv_add);
        ImageUtils.setViewSize(image, itemSize, itemSize);
        image.setImageResource(R.drawable.content_icon_publish_add_image);

    }

    private void bindImageItem(BaseViewHolder holder, PublishImageEntity item) {
        ImageView image = holder.getView(R.id.image);
        ImageUtils.setViewSize(image, item.isBig() ? bigItemSize : itemSize, item.isBig() ? bigItemSize : itemSize);
        ImageLoaderV4.getInstance().displayImage(mContext, item.getImgPath(), image);
        // The image is loaded plain, then requested again through the rounded-corners
        // transformation with a 12dp radius on every corner.
        ImageLoaderV4.getInstance().displayCropRoundImage(mContext, item.getImgPath(), image, 0, Dimen2Utils.dpToPx(mContext, 12.0F), RoundedCornersTransformation.CornerType.ALL);
    }

    @Override
    public void convert(BaseViewHolder helper, PublishImageEntity item) {
        bindItem(helper, item);
    }

    public void bindItem(BaseViewHolder holder, PublishImageEntity item){
        // A null entry, or an item type other than 0 or 1, leaves the row as it was last bound.
        if (item == null) {
           return;
        }
        int itemViewType = item.getItemType();
        switch (itemViewType) {
            case 1:
                bindImageItem(holder, item);
                break;
            case 0:
               bindAddItem(holder,item);
                break;
        }
    }
}
