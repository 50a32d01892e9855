/*
 * Builds the looping image and video banner at the top of the lucky-draw product detail page. On
 * each bind, initBanner turns the image URLs and the optional video into a page list, puts copies
 * of trailing pages in front, and records how many entries were put there in mHeaderNum. setBanner
 * then creates a ProductBannerViewpagerAdapter over the ViewPager and indicator, selects a start
 * page, wires the page and lifecycle listeners, and hands the list and header count to
 * ProductDetailLogicHelper. onDestroy uses the same adapter field and must receive the same view
 * holder to stop auto play and release the pager.
 */
package com.ralbenor.hdphone.mvp.view.luckdraw.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawProductDetailBean;
import com.ralbenor.hdphone.mvp.view.luckdraw.LuckDrawProductDetailActivity;
import com.ralbenor.hdphone.mvp.view.product.adapter.BaseViewPagerAdapter;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductBannerViewpagerAdapter;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailLogicHelper;
import com.ralbenor.hdphone.view.RoundImageView;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.shizhefei.view.indicator.Indicator;

import java.util.ArrayList;
import java.util.List;

public class LuckDrawProductDetailBannerHolder extends BaseHolder<LuckDrawProductDetailBean> {

    private final static String TAG = "LuckDrawProductDetailBa";
    /**
     * Adapter from the most recent bind. It is replaced on each bind that produces pages and set
     * to null by onDestroy.
     */
    private ProductBannerViewpagerAdapter adapter;
    /**
     * Number of entries placed in front of the original images (copies and the video page).
     * initBanner sets it and setBanner reads it. In the cases where initBanner inserts nothing, it
     * keeps its earlier value.
     */
    private int mHeaderNum;

    @Override
    public void bindHolder(Context context, BaseViewHolder helper, LuckDrawProductDetailBean item) {
        super.bindHolder(context, helper, item);
        if (null != item && null != item.getData()) {
            initBanner(context, helper, item.getData());
        }
    }

    private View getFlipperItemView(Context context, CommodityDetailBean item) {
        View view = LayoutInflater.from(context).inflate(R.layout.luckdraw_layout_product_detail_banner_flipper_item, null);
        RoundImageView iv_icon = view.findViewById(R.id.iv_icon);
        TextView tv_desc = view.findViewById(R.id.tv_desc);
        ImageLoaderV4.getInstance().displayImage(context, "", iv_icon);
        tv_desc.setText("");
        return view;
    }

    private void initViewFlipper(Context context, BaseViewHolder helper, CommodityDetailBean item) {
    }

    private void initBanner(Context context, BaseViewHolder helper, LuckDrawProductDetailBean.DataBean item) {
        // Each image URL is wrapped in an ImgsBean, the page type the shared banner adapter works
        // with.
        List<CommodityDetailBean.DataBean.ImgsBean> bannerList = new ArrayList<>();
        // The loop below treats a null getImgs() as empty, so the video check still runs.
        List<String> banner_list_url = item.getImgs();
        for (String url : null != banner_list_url ? banner_list_url : new ArrayList<String>()) {
            CommodityDetailBean.DataBean.ImgsBean imgsBean = new CommodityDetailBean.DataBean.ImgsBean();
            imgsBean.setUrl(url);
            bannerList.add(imgsBean);
        }
        CommodityDetailBean.DataBean.ImgsBean video_info = null;
        LuckDrawProductDetailBean.DataBean.VideoBean videoBean = item.getVideo_info();
        // The video page is built only when a video bean exists and its URL is not empty. The
        // video's cover picture becomes the page image.
        if (!BeanUtils.isEmpty(videoBean) && !TextUtils.isEmpty(videoBean.getVideo_url())) {
            video_info = new CommodityDetailBean.DataBean.ImgsBean();
            video_info.setUrl(videoBean.getVideo_pic());
            video_info.setVideo_url(videoBean.getVideo_url());
            // With no images, the list is just the video page, [V], with one header entry.
            if (BeanUtils.isEmpty(banner_list_url)) {
                bannerList.add(video_info);
                mHeaderNum = 1;
            } else {
                // With one image A, A is copied to the front and the video is inserted after it,
                // giving [A, V, A] with two header entries.
                if (bannerList.size() == 1) {
                    bannerList.add(0, bannerList.get(bannerList.size() - 1));
                    bannerList.add(1, video_info);
                    mHeaderNum = 2;
                } else {
                    // With two or more images, for example [A, B, C], the last two are copied to
                    // the front and then the video is added, giving [B, C, V, A, B, C] with three
                    // header entries. The index uses the growing size, so after the first insert
                    // size - 1 still points at the last image.
                    bannerList.add(0, bannerList.get(bannerList.size() - 2));
                    bannerList.add(1, bannerList.get(bannerList.size() - 1));
                    bannerList.add(2, video_info);
                    mHeaderNum = 3;
                }
            }
        } else {
            // Without a video, two images [A, B] become [B, A, B] with one header entry.
            if (bannerList.size() == 2) {
                bannerList.add(0, bannerList.get(bannerList.size() - 1));
                mHeaderNum = 1;
            } else {
                // Three or more images [A, B, C] become [B, C, A, B, C] with two header entries.
                // Zero or one image is left unchanged.
                if (bannerList.size() > 2) {
                    bannerList.add(0, bannerList.get(bannerList.size() - 2));
                    bannerList.add(1, bannerList.get(bannerList.size() - 1));
                    mHeaderNum = 2;
                }
            }
        }
        if (!BeanUtils.isEmpty(bannerList)) {
            setBanner(context, helper, bannerList, video_info);
        }

    }

