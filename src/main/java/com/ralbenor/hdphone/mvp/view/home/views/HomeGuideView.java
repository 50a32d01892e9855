/*
 * Guide overlay component that supplies a view playing a one-shot Lottie animation from
 * anim/home_guide.json and passes taps on it to an OnGuideComponentListener. The Component getters
 * return fixed placement values, with both offsets set to 0. The listener is given in the
 * constructor, can be replaced later with setComponentListener, and may be null, in which case a
 * tap is only tracked.
 */
package com.ralbenor.hdphone.mvp.view.home.views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljuicommentmodule.view.guideView.Component;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * 首页引导
 */
public class HomeGuideView implements Component {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read when the tap happens rather than when the view is built, so a later
     * setComponentListener also applies to views already returned.
     */
    protected OnGuideComponentListener listener;

    public HomeGuideView(OnGuideComponentListener listener) {
        this.listener = listener;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public View getView(LayoutInflater inflater) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, this, changeQuickRedirect, false, 12331, new Class[]{LayoutInflater.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Each call builds a new container and animation, full parent width and wrapping its
        // content's height.
        LinearLayout linearLayout = new LinearLayout(inflater.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(layoutParams);
        LottieAnimationView animationView = new LottieAnimationView(inflater.getContext());
        // Fixed 300 x 120 dp area, converted to pixels for this context's display density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Dimen2Utils.dpToPx(inflater.getContext(), 300), Dimen2Utils.dpToPx(inflater.getContext(), 120));
        animationView.setAnimation("anim/home_guide.json");
        // A repeat count of 0 makes Lottie play the animation once and stop.
        animationView.setRepeatCount(0);
        linearLayout.removeAllViews();
        linearLayout.addView(animationView, params);
        // Playback starts as soon as the view is built, before the caller attaches it.
        animationView.playAnimation();
        // The click target is the whole container, not only the animation.
        ViewBindUtil.setNoFastClickListener(linearLayout, new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // Every exit path, including the hot-patch early return, ends with a matching
                // onClickEventExit, so each enter is paired.
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12332, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // A null listener makes the tap a no-op apart from click tracking.
                if (listener != null) listener.onComponentClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return linearLayout;
    }

    public void setComponentListener(OnGuideComponentListener listener) {
        this.listener = listener;
    }

    public interface OnGuideComponentListener {
        void onComponentClick();
    }
}
