/*
 * Backs a vertical, page-by-page list of recorded live-stream videos in which one shared
 * LivePlayerView is moved into the container of whichever page is current, and that page's
 * controls, progress bar, tips and decorations are driven from player events. bindVideoItem fills
 * each page and records its holder and player container in two SparseArrays keyed by adapter
 * position. currentPosition, set by setSelectedPosition and updated by the scroll listener, picks
 * which recorded holder the other methods act on. setPlayerView or addVideoView moves the player
 * in and calls bindPlayerListeners, whose listeners capture that page's views, so the player has
 * to be added again after the current page changes. User actions and page changes reach the host
 * through ICallback as integer type codes, while a main-thread Handler and a self-reposting
 * UpdateProgressRunnable run the floating-heart, tip and once-a-second progress timers.
 */
package com.ralbenor.liveplayermodule.mvp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.listener.ILiveViewInterface;
import com.ralbenor.liveplayermodule.mvp.entity.LivePlayBackDetailDataBean;
import com.ralbenor.liveplayermodule.mvp.entity.VideoDecorative;
import com.ralbenor.liveplayermodule.utils.AnimHelper;
import com.ralbenor.liveplayermodule.view.LivePlayerView;
import com.ralbenor.liveplayermodule.view.LiveReportView;
import com.ralbenor.liveplayermodule.view.ThumbsLayout;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.image.listener.IImageLoaderListener;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.CustomNoTouchRecycleView;
import com.ralbenor.platformsdk.ui.base.view.ThumbPressView;
import com.ralbenor.platformsdk.ui.base.view.layoutmanager.ScrollControlLinearLayoutManager;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;
import java.util.Random;

import jp.wasabeef.blurry.Blurry;

/**
 * 历史直播数据包装类中的视频列表
 */
@NBSInstrumented
public class LivePlayBackAdapter extends BaseQuickAdapter{
    /**
     * Checked at the top of almost every method through PatchProxy.proxy; when the returned result
     * reports the call as supported, the method returns that result instead of running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The one player instance shared by all pages; each setPlayerView or addVideoView call removes
     * it from its old parent and moves it into the current page's container.
     */
    private LivePlayerView playerView;
    /**
     * Kept from onAttachedToRecyclerView so the adapter holds the list it is laid out in.
     */
    private RecyclerView recyclerView;
    /**
     * Cast from the RecyclerView's layout manager on attach. Used to find the fully visible page
     * and to lock vertical swiping while the current item carries a product.
     */
    private ScrollControlLinearLayoutManager layoutManager;
    /**
     * Maps an adapter position to that page's fl_container view, which is where the player is
     * added. Filled in bindVideoItem and overwritten when another holder binds at the same
     * position.
     */
    private SparseArray<View> containerViews = new SparseArray<>();
    /**
     * When false, the ON_VISIBILITY_CHANGED and ON_FLOATING reports are suppressed, and so is the
     * control-panel hiding that goes with a detach. Other callback types ignore this flag.
     */
    private boolean callbackEnabled = true;

    /**
     * Maps an adapter position to the holder last bound there. Every lookup by currentPosition
     * goes through it, and entries are overwritten on rebind rather than removed on detach.
     */
    SparseArray<BaseViewHolder> viewHolders = new SparseArray<>();
    /**
     * Set by onLoadFailed and cleared on prepare, on entering the playing state or by
     * resetLoadFailed. While it is set, rebinding the current position keeps that page's cover
     * hidden.
     */
    private boolean loadFailed = false;
    private boolean enablePlay = true;
    /**
     * Ensures the back-to-live tip and the product card animation run at most once for this
     * adapter. It also stops bindVideoItem from filling the product card after that.
     */
    private boolean backToLiveTipShown = false;

    /**
     * Contract for the host screen. onItemAction gets the adapter position, the source view (null
     * for visibility and paging reports), a payload and one of the codes below. The payload is the
     * item's data bean for most clicks, a View array for thumb-up, and the Integer progress for
     * ON_ITEM_ACTION_SEEK_BAR.
     */
    public interface ICallback {
        int ON_ITEM_ACTION_ANCHOR_AVATAR = 8;
        int ON_ITEM_ACTION_CUSTOM_SERVICE = 3;
        int ON_ITEM_ACTION_GO_SHOPPING_BAG = 2;
        int ON_ITEM_ACTION_BACK_TO_LIVE = 5;
        int ON_VISIBILITY_CHANGED = 6;
        int ON_THUMB_UP_ITEM_ACTION = 4;
        int ON_FLOATING = 1;
        int ON_ITEM_ACTION_SUBSCRIBE = 7;
        int ON_ITEM_ACTION_VIDEO_PLAY_CONTROLLER = 9;
        int ON_LIVE_VIEW_REPORT = 11;
        int ON_ITEM_ACTION_SEEK_BAR = 10;

        /**
         * @param resId 附加数据，type为{@link #ON_THUMB_UP_ITEM_ACTION}时，动画视图会作为参数回传
         * @param type  类型
         */
        void onItemAction(int position, View view, Object resId, int type);

        /**
         * Url按钮事件
         */
        void onJumpUrl(String jumpUrl);
    }