    private void setBanner(Context context, BaseViewHolder helper, List<CommodityDetailBean.DataBean.ImgsBean> bannerList, CommodityDetailBean.DataBean.ImgsBean video_info) {
        // The start page depends on the list size: 1 gives 0, 2 or 3 give 1, and 4 or more give 2.
        // For [B, C, A, B, C] this is index 2, the first original image. For [B, A, B] it is index
        // 1, which is A. For [A, V, A] and [B, C, V, A, B, C] it lands on the video page.
        int selFirst = 1;
        if (bannerList.size() == 1) {
            selFirst = 0;
        } else {
            if (bannerList.size() >= 4) {
                selFirst = 2;
            }
        }
        adapter = new ProductBannerViewpagerAdapter(context,
                bannerList, helper.getView(R.id.guide_viewPager), helper.getView(R.id.guide_indicator));
        adapter.selectPage(selFirst, false);
        adapter.onScrollSettled();
        adapter.setScrollDuration(1000);
        adapter.setOnIndicatorPageChangeListener(new BaseViewPagerAdapter.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int position, int select_position, float position_offset) {
                Logger2.log(TAG, "onIndicatorPageChange -->" + position + " --> " + select_position + " --> " + position_offset);
            }

            @Override
            public void onIndicatorPageSelected(int position) {
                Logger2.log(TAG, "onIndicatorPageSelected -->" + position);
                // When a page without its own video URL is selected while the banner does hold a
                // video, the video in the pager is paused, so moving off the video page stops
                // playback.
                if (TextUtils.isEmpty(bannerList.get(position).getVideo_url()) && null != video_info && !TextUtils.isEmpty(video_info.getVideo_url())) {
                    ProductDetailLogicHelper.getInstance().pauseVideo((ViewPager) helper.getView(R.id.guide_viewPager));
                }
            }
        });
        // When the indicator listener fires, the adapter is switched to its dragging state through
        // onScrollDragging. The log text is a fixed message.
        adapter.setIndicatorListener(() -> {
            Logger2.log(TAG, "暂停自动轮播");
            adapter.onScrollDragging();
        });

        // The lifecycle listener is attached only when the holder is bound inside
        // LuckDrawProductDetailActivity. In any other context the banner gets no lifecycle
        // handling.
        if (null != context && context instanceof LuckDrawProductDetailActivity) {
            ((LuckDrawProductDetailActivity) context).setLifecycleListener(ProductDetailLogicHelper.getInstance().createLifecycleListener(adapter,
                    (ViewPager) helper.getView(R.id.guide_viewPager)));
        }

        // mHeaderNum tells the helper how many leading entries of the list are the pages put in
        // front by initBanner.
        ProductDetailLogicHelper.getInstance().hideIndicatorChildren(helper.getView(R.id.guide_indicator), bannerList, mHeaderNum);
    }

    /**
     * Auto play is stopped and the pager released only if a banner was built. Page change
     * listeners are cleared from the pager in either case. The adapter reference is dropped, so a
     * later call only clears listeners.
     */
    public void onDestroy(BaseViewHolder helper) {
        if (null != adapter) {
            adapter.stopAutoPlay();
            ProductDetailLogicHelper.getInstance().releaseBanner((ViewPager) helper.getView(R.id.guide_viewPager));
        }
        adapter = null;
        ViewPager viewPager = helper.getView(R.id.guide_viewPager);
        if (null != viewPager) {
            viewPager.clearOnPageChangeListeners();
        }
    }
}
