/*
 * Feeds a product detail banner ViewPager in which each page is either a video player or a
 * tappable image, and keeps a paired Indicator in step. The base pager adapter asks createItemView
 * for each page, which builds it through createBannerView. Video pages get player callbacks in
 * setupVideoView that post a bus event and notify listeners. Image pages open a full-screen
 * gallery built from the non-video images. Auto-scroll runs on an Rx interval that onScrollSettled
 * starts and onScrollDragging pauses, and stopAutoPlay turns the page moves off; autoPlayPaused
 * keeps a start from running twice.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import sylatec.com.playerlibrary.listener.OnZljPlayerListener;
import sylatec.com.playerlibrary.zljPlayer.ZLjVideoView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.ShowImageActivity;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 商品详情图片视图
 */

public class ProductBannerViewpagerAdapter extends BaseViewPagerAdapter<CommodityDetailBean.DataBean.ImgsBean> {
    private static final String TAG = "ProductBannerViewpagerA";
    /**
     * Static handle given to every PatchProxy.proxy call, including those inside the anonymous
     * listeners, which each declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gets onImageClick both for image taps and for video starts; it may stay null, and each use
     * checks for that.
     */
    private SeckillProductDetailAdapter.OnSeckillProductDetailEventListener seckillListener;
    /**
     * Told when a video starts or enters mode 7, at most once per 500 ms window.
     */
    private IndicatorListener indicatorListener;
    //自动播放
    private DisposableObserver autoPlayObserver;
    /**
     * Starts true so the first onScrollSettled creates the timer; it becomes false while a timer
     * runs and true again when a drag pauses it.
     */
    private boolean autoPlayPaused = true;

    public void setOnSeckillProductDetailEventListener(SeckillProductDetailAdapter.OnSeckillProductDetailEventListener listener) {
        this.seckillListener = listener;
    }

    /**
     * Holds the one view a page gets: createBannerView sets exactly one of the two fields and
     * leaves the other null.
     */
    public class ViewHolder {
        ZLjVideoView videoView;
        ImageView imageView;
    }

    public ProductBannerViewpagerAdapter(Context context, List<CommodityDetailBean.DataBean.ImgsBean> mList, ViewPager viewPager, Indicator indicator) {
        super(context, mList, viewPager, indicator);
    }

    @Override
    public int getItemLayout() {
        return R.layout.tab_product;
    }