    /**
     * Can be null; every report checks it first, so nothing is sent before setCallback is called.
     */
    private ICallback callback;
    /**
     * Holds the report view of the holder bound most recently. Each bind resets it and points this
     * field at the new page's view.
     */
    private LiveReportView reportView;
    /**
     * Runs on the main looper and dispatches on msg.what against the holder at currentPosition. 1
     * adds one floating heart and schedules the next one, so the chain keeps going until message 1
     * is removed. 2 fades the back-to-live tip out, fades the product card in and queues 3 after
     * 3000 ms. 3 fades the product card out.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void handleMessage(@NonNull Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 21641, new Class[]{Message.class}, Void.TYPE).isSupported) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            super.handleMessage(msg);
            // Looked up per message, so the animations always target whichever page is current
            // when the message fires, not the page that queued it.
            BaseViewHolder holder = viewHolders.get(currentPosition);

            switch (msg.what) {
                case 1:
                    if (null == holder) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }

                    // Returns early when the page has no thumbs layout; in that case the heart
                    // chain stops because nothing reschedules it.
                    ThumbsLayout thumbsLayout = holder.getView(R.id.tl_thumbs_anim);
                    if (null == thumbsLayout) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }

                    thumbsLayout.setVisibility(View.VISIBLE);
                    thumbsLayout.addFloatingHeart();
                    // Reschedules itself with a fresh 500–899 ms delay, which keeps hearts
                    // floating up at irregular intervals while playback lasts.
                    sendEmptyMessageDelayed(1, getRandomDelay());
                    break;
                case 2:
                    AnimHelper.startAlphaAnim(holder.getView(R.id.ll_back_to_live_tip), 200, 1f, 0);
                    AnimHelper.startAlphaAnim(holder.getView(R.id.ll_shop), 200, 0, 1f);
                    // Second stage of the tip sequence: 3 seconds after the product card appears,
                    // message 3 fades it out again.
                    handler.sendEmptyMessageDelayed(3, 3000);
                    break;
                case 3:
                    AnimHelper.startAlphaAnim(holder.getView(R.id.ll_shop), 200, 1f, 0);
                default:
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };
    /**
     * Index of the page on screen. It is written by setSelectedPosition and by
     * reportVisiblePosition, and read by nearly every method to pick a holder or container.
     */
    int currentPosition;
    /**
     * Uses a fixed seed, so each new adapter draws the same series of heart delays.
     */
    private Random random = new Random(2000);

