/*
 * Binds portal list entries into rows inflated from content_item_content_portal. convert casts
 * each item to ContentPortalBean.PortalListBean and passes it to bindPortalItem. bindPortalItem
 * fills the content and read-count text and, when the entry has a picture, loads the product image
 * and the play label.
 */
package com.ralbenor.module_content.mvp.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.entity.ContentPortalBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;

public class ContentPortalAdapter extends BaseQuickAdapter {


    public ContentPortalAdapter() {
        super(R.layout.content_item_content_portal);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        ContentPortalBean.PortalListBean itemData = (ContentPortalBean.PortalListBean) o;

        bindPortalItem(baseViewHolder, itemData);
    }



    public void bindPortalItem(BaseViewHolder helper, ContentPortalBean.PortalListBean itemData) {
        if (!BeanUtils.isAllNotNull(helper, itemData)) {
            return;
        }
        helper.setText(R.id.tvContent, itemData.getContent_prefix());
        helper.setText(R.id.tvReadNum, itemData.getPv());
        ContentPortalBean.PortalListBean.Pic pic = itemData.getPic();
        // Without a Pic, the image views and the play label are left untouched, so a recycled row
        // keeps its previous images.
        if (pic != null) {
            ImageLoaderV4.getInstance().displayImage(mContext, pic.getUrl(), helper.getView(R.id.ivProductPic));
            ImageLoaderV4.getInstance().displayImage(mContext, pic.getVideo_logo(), helper.getView(R.id.ivPlayLabel));
            // setGone takes a visible flag, so the play label shows only when video_logo is
            // non-empty.
            helper.setGone(R.id.ivPlayLabel, !TextUtils.isEmpty(pic.getVideo_logo()));
        }
    }

}
