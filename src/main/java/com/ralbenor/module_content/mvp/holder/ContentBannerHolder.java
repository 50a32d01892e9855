/*
 * Shows a content-stream item's banner_list as an image carousel inside a list row. The
 * constructor looks up the BGABanner once. Each bindHolder call casts the generic data and passes
 * a non-empty list to initBanner. initBanner builds a list of image URLs and a matching list of
 * non-null beans. It then installs an adapter that loads each URL and a click delegate that
 * reports the clicked bean to the OnContentStreamEventListener.
 */
package com.ralbenor.module_content.mvp.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.listener.OnContentStreamEventListener;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.platformsdk.library.zljbanner.BGABanner;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;

import java.util.ArrayList;
import java.util.List;

public class ContentBannerHolder extends BaseHolder {
    /**
     * Looked up once in the constructor; every bind reconfigures this same banner instance.
     */
    private BGABanner bgaBanner;
    private BaseViewHolder holder;
    private OnContentStreamEventListener onContentStreamEventListener;

    public ContentBannerHolder(BaseViewHolder holder, OnContentStreamEventListener onContentStreamEventListener) {
        initView(holder);
        this.holder = holder;
        this.onContentStreamEventListener = onContentStreamEventListener;
    }

    private void initView(BaseViewHolder holder) {
        bgaBanner = holder.getView(R.id.banner);
    }

    @Override
    public void bindHolder(Context context, Object data) {
        // Callers must pass an ItemDataBean; any other type fails the cast with a
        // ClassCastException.
        bindHolder(context, (ContentStremDataBean.DataBean.ListBean.ItemDataBean) data);
    }

    public void bindHolder(Context context, ContentStremDataBean.DataBean.ListBean.ItemDataBean data) {
        // A null item or an empty banner_list returns before initBanner, so the banner keeps the
        // visibility and pages from its previous bind.
        if (BeanUtils.isEmpty(data)) return;
        if (!BeanUtils.isEmpty(data.getBanner_list())){
            initBanner(context,data.getBanner_list());
        }
    }

    private void initBanner(Context context,
                            @Nullable List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.BannerList> bannerListBeanList) {
        // Hiding covers a missing context and a null or empty list; the @Nullable list is only
        // iterated after this check.
        if (BeanUtils.isEmpty(context) || BeanUtils.isEmpty(bannerListBeanList)) {
            bgaBanner.setVisibility(View.GONE);
            return;
        }
        bgaBanner.setVisibility(View.VISIBLE);
        // Example: beans [A, null, B] give imgList [A.img, B.img], and the loop below gives
        // shownBeanList [A, B].
        List<String> imgList = getImgList(bannerListBeanList);
        // Non-null beans in the same order as imgList, so click positions map to the shown images.
        List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.BannerList> shownBeanList = new ArrayList<>();
        for (ContentStremDataBean.DataBean.ListBean.ItemDataBean.BannerList bannerListBean : bannerListBeanList) {
            if (!BeanUtils.isEmpty(bannerListBean)) shownBeanList.add(bannerListBean);
        }
        // Each page's model is one URL from imgList; the page is center-cropped and loaded through
        // the shared image loader with the bind's context.
        bgaBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
                itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoaderV4.getInstance().displayImage(context, model, itemView);
            }
        });

        bgaBanner.setAspectRatio(-1);
        bgaBanner.setBannerContainerBackground(ContextCompat.getColor(context, R.color.transparent));
        bgaBanner.setBannerPointDrawable(R.drawable.live_selector_home_banner_point);
        bgaBanner.setBannerPointTopBottomMargin(8.0f);//指示点上下间隔距离
        // auto play only when there is more than one image
        bgaBanner.setAutoPlayAble(
                BeanUtils.isNotAllEmpty(imgList) && imgList.size() > 1);
        // No tips list is passed, so pages carry images only.
        bgaBanner.setData(imgList, null);
        // With a single image no indicator dot is shown, which matches auto play being off for one
        // page.
        bgaBanner.setIsNeedShowIndicatorOnOnlyOnePage(false);
        bgaBanner.setPageChangeDuration(3000);
        bgaBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
                // The click position is checked against shownBeanList, which lines up with imgList.
                if (!BeanUtils.containIndex(shownBeanList, position)) return;
                ContentStremDataBean.DataBean.ListBean.ItemDataBean.BannerList bannerListBean = shownBeanList.get(position);
                // The listener is stored unchecked by the constructor, so it can be null; a click
                // then does nothing.
                if (BeanUtils.isEmpty(onContentStreamEventListener)) return;
                onContentStreamEventListener.onBannerClick(position, bannerListBean);
            }
        });
    }

    /**
     * Null beans are skipped, but a non-null bean with a null img still adds an entry, which keeps
     * imgList one-to-one with shownBeanList.
     */
    private List<String> getImgList(List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.BannerList> bannerListBeanList) {
        List<String> imgList = new ArrayList<>();
        for (ContentStremDataBean.DataBean.ListBean.ItemDataBean.BannerList bannerListBean : bannerListBeanList) {
            if (BeanUtils.isEmpty(bannerListBean)) continue;
            imgList.add(bannerListBean.getImg());
        }
        return imgList;
    }
}
