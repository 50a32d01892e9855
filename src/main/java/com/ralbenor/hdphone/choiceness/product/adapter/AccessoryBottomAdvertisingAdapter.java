/*
 * Binds bottom advertisement images. Each image is sized to the full screen width, with its height
 * taken from the item's width-to-height ratio, and the item's image URL is then loaded into it.
 */
package com.ralbenor.hdphone.choiceness.product.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.ImageUtils;

public class AccessoryBottomAdvertisingAdapter extends BaseQuickAdapter<AccessoryDetailBean.BottomAdBannerBean, BaseViewHolder> {
    public AccessoryBottomAdvertisingAdapter() {
        super(R.layout.accessory_recycle_item_bottom_advertising_child, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccessoryDetailBean.BottomAdBannerBean item) {
        // A null item leaves the holder unchanged.
        if (item != null){
            ImageView iv_advertising_icon = helper.getView(R.id.iv_advertising_icon);
            // 3.125f is the default value passed to parseFloatOrDefault.
            float ratio = ImageUtils.parseFloatOrDefault(item.getRatio(), 3.125f);
            int widthScreenWidth = ZljUtils.screen().getScreenWidth();
            // Example: a 1080 px wide screen and a ratio of 3.125 give 345.6, which the int cast
            // cuts to 345.
            int heightScreenWidth = (int) (widthScreenWidth / ratio);
            ImageUtils.setViewSize(iv_advertising_icon, widthScreenWidth, heightScreenWidth);
            ZljImageLoader.createImageFrom(mContext).fromUrl(item.getAd_img()).into(iv_advertising_icon).start();
        }
    }
}
