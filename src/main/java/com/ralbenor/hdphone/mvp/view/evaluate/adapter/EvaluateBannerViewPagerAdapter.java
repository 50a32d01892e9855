/*
 * Supplies the pages of a banner ViewPager that mixes video players and images, built once in the
 * constructor and reused for every page. Video items become ZLjVideoView pages that post an RxBus
 * event when playback starts and adjust the status bar on full-screen changes, while other items
 * become ImageView pages that report throttled clicks through the callback listener. With more
 * than one view, getCount reports Integer.MAX_VALUE and instantiateItem folds each position back
 * into the view list by modulo, so the pager scrolls without end; destroyItem does nothing, so the
 * views stay in the list and are re-attached as needed.
 */
package com.ralbenor.hdphone.mvp.view.evaluate.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import sylatec.com.playerlibrary.common.AspectRatio;
import sylatec.com.playerlibrary.config.IPlayerImgLoaderAdapter;
import sylatec.com.playerlibrary.listener.OnZljPlayerListener;
import sylatec.com.playerlibrary.zljPlayer.ZLjVideoView;

import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateNewDetailBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：广告View 的Adapter
 */


public class EvaluateBannerViewPagerAdapter extends PagerAdapter {
    /**
     * Also used as an Activity: video pages cast it to Activity for the window and status bar
     * calls, so a video item needs an Activity context.
     */
    protected Context context;  //上下文
    //各页的View
    protected List<View> views;
    /**
     * Read at click time, so it may be set after construction; while it is null, image clicks do
     * nothing.
     */
    private IAdapterCallBackListener adapterCallBackListener;
    /**
     * Kept so that image clicks can hand the whole item list to the listener.
     */
    private List<EvaluateNewDetailBean.BannerItem> bannerItems;

    /**
     * Builds every page view up front, one per banner item in list order, so page index i always
     * maps to bannerItems.get(i % bannerItems.size()); with exactly two items each view is built
     * twice so neighbour pages never share one view. A null list fails here on size().
     */
    public EvaluateBannerViewPagerAdapter(Context context, List<EvaluateNewDetailBean.BannerItem> bannerItems) {

        this.context = context;
        views = new ArrayList<>();
        this.bannerItems = bannerItems;
        for (int i = 0; i < this.bannerItems.size(); i++) {
            final EvaluateNewDetailBean.BannerItem bannerItem = this.bannerItems.get(i);

            views.add(createItemView(bannerItem, i));
        }
        if (views.size() == 2) {
            for (int i = 0; i < 2; i++) {
                views.add(createItemView(this.bannerItems.get(i), i));
            }
        }
    }


    /**
     * position is the index in bannerItems, not the pager page, so the duplicate views built for a
     * two-item list report the same positions 0 and 1 as the originals.
     */
    private View createItemView(EvaluateNewDetailBean.BannerItem bannerItem, int position) {
        if (bannerItem.isVideo()) {

            ZLjVideoView videoView = new ZLjVideoView(context);
            videoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            videoView.setUp(bannerItem.getUrl(), false);
            videoView.setAspectRatio(AspectRatio.ASPECT_RATIO_FILL_HEIGHT);
            videoView.setImgCover(new IPlayerImgLoaderAdapter() {
                @Override
                public void loadImage(ImageView ivImg) {
                    ivImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    ImageLoaderV4.getInstance().displayImage(context, bannerItem.getCover_url(), ivImg);
                }
            });
            // Checked once when the view is built and captured by the listener below, so the
            // full-screen handling uses this value for the life of the view.
            final boolean hasNavigationBar = DisplayUtil.hasNavigationBarInWindow(context, ((Activity) context).getWindow());
            videoView.setOnInfoListener(new OnZljPlayerListener() {
                @Override
                public void onPlayStart() {
                    super.onPlayStart();
                    Logger2.log("EvaluateBannerViewPager", "onPlayStart");
                    RxBusEvent rxBusEvent = new RxBusEvent();
                    // Each playback start posts an RxBus event with code 6 and data 0 for any
                    // subscriber; pause, error and complete only log.
                    rxBusEvent.code = 6;
                    rxBusEvent.data = 0;
                    RxBus.post(rxBusEvent);
                }

                @Override
                public void onPlayPause() {
                    super.onPlayPause();
                    Logger2.log("EvaluateBannerViewPager", "onPlayPause");
                }

                @Override
                public void onPlayError(int what, int extra, String msg) {
                    super.onPlayError(what, extra, msg);
                    Logger2.log("EvaluateBannerViewPager", "onPlayError");
                }

                @Override
                public void onPlayComplete() {
                    Logger2.log("EvaluateBannerViewPager", "onPlayComplete");
                    super.onPlayComplete();
                }

                @Override
                public void changeModePlayMode(int mode) {
                    super.changeModePlayMode(mode);
                    // Mode 7 is logged as entering full screen and mode 6 as leaving it; the
                    // status bar is made full screen or reset only when a navigation bar was
                    // found, but leaving always sets the white status bar color.
                    if (mode == 7) {
                        Logger2.log("EvaluateBannerViewPager", "进入全屏");

                        if (hasNavigationBar) {
                            StatusBarUtils.setStatusBarFullscreen((Activity) context);
                        }
                    } else if (mode == 6) {
                        Logger2.log("EvaluateBannerViewPager", "退出全屏");
                        if (hasNavigationBar) {
                            StatusBarUtils.resetStatusBarLayout((Activity) context);
                        }
                        StatusBarUtils.setStatusBarColorWhite((Activity) context);
                    }
                }
            });
            // Only video pages carry this tag; image pages have none.
            videoView.setTag("video");
            return videoView;
        }

        ImageView ivBanner = new ImageView(context);
        ivBanner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        final String imageUrl = bannerItem.getUrl();
        ImageLoaderV4.getInstance().displayImage(context, imageUrl, ivBanner);

        // The callback gets code 1, the tag "banner_item", the full item list, the clicked view
        // and the item index.
        ivBanner.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (adapterCallBackListener != null)
                    adapterCallBackListener.onCallBack(1, "banner_item", bannerItems, ivBanner, position);
            }
        });
        return ivBanner;
    }

    public void setAdapterCallBackListener(IAdapterCallBackListener callBackListener) {
        this.adapterCallBackListener = callBackListener;
    }

    @Override
    public int getCount() {
        // With two or more views the count is Integer.MAX_VALUE, so the pager scrolls endlessly; a
        // single banner stays one fixed page, and an empty list gives zero pages.
        return views.size() > 1 ? Integer.MAX_VALUE : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as the key, so comparing identity is
        // enough.
        return view == o;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Folds the page position into the view list: with three views, position 7 gives 1; with
        // two items the list holds four views, so position 6 gives 2, the copy of item 0.
        int realPosition = position % views.size();
        // Java's % keeps the sign of the left operand, so a negative position gives a negative
        // remainder; adding the size maps it back into range.
        if (realPosition < 0) {
            realPosition += views.size();
        }
        View view = null;
        if (BeanUtils.containIndex(views, realPosition)) {
            view = views.get(realPosition);
        } else {
            // An out-of-range index falls back to an empty View, so the pager still gets a page.
            view = new View(context);
        }
        // A reused view may still be attached from an earlier page because destroyItem keeps it;
        // removing it first avoids addView failing on a view that already has a parent.
        if (view.getParent() == container)
            container.removeView(view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
