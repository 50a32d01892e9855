/*
 * Animates a dialog built from two stacked boxes. On show, the upper box scales in over an
 * optional dimmed backdrop. Once that ends, the lower box slides up from the bottom while the
 * upper box is moved up to make room, and tapping the upper box toggles the lower one away and
 * back. isContentVisible records whether the lower box has finished sliding in. The static
 * BaseDialogEntity.isAnimaion flag is raised at the start of several animations and cleared at
 * their end, and while it is set, toggles and dismissals are ignored. Dismissal is started by
 * setDismissCallback: it fades the backdrop and shrinks the upper box, and after the fade it
 * closes the dialog, hides and drops every view reference, and runs the callback.
 */
package com.ralsavex.uilib.dialog.container;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.entity.BaseDialogEntity;
import com.ralsavex.uilib.dialog.page.CloseableDialog;

/**
 * 两个box上下移动的容器.
 */
@NBSInstrumented
public class CustomMiddleAndBottomContainer implements View.OnClickListener, IDialogController {

    private static final int maxWidth = UtilExport.MATH.dp2px(160f);
    private View topView;
    private View bottomView;
    private ViewGroup rootView;
    private Drawable originalBackground;
    private CloseableDialog dialog;
    /**
     * True only after the lower box's slide-in has ended, and false again once its slide-out ends;
     * it decides whether a toggle hides or shows, and it keeps the move and slide methods from
     * repeating themselves.
     */
    private boolean isContentVisible;
    /**
     * Run at the very end of the fade-out teardown, after the views have been released.
     */
    private Runnable dismissCallback;

