/*
 * Builds the water-ripple guide as a full-width RelativeLayout holding a Lottie animation that
 * plays once. The animation is half the screen wide and aligned to the end edge. Clicking anywhere
 * on the root forwards to the guide listener. The placement getters return fixed values (zero
 * offsets, anchor 1, fit position 16) for HomeGuideView to use.
 */
package com.ralbenor.hdphone.mvp.view.home.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * 描述：水波纹样式
 */

public class HomeWaterGuideView extends HomeGuideView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The click handler in getView reads listener only when a click happens, and it checks for
     * null before calling it.
     */
    public HomeWaterGuideView(OnGuideComponentListener listener) {
        super(listener);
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
        return 1;
    }

    @Override
    public int getFitPosition() {
        return 16;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // When the patch proxy reports the call as supported, its result is returned and the
        // layout below is never built.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, this, changeQuickRedirect, false, 12540, new Class[]{LayoutInflater.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        RelativeLayout guideRoot = new RelativeLayout(inflater.getContext());
        // The root is as wide as its parent and as tall as the animation inside it.
        guideRoot.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //创建引导动画，宽度为屏幕一半并靠右对齐
        LottieAnimationView lottieAnimationView = new LottieAnimationView(inflater.getContext());
        // On a screen 1080 px wide, the animation gets 540 px, and its height follows the
        // animation content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth() / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        lottieAnimationView.setAnimation("anim/home_guide_water.json");
        // A repeat count of zero plays the animation a single time, with no loop.
        lottieAnimationView.setRepeatCount(0);
        guideRoot.removeAllViews();
        guideRoot.addView(lottieAnimationView, params);
        // Playback starts as soon as the view is built, before it is attached.
        lottieAnimationView.playAnimation();
        ViewBindUtil.setNoFastClickListener(guideRoot,
                new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        // The exit call matches the enter call on both return paths, so every
                        // click is closed even when the patch handles it.
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12541, new Class[]{View.class}, Void.TYPE);
                        if (proxy.isSupported) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                        // The click on the whole root, not only on the animation, is what reaches
                        // the listener.
                        if (listener != null) {
                            listener.onComponentClick();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
        return guideRoot;
    }
}
