/*
 * Shows a loading overlay: a full-size background image under a centred, translucent, rounded
 * panel with a spinning icon and a caption. attachTo adds the view to a parent and plays a
 * scale-and-fade pop-in plus an endless icon spin. hideDelayed fades the panel out and posts the
 * removal to a main-looper handler after animDuration. pendingRemoval is the state both calls
 * share, so a show that arrives during a hide finishes that hide first. Removal and detaching
 * cancel and null every animator, which lets the next attach build fresh ones.
 */
package com.ralbenor.platformsdk.ui.base.view.loading;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SkeletonLoadingLayout extends RelativeLayout implements ILoadingView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 动画执行的时间
     */
    private int animDuration = 300;


    private LinearLayout loadingPanel;
    private TextView loadingText;
    private ImageView iconImage;
    private ImageView bgImage;

    private AnimatorSet showAnimatorSet;
    private AnimatorSet hideAnimatorSet;
    private ObjectAnimator rotateAnimator;

    /**
     * Bound to the main looper, so the delayed removal changes the view hierarchy on the UI
     * thread.
     */
    private final Handler removalHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null only between a hideDelayed call and the moment its removal runs; the runnable
     * clears it before doing anything else.
     */
    private Runnable pendingRemoval;

    public SkeletonLoadingLayout(@NonNull Context context) {
        super(context);
        initLayout(context);
    }

    public SkeletonLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public SkeletonLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }


    /**
     * startShowAnimation and fadeOutContent build an animator only when its field is null.
     * Cancelling and nulling all three here is what lets the next show or hide play again.
     */
    private void cancelAnimators() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33065, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (showAnimatorSet != null) {
            showAnimatorSet.cancel();
            showAnimatorSet = null;
        }

        if (hideAnimatorSet != null) {
            hideAnimatorSet.cancel();
            hideAnimatorSet = null;
        }

        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }

    private void initLayout(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 33056, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        createChildViews(context);
    }

    private void createChildViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 33057, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Returning true consumes every touch before ScrollView handles it. The background
        // therefore never scrolls, and touches inside the overlay go no further.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;



            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                return true;
            }
        });
        ViewGroup.LayoutParams scrollParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollView.setLayoutParams(scrollParams);
        bgImage = new ImageView(context);
        // FIT_XY stretches whatever setBg supplies to cover the whole overlay.
        bgImage.setScaleType(ImageView.ScaleType.FIT_XY);
        ViewGroup.LayoutParams imagParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bgImage.setLayoutParams(imagParams);
        scrollView.addView(bgImage);
        addView(scrollView);
        loadingPanel = new LinearLayout(context);
        RelativeLayout.LayoutParams loadingPanelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingPanelParams.topMargin = -Dimen2Utils.dpToPx(context, 48f);
        loadingPanelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The CC alpha over black gives a translucent dark panel with rounded corners of radius
        // 8f.
        loadingPanel.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor("#CC000000"), 8f));
        loadingPanel.setLayoutParams(loadingPanelParams);
        loadingPanel.setGravity(Gravity.CENTER);
        int dpDiff = Dimen2Utils.dpToPx(getContext(), 5f);
        loadingPanel.setPadding(dpDiff, dpDiff, dpDiff, dpDiff);
        // Keeps the panel at least 90dp each way even when the icon and caption are smaller, with
        // 5dp of padding around them.
        loadingPanel.setMinimumHeight(Dimen2Utils.dpToPx(getContext(), 90f));
        loadingPanel.setMinimumWidth(Dimen2Utils.dpToPx(getContext(), 90f));
        loadingPanel.setOrientation(LinearLayout.VERTICAL);
        addView(loadingPanel);
        iconImage = new ImageView(context);
        // Icon fixed at 32dp square through ZljUtils, a different dp helper from the Dimen2Utils
        // calls above; the caption sits 10dp below it.
        ViewGroup.LayoutParams iconParams = new ViewGroup.LayoutParams(ZljUtils.dimen().dpToPx(32f), ZljUtils.dimen().dpToPx(32f));
        iconImage.setLayoutParams(iconParams);
        iconImage.setImageResource(R.drawable.skeleton_loading_icon);
        loadingPanel.addView(iconImage);
        loadingText = new TextView(context);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = ZljUtils.dimen().dpToPx(10f);
        loadingText.setLayoutParams(textParams);
        loadingText.setText("加载中");
        loadingText.setTextColor(Color.WHITE);
        loadingText.setTextSize(14f);
        loadingPanel.addView(loadingText);
    }




    /**
     * Called only from the runnable that hideDelayed queues, so it removes the view from the
     * parent captured at that hide, even if attachTo later names a different parent.
     */
    private void removeFromGroup(final ViewGroup parent) {
        if (PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 33066, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        setVisibility(GONE);
        if (parent != null) {
            parent.removeView(this);
        }
        cancelAnimators();
    }

    private void fadeOutContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33063, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Fades only the panel; the background image stays fully visible until the removal.
        // Because of the null check, a second hide before the removal does not restart the fade.
        if (hideAnimatorSet == null && loadingPanel != null) {
            hideAnimatorSet = new AnimatorSet();
            ObjectAnimator objectAlpha = ObjectAnimator.ofFloat(loadingPanel, "alpha", 1f, 0f);
            hideAnimatorSet.setDuration(animDuration);
            hideAnimatorSet.setInterpolator(new DecelerateInterpolator());
            hideAnimatorSet.play(objectAlpha);
            hideAnimatorSet.start();
        }
    }

    private void startShowAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33062, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Scale and alpha both start at 0, which also undoes the alpha 0 that an earlier fade left
        // on the panel. A finished set stays non-null until cancelAnimators, so repeat calls do
        // nothing in the meantime.
        if (showAnimatorSet == null && loadingPanel != null) {
            showAnimatorSet = new AnimatorSet();
            ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(loadingPanel, "scaleX", 0.0f, 1f);
            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(loadingPanel, "scaleY", 0.0f, 1f);
            ObjectAnimator objectAlpha = ObjectAnimator.ofFloat(loadingPanel, "alpha", 0f, 1f);
            showAnimatorSet.setDuration(animDuration);
            showAnimatorSet.setInterpolator(new DecelerateInterpolator());
            showAnimatorSet.play(objectAnimatorX).with(objectAnimatorY).with(objectAlpha);
            showAnimatorSet.start();
        }

        if (rotateAnimator == null && iconImage != null) {
            // One turn per 1000 ms, linear, repeating until cancelAnimators runs; its speed does
            // not depend on animDuration.
            rotateAnimator = ObjectAnimator.ofFloat(iconImage, View.ROTATION, 0.0f, 360f);
            rotateAnimator.setDuration(1000);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnimator.start();
        }
    }

    @Override
    public void attachTo(ViewGroup parent) {
        if (PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 33060, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // A removal still waiting from hideDelayed is carried out now, so the view is added
        // again fresh below.
        if (pendingRemoval != null) {
            removalHandler.removeCallbacks(pendingRemoval);
            // Running it synchronously removes the view from the parent that hideDelayed captured
            // and clears pendingRemoval. Example: hideDelayed at 0 ms and attachTo at 100 ms cut
            // the fade short, the view leaves and rejoins, and the panel pops in again from scale
            // 0.
            pendingRemoval.run();
        }
        // A null parent, or a view already in this parent, returns without restarting any
        // animation.
        if (parent == null || parent.indexOfChild(this) >= 0) {
            return;
        }
        setVisibility(VISIBLE);
        parent.addView(this);
        startShowAnimation();
    }

    @Override
    public void hideDelayed(final ViewGroup parent) {
        if (PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 33061, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a view that is currently a child of this parent is hidden; otherwise any earlier
        // pending removal is left as it was.
        if (parent == null || parent.indexOfChild(this) < 0) {
            return;
        }
        fadeOutContent();
        // Removal waits for the same 300 ms as the fade. A showLoading called within that window
        // performs the removal at once and then shows the view again.
        if (pendingRemoval != null) {
            // Replaces an earlier queued removal so that only one runs, 300 ms after the latest
            // call.
            removalHandler.removeCallbacks(pendingRemoval);
        }
        pendingRemoval = () -> {
            // Cleared first, so that attachTo and any later hideDelayed see no pending removal
            // once this one has run.
            pendingRemoval = null;
            removeFromGroup(parent);
        };
        removalHandler.postDelayed(pendingRemoval, animDuration);
    }

    @Override
    public View getContentView() {
        // The overlay itself is the view that callers place into a parent.
        return this;
    }


    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33064, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Stops the endless icon spin and any show or hide set when the view leaves the window,
        // whether through removeFromGroup or because its parent goes away.
        cancelAnimators();
    }

    public void setBg(@DrawableRes int bgResId) {
        if (PatchProxy.proxy(new Object[]{new Integer(bgResId)}, this, changeQuickRedirect, false, 33058, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (bgImage != null) {
            bgImage.setImageResource(bgResId);
        }
    }

    public void setLoadingText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 33059, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (loadingText != null) {
            loadingText.setText(text);
        }
    }
}