    /**
     * 滚动到指定 Page, 同时指定 Indicator 的焦点
     */
    public void selectPage(int page, boolean isSmooth) {
        if (PatchProxy.proxy(new Object[]{page, isSmooth ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 17209, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The page number is mapped separately for pager and indicator through toPagerPosition and
        // toIndicatorPosition, and both move with the same smoothness flag.
        this.viewPager.setCurrentItem(this.toPagerPosition(page), isSmooth);
        this.indicator.setCurrentItem(this.toIndicatorPosition(page), isSmooth);
    }

    public void setIndicatorListener(IndicatorListener indicatorListener) {
        this.indicatorListener = indicatorListener;
    }

    /**
     * Host callback; videoPlay fires from notifyVideoPlay, behind the same 500 ms guard.
     */
    public interface IndicatorListener {
        /**
         * 正在播放视频
         */
        void videoPlay();
    }

    @Override
    public View createItemView(CommodityDetailBean.DataBean.ImgsBean object, int position) {
        // If the proxy supplies a view, it becomes the page in place of the one createBannerView
        // would build.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, changeQuickRedirect, false, 17213, new Class[]{Object.class, Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return createBannerView(object, position);
    }

    @Override
    public boolean isItemHidden(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 17207, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only an in-range, non-null item with a non-empty video URL is forced hidden; every other
        // position takes the base adapter's answer. With items [video, img, img], position 0
        // returns true and positions 1 and 2 defer to super.
        if (BeanUtils.containIndex(items, position)) {
            CommodityDetailBean.DataBean.ImgsBean imgsBean = items.get(position);
            if (imgsBean != null && !TextUtils.isEmpty(imgsBean.getVideo_url())) {
                return true;
            }
        }
        return super.isItemHidden(position);
    }

    /**
     * 视频播放时通知监听器，500ms 内不重复处理
     */
    private void notifyVideoPlay(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 17206, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The first call sets videoPlayPending and schedules releasePlayGuard 500 ms later; any
        // call before then returns without notifying, so a play start followed quickly by mode 7
        // notifies only once.
        if (videoPlayPending) {
            return;
        }
        videoPlayPending = true;
        // The Handler is created on the calling thread, and that thread's Looper later runs the
        // reset.
        new Handler().postDelayed(this::releasePlayGuard, 500);
        if (indicatorListener != null) {
            indicatorListener.videoPlay();
        }
        // The indicator listener is told even for an out-of-range position; only the seckill
        // callback needs a valid item.
        if (!BeanUtils.containIndex(items, position)) {
            return;
        }
        if (seckillListener != null) {
            // Sends 1 as the first argument with the video item, where image taps send an
            // indicator-based position in the same slot.
            seckillListener.onImageClick(1,
                    items.get(position));
        }
    }

    /**
     * True while the 500 ms window after a notification is open; only notifyVideoPlay sets it and
     * only releasePlayGuard clears it.
     */
    private boolean videoPlayPending;

    private void releasePlayGuard() {
        videoPlayPending = false;
    }

    @Override
    public void onScrollSettled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17210, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns at once while a timer is running, so repeated settle events never stack
        // intervals.
        if (!autoPlayPaused) return;
        Logger2.log(TAG, "startAutoPlay");
        autoPlayPaused = false;
        // Any earlier observer is disposed before it is replaced, so at most one interval drives
        // the pager.
        if (autoPlayObserver != null) {
            autoPlayObserver.dispose();
            autoPlayObserver = null;
        }
        // Ticks every autoScrollInterval ms, the first after one full interval; ticks are
        // delivered on the main thread and stop when the hosting activity is destroyed, which
        // requires context to be a Base2Activity or the cast throws.
        autoPlayObserver = Observable.interval(autoScrollInterval, autoScrollInterval,
                TimeUnit.MILLISECONDS)
                .compose(RxObservableLoader.ioToMain())
                .compose(((Base2Activity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeWith(new DisposableObserver() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onNext(@NonNull Object o) {
                        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 17225, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        onTick((Long) o);
                    }

                    // 在特定的时间间隔后自动滚动
                    public void onTick(@NonNull Long aLong) {
                        if (PatchProxy.proxy(new Object[]{aLong}, this, changeQuickRedirect, false, 17222, new Class[]{Long.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Each tick moves one page past the current item, animated, but only while
                        // autoScrollEnabled is true; the timer itself keeps ticking when it is
                        // false.
                        int currentPosition = viewPager.getCurrentItem();
                        Logger2.log(TAG, "viewpager \u81ea\u52a8\u6eda\u52a8 --> " + currentPosition);
                        if (autoScrollEnabled) {
                            viewPager.setCurrentItem(currentPosition + 1, true);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 17223, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Only logged; autoPlayPaused stays false, so a new timer starts only
                        // after a drag pauses this one and a settle follows.
                        Logger2.log(TAG, "\u81ea\u52a8\u64ad\u653e onError");
                    }

                    @Override
                    public void onComplete() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17224, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        Logger2.log(TAG, "\u81ea\u52a8\u64ad\u653e onComplete");
                    }
                });
    }

    public void stopAutoPlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17211, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(TAG, "stopAutoPlay");
        this.autoScrollEnabled = false;
        // Disabling auto-scroll keeps it from moving again even if a later settle starts a new
        // timer. Nothing is disposed if no timer has been started yet.
        if (this.autoPlayObserver != null) {
            this.autoPlayObserver.dispose();
        }
    }

    @Override
    public void onScrollDragging() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17212, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pausing applies only while a timer started by a settle is running; a second drag while
        // paused returns early, and the disposed observer is disposed again before the next one
        // replaces it.
        if (autoPlayPaused) return;
        Logger2.log(TAG, "pauseAutoPlay");
        autoPlayObserver.dispose();
        autoPlayPaused = true;
    }

    /**
     * 轮播Item的View
     */
    public View createBannerView(CommodityDetailBean.DataBean.ImgsBean imgsBean, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imgsBean, new Integer(position)}, this, changeQuickRedirect, false, 17204, new Class[]{CommodityDetailBean.DataBean.ImgsBean.class, Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewHolder viewHolder = new ViewHolder();
        // A non-empty video URL decides the page kind: the page becomes a full-size player,
        // otherwise a full-size center-cropped image that opens the gallery when tapped.
        if (!TextUtils.isEmpty(imgsBean.getVideo_url())) {
            viewHolder.videoView = new ZLjVideoView(context);
            viewHolder.videoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            viewHolder.videoView.setTag("video");
            setupVideoView(viewHolder, position);
        } else {
            viewHolder.imageView = new ImageView(context);
            viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewHolder.imageView.setLayoutParams((new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)));
            ImageLoaderV4.getInstance().displayImage(context, imgsBean.getUrl(), viewHolder.imageView);

            viewHolder.imageView.setOnClickListener(new OnFiveMultiClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onThrottledClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17216, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Collects every non-null item's url in order, videos included, and sets
                    // videoCount to one past the index of the last item with a video URL. For
                    // items [video, img, img], imgList holds 3 urls and videoCount is 1.
                    List<String> imgList = new ArrayList<>();
                    int videoCount = 0;
                    Map<String, String> map = new HashMap<>(items.size());
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) != null) {
                            if (!TextUtils.isEmpty(items.get(i).getVideo_url())) {
                                videoCount = i + 1;
                            }
                            String url = items.get(i).getUrl();
                            imgList.add(url);
                        }
                    }
                    // Keys the gallery map img0, img1, and so on, dropping leading entries: with a
                    // video, indices below videoCount are dropped, so the example gives img0 and
                    // img1 for indices 1 and 2. With no video, 2 or 3 urls drop the first, 4 or
                    // more drop the first two, and a lone url is kept as img0; for 5 image-only
                    // urls, indices 2, 3 and 4 become img0, img1 and img2.
                    for (int i = 0; i < imgList.size(); i++) {
                        if (imgList.get(i) != null) {
                            if (videoCount != 0) {
                                if (i >= videoCount || videoCount == 0) {
                                    map.put("img" + (i - videoCount), imgList.get(i));
                                }
                            } else if (imgList.size() > 1 && imgList.size() < 4) {
                                if (i >= 1) {
                                    map.put("img" + (i - 1), imgList.get(i));
                                }
                            } else if (imgList.size() >= 4) {
                                if (i >= 2) {
                                    map.put("img" + (i - 2), imgList.get(i));
                                }
                            } else {
                                map.put("img" + i, imgList.get(i));
                            }
                        }
                    }
                    // The start index uses the same offsets. Position 1 with more than two map
                    // entries opens on the last entry; otherwise the position is shifted by
                    // videoCount, 1 or 2. For 5 image-only urls and position 3, index is 3 - 2 =
                    // 1, which is img1; a single image keeps index 0.
                    int index = 0;
                    if (position == 1 && map.size() > 2) {
                        index = map.size() - 1;
                    } else if (videoCount != 0) {
                        index = position - videoCount;
                    } else if (imgList.size() > 1 && imgList.size() < 4) {
                        index = position - 1;
                    } else if (imgList.size() >= 4) {
                        index = position - 2;
                    }
                    // The seckill listener gets the indicator position, one lower when the pager
                    // has more than three pages, together with the tapped item.
                    int i = toIndicatorPosition(position);
                    if (getCount() > 3) {
                        i = i - 1;
                    }
                    if (seckillListener != null) {
                        seckillListener.onImageClick(i, imgsBean);
                    }
                    Intent intent = new Intent(context, ShowImageActivity.class);
                    // HashMap is Serializable, so the map travels as an extra under "map" with the
                    // start index under "index".
                    intent.putExtra("map", (Serializable) map).putExtra("index", index);
                    context.startActivity(intent);
                }
            });
        }

