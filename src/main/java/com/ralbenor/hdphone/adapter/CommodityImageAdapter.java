/*
 * Shows a list of image URLs, one per commodity_image_item row, by loading each string into that
 * layout's iv ImageView through ImageLoaderV4.
 */
package com.ralbenor.hdphone.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommodityImageAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CommodityImageAdapter() {
        super(R.layout.commodity_image_item);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 706, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported)
            return;

        // Each item must be a String URL; any other type fails at this cast.
        loadImage(helper, (String) item);
    }

    public void loadImage(BaseViewHolder helper, String url) {
        if (PatchProxy.proxy(new Object[]{helper, url}, this, changeQuickRedirect, false, 705, new Class[]{BaseViewHolder.class, String.class}, Void.TYPE).isSupported)
            return;

        // mContext comes from the base adapter; zlj_default_image is handed to the loader along
        // with the URL.
        ImageLoaderV4.getInstance().displayImage(mContext, url, (ImageView) helper.getView(R.id.iv), R.drawable.zlj_default_image);
    }
}
