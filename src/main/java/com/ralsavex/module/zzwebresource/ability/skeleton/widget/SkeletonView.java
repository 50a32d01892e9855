/*
 * Shows a skeleton bitmap over a page while it loads, fading it in and out with two animations
 * that every constructor loads through init(). show() returns false at once when the library is
 * not initialized or the url is empty. Otherwise it makes the view visible but transparent, then
 * after layout asks the skeleton module for a bitmap sized to the view's height, and its callback
 * reports whether a bitmap was shown. hide() drops the bitmap and plays the hide animation, whose
 * end listener sets the view GONE.
 */
package com.ralsavex.module.zzwebresource.ability.skeleton.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.module.zzwebresource.R;
import com.ralsavex.module.zzwebresource.ZZWebResource;
import com.ralsavex.module.zzwebresource.common.interfaces.OnResultCallback;
import com.ralsavex.module.zzwebresource.common.monitor.WebResMonitor;
import com.ralsavex.module.zzwebresource.common.utils.AppUtils;
import com.ralsavex.module.zzwebresource.common.utils.BuryingPointUtils;

public class SkeletonView extends ImageView {

    /**
     * 骨架屏展示动画
     */
    private Animation animationShow;
    /**
     * 骨架屏隐藏动画
     */
    private Animation animationHide;

    public SkeletonView(Context context) {
        super(context);
        init();
    }

    public SkeletonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SkeletonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public SkeletonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Scales the bitmap to fit inside the view while keeping its aspect ratio and aligns it to
        // the top-left, so any leftover space is at the right or bottom rather than split around a
        // centred image.
        setScaleType(ScaleType.FIT_START);
        animationShow = AnimationUtils.loadAnimation(getContext(), R.anim.skeleton_anim_show);
        animationShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Visibility is restored when the fade-in starts, so the animation is seen even if
                // an earlier hide() left the view GONE.
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationHide = AnimationUtils.loadAnimation(getContext(), R.anim.skeleton_anim_hide);
        animationHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE is set only when the fade-out ends, so the view keeps its space and stays
                // drawn until the animation has played.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 隐藏离线骨架屏
     */
    public void hide() {
        // The bitmap is dropped right away, so the fade-out only animates the background colour
        // that show() set.
        setImageBitmap(null);
        // Cancels a show animation still running, so the two listeners cannot both act on the view
        // at once.
        clearAnimation();
        // isShown() also needs every ancestor to be visible and attached; when it is false no
        // animation starts, and this method leaves the visibility as it was.
        if (isShown()) {
            startAnimation(animationHide);
        }
    }

    /**
     * 展示离线骨架屏
     */
    public void show(final String url, final @NonNull OnResultCallback<Boolean> callback) {
        // Nothing is requested on this path: the view is hidden and the callback gets false
        // synchronously, before show() returns.
        if (!ZZWebResource.isInitialized() || TextUtils.isEmpty(url)) {
            setVisibility(GONE);
            callback.onResult(false);
            return;
        }

        // A transparent background and image make the view take its space while showing nothing
        // until a bitmap arrives.
        setBackgroundColor(Color.TRANSPARENT);
        setImageResource(R.drawable.transparent);
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        // Posting defers the work to a later pass of the message queue, by which time the view has
        // normally been measured, so its real height can be read.
        post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                // The pre and post hooks bracket the runnable's body for runtime instrumentation
                // and stay as its first and last statements.
                NBSRunnableInstrumentation.preRunMethod(this);
                final long startTime = System.currentTimeMillis();
                int viewHeight = getMeasuredHeight();
                // Before measurement the height is 0, so the screen height minus the status bar is
                // used instead, e.g. 2340 - 84 = 2256 px.
                if (viewHeight <= 0) {
                    viewHeight = AppUtils.getDisplayMetrics().heightPixels - AppUtils.getStatusBarHeight();
                }
                ZZWebResource.skeleton().getSkeleton(url, viewHeight, new OnResultCallback<Bitmap>() {
                    @Override
                    public void onResult(Bitmap result) {
                        // On a hit the background turns white behind the bitmap, the fade-in
                        // restarts, and the time from the posted run to this result is reported.
                        if (result != null) {
                            setBackgroundColor(Color.WHITE);
                            setImageBitmap(result);
                            clearAnimation();
                            startAnimation(animationShow);
                            BuryingPointUtils.trace("mOfflineSkeleton", "showOfflineSkeleton", "url", url);
                            WebResMonitor.onHitSkeletonRes$com_ralsavex_module_zzwebresource_core(SkeletonView.this,
                                    System.currentTimeMillis() - startTime);
                        } else {
                            setVisibility(GONE);
                        }
                        // Every path reaches this call: true only when a bitmap was shown, and
                        // false for a null result after the view was hidden.
                        callback.onResult(result != null);
                    }
                });
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }
}
