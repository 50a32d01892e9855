/*
 * Shows one full-width photo per UrlInfo, sized from a "proportion" query parameter in the image
 * URL. Tapping a photo opens ShowImageActivity with the item's whole image list. Each bound row
 * adds its computed height to a running total after the view's posted callback runs. Once as many
 * heights as data items have arrived, the total goes to OnHeightListener so the host can size the
 * list.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.ShowImageActivity;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情-真机实拍-适配器
 */
public class StandardAdapter extends BaseQuickAdapter<CommodityDetailBean.DataBean.TypeColourModuleV2.UrlInfo, BaseViewHolder> {
    /**
     * Robust patch hook: when PatchProxy reports a method as supported, that method returns at
     * once and the patch runs in its place.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 监听RecyclerView 的高度
    private OnHeightListener heightListener;

    public interface OnHeightListener {
        void onTotalHeight(int totalHeight);
    }

    /**
     * Running sum of the computed row heights and the number of rows counted so far;
     * accumulateHeight resets both after reporting.
     */
    private int totalHeight = 0;
    private int loadedCount = 0;

    /**
     * Runs on the main thread from a posted Runnable. Example with three items of heights 1402,
     * 1402 and 720: the third call makes loadedCount 3, equal to mData.size(), so the listener
     * gets 3524 and both counters go back to 0. The counters are reset only when a listener is
     * set.
     */
    private void accumulateHeight(int height) {
        if (PatchProxy.proxy(new Object[]{height}, this, changeQuickRedirect, false, 17474,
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

    public StandardAdapter(@LayoutRes int layoutResId, @Nullable List<CommodityDetailBean.DataBean.TypeColourModuleV2.UrlInfo> data) {
        super(layoutResId, data);
    }

    /**
     * Called by BaseQuickAdapter for each visible row; all binding is delegated to bindItem.
     */
    @Override
    public void convert(BaseViewHolder helper, CommodityDetailBean.DataBean.TypeColourModuleV2.UrlInfo item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 17473,
                new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindItem(helper, item);
    }

    public void bindItem(BaseViewHolder holder, final CommodityDetailBean.DataBean.TypeColourModuleV2.UrlInfo urlInfo) {
        if (PatchProxy.proxy(new Object[]{holder, urlInfo}, this, changeQuickRedirect, false, 17471,
                new Class[]{BaseViewHolder.class, CommodityDetailBean.DataBean.TypeColourModuleV2.UrlInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null item is skipped, so it adds no height and the count for that row never arrives.
        if (urlInfo == null) {
            Logger2.log(TAG, "item is null");
            return;
        }
        ImageView ivStandardScreenshot = holder.getView(R.id.iv_standard_screenshot);

        // 设置图片比例
        loadProportionImage(urlInfo.getImg_url_main(), ivStandardScreenshot);

        Logger2.log(TAG, "img --> " + urlInfo.getImg_url_main());

        // The click listener captures urlInfo, so the gallery always shows the list of the row it
        // was bound to.
        ivStandardScreenshot.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17475,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                List<CommodityDetailBean.DataBean.TypeColourModuleV2.UrlInfo.ImgUrl> data = urlInfo.getImg_url_list();
                String imgUrlTitle = urlInfo.getImg_url_title();

                if (BeanUtils.isEmpty(data)) {
                    return;
                }

                // Keys are "img" plus the source index, so a null entry leaves a gap, for example
                // img0 and img2 with no img1.
                Map<String, String> map = new HashMap<>(data.size());
                Map<String, String> title_map = new HashMap<>(data.size());

                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i) != null) {
                        map.put("img" + i, data.get(i).getImg_url());

                        // The same title is stored for every image, and only when it is non-empty.
                        if (!TextUtils.isEmpty(imgUrlTitle)) {
                            title_map.put("title_map" + i, imgUrlTitle);
                        }
                    }
                }
                Intent intent = new Intent(mContext, ShowImageActivity.class);
                intent.putExtra("map", (Serializable) map)
                        .putExtra("title_map", (Serializable) title_map)
                        .putExtra("index", 0);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Height is screenWidth divided by the proportion, with 0.77 as the default. Example: on a
     * 1080-pixel screen with no parameter, 1080 / 0.77 gives 1402. With proportion=1.5 it gives
     * 720.
     */
    private void loadProportionImage(String imgUrl, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{imgUrl, imageView}, this, changeQuickRedirect, false, 17472,
                new Class[]{String.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }

        if (imageView == null) {
            return;
        }

        if (!BeanUtils.isEmpty(imgUrl)) {
            float scaling = 0.77f;
            Map<String, String> phoneParam = StringUtils.parseUrlParams(imgUrl);

            if (phoneParam.containsKey("proportion")) {
                float proportion = StringUtils.parseFloat(phoneParam.get("proportion"));
                // A zero or negative parsed proportion keeps the 0.77 default, which avoids
                // dividing by zero or getting a negative height.
                if (!(proportion <= 0)) {
                    scaling = proportion;
                }

            }

            int screenWidth = ScreenUtils.getScreenWidth();
            int height = (int) (screenWidth / scaling);

            // 设置LayoutParam
            ImageUtils.setViewSize(imageView, screenWidth, height);

            ImageLoaderV4.getInstance().displayImage(mContext, imgUrl, imageView, R.drawable.zlj_default_image);

            // The height reported is the computed one, not a measured one. Posting only delays the
            // count until the view's queue runs. An empty URL posts nothing, so that row is never
            // counted.
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    accumulateHeight(height);
                }
            });
        }
    }

    public void setOnHeightListener(OnHeightListener heightListener) {
        this.heightListener = heightListener;
    }
}
