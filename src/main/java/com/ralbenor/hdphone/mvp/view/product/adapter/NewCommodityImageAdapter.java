/*
 * Shows a list of image addresses, one per commodity_image_item_new row, each loaded into the
 * row's iv view.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NewCommodityImageAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NewCommodityImageAdapter() {
        super(R.layout.commodity_image_item_new);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder, o}, this, changeQuickRedirect, false, 17195, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each item is cast to String and used as the image address.
        loadImage(baseViewHolder, (String) o);
    }

    public void loadImage(BaseViewHolder helper, String item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 17194, new Class[]{BaseViewHolder.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // ImageLoaderV4 loads the address into iv, with zlj_default_image passed as the default
        // drawable.
        ImageLoaderV4.getInstance().displayImage(this.mContext, item, (ImageView) helper.getView(R.id.iv), R.drawable.zlj_default_image);
    }
}
