/*
 * Draggable floating image button that adds itself to the hosting Activity's content view. After a
 * drag it snaps to the left or right edge, and after idle time it fades to half opacity. Touch
 * events go to onMove and onRelease, which share lastTouchX/Y, hasMoved and centerX. A release
 * without movement counts as a tap and reaches the registered listener. A main-looper handler
 * drives the fade: scheduleDelayedDim posts scheduleDim after 3000 ms, which sends message 1 to
 * dim(), while restore() fades back in and reschedules. Dragging bounds depend on initView, run
 * 2000 ms after setImageView, which fills in the window and view sizes.
 */
package com.ralbenor.platformsdk.ui.base.suspension;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * <p>
 * Description : 可拖动ImageView
 */

@NBSInstrumented
public class SuspensionView extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String tag = getClass().getSimpleName();

    /**
     * 点击跳转接口监听
     */
    public interface SuspensionViewClickListener {
        /**
         * 点击跳转接口监听
         */
        void onSuspensionClick();
    }

    public SuspensionView(@NonNull Context context) {
        this(context, null);
    }

    public SuspensionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so every instance attaches itself to the Activity
     * content view as it is constructed.
     */
    public SuspensionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        attach(context);
    }

    /**
     * The view is added to the content frame only when the context is an Activity; for any other
     * context it stays unattached. The zero-by-zero layout params give it no size until initView
     * sets a 60 dp square.
     */
    private void attach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32547, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            ViewGroup viewById = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            viewById.addView(this);
        }
        setLayoutParams(new FrameLayout.LayoutParams(0, 0));
    }

    private Context context;
    private ImageView imageView;
    private SuspensionViewClickListener clickListener;
    /**
     * Set by onMove when the raw finger position changes between events; onRelease reads and
     * clears it to tell a drag from a tap.
     */
    private boolean hasMoved;
    /**
     * Changed only when the dim or restore animation ends, so it lags the visible fade by up to
     * its 100 ms duration.
     */
    private boolean isDimmed;
    /**
     * Most recent fade or snap animation; onDetachedFromWindow strips its listeners.
     */
    private Animator animator;
    /**
     * Horizontal centre after the latest move, compared with half the window width to choose the
     * snap target.
     */
    private float centerX;
    /**
     * Window size in pixels from updateWindowSize; zero until initView has run, which leaves every
     * clamp bound at zero.
     */
    private float windowWidth;
    private float windowHeight;
    private float viewWidth;
    private float viewHeight;
    /**
     * Raw screen coordinates of the previous touch event, so each move applies only the delta
     * since then.
     */
    private float lastTouchX;
    private float lastTouchY;
    private Animator lastAnimator;
    /**
     * Stored by setImageView; hasImage reports whether it is non-empty.
     */
    private String imageUrl;

    /**
     * Runs on the main looper: what 1 fades out through dim(), what 2 fades in through restore(),
     * and other codes get the default handling. Clearing it with removeCallbacksAndMessages(null)
     * also drops the runnable posted by scheduleDelayedDim.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void handleMessage(@NonNull Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 32563, new Class[]{Message.class}, Void.TYPE).isSupported) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            switch (msg.what) {
                case 1: {
                    dim();
                }
                break;
                case 2: {
                    restore();
                }
                break;
                default:
                    super.handleMessage(msg);
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    /**
     * Once past the patch check it returns true, so the view keeps receiving the gesture after
     * ACTION_DOWN. DOWN only records the starting point. UP always calls onRelease, but CANCEL
     * calls it only after a drag, so a cancelled tap never reaches the listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 32551, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.lastTouchX = event.getRawX();
                this.lastTouchY = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                onMove(event);
            }
            break;

            case MotionEvent.ACTION_UP: {
                onRelease();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (hasMoved) {
                    onRelease();
                }
                break;
            }
            default:
                break;
        }
        return true;
    }

    /**
     * When isLeft is true the view slides to translationX windowWidth - viewWidth, the right edge;
     * otherwise it slides to 0, the left edge, over 200 ms. onRelease passes true when centerX
     * lies past the window middle. Example: window 1080, view 180, centerX 700 gives true and a
     * target of 900. The dim timer is restarted afterwards.
     */
    private void animateToSide(boolean isLeft) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLeft ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32554, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        Log.d(tag, "isLeft " + isLeft);
        PropertyValuesHolder pvh;
        if (isLeft) {
            pvh = PropertyValuesHolder.ofFloat("translationX", getTranslationX(), windowWidth - viewWidth);
        } else {
            pvh = PropertyValuesHolder.ofFloat("translationX", getTranslationX(), 0F);
        }

        animator = ObjectAnimator.ofPropertyValuesHolder(this, pvh);
        animator.setDuration(200);
        animator.start();
        scheduleDelayedDim();
    }

    /**
     * Sends message 1 at once so dim() runs on the main looper; it is normally reached through the
     * 3000 ms post in scheduleDelayedDim.
     */
    private void scheduleDim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32561, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final Message message = Message.obtain();
        message.what = 1;
        handler.sendMessage(message);
    }

    private void onMove(MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 32553, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A drag cancels any pending dim. A dimmed view is brought back to full opacity, and
        // restore() restarts the 3000 ms timer.
        handler.removeCallbacksAndMessages(null);
        if (isDimmed) {
            restore();
        }
        // Horizontal or vertical movement counts as a drag.
        if (lastTouchX != event.getRawX() || lastTouchY != event.getRawY()) {
            hasMoved = true;
        }
        // The new position is the current translation plus the finger's raw delta since the last
        // event. Example: translation 100, lastTouchX 500, rawX 530 gives 130.
        float x = getTranslationX() + event.getRawX() - lastTouchX;
        float y = getTranslationY() + event.getRawY() - lastTouchY;
        // Clamps horizontally to [0, windowWidth - viewWidth] so the view cannot leave the window
        // sideways.
        if (x < 0) {
            x = 0;
        } else if (x + viewWidth >= windowWidth) {
            x = windowWidth - viewWidth;
        }

        // Vertically the top bound is the status bar height rather than 0, and the bottom bound is
        // windowHeight - viewHeight.
        float statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        if (y <= statusBarHeight) {
            y = statusBarHeight;
        } else if (y + viewHeight >= windowHeight) {
            y = windowHeight - viewHeight;
        }

        setTranslationX(x);
        setTranslationY(y);
        // The raw finger position is stored, not the clamped one, so the next delta is measured
        // from the finger even while the view is held at an edge.
        lastTouchX = event.getRawX();
        lastTouchY = event.getRawY();
        Log.d(tag, "touchX：" + x + "   touchY：" + y);
        // Uses the clamped x, so the snap side follows where the view actually is.
        centerX = x + viewWidth / 2;
    }

    /**
     * A drag snaps the view to a side. A tap removes any queued message 1. It then either wakes a
     * dimmed view without calling the listener, or, when the view is fully visible, calls the
     * click listener.
     */
    private void onRelease() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32552, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (hasMoved) {
            hasMoved = false;
            Log.e(tag, "当前是onMove之后抬起的手势");
            animateToSide(centerX > windowWidth / 2);
        } else {
            handler.removeMessages(1);
            Log.e(tag, "点击悬浮球View");
            if (isDimmed) {
                restore();
            } else {
                if (clickListener != null) {
                    clickListener.onSuspensionClick();
                }
            }
        }
    }

    /**
     * Posts scheduleDim after 3000 ms. dim, restore and onMove clear it through
     * removeCallbacksAndMessages(null), and onRelease's tap branch removes only the message it
     * sends.
     */
    private void scheduleDelayedDim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32555, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        handler.postDelayed(this::scheduleDim, 3000);
    }

    /**
     * Reads the default display's size in pixels into windowWidth and windowHeight, the bounds
     * used by onMove, animateToSide and setMarginRatio.
     */
    void updateWindowSize(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32557, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        windowWidth = size.x;
        windowHeight = size.y;
        Log.d(tag, "mWindowWidth " + windowWidth + "  mWindowHeight " + windowHeight);
    }

    /**
     * Clears pending handler work, then fades alpha from 1 to 0.5 over 100 ms. No new timer is
     * scheduled, so the view stays dimmed until a touch or restore().
     */
    public void dim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32558, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        animator = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat("alpha", 1f, 0.5f));
        animator.removeListener(dimListener);
        animator.addListener(dimListener);
        animator.setDuration(100);
        animator.start();
    }

    /**
     * Only onAnimationEnd acts. Under the Animator contract a cancelled fade also reaches
     * onAnimationEnd, so isDimmed still becomes true.
     */
    private final Animator.AnimatorListener dimListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 32565, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                return;
            }
            isDimmed = true;
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * Mirror of dimListener: isDimmed becomes false when the fade-in ends, whether it completed or
     * was cancelled.
     */
    private final Animator.AnimatorListener restoreListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 32564, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                return;
            }
            isDimmed = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * Fades alpha from 0.5 back to 1 over 100 ms, always starting at 0.5 whatever the current
     * alpha. It then restarts the 3000 ms dim timer, so the view dims again after idle time.
     */
    public void restore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32559, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        animator = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat("alpha", 0.5f, 1f));
        animator.removeListener(restoreListener);
        animator.addListener(restoreListener);
        animator.setDuration(100);
        animator.start();
        scheduleDelayedDim();
    }

    /**
     * True once setImageView has received a non-empty URL, even before initView has built the
     * image.
     */
    public boolean hasImage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32549, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.isEmpty(imageUrl);
    }


    /**
     * Forwards to the click listener. Taps consumed by onTouchEvent go through onRelease rather
     * than this method, since performClick is not called there.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 32556, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        Log.d(tag, "onClick ");
        if (clickListener != null) {
            clickListener.onSuspensionClick();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32560, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Listeners are removed so a finishing animation does not write isDimmed on a detached
        // view. Posted handler messages are cleared here as well.
        handler.removeCallbacksAndMessages(null);
        if (lastAnimator != null) {
            lastAnimator.removeAllListeners();
            lastAnimator = null;
        }
        if (animator != null) {
            animator.removeAllListeners();
            animator = null;
        }
    }

    /**
     * Static, so a ratio set through setMarginRatio on any instance becomes the ratio every later
     * initView uses, across all SuspensionView instances.
     */
    private static float marginRatio = 0.45F;

    /**
     * Stores the URL at once but builds the image only after 2000 ms through View.postDelayed.
     * Until then the view is zero-sized and the window size is unknown. Each call posts another
     * initView.
     */
    public void setImageView(String imageUrl) {
        if (PatchProxy.proxy(new Object[]{imageUrl}, this, changeQuickRedirect, false, 32548, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.imageUrl = imageUrl;
        postDelayed(() -> initView(imageUrl), 2000);
    }

    /**
     * Sizes the view to a 60 dp square and adds a fresh ImageView filling it. It then records the
     * window size and places the view at the right edge, marginRatio of the way down. Finally it
     * starts the dim timer and loads the image.
     */
    private void initView(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 32562, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        int size = Dimen2Utils.dpToPx(context, 60f);
        LayoutParams params = new LayoutParams(size, size);
        setLayoutParams(params);

        imageView = new ImageView(context);
        MarginLayoutParams imageParams = new MarginLayoutParams(size, size);
        imageView.setLayoutParams(imageParams);
        //对控件四边拉伸，XY轴填充父控件布满父控件，控件大小可能改变，宽高比也可能改变
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView);
        updateWindowSize(context);
        // Must be set before setMarginRatio, which reads viewWidth to compute the right-edge
        // position.
        viewWidth = viewHeight = size;
        setMarginRatio(marginRatio);
        scheduleDelayedDim();

        ImageLoaderV4.getInstance().displayAllTypeImage(context, url, imageView);
    }

    /**
     * Writes the ratio to the shared static field and places the view at the right edge,
     * windowHeight * ratio down. Example: windowHeight 2000 and ratio 0.45 give translationY 900.
     * Called before initView, the sizes are still 0, so it only sets both translations to 0 and
     * stores the ratio for initView to apply.
     */
    public void setMarginRatio(float ratio) {
        if (PatchProxy.proxy(new Object[]{ratio}, this, changeQuickRedirect, false, 32550, new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ratio != marginRatio) {
            marginRatio = ratio;
        }
        float marginDownHeight = windowHeight * marginRatio;
        setTranslationX(windowWidth - viewWidth);
        setTranslationY(marginDownHeight);
    }

    /**
     * Replaces any previous listener; with null, taps do nothing because onRelease and onClick
     * check for it.
     */
    public void setSuspensionViewClickListener(SuspensionViewClickListener listener) {
        this.clickListener = listener;
    }
}