    /**
     * nextInt(400) gives 0–399, so the delay lies in 500–899 ms; for example, a draw of 123 yields
     * 623 ms.
     */
    final int getRandomDelay() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21598, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return 500 + random.nextInt(400);
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    public LivePlayBackAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 21621, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindVideoItem(holder, (LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean) item);

    }

    /**
     * Runs after a playback error. It hides the cover and control panel of the current page so the
     * player's own error state shows, and sets loadFailed so a later rebind of that page keeps the
     * cover hidden. Nothing happens when no holder is recorded at currentPosition.
     */
    public void onLoadFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21620, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BaseViewHolder holder = viewHolders.get(currentPosition);
        if (null == holder) { return; }

        loadFailed = true;
        Logger2.d("LivePlayBackAdapter", "onLoadFailed mCurrentPosition = " + currentPosition);
        holder.getView(R.id.iv_cover).setVisibility(View.GONE);
        holder.getView(R.id.layout_control_view).setVisibility(View.GONE);
    }

    /**
     * Tells the host the page has left the screen, but only while callbacks are enabled. It then
     * rewinds that page's seek bar to 0 and cancels its progress runnable, so a recycled holder
     * never keeps ticking on its own.
     */
    public void onHolderDetached(@NonNull BaseViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 21605, new Class[]{BaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d("LivePlayBackAdapter", "onViewDetachedFromWindow position " + holder.getAdapterPosition());
        if (null != callback && callbackEnabled) {
            callback.onItemAction(holder.getAdapterPosition(), null, null, ICallback.ON_VISIBILITY_CHANGED);
            Logger2.d("LivePlayBackAdapter", "隐藏控制面板");
            // The control panel stays hidden until enterPlayingState shows it again for the next
            // page that plays.
            holder.getView(R.id.layout_control_view).setVisibility(View.GONE);
        }
        SeekBar sbTimeLine = holder.getView(R.id.sb_timeline);
        sbTimeLine.setProgress(0);

        TextView currentTmeView = holder.getView(R.id.tv_current_time);
        // The tag holds a runnable only after startProgressUpdate has run for this view, so
        // holders that never played are skipped.
        if (currentTmeView.getTag() instanceof UpdateProgressRunnable) {
            removeProgressUpdate(currentTmeView);
        }
        super.onViewDetachedFromWindow(holder);
    }

    public void hideTipsAndThumbs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21607, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        BaseViewHolder holder = viewHolders.get(currentPosition);
        if (null == holder) { return; }

        holder.getView(R.id.ll_back_to_live_tip).setVisibility(View.GONE);
        holder.getView(R.id.ll_shop).setVisibility(View.GONE);
        ThumbsLayout thumbsLayout = holder.getView(R.id.tl_thumbs_anim);
        if (null == thumbsLayout) { return; }

        thumbsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 21604, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        Logger2.d("LivePlayBackAdapter", "recyclerView = " + recyclerView);
        this.recyclerView = recyclerView;
        layoutManager = (ScrollControlLinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.scrollToPosition(currentPosition);
        // 设置Recyclerview滚动位置总是稳定在屏幕中央
        final PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        // PagerSnapHelper installs itself as the list's fling listener and throws if one is
        // already set, so this adapter can be attached to a given RecyclerView only once.
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)}, this, changeQuickRedirect, false, 21650, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Runs on every scroll frame. reportVisiblePosition acts only when a different
                // page has become fully visible.
                reportVisiblePosition();
            }
        });

    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 21623, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        onViewAttachedToWindow((BaseViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 21622, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        onHolderDetached((BaseViewHolder) holder);
    }

    private void onDecorativeClick(String jumpUrl, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{jumpUrl, view}, this, changeQuickRedirect, false, 21631, new Class[]{String.class, View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // The analytics call comes before the host is told about the jump URL.
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (callback != null) {
            callback.onJumpUrl(jumpUrl);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void loadDecorativeImage(ImageView ivDecorative, String s, String jumpUrl) {
        if (PatchProxy.proxy(new Object[]{ivDecorative, s, jumpUrl}, this, changeQuickRedirect, false, 21601, new Class[]{ImageView.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Made visible before loading, and hidden again only if the image fails, so a slot whose
        // load fails leaves no empty space.
        ivDecorative.setVisibility(View.VISIBLE);
        ImageLoaderV4.getInstance().displayAllTypeImage(mContext, s, ivDecorative, new IImageLoaderListener() {
            @Override
            public void onLoadingComplete(String imageUrl, ImageView imageView) {

            }

            @Override
            public void onLoadingFailed(String imageUrl, ImageView imageView, Exception exception) {
                if (PatchProxy.proxy(new Object[]{imageUrl, imageView, exception}, this, changeQuickRedirect, false, 21649, new Class[]{String.class, ImageView.class, Exception.class}, Void.TYPE).isSupported) {
                    return;
                }
                ivDecorative.setVisibility(View.GONE);
            }

        });

        // With no jump URL the listener is cleared, so a recycled image view does not keep a link
        // from an earlier item. setNoFastClickListener also drops rapid repeat taps.
        if (!TextUtils.isEmpty(jumpUrl)) {
            ViewBindUtil.setNoFastClickListener(ivDecorative, view -> onDecorativeClick(jumpUrl, view));
        } else {
            ivDecorative.setOnClickListener(null);
        }
    }

    private void removeProgressUpdate(TextView currentTmeView) {
        if (PatchProxy.proxy(new Object[]{currentTmeView}, this, changeQuickRedirect, false, 21602, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // View.removeCallbacks drops every pending post of this runnable from the view's queue,
        // which stops the once-a-second chain.
        currentTmeView.removeCallbacks(((UpdateProgressRunnable) currentTmeView.getTag()));
    }

    /**
     * Sizes one decorative image by its location_type and then loads it. Types 1 and 4 fix the
     * height (92 and 80 dp) and take the width as proportion × height. Types 2 and 3 fix the width
     * (60 and 150 dp) and take the height as width ÷ proportion. A missing or unparsable
     * location_type becomes 0, and like any type other than 1–4 it leaves the view exactly as it
     * was.
     */
    private void bindDecorativeImage(VideoDecorative.DecorativeImg decorativeImg, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{decorativeImg, imageView}, this, changeQuickRedirect, false, 21600, new Class[]{VideoDecorative.DecorativeImg.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        String mainPic = decorativeImg.getMain_pic();
        String jumpUrl = decorativeImg.getJumpUrl();

        try {
            float proportion;
            switch (StringUtils.toIntOrDefault(decorativeImg.getLocation_type(), 0)) {
                case 1:
                    // For example, a proportion of 2 with 92 dp converting to 92 px gives a 184 ×
                    // 92 px view. With an empty or unparsable value the default 1.84 gives 169 ×
                    // 92 px.
                    proportion = TextUtils.isEmpty(decorativeImg.getProportion()) ? 1.84f : StringUtils.toFloatOrDefault(decorativeImg.getProportion(), 1.84f);
                    int height = Dimen2Utils.dipToPx(mContext, 92);
                    ImageUtils.setViewSize(imageView, (int)(proportion * height), height);
                    loadDecorativeImage(imageView, mainPic, jumpUrl);
                    break;
                case 2:
                    // The default of 1.0 makes a 60 dp square. A proportion of 0.5 would make it
                    // twice as tall as it is wide.
                    proportion = TextUtils.isEmpty(decorativeImg.getProportion()) ? 1.0f : StringUtils.toFloatOrDefault(decorativeImg.getProportion(), 1.0f);
                    int side = Dimen2Utils.dpToPx(mContext, 60);
                    ImageUtils.setViewSize(imageView, side, (int)(side / proportion));
                    loadDecorativeImage(imageView, mainPic, jumpUrl);
                    break;
                case 3:
                    // The default of 0.33 gives a tall strip. At 150 px wide the height is 150 /
                    // 0.33 ≈ 454.5, which truncates to 454 px.
                    proportion = TextUtils.isEmpty(decorativeImg.getProportion()) ? 0.33f : StringUtils.toFloatOrDefault(decorativeImg.getProportion(), 0.33f);
                    int side2 = Dimen2Utils.dpToPx(mContext, 150);
                    ImageUtils.setViewSize(imageView, side2, (int)(side2 / proportion));
                    loadDecorativeImage(imageView, mainPic, jumpUrl);
                    break;
                case 4:
                    // The default of 1.87 at an 80 px height gives (int)149.6 = 149 px of width.
                    proportion = TextUtils.isEmpty(decorativeImg.getProportion()) ? 1.87f : StringUtils.toFloatOrDefault(decorativeImg.getProportion(), 1.87f);
                    int height2 = Dimen2Utils.dipToPx(mContext, 80);
                    ImageUtils.setViewSize(imageView, (int)(proportion * height2), height2);
                    loadDecorativeImage(imageView, mainPic, jumpUrl);
                    break;
                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches a page into its playing layout. It takes the total time and seek-bar maximum from
     * the player's duration, shows the comment area and control panel, starts the progress ticks
     * and fades the cover out over 100 ms. While the current item has a product, vertical swiping
     * is locked. For such an item the back-to-live tip is also shown once, and message 2 continues
     * the tip sequence 3 s later.
     */
    private void enterPlayingState(BaseViewHolder holder, TextView totalTimeView, SeekBar progressSeekBar, ImageView cover) {
        if (PatchProxy.proxy(new Object[]{holder, totalTimeView, progressSeekBar, cover}, this, changeQuickRedirect, false, 21618, new Class[]{BaseViewHolder.class, TextView.class, SeekBar.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reaching a playing state means the previous failure no longer applies.
        loadFailed = false;
        Logger2.d("LivePlayBackAdapter", "enterPlayingState");
        if (null != playerView) {
            totalTimeView.setText(StringUtils.formatDuration(playerView.getDuration()));
            Logger2.d("LivePlayBackAdapter", "resetPlayerView total time : " + playerView.getDuration());
            // The maximum has to match the duration, because the runnable sets progress in the
            // same time units as getDuration and getCurrentTime.
            progressSeekBar.setMax((int) playerView.getDuration());
        }
        // The position is bounds-checked first, because a holder that is moving or removed can
        // report a position outside the data list.
        if (BeanUtils.containIndex(mData, holder.getAdapterPosition())) {
            LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean videoDataBean = (LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean) mData.get(holder.getAdapterPosition());
            holder.getView(R.id.ll_bottom_controller).setVisibility(null != videoDataBean.getProductsBean() ? View.GONE : View.VISIBLE);
        }
        holder.getView(R.id.fl_comment_container).setVisibility(View.VISIBLE);
        holder.getView(R.id.layout_control_view).setVisibility(View.VISIBLE);
        // Uses currentPosition rather than this holder's position, which assumes the holder passed
        // in is the current page, as it is when called from bindPlayerListeners.
        startProgressUpdate(currentPosition);
        AnimHelper.startAlphaAnim(cover, 100, 1f, 0);
        if (null != layoutManager) {
            // A page with a product is pinned so that swiping cannot leave it; any other page, or
            // a position outside the data, re-enables swiping.
            if (BeanUtils.containIndex(mData,holder.getAdapterPosition()) && null != mData.get(holder.getAdapterPosition()) && null != ((LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean) mData.get(holder.getAdapterPosition())).getProductsBean()) {
                layoutManager.setVerticalScrollEnabled(false);
            } else{
                layoutManager.setVerticalScrollEnabled(true);
            }

        }

        // The associated object is set in bindVideoItem, so a holder skipped there as a
        // first-income item never shows the tip.
        if (holder.getAssociatedObject() instanceof LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean) {
            if (null != ((LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean) holder.getAssociatedObject()).getProductsBean() && !backToLiveTipShown) {
                AnimHelper.startAlphaAnim(holder.getView(R.id.ll_back_to_live_tip), 200, 0, 1f);
                handler.sendEmptyMessageDelayed(2, 3000);
                backToLiveTipShown = true;
            }
        }
    }

    private void reportVisiblePosition() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21606, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // PagerSnapHelper lets one page fill the screen, so this returns the page that has
        // settled. It returns -1 mid-swipe when no page is fully visible, and that case is
        // ignored.
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstCompletelyVisibleItemPosition >= 0 && currentPosition != firstCompletelyVisibleItemPosition) {
            currentPosition = firstCompletelyVisibleItemPosition;
            if (null != callback && callbackEnabled) {
                // ON_FLOATING is sent once per change of page, never on repeated scroll frames
                // over the same page.
                callback.onItemAction(firstCompletelyVisibleItemPosition, null, null, ICallback.ON_FLOATING);
            }
        }
    }

    /**
     * After an error the scroll lock is set again from the current item, so a page without a
     * product can still be swiped away. The failure UI is applied 100 ms later through the
     * player's message queue.
     */
    private void onPlayError(int i, String s) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), s}, this, changeQuickRedirect, false, 21629, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != layoutManager) {
            if(BeanUtils.containIndex(mData,currentPosition) && null != mData.get(currentPosition) && null != ((LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean) mData.get(currentPosition)).getProductsBean()) {
                layoutManager.setVerticalScrollEnabled(false);
            } else {
                layoutManager.setVerticalScrollEnabled(true);
            }
        }
        playerView.postDelayed(this::onLoadFailed, 100);
    }

    private void onSeekComplete(TextView currentTmeView) {
        if (PatchProxy.proxy(new Object[]{currentTmeView}, this, changeQuickRedirect, false, 21628, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }

        // Once a seek finishes, progress ticks resume after a second. The tag carries a runnable
        // only if this page's updates were started before.
        Logger2.d("LivePlayBackAdapter", "currentTime = " + playerView.getCurrentTime());
        if (currentTmeView.getTag() instanceof UpdateProgressRunnable) {
            currentTmeView.postDelayed(((UpdateProgressRunnable) currentTmeView.getTag()), 1000);
        }
    }

    /**
     * Playback reached the end: the button shows the play icon and the heart chain stops through
     * updatePlayButton. Progress ticks are then cancelled and both the time label and the seek bar
     * go back to zero.
     */
    private void onPlayCompleted(TextView currentTmeView, SeekBar progressSeekBar) {
        if (PatchProxy.proxy(new Object[]{currentTmeView, progressSeekBar}, this, changeQuickRedirect, false, 21627, new Class[]{TextView.class, SeekBar.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d("LivePlayBackAdapter", "complete");
        updatePlayButton(currentPosition);
        if (null != playerView) {
            removeProgressUpdate(currentTmeView);
            currentTmeView.setText(StringUtils.formatDuration(0));
            progressSeekBar.setProgress(0);
        }
    }

    private void onPlayStarted() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21626, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updatePlayButton(currentPosition);
    }

    private void onPlayPaused() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21625, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updatePlayButton(currentPosition);
    }

    /**
     * A replay restarts the tick chain for the current page, since completion cancelled it.
     */
    private void onReplay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21624, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startProgressUpdate(currentPosition);
    }

    /**
     * The first rendered frame is where a freshly started video enters its playing layout.
     */
    private void onFirstFrameStart(BaseViewHolder holder, TextView totalTimeView, SeekBar progressSeekBar, ImageView cover) {
        if (PatchProxy.proxy(new Object[]{holder, totalTimeView, progressSeekBar, cover}, this, changeQuickRedirect, false, 21630, new Class[]{BaseViewHolder.class, TextView.class, SeekBar.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }

        enterPlayingState(holder, totalTimeView, progressSeekBar, cover);
    }

    /**
     * 绑定播放器监听器
     */
    public void bindPlayerListeners() {
        // The listeners capture the views of the holder at currentPosition. When no holder is
        // recorded there, nothing is registered and the player keeps its earlier listeners.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21617, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        BaseViewHolder holder = viewHolders.get(currentPosition);
        if (null == holder) {return;}

        TextView totalTimeView = holder.getView(R.id.tv_total_time);
        SeekBar progressSeekBar = holder.getView(R.id.sb_timeline);
        ImageView cover = holder.getView(R.id.iv_cover);
        TextView currentTmeView = holder.getView(R.id.tv_current_time);

        // The page starts from 00:00 with an empty bar until the player reports a duration.
        progressSeekBar.setProgress(0);
        totalTimeView.setText("00:00");
        currentTmeView.setText("00:00");
        if (null != playerView) {
            // If the player is already running, no first-frame event will arrive, so the playing
            // layout is entered immediately.
            if (playerView.isPlaying()) {
                enterPlayingState(holder, totalTimeView, progressSeekBar, cover);
            }
            // Each setter replaces the listener from the previous page, so player events only ever
            // update the page that was current when this method ran.
            playerView.setOnPreparedListener(new ILiveViewInterface.OnPreparedListener() {

                @Override
                public void onPrepared() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21651, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    loadFailed = false;
                }
            });
            playerView.setOnFirstFrameStartListener(() -> onFirstFrameStart(holder, totalTimeView, progressSeekBar, cover));
            playerView.setOnErrorListener((errorCode, message) -> onPlayError(errorCode, message));
            playerView.setOnSeekCompleteListener(() -> onSeekComplete(currentTmeView));
            playerView.setOnCompletionListener(() -> onPlayCompleted(currentTmeView, progressSeekBar));
            playerView.setOutStartListener(() -> onPlayStarted());
            playerView.setOutPauseListener(() -> onPlayPaused());
            playerView.setOnRePlayListener(() -> onReplay());
        }
    }

    /**
     * Does nothing; the arguments are ignored.
     */
    public void onVisibilityChanged(boolean isVisibleToUser, Context context) {
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    /**
     * Acts only on the page at currentPosition, and only when a holder is recorded there.
     */
    public void setControlViewVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(visibility)}, this, changeQuickRedirect, false, 21616, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (null != viewHolders.get(currentPosition)) {
            viewHolders.get(currentPosition).getView(R.id.layout_control_view).setVisibility(visibility);
        }

    }

    public void setEnablePlay(boolean enable) {
        this.enablePlay = enable;
    }

    public void setCallbackEnabled(boolean callbackEnabled) {
        this.callbackEnabled = callbackEnabled;
    }

    /**
     * Uses the given position rather than currentPosition, so the host can update the follow
     * button of a page that is not in front.
     */
    public void setSubscribeVisibility(int position, int visibility) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position), Integer.valueOf(visibility)}, this, changeQuickRedirect, false, 21610, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (null != viewHolders.get(position)) {
            viewHolders.get(position).getView(R.id.ll_subscribe).setVisibility(visibility);
        }
    }

    /**
     * 播放/暂停点击事件
     */
    private void onPlayControllerClick(BaseViewHolder baseViewHolder, LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean videoDataBean, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{baseViewHolder, videoDataBean, view}, this, changeQuickRedirect, false, 21637, new Class[]{BaseViewHolder.class, LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean.class, View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        // isViewFastClick filters out rapid repeat taps before the host is told to toggle play.
        if (!WidgetUtils.isViewFastClick(view) && null != callback) {
            callback.onItemAction(baseViewHolder.getAdapterPosition(), view, videoDataBean, ICallback.ON_ITEM_ACTION_VIDEO_PLAY_CONTROLLER);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 主播头像点击事件
     */
    private void onAvatarClick(BaseViewHolder baseViewHolder, LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean videoDataBean, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{baseViewHolder, videoDataBean, view}, this, changeQuickRedirect, false, 21636, new Class[]{BaseViewHolder.class, LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean.class, View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (!WidgetUtils.isViewFastClick(view) && null != callback) {
            callback.onItemAction(baseViewHolder.getAdapterPosition(), view, videoDataBean, ICallback.ON_ITEM_ACTION_ANCHOR_AVATAR);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 关注点击事件
     */
    private void onSubscribeClick(BaseViewHolder baseViewHolder, LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean videoDataBean, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{baseViewHolder, videoDataBean, view}, this, changeQuickRedirect, false, 21635, new Class[]{BaseViewHolder.class, LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean.class, View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (!WidgetUtils.isViewFastClick(view) && null != callback) {
            callback.onItemAction(baseViewHolder.getAdapterPosition(), view, videoDataBean, ICallback.ON_ITEM_ACTION_SUBSCRIBE);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 点赞点击事件
     */
    private void onThumbUpClick(BaseViewHolder baseViewHolder, ImageView pressBgView, ThumbPressView thumbPressView, ThumbsLayout thumbsLayout, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{baseViewHolder, pressBgView, thumbPressView, thumbsLayout, view}, this, changeQuickRedirect, false, 21634, new Class[]{BaseViewHolder.class, ImageView.class, ThumbPressView.class, ThumbsLayout.class, View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (null != callback) {
            callback.onItemAction(baseViewHolder.getAdapterPosition(), view, new View[]{pressBgView, thumbPressView, thumbsLayout}, ICallback.ON_THUMB_UP_ITEM_ACTION);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 客服点击事件
     */
    private void onCustomServiceClick(BaseViewHolder baseViewHolder, LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean dataBean, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{baseViewHolder, dataBean, view}, this, changeQuickRedirect, false, 21633, new Class[]{BaseViewHolder.class, LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean.class, View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (!WidgetUtils.isViewFastClick(view) && null != callback) {
            callback.onItemAction(baseViewHolder.getAdapterPosition(), view, dataBean, ICallback.ON_ITEM_ACTION_CUSTOM_SERVICE);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 购物袋点击
     */
    private void onShopBagClick(BaseViewHolder baseViewHolder, LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean dataBean, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{baseViewHolder, dataBean, view}, this, changeQuickRedirect, false, 21632, new Class[]{BaseViewHolder.class, LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean.class, View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (!WidgetUtils.isViewFastClick(view) && null != callback) {
            callback.onItemAction(baseViewHolder.getAdapterPosition(), view, dataBean, ICallback.ON_ITEM_ACTION_GO_SHOPPING_BAG);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Moves the shared comment list into the current page. It detaches the list from any old
     * parent, then finds fl_comment_container among the descendants of the player container's
     * parent. If the current container or its parent is missing, the list stays detached.
     */
    public void attachCommentView(CustomNoTouchRecycleView recycleView) {
        if (PatchProxy.proxy(new Object[]{recycleView}, this, changeQuickRedirect, false, 21615, new Class[]{CustomNoTouchRecycleView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != recycleView && recycleView.getParent() != null) {
            ((ViewGroup) recycleView.getParent()).removeView(recycleView);
        }

        ViewGroup container = (ViewGroup) containerViews.get(currentPosition);

        if (null == container) { return; }

        ViewGroup containerParent = (ViewGroup) container.getParent();

        if (null == containerParent) { return; }

        FrameLayout layoutContainer = (FrameLayout) containerParent.findViewById(R.id.fl_comment_container);
        layoutContainer.addView(recycleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * The stop icon shows while playing and the play icon while paused. Message 1 is removed in
     * both cases, and when playing one fresh heart chain is started, so two chains never run side
     * by side.
     */
    public void updatePlayButton(int position) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 21612, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (null != viewHolders.get(position) && null != playerView) {
            ((ImageView) viewHolders.get(position).getView(R.id.iv_video_play_controller)).setImageResource(playerView.isPlaying() ? R.mipmap.icon_video_stop : R.mipmap.icon_video_play);
            if (!playerView.isPlaying()) {
                handler.removeMessages(1);
            } else {
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, getRandomDelay());
            }
        }
    }

    /**
     * The order matters: the player is taken off its old parent, listeners are bound to the
     * current page, then the player is added to that page's container. A null player changes
     * nothing.
     */
    public void setPlayerView(LivePlayerView playerView) {
        if (PatchProxy.proxy(new Object[]{playerView}, this, changeQuickRedirect, false, 21614, new Class[]{LivePlayerView.class}, Void.TYPE).isSupported) {
            return;
        }

        if (null == playerView) {
            return;
        }
        if (playerView.getParent() != null) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }
        this.playerView = playerView;
        bindPlayerListeners();
        ViewGroup container = (ViewGroup) containerViews.get(currentPosition);

        if (null == container) { return; }

        container.addView(playerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

    }

    /**
     * At 0 or below the badge is hidden. 1–9 shows the number on a circle, 10–99 on an ellipse,
     * and anything from 100 up shows "99+" on the ellipse; for example, 7 shows "7" in a circle
     * and 150 shows "99+".
     */
    public void updateUnreadCount(int position, int unRead) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position), Integer.valueOf(unRead)}, this, changeQuickRedirect, false, 21611, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        Logger2.d("LivePlayBackAdapter", "updateUnreadCount count = " + unRead);
        if (null == viewHolders.get(position)) {return;}

        TextView rtvUnReadCount = viewHolders.get(position).getView(R.id.rtv_unread_msg_count);
        if (unRead <= 0) {
            rtvUnReadCount.setVisibility(View.GONE);
        } else if (unRead <= 9) {
            rtvUnReadCount.setVisibility(View.VISIBLE);
            rtvUnReadCount.setText(String.valueOf(unRead));
            rtvUnReadCount.setBackgroundResource(R.drawable.bg_unread_circle);
        } else if (unRead <= 99) {
            rtvUnReadCount.setVisibility(View.VISIBLE);
            rtvUnReadCount.setText(String.valueOf(unRead));
            rtvUnReadCount.setBackgroundResource(R.drawable.bg_unread_ellipse);
        } else {
            rtvUnReadCount.setVisibility(View.VISIBLE);
            rtvUnReadCount.setText("99+");
            rtvUnReadCount.setBackgroundResource(R.drawable.bg_unread_ellipse);
        }

    }

    /**
     * Follows the same steps as setPlayerView. The URI appears only in the log line.
     */
    public void addVideoView(LivePlayerView playerView, String uri) {
        if (PatchProxy.proxy(new Object[]{playerView, uri}, this, changeQuickRedirect, false, 21613, new Class[]{LivePlayerView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d("LivePlayBackAdapter", "addVideoView videoUrl :" + uri + " mCurrentPosition = " + currentPosition);
        if (null == playerView) { return; }
        if (playerView.getParent() != null) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }
        this.playerView = playerView;
        bindPlayerListeners();
        ViewGroup container = (ViewGroup) containerViews.get(currentPosition);

        if (null == container) { return; }

        container.addView(playerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Reuses the runnable stored in the view's tag, or creates and stores one, then posts it right
     * away. If a chain is already pending, an extra post does no harm: the next run removes every
     * pending copy before reposting once, which collapses the duplicates back into one chain.
     */
    public void startProgressUpdate(int position) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 21609, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (null != viewHolders.get(position)) {
            TextView tvCurrentTime = viewHolders.get(position).getView(R.id.tv_current_time);
            SeekBar sbTimeLine = viewHolders.get(position).getView(R.id.sb_timeline);
            UpdateProgressRunnable progressRunnable;
            if (tvCurrentTime.getTag() instanceof UpdateProgressRunnable) {
                progressRunnable = (UpdateProgressRunnable) tvCurrentTime.getTag();
            } else {
                progressRunnable = new UpdateProgressRunnable(tvCurrentTime, sbTimeLine);
            }
            tvCurrentTime.post(progressRunnable);
            tvCurrentTime.setTag(progressRunnable);
        }

    }

    /**
     * 绑定视频item
     */
    public void bindVideoItem(BaseViewHolder baseViewHolder, LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean videoDataBean) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder, videoDataBean}, this, changeQuickRedirect, false, 21599, new Class[]{BaseViewHolder.class, LivePlayBackDetailDataBean.DataBean.VideoDetailInfoBean.VideoDataBean.class}, Void.TYPE).isSupported) {
            return;
        }

        viewHolders.put(baseViewHolder.getAdapterPosition(), baseViewHolder);
        containerViews.put(baseViewHolder.getAdapterPosition(), baseViewHolder.getView(R.id.fl_container));

        Logger2.d("LivePlayBackAdapter", "convert position : " + baseViewHolder.getAdapterPosition() + " mCurrentPosition = " + currentPosition);

        if (null == videoDataBean) { return; }
        if (videoDataBean.isFirstIncome()) { return; }

        baseViewHolder.setAssociatedObject(videoDataBean);
        ImageView ivCover = baseViewHolder.getView(R.id.iv_cover);
        View llControlView = baseViewHolder.getView(R.id.layout_control_view);
        // The top padding equal to the status bar height keeps the controls clear of the status
        // bar.
        llControlView.setPadding(0, StatusBarUtils.getStatusBarHeight(mContext), 0, 0);

        ThumbPressView tpvThumpView = baseViewHolder.getView(R.id.tv_thumb_up);
        FrameLayout llShopBag = baseViewHolder.getView(R.id.fl_go_shopping_bag);
        RelativeLayout rlCustomService = baseViewHolder.getView(R.id.rl_custom_service);
        ThumbsLayout thumbsLayout = baseViewHolder.getView(R.id.tl_thumbs_anim);
        ImageView pressBg = baseViewHolder.getView(R.id.iv_press_bg);
        TextView currentTimeView = baseViewHolder.getView(R.id.tv_current_time);
        TextView totalTimeView = baseViewHolder.getView(R.id.tv_total_time);
        SeekBar seekBar = baseViewHolder.getView(R.id.sb_timeline);
        ImageView civAvatar = baseViewHolder.getView(R.id.civ_avatar);
        TextView tvAnchorName = baseViewHolder.getView(R.id.tv_anchor_name);
        TextView livewNumber = baseViewHolder.getView(R.id.tv_view_number);
        View subscribeView = baseViewHolder.getView(R.id.ll_subscribe);
        ImageView ivVideoPlayController = baseViewHolder.getView(R.id.iv_video_play_controller);
        LinearLayout llBackToLiveTip = baseViewHolder.getView(R.id.ll_back_to_live_tip);
        LinearLayout rvBackToLive = baseViewHolder.getView(R.id.ll_back_to_live);
        RelativeLayout llShop = baseViewHolder.getView(R.id.ll_shop);
        reportView = baseViewHolder.getView(R.id.lrv);
        reportView.resetState();
        // The report entry shows only when the item has a complaints URL.
        reportView.setVisibility(TextUtils.isEmpty(videoDataBean.getComplaints_h5_url()) ? View.GONE : View.VISIBLE);
        reportView.setLiveReportListener(new LiveReportView.OnLiveReportListener() {
            @Override
            public void onReportClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21642, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                Logger2.d("LivePlayBackAdapter", "回放投诉");
                if (null != callback) {
                    callback.onItemAction(baseViewHolder.getAdapterPosition(), baseViewHolder.getView(R.id.lrv), videoDataBean, ICallback.ON_LIVE_VIEW_REPORT);
                }
            }
        });
        // The product card is filled only before the tip sequence has run, because after that the
        // card is never shown again.
        if (null != videoDataBean.getProductsBean() && !backToLiveTipShown) {
            ImageView ivShop = llShop.findViewById(R.id.ivShop);
            ImageLoaderV4.getInstance().displayImage(mContext, videoDataBean.getProductsBean().getMain_pic(), ivShop);
            ((TextView) llShop.findViewById(R.id.tvShopName)).setText(videoDataBean.getProductsBean().getProduct_name());
            TextView tvPrice = llShop.findViewById(R.id.tvShopMoney);
            TextView rtvImei = llShop.findViewById(R.id.rtv_number);
            String imeiStr = videoDataBean.getProductsBean().getImei();
            // Only the last four characters are shown; for example, "ABCD123456" gives "3456".
            // Values shorter than four characters hide the badge.
            if (!TextUtils.isEmpty(imeiStr) && imeiStr.length() >= 4) {
                rtvImei.setText(imeiStr.substring(imeiStr.length() - 4));
                rtvImei.setVisibility(View.VISIBLE);
            } else {
                rtvImei.setText("");
                rtvImei.setVisibility(View.GONE);
            }
            tvPrice.setText(String.format("¥%s", videoDataBean.getProductsBean().getPrice()));

        }
        rvBackToLive.setVisibility(null != videoDataBean.getProductsBean() ? View.VISIBLE : View.GONE);
        rvBackToLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21643, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);

                if (null != callback) {
                    callback.onItemAction(baseViewHolder.getAdapterPosition(), v, videoDataBean, ICallback.ON_ITEM_ACTION_BACK_TO_LIVE);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        ivCover.setAlpha(1f);
        // The cover is hidden only when loading failed and this holder is the current page.
        // Otherwise it starts fully opaque so the fade in enterPlayingState has something to fade.
        ivCover.setVisibility(loadFailed && currentPosition == baseViewHolder.getAdapterPosition() ? View.GONE : View.VISIBLE);
        llControlView.setVisibility(View.GONE);
        // Set to INVISIBLE here, then replaced further down by the product-based choice between
        // GONE and VISIBLE.
        baseViewHolder.getView(R.id.ll_bottom_controller).setVisibility(View.INVISIBLE);
        seekBar.setProgress(0);
        ivVideoPlayController.setImageResource(R.mipmap.icon_video_stop);

        // Loads the cover through the cache, with live_bg as the fallback resource. The untyped
        // callback casts the resource to Bitmap and forwards it to the typed overload, which blurs
        // it.
        ImageLoaderV4.getInstance().downBitmapFromCache(mContext, videoDataBean.getVideo_cover(), R.mipmap.live_bg, new SimpleTarget() {
            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                            if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 21645, new Class[]{Object.class, Transition.class}, Void.TYPE).isSupported) {
                                return;
                            }else{
                                onResourceReady((Bitmap) resource, transition);
                            }

            }

            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                if (PatchProxy.proxy(new Object[]{bitmap, transition}, this, changeQuickRedirect, false, 21644, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported) {
                    return;
                }

                // The bitmap is downsampled by 10 and blurred with radius 2 off the main thread,
                // so the full-size image never goes into the view.
                Blurry.with(mContext)
                        .radius(2)
                        .sampling(10)
                        .async()
                        .from(bitmap).into(ivCover);
            }
        });

        // Without an anchor, the avatar, name and viewer count keep whatever a recycled holder
        // last showed.
        if (null != videoDataBean.getAnchor()) {
            ImageLoaderV4.getInstance().displayImage(mContext, videoDataBean.getAnchor().getAvatar(), civAvatar);
            tvAnchorName.setText(videoDataBean.getAnchor().getNickname());
            livewNumber.setText(String.format("%s人观看", StringUtils.formatCount(videoDataBean.getWatcher_num())));
        }

        // Only the exact string "1" counts as followed and hides the button; null or any other
        // value shows it.
        subscribeView.setVisibility(TextUtils.equals("1", videoDataBean.getIs_followed()) ? View.GONE : View.VISIBLE);

        baseViewHolder.getView(R.id.ll_bottom_controller).setVisibility(null != videoDataBean.getProductsBean() ? View.GONE : View.VISIBLE);

        ivVideoPlayController.setOnClickListener(clickView -> onPlayControllerClick(baseViewHolder, videoDataBean, clickView));
        civAvatar.setOnClickListener(clickView -> onAvatarClick(baseViewHolder, videoDataBean, clickView));
        subscribeView.setOnClickListener(clickView -> onSubscribeClick(baseViewHolder, videoDataBean, clickView));
        tpvThumpView.setOnClickListener(clickView -> onThumbUpClick(baseViewHolder, pressBg, tpvThumpView, thumbsLayout, clickView));
        rlCustomService.setOnClickListener(clickView -> onCustomServiceClick(baseViewHolder, videoDataBean, clickView));
        llShopBag.setOnClickListener(clickView -> onShopBagClick(baseViewHolder, videoDataBean, clickView));
        // Each holder gets its own listener with its own tracking flag. While tracking is false,
        // any progress change is reported to the host; that includes programmatic setProgress
        // calls such as the once-a-second update. During a drag only the label follows the thumb,
        // and the seek happens on release.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            boolean tracking = false;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (PatchProxy.proxy(new Object[]{seekBar, Integer.valueOf(progress), new Byte(fromUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21646, new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                currentTimeView.setText(StringUtils.formatDuration(progress));
                if (!tracking && null != callback) {
                    callback.onItemAction(baseViewHolder.getAdapterPosition(), seekBar, progress, ICallback.ON_ITEM_ACTION_SEEK_BAR);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 21647, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Ticks stop during a drag so the runnable cannot pull the thumb back to the
                // playing position.
                if (currentTimeView.getTag() instanceof UpdateProgressRunnable) {
                    removeProgressUpdate(currentTimeView);
                    Logger2.d("LivePlayBackAdapter", "onStartTrackingTouch removeCallbacks");
                }
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 21648, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
                    return;
                }

                AutoTrackClick.INSTANCE.autoTrackSeekBarOnStopTrackingTouch(seekBar);
                if (null != playerView) {

                    Logger2.d("LivePlayBackAdapter", "onStopTrackingTouch progress = " + seekBar.getProgress() + " totalDuration : " + playerView.getDuration());
                    // The seek-bar maximum was set to the duration, so the progress value passes
                    // straight to seekTo. Ticks resume from onSeekComplete.
                    playerView.seekTo(seekBar.getProgress());
                }
                tracking = false;
            }
        });

        ImageView ivDecorativeLeft = baseViewHolder.getView(R.id.iv_decorative_left);
        ImageView ivDecorativeTop = baseViewHolder.getView(R.id.iv_decorative_top);
        ImageView ivDecorativeRight = baseViewHolder.getView(R.id.iv_decorative_right);
        ImageView ivDecorativeBottom = baseViewHolder.getView(R.id.iv_decorative_bottom);

        // Each of the four sides is sized and loaded if present and hidden otherwise. A missing
        // video_fit hides all four.
        VideoDecorative videoFit = videoDataBean.getVideo_fit();
        if (null != videoFit) {
            VideoDecorative.DecorativeImg left = videoFit.getLeft();
            VideoDecorative.DecorativeImg top = videoFit.getTop();
            VideoDecorative.DecorativeImg right = videoFit.getRight();
            VideoDecorative.DecorativeImg bottom = videoFit.getBottom();

            if (null != left) {
                bindDecorativeImage(left, ivDecorativeLeft);
            } else {
                ivDecorativeLeft.setVisibility(View.GONE);
            }

            if (null != top) {
                bindDecorativeImage(top, ivDecorativeTop);
            } else {
                ivDecorativeTop.setVisibility(View.GONE);
            }

            if (null != right) {
                bindDecorativeImage(right, ivDecorativeRight);
            } else {
                ivDecorativeRight.setVisibility(View.GONE);
            }

            if (null != bottom) {
                bindDecorativeImage(bottom, ivDecorativeBottom);
            } else {
                ivDecorativeBottom.setVisibility(View.GONE);
            }

        } else {
            ivDecorativeLeft.setVisibility(View.GONE);
            ivDecorativeTop.setVisibility(View.GONE);
            ivDecorativeRight.setVisibility(View.GONE);
            ivDecorativeBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder baseViewHolder) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder}, this, changeQuickRedirect, false, 21603, new Class[]{BaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onViewAttachedToWindow(baseViewHolder);

        Logger2.d("LivePlayBackAdapter", "onViewAttachedToWindow");
    }

    /**
     * 延时触发点赞飘心动画
     */
    public void scheduleThumbsAnim() {
        // Removes any pending heart message first, so calling this again restarts the delay
        // instead of starting a second chain.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21608, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, getRandomDelay());
    }

    /** The page to show first; the list scrolls to it when it is attached. */
    public void setSelectedPosition(int position) {
        currentPosition = position;
    }

    /**
     * Lets the host clear the failure flag before trying again, so the next bind shows the cover
     * again.
     */
    public void resetLoadFailed() {
        loadFailed = false;

    }

    @NBSInstrumented
    public class UpdateProgressRunnable implements Runnable {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
        private TextView tvCurrentTime;
        private SeekBar sbTimeLine;

        public UpdateProgressRunnable(TextView tvCurrentTime, SeekBar sbTimeLine) {
            this.tvCurrentTime = tvCurrentTime;
            this.sbTimeLine = sbTimeLine;
        }

        @Override
        public void run() {

            NBSRunnableInstrumentation.preRunMethod(this);
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21652, new Class[0], Void.TYPE).isSupported) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }

            Logger2.d("LivePlayBackAdapter", "seekbar progress update   " + System.currentTimeMillis());
            // Readings of 0 or less are skipped, which avoids resetting the display to zero while
            // the player is starting or between videos.
            if (null != playerView && playerView.getCurrentTime() > 0) {
                tvCurrentTime.setText(StringUtils.formatDuration(playerView.getCurrentTime()));
                sbTimeLine.setProgress((int) playerView.getCurrentTime());
            }
            // Removing every pending copy before reposting keeps exactly one tick queued per
            // label, even if startProgressUpdate posted this runnable again in the meantime.
            removeProgressUpdate(tvCurrentTime);
            tvCurrentTime.postDelayed(this, 1000);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

}