        // Only one field was set above, so image pages return the image view and video pages the
        // player.
        return viewHolder.imageView != null ? viewHolder.imageView : viewHolder.videoView;
    }

    public void setupVideoView(ViewHolder viewHolder, final int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 17205, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Checked once, when the video page is built; the captured value later decides whether
        // mode changes touch the status bar layout.
        boolean hasNavBar = DisplayUtil.hasNavigationBarInWindow(context,
                ((Activity) context).getWindow());
        Logger2.log(TAG, "是否有底部虚拟导航栏 --> " + hasNavBar);
        viewHolder.videoView.setOnInfoListener(new OnZljPlayerListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPlayStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17217, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onPlayStart();
                Logger2.log(TAG, "点击了播放按钮");
                // Every play start posts an RxBus event with code 6 and data 0, before the
                // listener notification, which the 500 ms guard may still hold back.
                RxBusEvent event = new RxBusEvent();
                event.code = 6;
                event.data = 0;
                RxBus.post(event);
                notifyVideoPlay(position);
            }

            @Override
            public void onPlayPause() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17218, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onPlayPause();
                Logger2.log(TAG, "onPlayPause");
            }

            @Override
            public void onPlayComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17219, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(TAG, "onPlayComplete");
                super.onPlayComplete();
            }

            @Override
            public void onPlayError(int i, int position1, String s) {
                if (PatchProxy.proxy(new Object[]{i, new Integer(position1), s}, this, changeQuickRedirect, false, 17220, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPlayError(i, position1, s);
                Logger2.log(TAG, "onPlayError");
            }

            @Override
            public void changeModePlayMode(int mode) {
                if (PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 17221, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.changeModePlayMode(mode);
                // Mode 7 notifies listeners as a play start does and, only if a navigation bar was
                // found, makes the status bar full screen. Mode 6 resets that layout under the
                // same condition and then always sets the status bar white; other modes do nothing
                // beyond the base call.
                if (mode == 7) {
                    Logger2.log(TAG, "进入全屏");
                    notifyVideoPlay(position);
                    if (hasNavBar) {
                        StatusBarUtils.setStatusBarFullscreen((Activity) context);
                    }
                } else if (mode == 6) {
                    if (hasNavBar) {
                        StatusBarUtils.resetStatusBarLayout((Activity) context);
                    }
                    StatusBarUtils.setStatusBarColorWhite((Activity) context);
                }
            }
        });
        // The player is set up only for an in-range position; an empty item gives an empty video
        // URL, and the cover is a callback that loads the same item's image url.
        if (BeanUtils.containIndex(items, position)) {
            viewHolder.videoView.setUp(BeanUtils.isEmpty(items.get(position)) ? "" : items.get(position).getVideo_url(),
                    false);
            viewHolder.videoView.setImgCover(imageView -> loadBannerImage(position, imageView));
        }
        // Building any video page hides a FixedIndicatorView that is still visible, and no code in
        // this adapter shows it again.
        if ((indicator instanceof FixedIndicatorView)) {
            FixedIndicatorView fixedIndicatorView = (FixedIndicatorView) indicator;
            if (fixedIndicatorView.getVisibility() == View.VISIBLE) {
                fixedIndicatorView.setVisibility(View.GONE);
            }
        }
    }

    private void loadBannerImage(final int position, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), imageView}, this, changeQuickRedirect, false, 17214, new Class[]{Integer.TYPE, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cover callback is registered only inside setupVideoView's range check; a null or
        // empty item loads an empty URL instead of skipping the load.
        ImageLoaderV4.getInstance().displayImage(context, BeanUtils.isEmpty(items.get(position)) ? ""
                : items.get(position).getUrl(), imageView);
    }
}
