/*
 * Shows the product models attached to one short video, one row per VideoDetailBean.ModelBean
 * inflated from content_layout_dialog_item_video_shop. BaseQuickAdapter calls convert for each
 * row, and convert passes the row to bindShopItem, which loads the model image through
 * ImageLoaderV4 and sets the name and price text.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.entity.VideoDetailBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * <p>Description:短视频 单个视频的商品列表 </p>
 */
public class ShortVideoShopAdapter extends BaseQuickAdapter<VideoDetailBean.ModelBean, BaseViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShortVideoShopAdapter(List<VideoDetailBean.ModelBean> data) {
        super(R.layout.content_layout_dialog_item_video_shop, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VideoDetailBean.ModelBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 24691, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindShopItem(helper, item);
    }

    /**
     * Public, so a caller can rebind a row directly without going through convert.
     */
    public void bindShopItem(BaseViewHolder helper, VideoDetailBean.ModelBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 24690, new Class[]{BaseViewHolder.class, VideoDetailBean.ModelBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null helper or item leaves the row untouched instead of loading an image or setting
        // text.
        if (helper == null || item == null) return;
        ImageView iv = helper.getView(R.id.ivShop);
        ImageLoaderV4.getInstance().displayImage(mContext, item.getModel_url(), iv);
        helper.setText(R.id.tvShopName, item.getModel_name());
        helper.setText(R.id.tvPrice, item.getPrice());
    }

}
