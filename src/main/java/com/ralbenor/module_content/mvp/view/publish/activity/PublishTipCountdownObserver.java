/*
 * Hides the publish activity's tip popup when a countdown stream ends. Each item is cast to
 * Integer and handed to onTick, which does nothing. On completion popupTipText runs the fade-out
 * animation and is set GONE once the fade ends. The activity field must be set before completion,
 * since its context and popupTipText are read there.
 */
package com.ralbenor.module_content.mvp.view.publish.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ralbenor.module_content.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Description: <tipText弹窗体计时结束后淡出隐藏><br>
 */
public class PublishTipCountdownObserver implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    PublishActivity activity;

    @Override
    public void onSubscribe(Disposable d) {
    }

    public void onTick(Integer aLong){

    }

    @Override
    public void onNext(Object o){ if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 26177, new Class[]{Object.class}, Void.TYPE).isSupported) return;
        // Items must be Integers; any other type makes this cast throw.
        onTick((Integer) o);
    }

    /**
     * An error ends the stream without onComplete, so the tip then stays visible.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26176, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Animation dismissAnim = AnimationUtils.loadAnimation(activity.context, R.anim.dialog_fade_out);
        activity.popupTipText.startAnimation(dismissAnim);
        dismissAnim.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 26178, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                // GONE is applied only after the fade so that the fade itself can be seen.
                activity.popupTipText.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
