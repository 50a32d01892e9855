/*
 * Plays queued live-room notices one at a time as a banner. Each notice slides in from the right,
 * holds for three seconds, then drifts down by its own height while fading out, and the next
 * queued notice follows. showNotice takes one notice from the queue, picks the plain or purchase
 * layout by type, and starts the slide-in. The end of the slide-in, heard by this view, posts the
 * delayed fade-out. The end of the fade-out, heard by fadeOutListener, hides the banner and calls
 * showNotice again. reset, also run on detach, empties the queue and drops animations and pending
 * callbacks.
 */
package com.ralbenor.liveplayermodule.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenor.liveplayermodule.mvp.entity.LiveNoticeBean;
import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class LiveNoticeView extends LinearLayout implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout noticeLayout;
    private LinearLayout buyLayout;
    private LinearLayout normalNoticeLayout;
    private ImageView headImage;
    private ImageView badgeImage;
    private TextView noticeText;
    private BlockingQueue<LiveNoticeBean> noticeQueue;
    /**
     * Bound to the looper of the thread that builds the view. It holds the delayed fade-out
     * runnables so reset can drop them all at once.
     */
    private Handler handler = new Handler();
    /**
     * A separate listener from this view, so the fade-out's end can be told apart from the
     * slide-in's end, which is handled by onAnimationEnd below.
     */
    private Animation.AnimationListener fadeOutListener;
    private TranslateAnimation slideInAnimation;
    private AnimationSet fadeOutAnimation;
    /**
     * True from the moment showNotice dequeues a notice until that notice's fade-out ends.
     */
    private boolean showing;
    private static String TAG = "LiveNoticeView_deubug";

    public LiveNoticeView(Context context) {
        this(context, null);
    }

    public LiveNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attached to the translate part of the fade-out set, not to the set itself, so it fires
        // when that child animation ends.
        fadeOutListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 22989, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                showing = false;
                noticeLayout.setVisibility(GONE);
                // Clearing the animation drops the fill-after state left by the fade-out before
                // the next notice starts from scratch.
                noticeLayout.clearAnimation();
                Logger2.log(TAG, "onAnimationEnd");
                showNotice();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
        initQueue();
    }

    private void initQueue() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22980, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unbounded queue, so adding notices never blocks or drops them.
        noticeQueue = new LinkedBlockingQueue<>();
    }

    private LiveNoticeBean getNotice() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22983, new Class[0], LiveNoticeBean.class);
        if (redirect.isSupported) {
            return (LiveNoticeBean) redirect.result;
        }
        LiveNoticeBean notice = null;

        try {
            // take blocks until an element exists. showNotice checks isEmpty first, so normally a
            // notice is already waiting. If the thread is interrupted, null is returned.
            notice = noticeQueue.take();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return notice;
    }

    private void showNotice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22984, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An empty queue ends the chain. Nothing is shown until showNotice is called again.
        if (noticeQueue.isEmpty()) {
            return;
        }
        showing = true;
        Logger2.log(TAG, "showNotice");
        LiveNoticeBean notice = getNotice();
        // Type 0 shows the plain layout and type 1 shows the purchase layout with avatar and
        // badge. Any other type leaves both layouts as the previous notice left them.
        switch (notice.getType()) {
            case 0:
                buyLayout.setVisibility(GONE);
                normalNoticeLayout.setVisibility(VISIBLE);
                break;
            case 1:
                buyLayout.setVisibility(VISIBLE);
                normalNoticeLayout.setVisibility(GONE);
                // Clears the previous user's avatar so it does not show while the new image loads.
                headImage.setImageDrawable(null);
                if (TextUtils.isEmpty(notice.getUserHead())) {
                    ImageLoaderV4.getInstance().displayImage(getContext(), R.drawable.bg_default_header, headImage);
                } else {
                    ImageLoaderV4.getInstance().displayImage(getContext(), notice.getUserHead(), headImage, R.drawable.bg_default_header);
                }
                // Badge "0" hides the badge and "1" shows the fans tag. Any other value shows the
                // badge with whatever image it last held.
                if ("0".equals(notice.getBadge())) {
                    badgeImage.setVisibility(GONE);
                } else {
                    badgeImage.setVisibility(VISIBLE);
                    if ("1".equals(notice.getBadge())) {
                        badgeImage.setImageResource(R.drawable.fans_tag_bg);
                    }
                }
                break;
        }
        noticeText.setText(notice.getMsg());
        noticeLayout.setVisibility(VISIBLE);
        // slideInAnimation's listener is this view, so its end reaches onAnimationEnd below, which
        // schedules the fade-out.
        noticeLayout.startAnimation(slideInAnimation);
    }

    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22987, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        noticeQueue.clear();
        noticeLayout.clearAnimation();
        noticeLayout.setVisibility(GONE);
        // A null token removes every pending callback, including a scheduled fade-out. That
        // fade-out then never ends, so fadeOutListener does not call showNotice.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 22985, new Class[]{Animation.class}, Void.TYPE).isSupported) {
            return;
        }
        // Holds the arrived notice on screen for 3000 ms before it fades out.
        handler.postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22990, new Class[0], Void.TYPE).isSupported) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                noticeLayout.clearAnimation();
                noticeLayout.startAnimation(fadeOutAnimation);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 3000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22986, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Resetting on detach stops queued fade-outs from touching the banner after the view
        // leaves the window.
        reset();
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22981, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        // The children are built here, so they exist only once this view has been inflated from
        // XML. The imported R belongs to the platform SDK, which is why this module's resources
        // are written with the full package name.
        View rootView = LayoutInflater.from(getContext()).inflate(com.ralbenor.liveplayermodule.R.layout.layout_view_live_notice, this, true);
        noticeText = findViewById(com.ralbenor.liveplayermodule.R.id.tvAnnouncement);
        noticeLayout = rootView.findViewById(com.ralbenor.liveplayermodule.R.id.llAnnouncement);
        buyLayout = rootView.findViewById(com.ralbenor.liveplayermodule.R.id.ll_live_buy);
        normalNoticeLayout = rootView.findViewById(com.ralbenor.liveplayermodule.R.id.ll_live_notice);
        headImage = rootView.findViewById(com.ralbenor.liveplayermodule.R.id.civHead);
        badgeImage = rootView.findViewById(com.ralbenor.liveplayermodule.R.id.ivBadge);
        // Uses absolute pixels. X moves from one screen width to 10 dp and Y stays at 1 px. On a
        // 1080 px wide screen at density 3, the banner travels from offset 1080 to 30.
        slideInAnimation = new TranslateAnimation(
                ScreenUtils.getScreenWidth(), Dimen2Utils.dpToPx(getContext(), 10.0f), 1, 1
        );
        slideInAnimation.setDuration(1000);
        slideInAnimation.setInterpolator(new LinearInterpolator());
        slideInAnimation.setAnimationListener(this);

        AlphaAnimation aaTransparent = new AlphaAnimation(1.0f, 0.0f);

        TranslateAnimation taMoveToTop = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f
        );

        // true makes the children share the set's interpolator. Duration is set on the set and
        // applies to both children.
        fadeOutAnimation = new AnimationSet(true);
        fadeOutAnimation.addAnimation(taMoveToTop);
        fadeOutAnimation.addAnimation(aaTransparent);
        fadeOutAnimation.setInterpolator(new LinearInterpolator());
        fadeOutAnimation.setDuration(1000);
        // Keeps the faded, shifted state after the end, so the banner stays invisible until
        // fadeOutListener hides it and clears the animation.
        fadeOutAnimation.setFillAfter(true);
        taMoveToTop.setAnimationListener(fadeOutListener);
    }
}
