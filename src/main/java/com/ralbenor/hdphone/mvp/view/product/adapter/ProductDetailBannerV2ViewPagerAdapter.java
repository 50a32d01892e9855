/*
 * Drives a product banner ViewPager whose pages are all built in the constructor. An item with a
 * video URL becomes a video player, a last item without an image URL becomes a jump layout, and
 * any other item becomes an image. The constructor attaches the adapter to the pager as both
 * adapter and page-change listener, so construction alone makes the banner live. Page events
 * update currentPosition and are forwarded to an optional OnBannerPageChangeListener. Image taps,
 * video starts and fullscreen entries report through the IAdapterCallBackListener, and player
 * callbacks keep isVideoPlaying current. onDestroy2 tears down the video, empties both lists and
 * detaches from the pager, after which isDestroyed returns true.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import sylatec.com.playerlibrary.listener.OnZljPlayerListener;
import sylatec.com.playerlibrary.zljPlayer.ZLjVideoView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailLogicHelper;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页VIewPager适配器
 */

@NBSInstrumented
public class ProductDetailBannerV2ViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private static final String TAG = ProductDetailBannerV2ViewPagerAdapter.class.getName();

    /**
     * Built once in the constructor and reused by instantiateItem. Null banner items get no page,
     * so an index here can differ from the bannerItems index that click and tracking callbacks
     * use.
     */
    private List<View> views = new ArrayList<>();
    /**
     * Holds the caller's list itself, not a copy, so onDestroy2 empties the list the caller passed
     * in.
     */
    private List<CommodityDetailBean.DataBean.BannerItem> bannerItems;

    private Context context;
    /**
     * Last page index reported by onPageSelected; it is 0 until the first selection event.
     */
    private int currentPosition;
    /**
     * Set by createVideoView. A value of -1 means no video page was built, and if several items
     * have videos, the last one's index is kept.
     */
    private int videoPosition = -1;// 视频item位置
    private boolean destroyed;
    private boolean isVideoPlaying;// 视频是否在播放
    private ViewPager viewPager;
    private IAdapterCallBackListener callBack;
    private OnBannerPageChangeListener pageChangeListener;
    /**
     * Set by trackBannerClick and cleared 500 ms later, so a play start and a fullscreen entry
     * that come close together produce a single tracking report.
     */
    private boolean clickLocked;


    public int getVideoPosition() {
        return videoPosition;
    }

    public ProductDetailBannerV2ViewPagerAdapter(Context context, ViewPager viewPager,
                                                 List<CommodityDetailBean.DataBean.BannerItem> bannerItems) {

        this.context = context;
        this.viewPager = viewPager;
        this.bannerItems = bannerItems;

        // 创建各页View
        for (int i = 0; i < bannerItems.size(); i++) {
            // Null entries are skipped, but i is still the bannerItems index. The last-item check
            // in createItemView and later bannerItems.get(position) calls therefore use original
            // list positions.
            if (bannerItems.get(i) != null) {
                views.add(createItemView(bannerItems.get(i), i));
            }
        }

        this.destroyed = false;

        // Must come after the pages are built: setAdapter asks getCount, which counts views, so
        // calling it first would register an empty pager.
        setupViewPager();
    }

    // 创建不同类型的itemView
    private View createItemView(CommodityDetailBean.DataBean.BannerItem bannerItem, int position) {

        // 视频类型
        if (!TextUtils.isEmpty(bannerItem.getVideo_url())) {
            return createVideoView(bannerItem, position);
        }

        // 跳转类型（最后一页）
        if (position == bannerItems.size() - 1 && BeanUtils.isEmpty(bannerItem.getUrl())) {
            return createJumpView();
        }
        // 图片类型
        return createImageView(bannerItem, position);
    }

    // 500ms内只上报一次
    private void trackBannerClick(int position) {
        // Reports are dropped while locked. The lock is taken before the reset is posted, so the
        // 500 ms window starts at the first report.
        if (clickLocked) return;

        clickLocked = true;

        // Handler() without arguments uses the calling thread's Looper and throws if that thread
        // has none.
        new Handler().postDelayed(() -> resetClickLock(), 500);
        // Unlike image taps, this sends the bean looked up from bannerItems and passes 1 as the
        // last argument instead of the position.
        if (null != callBack)
            callBack.onCallBack(5, "click_banner_tracker", bannerItems.get(position), null, 1);
    }

    // 创建图片View
    private View createImageView(CommodityDetailBean.DataBean.BannerItem bannerItem, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 加载图片
        ImageLoaderV4.getInstance()
                .displayAllTypeImage(context, bannerItem.getUrl(), imageView, R.drawable.zlj_default_image);

        // 设置点击事件
        imageView.setOnClickListener(new OnFiveMultiClickListener() {
            // Each tap sends two callbacks: code 1 click_banner with the page position, then code
            // 5 click_banner_tracker with this bean. Both are skipped when no listener is set.
            @Override
            public void onThrottledClick(View v) {
                if (null != callBack) {
                    callBack.onCallBack(1, "click_banner", null, null, position);
                    callBack.onCallBack(5, "click_banner_tracker",
                            bannerItem, null, position);
                }
            }
        });

        return imageView;
    }

    // 创建跳转View（最后一页）
    private View createJumpView() {
        // Inflated without a parent, so the root's layout_ attributes are not applied; the pager
        // gives the view default layout params when it is added.
        return LayoutInflater.from(context)
                .inflate(R.layout.product_layout_banner_scroll_jump, null);
    }

    // 创建视频View
    private View createVideoView(CommodityDetailBean.DataBean.BannerItem item, int position) {
        videoPosition = position;
        ZLjVideoView videoView = new ZLjVideoView(context);
        videoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setTag("video");

        setupVideoPlayer(item, videoView, position);
        return videoView;
    }

    // 初始化ViewPager
    private void setupViewPager() {
        // An offscreen limit equal to the banner count keeps every page attached, so the prebuilt
        // views, the video player included, stay alive while the user swipes.
        viewPager.setOffscreenPageLimit(bannerItems.size());
        viewPager.setAdapter(this);
        viewPager.addOnPageChangeListener(this);
    }

    private void resetClickLock() {
        clickLocked = false;
    }

    // 加载视频封面
    private void loadCoverImage(CommodityDetailBean.DataBean.BannerItem item, ImageView imgCover) {
        // The cover comes from the item's url field, the same field image pages use, and is loaded
        // without the default placeholder that image pages get.
        imgCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderV4.getInstance()
                .displayImage(context, item.getUrl(), imgCover);
    }

    // PagerAdapter方法实现
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // A position without a prebuilt view gets an empty placeholder View, so the pager still
        // has a page to attach.
        if (BeanUtils.containIndex(views, position)) {
            view = views.get(position);
        } else {
            view = new View(context);
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (BeanUtils.containIndex(views, position)) {
            container.removeView(views.get(position));
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public int getCount() {
        // Counts built pages, not banner items, so null items shorten the pager.
        return BeanUtils.isEmpty(views) ? 0 : views.size();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public List<CommodityDetailBean.DataBean.BannerItem> getBannerItems() {
        return bannerItems;
    }

    // 页面变化监听
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The NBS enter and exit calls bracket the body for the instrumentation agent, so new
        // logic belongs between them.
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        currentPosition = position;
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
        Logger2.d(TAG, "curPosition --> " + currentPosition);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    public boolean isVideoPlaying() {
        return isVideoPlaying;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void setOnPageChangeListener(OnBannerPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void onDestroy2() {
        Logger2.d(TAG, "onDestroy()");
        // Video teardown runs first, while viewPager is still set, because the helper is given the
        // pager; the references are cleared after it.
        ProductDetailLogicHelper.getInstance().destroyVideo(viewPager);
        if (views != null) {
            views.clear();
            views = null;
        }
        if (null != bannerItems) {
            bannerItems.clear();
            bannerItems = null;
        }
        if (viewPager != null) {
            // 移除所有监听器
            viewPager.clearOnPageChangeListeners();
            viewPager = null;
        }
        destroyed = true;
    }

    public void setCallBack(IAdapterCallBackListener listener) {
        this.callBack = listener;
    }

    // 页面变化监听接口
    public interface OnBannerPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /**
     * Wires up the player in this order: the info listener first, then the video source, then a
     * cover loader that fills the player's cover ImageView from the item's url.
     */
    public void setupVideoPlayer(CommodityDetailBean.DataBean.BannerItem item, ZLjVideoView videoView, int position) {
        // 判断是否有底部虚拟导航栏
        boolean hasNavBar = DisplayUtil.hasNavigationBarInWindow(context, ((Activity) context).getWindow());
        Logger2.d(TAG, "是否有底部虚拟导航栏 --> " + hasNavBar);
        // 设置播放器信息监听
        videoView.setOnInfoListener(new OnZljPlayerListener() {
            @Override
            public void changeModePlayMode(int mode) {
                super.changeModePlayMode(mode);
                // 进入全屏播放
                if (mode == 7) {
                    Logger2.d(TAG, "进入全屏");
                    trackBannerClick(position);
                    if (hasNavBar)
                        StatusBarUtils.hideNavigationBar((Activity) context);
                } else if (mode == 6) {
                    if (hasNavBar)
                        StatusBarUtils.showNavigationBar((Activity) context);
                    StatusBarUtils.setTranslucentStatus((Activity) context);
                    StatusBarUtils.setStatusBarLightMode((Activity) context);
                }
            }

            @Override
            public void onPlayComplete() {
                Logger2.d(TAG, "onPlayComplete");
                super.onPlayComplete();
                // Completion, error and pause each clear isVideoPlaying; only onPlayStart sets it.
                isVideoPlaying = false;
            }

            @Override
            public void onPlayError(int what, int extra, String msg) {
                super.onPlayError(what, extra, msg);
                Logger2.d(TAG, "onPlayError");
                isVideoPlaying = false;
            }

            @Override
            public void onPlayPause() {
                super.onPlayPause();
                Logger2.d(TAG, "onPlayPause");
                isVideoPlaying = false;
            }

            @Override
            public void onPlayStart() {
                super.onPlayStart();
                Logger2.d(TAG, "点击了播放按钮");
                // Posts an RxBus event with code 6 and data 0 to other subscribers before the
                // start is reported for tracking.
                RxBusEvent event = new RxBusEvent();
                event.code = 6;
                event.data = 0;
                RxBus.post(event);
                trackBannerClick(position);
                isVideoPlaying = true;
            }
        });

        // 设置视频源
        videoView.setUp(item.getVideo_url(), false);

        // 设置封面图
        videoView.setImgCover(imgCover -> loadCoverImage(item, imgCover));
    }

}
