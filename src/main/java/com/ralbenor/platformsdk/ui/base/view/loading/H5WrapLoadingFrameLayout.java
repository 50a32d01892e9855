/*
 * Full-size overlay holding a centered square loading panel inflated from a layout. The overlay is
 * shown by adding itself to a parent ViewGroup and hidden by a fade followed by removal. attachTo
 * clears any pending removal, cancels the fade and restores the panel's alpha before adding itself
 * if absent. hideDelayed fades the panel over aniDuration ms and posts removal on a main-looper
 * Handler after the same delay. Because the handler queue and animator fields are shared, the most
 * recent attachTo or hideDelayed call wins; all calls touch views, so they belong on the main
 * thread.
 */
package com.ralbenor.platformsdk.ui.base.view.loading;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class H5WrapLoadingFrameLayout extends FrameLayout implements ILoadingView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first hideDelayed; it only ever carries the pending removal.
     */
    private Handler handler;
    /**
     * Serves as both the fade length and the removal delay, so the view is removed just as the
     * fade ends.
     */
    private int aniDuration = 300;

    public H5WrapLoadingFrameLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private View createLoadingView(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context},this, changeQuickRedirect,false, 33007, new Class[]{Context.class},View.class);
        if(result.isSupported)
            return (View) result.result;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With a null root the layout's own root params are dropped; the explicit params below
        // supply the size and centering.
        View loadingWarpView = layoutInflater.inflate(R.layout.layout_h5_loading_warp, null);
        // Side of the square panel, reused for the layout params and the minimum size.
        int ww = ZljUtils.dimens().dpToPx(90.0F);
        LayoutParams lp = new LayoutParams(ww, ww);
        lp.gravity = Gravity.CENTER;
        loadingWarpView.setLayoutParams(lp);
        loadingWarpView.setMinimumHeight(ww);
        loadingWarpView.setMinimumWidth(ww);
        return loadingWarpView;
    }

    private void initView(Context context) {
        if(PatchProxy.proxy(new Object[]{context},this, changeQuickRedirect,false, 33006, new Class[]{Context.class},Void.TYPE).isSupported)
            return;
        View loadingWarpView = createLoadingView(context);
        addView(loadingWarpView);
    }

    private void removeFromParent(ViewGroup parent) {
        if(PatchProxy.proxy(new Object[]{parent},this, changeQuickRedirect,false, 33015, new Class[]{ViewGroup.class},Void.TYPE).isSupported)
            return;
        // Hidden before removal so nothing flashes. attachTo sets it VISIBLE again if the same
        // instance is reused.
        setVisibility(GONE);
        if (parent != null) {
            parent.removeView(this);
        }
        // Animators are cancelled after removal so no fade keeps animating the detached panel, and
        // exitAnimator is reset for the next hide.
        cancelAnimators();
    }

    @Override
    public void attachTo(ViewGroup parent) {
        if(PatchProxy.proxy(new Object[]{parent},this, changeQuickRedirect,false, 33008, new Class[]{ViewGroup.class},Void.TYPE).isSupported)
            return;
        // Null parents are ignored, and a second attach to the same parent only cancels a pending
        // hide, which prevents adding the view twice.
        if (parent != null) {
            // Dropping queued callbacks stops an earlier hideDelayed from removing the overlay
            // that is being shown now. The cancel and alpha reset undo a fade that may have left
            // the panel transparent.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            cancelAnimators();
            View targetContentView = getChildAt(0);
            if (targetContentView != null) {
                targetContentView.setAlpha(1f);
            }
        }
        // Example: attach, then hideDelayed, then attach again within 300 ms. The removal is
        // dropped and alpha returns to 1; since the overlay is still a child, the add is skipped.
        if (parent == null || parent.indexOfChild(this) >= 0) {
            return;
        }
        setVisibility(VISIBLE);
        parent.addView(this);
    }

    @Override
    public void hideDelayed(final ViewGroup parent) {
        if(PatchProxy.proxy(new Object[]{parent},this, changeQuickRedirect,false, 33009, new Class[]{ViewGroup.class},Void.TYPE).isSupported)
            return;
        // Not a child of this parent, so there is nothing to fade or remove, and no handler is
        // created.
        if (parent == null || parent.indexOfChild(this) < 0) {
            return;
        }
        fadeOutContent();
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Clears any earlier pending removal, so repeated hides reschedule a single removal timed
        // from the last call.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            // Removes from the parent passed to this call, even if the overlay was moved elsewhere
            // meanwhile.
            removeFromParent(parent);
        }, aniDuration);
    }

    private AnimatorSet exitAnimator;
    private AnimatorSet enterAnimator;

    public void cancelAnimators() {
        if(PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 33014, new Class[0],Void.TYPE).isSupported)
            return;
        // Nulling the fields lets the next fadeOutContent build a fresh animator rather than reuse
        // a cancelled one.
        if (enterAnimator != null) {
            enterAnimator.cancel();
            enterAnimator = null;
        }

        if (exitAnimator != null) {
            exitAnimator.cancel();
            exitAnimator = null;
        }
    }

    public int getAniDuration() {
        return aniDuration;
    }

    @Override
    public View getContentView() {
        return this;
    }

    public void fadeOutContent() {
        if(PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 33012, new Class[0],Void.TYPE).isSupported)
            return;
        View targetContentView = getChildAt(0);
        // Cancels any legacy view animation on the panel, which is separate from the property
        // animator below.
        if (targetContentView != null && targetContentView.getAnimation() != null) {
            targetContentView.getAnimation().cancel();
        }
        // A non-null exitAnimator means a fade already started since the last cancel, so a
        // repeated hide does not snap alpha back to 1 and restart.
        if (exitAnimator == null && targetContentView != null) {
            exitAnimator = new AnimatorSet();
            ObjectAnimator contentAlpha = ObjectAnimator.ofFloat(targetContentView, "alpha", 1f, 0f);
            // Matches the removal delay in hideDelayed.
            exitAnimator.setDuration(aniDuration);
            exitAnimator.setInterpolator(new DecelerateInterpolator());
            exitAnimator.play(contentAlpha);
            exitAnimator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if(PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 33013, new Class[0],Void.TYPE).isSupported)
            return;
        super.onDetachedFromWindow();
        // Runs after super so that detaching through any path, not only removeFromParent, stops
        // running animators.
        cancelAnimators();
    }

    public H5WrapLoadingFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public H5WrapLoadingFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
