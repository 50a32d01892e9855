/*
 * Fills a commodity detail banner from the response's banner image list. bindHolder checks its
 * inputs and hands the data to setBanner. setBanner gathers the image URLs, sizes the banner from
 * the first image's proportion, and sets up an auto-playing banner whose pages load each image by
 * position. setBannerHeight turns the proportion string into a height at full screen width.
 */
package com.ralbenor.module_lease.mvp.view.holder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCommodityResponse;
import com.ralbenor.platformsdk.library.zljbanner.BGABanner;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LeaseCommodityDetailBannerHolder extends BaseHolder<LeaseCommodityResponse> {
    private static final String TAG = "LeaseCommodityDetailBan";

    @Override
    public <B extends BaseViewHolder> void bindHolder(Context context, B baseViewHolder, LeaseCommodityResponse bean) {
        super.bindHolder(context, baseViewHolder, bean);
        // Any null input, or a response without data, leaves the banner untouched.
        if (null == context || null == baseViewHolder || null == bean || null == bean.getData()) {
            return;
        }
        setBanner(context, baseViewHolder, bean.getData());
    }

    private void setBanner(Context context, BaseViewHolder baseViewHolder, LeaseCommodityResponse.Data data) {
        // An empty image list returns here without changing the banner's visibility.
        if (BeanUtils.isEmpty(data.getBanner_imgs())) {
            return;
        }
        List<String> imgUrlList = new ArrayList<>();
        for (int i = 0; i < data.getBanner_imgs().size(); i++) {
            imgUrlList.add(data.getBanner_imgs().get(i).getUrl());
        }
        BGABanner banner = baseViewHolder.getView(R.id.banner);
        if (imgUrlList.size() > 0) {
            // The height comes from the first image only, so the FIT_XY scale type stretches later
            // images to that height.
            setBannerHeight(banner, data.getBanner_imgs().get(0));
            banner.setAdapter((BGABanner.Adapter<ImageView, String>) (banner1, itemView, model, position) -> {
                itemView.setScaleType(ImageView.ScaleType.FIT_XY);
                // The image is loaded by position from the data's banner list, not from the model
                // URL passed in.
                ImageLoaderV4.getInstance().displayImage(context, data.getBanner_imgs().get(position).getUrl(), itemView);
            });
            banner.setBannerPointGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            banner.setBannerContentBottomMargin(0.0F);
            banner.setPageChangeDuration(3000);
            banner.setBannerPointTopBottomMargin(20.0F);
            banner.setBannerContainerBackground(ContextCompat.getColor(context, R.color.transparent));
            banner.setBannerPointDrawable(R.drawable.lease_commodity_detail_banner_indicator);
            banner.setBannerPointLeftRightMargin(2.5F);
            banner.setData(imgUrlList, null);
            // 设置只有一页的时候是否显示引导线
            banner.setIsNeedShowIndicatorOnOnlyOnePage(false);
            banner.setAutoPlayAble(true);
            banner.setPageChangeDuration(3000);
            banner.setVisibility(View.VISIBLE);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    private void setBannerHeight(BGABanner mBanner, LeaseCommodityResponse.Image image) {
        // An image without a URL counts as square; otherwise the proportion string is parsed and
        // later used as width divided by height.
        float heightDivideWidth = BeanUtils.isEmpty(image.getUrl()) ?
                1 : StringUtils.toFloat(image.getProportion());
        // A zero or negative ratio is replaced by 1, which keeps the division below from producing
        // an unusable height.
        if (heightDivideWidth <= 0) heightDivideWidth = 1;
        Logger2.log(TAG, "proportion --> " + heightDivideWidth);
        ViewGroup.LayoutParams params = mBanner.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth();
        // Example: a screen width of 1080 and proportion "1.5" give a height of 720; a proportion
        // of "0" falls back to 1 and gives 1080.
        params.height = (int) (params.width / heightDivideWidth);
        mBanner.setLayoutParams(params);
    }
}