    /**
     * Keeps the three views and the dialog to close later. The backdrop is made clickable so
     * touches on it are consumed there, and a tap on the upper box toggles the lower box rather
     * than dismissing.
     */
    public CustomMiddleAndBottomContainer(View topView, View bottomView, ViewGroup rootView, CloseableDialog closeableDialog) {
        this.topView = topView;
        this.bottomView = bottomView;
        this.rootView = rootView;
        this.originalBackground = rootView.getBackground();
        this.topView.setClickable(true);
        this.dialog = closeableDialog;
        this.rootView.setClickable(true);
        this.topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                toggleContent();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Resets the content flag so the first slide-in is not skipped, optionally fades in the dim
     * backdrop, then starts the enter sequence; it does nothing once dismissal has released the
     * views.
     */
    public void show(boolean shouldMask) {
        if (this.rootView == null || this.topView == null || this.bottomView == null) {
            return;
        }
        isContentVisible = false;
        if (shouldMask) {
            fadeInBackground();
        }
        playEnterAnimation();
    }

    /**
     * The lower box stays gone while the upper box scales up. Only when that scale ends is the
     * lower box made visible and showContent(0) run, so the slide-up and lift start from the final
     * scaled state, which fill-after keeps in place.
     */
    private void playEnterAnimation() {
        topView.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.GONE);
        Animation animationScale = AnimationUtils.loadAnimation(UtilExport.APP.getApplicationContext(), R.anim.scale_from_small_to_big);
        topView.startAnimation(animationScale);
        animationScale.setFillAfter(true); // 动画结束后保持在最后一帧的状态，而不是恢复到动画开始前状态
        animationScale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (topView != null) {
                    // Posting runs the follow-up on a later pass of the UI thread's queue instead
                    // of inside the animation callback.
                    topView.post(new Runnable() {
                        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                        @Override
                        public void run() {
                            NBSRunnableInstrumentation.preRunMethod(this);
                            bottomView.setVisibility(View.VISIBLE);
                            showContent(0);
                            NBSRunnableInstrumentation.sufRunMethod(this);
                        }
                    });
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Exit shrinks the upper box and, only if the lower box is fully shown, slides the lower box
     * out at the same time; the dialog itself is closed at the end of the backdrop fade-out, not
     * here.
     */
    private void playExitScale() {
        Animation animationScale = AnimationUtils.loadAnimation(UtilExport.APP.getApplicationContext(), R.anim.scale_from_big_to_small);
        topView.startAnimation(animationScale);
        animationScale.setFillAfter(true);
        slideOutBottom();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        dismiss(true);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Ignored while the shared animation flag is set, so a tap mid-animation cannot start the
     * opposite move on top of a running one.
     */
    private void toggleContent() {
        if (BaseDialogEntity.isAnimaion) {
            return;
        }

        if (isContentVisible) {
            hideContent();
        } else {
            showContent(0);
        }
    }

    /**
     * Returns early after teardown, when the views are null, or while any flagged animation runs.
     * With shouldMask false, the backdrop fade-out, whose end closes the dialog, is skipped.
     */
    private void dismiss(boolean shouldMask) {
        if (this.rootView == null || this.topView == null) {
            return;
        }

        if (BaseDialogEntity.isAnimaion) {
            return;
        }

        if (shouldMask) {
            fadeOutBackground();
        }
        playExitScale();
    }

    /**
     * Distance the upper box moves: half of the screen height left after the box's current height
     * and a fixed 150dp. For a 1920px display, a 600px box and 150dp = 450px, (1920 - 1050) / 2 =
     * 435, and adding 0.5 before the cast still gives 435 because the halving is integer. It is
     * recomputed from the live height on every call, so the up and down moves mirror each other
     * only while the box's height is unchanged.
     */
    private int computeOffset() {
        if (bottomView == null || topView == null || rootView == null) {
            return 0;
        }

        final int contentHeight = topView.getHeight();
        final int height = UtilExport.MATH.dp2px(150);
        WindowManager manger = (WindowManager) UtilExport.APP.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        return (int) ((manger.getDefaultDisplay().getHeight() - (contentHeight + height)) / 2 + 0.5f);
    }

    /**
     * Reverses showContent: lowers the upper box and slides the lower box out; both act only while
     * isContentVisible is true.
     */
    private void hideContent() {
        moveTopDown();
        slideOutBottom();
    }

    private void slideOutBottom() {
        // Sliding out only has effect once the slide-in has ended; before that the call is a
        // no-op.
        if (bottomView == null || !isContentVisible) {
            return;
        }

        Animation animationAfter = AnimationUtils.loadAnimation(bottomView.getContext(), R.anim.slide_out_to_bottom);
        animationAfter.setFillAfter(true); // 动画结束后保持在最后一帧的状态，而不是恢复到动画开始前状态
        bottomView.startAnimation(animationAfter);
        // The listener is attached after startAnimation but still receives the start callback,
        // because the animation begins on the next drawn frame.
        animationAfter.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                BaseDialogEntity.isAnimaion = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The content flag is cleared here rather than at the start, so the box counts as
                // shown until it has fully left; clearing the fill-after animation and setting
                // GONE then removes the box from layout.
                isContentVisible = false;
                BaseDialogEntity.isAnimaion = false;
                if (bottomView != null) {
                    bottomView.clearAnimation();
                    bottomView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Runs only while the lower box is shown, and translates the upper box down by computeOffset
     * over 200 ms with fill-after.
     */
    private void moveTopDown() {
        if (topView == null) {
            return;
        }

        if (!isContentVisible) {
            return;
        }

        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, computeOffset());
        Interpolator interpolator = new AccelerateDecelerateInterpolator();
        translateAnimation.setInterpolator(interpolator);
        translateAnimation.setDuration(200);
        translateAnimation.setFillAfter(true);
        topView.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                BaseDialogEntity.isAnimaion = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (BaseDialogEntity.isAnimaion) {
                    BaseDialogEntity.isAnimaion = false;
                }
                // A translate animation only shifts drawing, so once it is cleared the box is laid
                // out again, shifted by the same offset, to stay where the animation ended instead
                // of jumping back.
                if (topView != null) {
                    topView.clearAnimation();
                }
                if (topView != null) {
                    topView.layout(topView.getLeft(), topView.getTop() + computeOffset(), topView.getRight(), topView.getBottom() + computeOffset());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Lifts the upper box and slides the lower box in together; offset is handed to both as the
     * animation start time, and every call shown here passes 0.
     */
    private void showContent(int offset) {
        moveTopUp(offset);
        slideInBottom(offset);
    }

    private void slideInBottom(int offset) {
        // Skipped when the box is already shown, so a second show does not replay the slide-in.
        if (bottomView == null || isContentVisible) {
            return;
        }

        bottomView.setVisibility(View.VISIBLE);
        Animation animationBefore = AnimationUtils.loadAnimation(bottomView.getContext(), R.anim.slide_in_from_bottom);
        animationBefore.setFillAfter(true); // 动画结束后保持在最后一帧的状态，而不是恢复到动画开始前状态
        animationBefore.setStartTime(offset);
        bottomView.startAnimation(animationBefore);
        animationBefore.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (bottomView != null) {
                    bottomView.clearAnimation();
                }
                // Set only once the slide-in has ended; from here on a toggle hides, and
                // moveTopDown and slideOutBottom no longer return early.
                isContentVisible = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Mirror of moveTopDown: translates the upper box up by computeOffset over 200 ms, and only
     * while the content is not yet shown.
     */
    private void moveTopUp(int offset) {
        if (topView == null) {
            return;
        }

        if (isContentVisible) {
            return;
        }

        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -computeOffset());
        Interpolator interpolator = new AccelerateDecelerateInterpolator();
        translateAnimation.setInterpolator(interpolator);
        translateAnimation.setDuration(200);
        translateAnimation.setFillAfter(true);
        translateAnimation.setStartTime(offset);
        topView.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                BaseDialogEntity.isAnimaion = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (BaseDialogEntity.isAnimaion) {
                    BaseDialogEntity.isAnimaion = false;
                }
                if (topView != null) {
                    topView.clearAnimation();
                    // Applies the same upward shift to the real layout position after clearing the
                    // animation, so the box stays raised and its touch area moves with it.
                    topView.layout(topView.getLeft(), topView.getTop() - computeOffset(), topView.getRight(), topView.getBottom() - computeOffset());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Shows the backdrop with a fixed translucent colour and fades it in with fill-after; the
     * shared flag is raised during the fade, so toggles made during it are ignored.
     */
    private void fadeInBackground() {
        rootView.setVisibility(View.VISIBLE);
        ColorDrawable drawableBackground = new ColorDrawable(0xb0000000);
        rootView.setBackgroundDrawable(drawableBackground);
        Animation animationLayout = AnimationUtils.loadAnimation(UtilExport.APP.getApplicationContext(), R.anim.popwindow_layout_alpha_in);
        rootView.startAnimation(animationLayout);
        animationLayout.setFillAfter(true); // 动画结束后保持在最后一帧的状态，而不是恢复到动画开始前状态
        animationLayout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                BaseDialogEntity.isAnimaion = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (BaseDialogEntity.isAnimaion) {
                    BaseDialogEntity.isAnimaion = false;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Fades the backdrop out; the end of this fade is where dismissal completes.
     */
    private void fadeOutBackground() {
        Animation animationLayout = AnimationUtils.loadAnimation(UtilExport.APP.getApplicationContext(), R.anim.popwindow_layout_alpha_out);
        rootView.startAnimation(animationLayout);
        animationLayout.setFillAfter(true); // 动画结束后保持在最后一帧的状态，而不是恢复到动画开始前状态
        animationLayout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                BaseDialogEntity.isAnimaion = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (rootView == null) {
                    return;
                }
                // The teardown is posted so it runs after the animation callback returns. It
                // closes the dialog, hides every view and sets each field to null so later calls
                // stop at the null guards, clears the shared flag, and runs the callback last.
                rootView.post(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        if (dialog != null) {
                            dialog.close();
                        }
                        dialog = null;
                        rootView.setVisibility(View.GONE);
                        topView.setVisibility(View.GONE);
                        bottomView.setVisibility(View.GONE);
                        rootView = null;
                        topView = null;
                        bottomView = null;
                        BaseDialogEntity.isAnimaion = false;
                        if (dismissCallback != null) {
                            dismissCallback.run();
                        }
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Stores the callback and immediately starts the masked dismissal, so setting it is the way
     * callers close this container.
     */
    @Override
    public void setDismissCallback(Runnable dismissCallback) {
        this.dismissCallback = dismissCallback;
        dismiss(true);
    }
}
