/*
 * Shows a product's banner items in a ViewPager as one prebuilt page each: a video player when the
 * item has a video URL, otherwise a cropped image. The constructor builds every page and attaches
 * itself as both adapter and page-change listener, so pages are reused, never recreated.
 * Scroll-state callbacks drive an Rx interval timer that advances the pager every three seconds;
 * dragging pauses it, settling restarts it unless the current page is a video. Clicks and video
 * events go out through an IAdapterCallBackListener and RxBus. onDestroy3 stops the timer,
 * releases the video and drops all state.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import sylatec.com.playerlibrary.listener.OnZljPlayerListener;
import sylatec.com.playerlibrary.zljPlayer.ZLjVideoView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailLogicHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.shizhefei.view.viewpager.DurationScroller;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 *  详情页顶部 Banner
 * </p>
 *
 */
@NBSInstrumented
public class ProductDetailBannerViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * Used as the log tag for this class's Logger2 messages.
     */
    private static final String TAG = ProductDetailBannerViewPagerAdapter.class.getName();

    /**
     * 是否处于点击banner按钮被点击阶段（某些情况下用于防止多次点击产生bug）
     */
    private boolean isClickPending;

    /**
     * context
     */
    private Context context;

    /**
     * 广告数据，轮播、视频共用
     */
    private List<CommodityDetailBean.DataBean.BannerItem> bannerItems;
    /**
     * Index of the selected page, set only in onPageSelected; the scroll handling, getCurrentView
     * and getCurrentPosition read it.
     */
    private int currentPosition;

    /**
     * 存储将要显示到界面上的view
     */
    private List<View> itemViews = new ArrayList<>();

    /**
     * 点击回调
     */
    private IAdapterCallBackListener callBackListener;

    /**
     * 是否处于自动播放状态
     */
    private boolean isAutoPlayEnabled;

    /**
     * 自动播放
     */
    private DisposableObserver autoPlayObserver;

    /**
     * Public flag that no code in this class reads or writes.
     */
    public boolean isAutoScrollable;

    /**
     * 是否处于暂停自动滚动状态
     */
    private boolean isAutoPlayPaused = true;

    /**
     * viewpager
     */
    private ViewPager viewPager;

    /**
     * 自动播放滚动时间间隔
     */
    private long autoPlayInterval = 3000;

    /**
     * 自定义滚动速度组件
     */
    private DurationScroller scroller;

    /**
     * 是否已经执行onDestroy方法
     */
    private boolean isDestroyed;

    /**
     * 当前播放视频索引
     */
    private int currentVideoPosition = -1;

    /**
     * 是否处于视频播放状态
     */
    private boolean isVideoPlaying;

    /**
     * viewpager 滚动状态改变回调
     */
    private OnBannerPageChangeListener pageChangeListener;

    /**
     * Set true in the player's onPlayStart and false on pause, completion or error, so it reflects
     * the last video page's player events.
     */
    public boolean isVideoPlaying() {
        return isVideoPlaying;
    }

    public void setOnPageChangeListener(OnBannerPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * All pages are created here, in list order, and null banner items get no page. setupViewPager
     * runs last, so the adapter is attached only once itemViews is filled.
     */
    public ProductDetailBannerViewPagerAdapter(Context context, ViewPager viewPager, List<CommodityDetailBean.DataBean.BannerItem> bannerItems) {
        this.context = context;
        this.viewPager = viewPager;
        this.bannerItems = bannerItems;
        for (int i = 0; i < bannerItems.size(); i++) {
            if (bannerItems.get(i) == null) {
                continue;
            }
            // A video item also records its index in currentVideoPosition; with several videos,
            // the last one created wins.
            itemViews.add(createItemView(bannerItems.get(i), i));
        }
        this.isDestroyed = false;
        // Auto play starts enabled, and nothing in this class turns it back on after stopAutoPlay
        // clears it.
        isAutoPlayEnabled = true;
        setupViewPager();
    }

    /**
     * The page type depends only on whether the item has a non-empty video URL.
     */
    private View createItemView(CommodityDetailBean.DataBean.BannerItem item, int position) {
        if (!TextUtils.isEmpty(item.getVideo_url())) {
            // 视频控件
            return createVideoItem(item, position);
        } else {
            // 普通图片控件
            return createImageItem(item, position);
        }
    }

    /**
     * Reflection swaps ViewPager's private scroller for a DurationScroller, so setScrollDuration
     * can change the page animation time. If the field can't be found or set, the error is only
     * printed, scroller stays null and setScrollDuration does nothing.
     */
    private void injectScroller() {
        try {
            Class<?> c = ViewPager.class;
            Field field = c.getDeclaredField("mScroller");
            field.setAccessible(true);
            scroller = new DurationScroller(context);
            field.set(viewPager, scroller);
        } catch (NoSuchFieldException ex) {
            ex.printStackTrace();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns false for any index outside bannerItems, so a bad position never counts as a video
     * page.
     */
    private boolean isVideoPosition(int position) {
        if (BeanUtils.containIndex(bannerItems, position)) {
            return !TextUtils.isEmpty(bannerItems.get(position).getVideo_url());
        } else {
            return false;
        }
    }

    /**
     * 视频相关的点击埋点，500ms 内只处理一次
     *
     * @param position item position
     */
    private void trackBannerClick(int position) {
        // The flag is cleared by a Handler post 500 ms later, so repeated player events within
        // that window send one tracking callback. The Handler binds to the calling thread's
        // looper.
        if (isClickPending) {
            return;
        }
        isClickPending = true;
        new Handler().postDelayed(() -> resetClickPending(), 500L);
        // Tracking a video interaction also pauses the carousel, so it stops turning while the
        // user uses the video.
        pauseAutoPlay();
        if (callBackListener != null) {
            // Callback code 5 with the raw banner item; the last argument is always 1 on this
            // path.
            callBackListener.onCallBack(5, "click_banner_tracker", bannerItems.get(position), null, 1);
        }
    }

    private void resetClickPending() {
        isClickPending = false;
    }

    /**
     * The loader falls back to the default image drawable while loading or on failure.
     */
    private View createImageItem(final CommodityDetailBean.DataBean.BannerItem item, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoaderV4.getInstance().displayImage(context, item.getUrl(), imageView, R.drawable.zlj_default_image);
        imageView.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The event map and the click index both come from ProductDetailLogicHelper. The
                // index takes currentVideoPosition into account, so it can differ from this page's
                // raw position.
                HashMap<String, String> eventMap = ProductDetailLogicHelper.getInstance().getBannerClickParams(bannerItems);
                int properIndex = ProductDetailLogicHelper.getInstance().getBannerClickIndex(bannerItems,
                        currentVideoPosition, position);
                if (callBackListener != null) {
                    // Code 1 carries the click parameters. The tracker call with code 5 sends the
                    // same index plus one.
                    callBackListener.onCallBack(1,
                            "click_banner", eventMap, null, properIndex);
                    // 数据埋点
                    callBackListener.onCallBack(5,
                            "click_banner_tracker", item, null, properIndex + 1);
                }
            }
        });
        return imageView;
    }

    /**
     * 创建视频播放控件
     *
     * @param item 广告 bean
     * @param position item position
     * @return 视频控件
     */
    private View createVideoItem(CommodityDetailBean.DataBean.BannerItem item, int position) {
        // Side effect: this becomes the video index that image clicks and getCurrentVideoPosition
        // use.
        currentVideoPosition = position;
        ZLjVideoView videoView = new ZLjVideoView(context);
        videoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The "video" tag marks this page as the player view.
        videoView.setTag("video");
        bindVideoView(item, videoView, position);
        return videoView;
    }

    private void setupViewPager() {
        // The offscreen limit equals the item count, so every page stays attached. This matters
        // because each position maps to one fixed view instance in itemViews.
        viewPager.setOffscreenPageLimit(bannerItems.size());
        viewPager.setAdapter(this);
        viewPager.addOnPageChangeListener(this);
        injectScroller();
    }

    /**
     * 绑定数据到 VideoView 上
     *
     * @param item 广告bean
     * @param videoView 视频控件
     * @param position item position
     */
    public void bindVideoView(CommodityDetailBean.DataBean.BannerItem item,
                              ZLjVideoView videoView, final int position) {
        // Context must be an Activity here; the cast fails otherwise. Whether a navigation bar is
        // present is read once per binding and reused by the mode callbacks.
        final boolean hasNavBar = DisplayUtil.hasNavigationBarInWindow(context, ((Activity) context).getWindow());
        Logger2.log(TAG, "是否有底部虚拟导航栏 --> " + hasNavBar);
        videoView.setOnInfoListener(new OnZljPlayerListener() {
            @Override
            public void changeModePlayMode(int playMode) {
                super.changeModePlayMode(playMode);
                // Mode 7 is the one logged as entering full screen: it tracks the interaction and
                // hides the navigation bar if there is one. Mode 6 shows the bar again, exits full
                // screen and restores the status bar.
                if (playMode == 7) {
                    Logger2.log(TAG, "进入全屏");
                    // 数据埋点
                    trackBannerClick(position);
                    if (hasNavBar) {
                        StatusBarUtils.hideNavigationBar((Activity) context);
                    }
                } else if (playMode == 6) {
                    if (hasNavBar) {
                        StatusBarUtils.showNavigationBar((Activity) context);
                    }
                    StatusBarUtils.exitFullScreen((Activity) context);
                    StatusBarUtils.restoreStatusBar((Activity) context);
                }
            }

            @Override
            public void onPlayStart() {
                super.onPlayStart();
                Logger2.log(TAG, "点击了播放按钮");
                // Posts an RxBus event with code 6 and data 0 for other subscribers when playback
                // starts.
                RxBusEvent _event = new RxBusEvent();
                _event.code = 6;
                _event.data = 0;
                RxBus.post(_event);
                // 数据埋点
                trackBannerClick(position);

                isVideoPlaying = true;
            }

            @Override
            public void onPlayPause() {
                super.onPlayPause();
                Logger2.log(TAG, "onPlayPause");
                isVideoPlaying = false;
            }

            @Override
            public void onPlayComplete() {
                Logger2.log(TAG, "onPlayComplete");
                super.onPlayComplete();
                isVideoPlaying = false;
            }

            @Override
            public void onPlayError(int what, int extra, String description) {
                super.onPlayError(what, extra, description);
                Logger2.log(TAG, "onPlayError");
                isVideoPlaying = false;
            }
        });
        // The second argument to setUp is passed as false. The cover image is loaded lazily
        // through the callback given to setImgCover.
        videoView.setUp(item.getVideo_url(), false);
        videoView.setImgCover(imageView -> {
            // 加载视频封面
            loadCoverImage(item, imageView);
        });
    }

    /**
     * 加载视频封面
     *
     * @param item item
     * @param imageView image view
     */
    private void loadCoverImage(CommodityDetailBean.DataBean.BannerItem item,
                                ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderV4.getInstance().displayImage(context, item.getUrl(), imageView);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Views are only detached from the container, never discarded, because instantiateItem
        // later adds the same instance back.
        if (BeanUtils.containIndex(itemViews, position)) {
            container.removeView(itemViews.get(position));
        }
    }

    @Override
    public int getCount() {
        // Counts built pages, not banner items, and returns 0 for an empty or null list.
        return BeanUtils.isEmpty(itemViews) ? 0 : itemViews.size();
    }

    @Override
    public boolean isViewFromObject(@androidx.annotation.NonNull View view, @androidx.annotation.NonNull Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        // An out-of-range position gets an empty placeholder View, so the pager never gets a null
        // page.
        if (BeanUtils.containIndex(itemViews, position)) {
            view = itemViews.get(position);
        } else {
            view = new View(context);
        }
        container.addView(view);
        return view;
    }

    /**
     * 找到当前的视图
     *
     * @return view
     */
    public View getCurrentView() {
        // Returns null when currentPosition has no built page, for example after onDestroy3 clears
        // the list.
        if (BeanUtils.containIndex(itemViews, currentPosition)) {
            return itemViews.get(currentPosition);
        }

        return null;
    }

    /**
     * 获取bean数据集合
     *
     * @return 数据集合
     */
    public List<CommodityDetailBean.DataBean.BannerItem> getBannerItems() {
        return bannerItems;
    }

    public int getCurrentVideoPosition() {
        return currentVideoPosition;
    }

    /**
     * 滚动状态发生变化时回调
     *
     * @param state 状态
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // The auto-play state is handled for every state first. While settling nothing more
        // happens; on idle or dragging the pager jumps without animation to the position the
        // helper computes from the item count and the current position, and only then is the outer
        // listener told.
        handleScrollState(state);
        if(state == ViewPager.SCROLL_STATE_SETTLING){
            return;
        }
        viewPager.setCurrentItem(ProductDetailLogicHelper.getInstance().
                getRealPosition(bannerItems.size(),currentPosition), false);
        if(pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if(pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        this.currentPosition = position;
        if(pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
        Logger2.log(TAG, "curPosition --> " + currentPosition);
    }

    /**
     * 处理 ViewPager 滚动状态的改变
     *
     * @param state state
     */
    private void handleScrollState(int state) {
        // Dragging pauses the carousel. Idle falls through to the settling branch, so both restart
        // the timer when the current page is not a video and auto play is still enabled.
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                Logger2.log("handleTouch", "SCROLL_STATE_DRAGGING");
                // 暂停自动播放
                pauseAutoPlay();
                break;
            case ViewPager.SCROLL_STATE_IDLE:
                Logger2.log("handleTouch", "SCROLL_STATE_IDLE");
                // 继续按 SETTLING 处理
            case ViewPager.SCROLL_STATE_SETTLING:
                Logger2.log("handleTouch", "SCROLL_STATE_SETTLING");
                // 滚动到视频页面之后不恢复自动播放
                if (!isVideoPosition(currentPosition)) {
                    // 添加轮播逻辑，此时允许自动滚动
                    if (isAutoPlayEnabled) {
                        startAutoPlay();
                    }
                }
                break;
        }

    }

    /**
     * 开始自动轮播
     */
    public void startAutoPlay() {
        // Runs only while paused, so repeated calls during one run never stack timers. Any earlier
        // observer is disposed before the new one is made.
        if (isAutoPlayPaused && context != null) {
            Logger2.log(TAG, "startAutoPlay");
            isAutoPlayPaused = false;
            if (autoPlayObserver != null) {
                autoPlayObserver.dispose();
                autoPlayObserver = null;
            }
            // The first tick and each later one come autoPlayInterval ms apart, with results on
            // the main thread. The cast needs context to be a Base2Activity, and the chain ends
            // when that activity is destroyed.
            autoPlayObserver = Observable.interval(autoPlayInterval, autoPlayInterval,
                    TimeUnit.MILLISECONDS)
                    .compose(RxObservableLoader.ioToMain())
                    .compose(((Base2Activity) context)
                            .bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeWith(new DisposableObserver<Long>() {
                        @Override
                        public void onNext(@NonNull Long aLong) {
                            // Each tick moves one page forward with animation from wherever the
                            // pager is; from item 2, the pager animates to 3 after 3000 ms.
                            // Whether that index stays valid depends on getRealPosition being
                            // applied when the scroll settles.
                            int nextPosition = viewPager.getCurrentItem();
                            Logger2.log(TAG, "viewpager 自动滚动 --> " + nextPosition);
                            if (isAutoPlayEnabled) {
                                viewPager.setCurrentItem(nextPosition + 1, true);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            Logger2.log(TAG, "自动播放 onError");
                        }

                        @Override
                        public void onComplete() {
                            Logger2.log(TAG, "自动播放 onComplete");
                        }
                    });
        }
    }

    /**
     * 停止自动轮播
     */
    public void stopAutoPlay() {
        Logger2.log(TAG, "stopAutoPlay");
        // Unlike pause, this turns auto play off for good: settling no longer restarts it, and
        // ticks that are still pending skip the page change.
        isAutoPlayEnabled = false;
        if (autoPlayObserver != null) {
            autoPlayObserver.dispose();
            autoPlayObserver = null;
        }
    }

    /**
     * 暂停自动轮播（比如用户手指拖拽时）
     */
    public void pauseAutoPlay() {
        // Does nothing when already paused; otherwise it disposes the timer and marks the carousel
        // paused, so startAutoPlay may run again.
        if (isAutoPlayPaused) {
            return;
        }
        Logger2.log(TAG, "pauseAutoPlay");
        if (autoPlayObserver != null) {
            autoPlayObserver.dispose();
        }
        isAutoPlayPaused = true;
    }

    public void setCallBackListener(IAdapterCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * 滚动到某一页（用于滚动到指定广告）
     *
     * @param index index
     */
    public void scrollToPage(int index, boolean isSmoothScroll) {
        if (viewPager != null) {
            // The index goes through the same getRealPosition mapping used after a scroll, so
            // callers pass a banner index rather than a raw pager position.
            viewPager.setCurrentItem(ProductDetailLogicHelper.getInstance().getRealPosition(bannerItems.size(), index), isSmoothScroll);
        }
    }

    /**
     * 设置 viewpager 滚动时间
     *
     * @param duration 滚动时间
     */
    public void setScrollDuration(int duration) {
        if (scroller != null) {
            scroller.setScrollDuration(duration);
        }
    }

    /**
     * 获取当前页下标
     *
     * @return 下标
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Order matters: the timer stops and the video is released through viewPager before the pager
     * reference and page listeners are cleared.
     */
    public void onDestroy3() {
        Logger2.log(TAG, "onDestroy()");
        stopAutoPlay();
        ProductDetailLogicHelper.getInstance().destroyVideo(viewPager);
        if (itemViews != null) {
            // The lists are cleared and set to null, so list-based methods must not run after
            // this; isDestroyed lets callers check.
            itemViews.clear();
            itemViews = null;
        }
        if (bannerItems != null) {
            bannerItems.clear();
            bannerItems = null;
        }
        if (viewPager != null) {
            viewPager.clearOnPageChangeListeners();
            viewPager = null;
        }
        isDestroyed = true;
    }

    public boolean isDestroyed() {
        return isDestroyed;
    }

    public interface OnBannerPageChangeListener {

        /**
         * 滚动状态发生改变
         * @param state 当前状态
         */
        void onPageScrollStateChanged(int state);

        /**
         * 滚动过程中
         * @param position position
         * @param positionOffset [0.0,1.0)
         * @param positionOffsetPixels px
         */
        void onPageScrolled(int position, float positionOffset,
                            int positionOffsetPixels);

        /**
         * 页面被选择下标
         * @param position 页面下标
         */
        void onPageSelected(int position);
    }
}
