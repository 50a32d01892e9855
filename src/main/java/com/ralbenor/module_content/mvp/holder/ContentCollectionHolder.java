/*
 * Fills a collection row from a content-stream item with a rounded cover image, the collection
 * name and a collect count. The views are looked up once in the constructor, and each bind casts
 * the generic data before writing them.
 */
package com.ralbenor.module_content.mvp.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.listener.OnContentStreamEventListener;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ContentCollectionHolder extends BaseHolder{
    private ImageView mImg;
    private TextView mTitle;
    private TextView mPersonCount;
    private OnContentStreamEventListener mListener;
    private View mItem;

    public ContentCollectionHolder(BaseViewHolder holder, OnContentStreamEventListener listener) {
        initView(holder);
        this.mListener = listener;
    }

    private void initView(BaseViewHolder holder) {
        mImg=  holder.getView(R.id.collection_img);
        mTitle = holder.getView(R.id.collection_title);
        mPersonCount = holder.getView(R.id.collection_person);
    }

    @Override
    public void bindHolder(Context context, Object data) {
        // Callers must pass an ItemDataBean; any other type fails the cast.
        bindHolder(context, (ContentStremDataBean.DataBean.ListBean.ItemDataBean) data);
    }

    public void bindHolder(Context context, ContentStremDataBean.DataBean.ListBean.ItemDataBean item) {
        // Cover and name are written only when non-empty, so an empty value leaves whatever the
        // recycled view showed last.
        if (!BeanUtils.isEmpty(item.getCover_pic())){
            // The cover is cropped and rounded on all corners using a 6dp value converted to
            // pixels for the screen density.
            ImageLoaderV4.getInstance().displayCropRoundImage(context, item.getCover_pic(),mImg,
                    0, Dimen2Utils.dpToPx(context,6.0F),
                    RoundedCornersTransformation.CornerType.ALL);
        }
        if (!BeanUtils.isEmpty(item.getCollection_name())){
            mTitle.setText(item.getCollection_name());
        }
        // The count always gets a fixed suffix; for example "12" shows as "12人收藏", and an empty
        // count shows "0人收藏", so this view never keeps an old value.
        if (!BeanUtils.isEmpty( item.getCollect_num())){
            mPersonCount.setText(item.getCollect_num()+"人收藏");
        }else {
            mPersonCount.setText("0人收藏");
        }

    }


}
