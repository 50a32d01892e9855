/*
 * Shows one full-width photo per ListBeanX, with the height taken from the item's own proportion
 * field instead of from URL parameters. The height total works the same way as in StandardAdapter:
 * every bound row posts its computed height. When the count reaches the data size,
 * OnHeightListener receives the sum and the counters reset. This adapter sets no click handling.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 商品详情-真机实拍-适配器
 */
public class StandardV2Adapter extends BaseQuickAdapter<CommodityDetailBean.DataBean.TypeColourModuleV3Bean.ListBeanX, BaseViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 监听RecyclerView 的高度
    private OnHeightListener heightListener;

    public interface OnHeightListener {
        void onTotalHeight(int totalHeight);
    }

    private int totalHeight = 0;
    private int loadedCount = 0;

    /**
     * Example with two rows on a 1080-pixel screen at the default ratio: 1136 + 1136 sends 2272
     * once loadedCount reaches 2. The reset happens only when a listener is present.
     */
    private void accumulateHeight(int height) {
        if (PatchProxy.proxy(new Object[]{height}, this, changeQuickRedirect, false, 17479,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        totalHeight += height;
        Logger2.log(TAG, "zhangsan --> " + totalHeight);
        loadedCount++;

        if (!BeanUtils.isEmpty(mData) && loadedCount == mData.size()) {
            if (heightListener != null) {
                heightListener.onTotalHeight(totalHeight);
                totalHeight = 0;
                loadedCount = 0;
            }
        }
    }

    /**
     * The layout is fixed, and the item must contain iv_standard_screenshot.
     */
    public StandardV2Adapter(@Nullable List<CommodityDetailBean.DataBean.TypeColourModuleV3Bean.ListBeanX> data) {
        super(R.layout.product_recycler_item_standard_v2, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CommodityDetailBean.DataBean.TypeColourModuleV3Bean.ListBeanX item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 17478,
                new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindItem(helper, item);
    }

    public void bindItem(BaseViewHolder holder, final CommodityDetailBean.DataBean.TypeColourModuleV3Bean.ListBeanX item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 17476,
                new Class[]{BaseViewHolder.class, CommodityDetailBean.DataBean.TypeColourModuleV3Bean.ListBeanX.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null item posts no height, so the total for that data set is never delivered.
        if (item == null) {
            Logger2.log(TAG, "item is null");
            return;
        }
        ImageView ivStandardScreenshot = holder.getView(R.id.iv_standard_screenshot);

        // 设置图片比例
        loadProportionImage(ivStandardScreenshot, item.getImg(), item.getProportion());
    }

    private void loadProportionImage(ImageView imageView, String imgUrl, String imgProportion) {
        if (PatchProxy.proxy(new Object[]{imageView, imgUrl, imgProportion}, this, changeQuickRedirect, false, 17477,
                new Class[]{ImageView.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (imageView == null) {
            return;
        }

        if (!BeanUtils.isEmpty(imgUrl)) {
            // A missing, zero or negative proportion falls back to 0.95. Example: 1080 / 0.95
            // gives 1136, and a value of "0.5" gives 2160.
            float scaling = StringUtils.parseFloat(imgProportion);
            if (scaling <= 0) {
                scaling = 0.95f;
            }


            int screenWidth = ScreenUtils.getScreenWidth();
            int height = (int) (screenWidth / scaling);

            // 设置LayoutParam
            ImageUtils.setViewSize(imageView, screenWidth, height);

            ImageLoaderV4.getInstance().displayImage(mContext, imgUrl, imageView, R.drawable.zlj_default_image);

            // The posted Runnable reports the precomputed height, so the total does not depend on
            // when the image actually loads.
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    accumulateHeight(height);
                }
            });
        }
    }

    /**
     * Must be set before rows are bound; otherwise the completed count does not reset.
     */
    public void setOnHeightListener(OnHeightListener heightListener) {
        this.heightListener = heightListener;
    }
}
