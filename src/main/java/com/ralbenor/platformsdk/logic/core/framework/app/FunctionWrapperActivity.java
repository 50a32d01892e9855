/*
 * Base activity that acts when its runtime class carries @SuspensionInfo with autoDeal set. It
 * then wraps the content root in an ObserverDecorView and places a 72dp square SuspensionView in
 * it, positioned by the annotation's gravity and dp margins. A SuspendedObserver made for the
 * class passes each update to onSuspensionViewCreated and is unregistered in onDestroy.
 * getPageInfo reports the @PageInfo of the default fragment, falling back to the activity's own.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralbenor.platformsdk.ui.base.suspension.SuspendedObservable;
import com.ralbenor.platformsdk.ui.base.suspension.SuspendedObserver;
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionBean;
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionView;
import com.ralbenor.platformsdk.ui.base.suspension.annotations.SuspensionInfo;
import com.ralbenor.platformsdk.ui.base.view.slidingViews.ObserverDecorView;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;

/**
 *   描    述：Activity 基类
 */

public class FunctionWrapperActivity extends Base2Activity implements IAcquirePageInfo {
    private SuspendedObserver suspendedObserver;

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Running in onPostCreate means onCreate, and any setContentView in it, has finished, so
        // the content frame already holds the page layout to wrap.
        initSuspension(this.getClass());
    }

    private void initSuspension(Class<?> tClass) {
        // Read from the concrete class, so the annotation on the running subclass decides. Without
        // it, or with autoDeal false, the layout is left as it is and no observer is made.
        SuspensionInfo info = tClass.getAnnotation(SuspensionInfo.class);
        if(info == null || !info.autoDeal()){
            return;
        }

        ViewGroup mDecor = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        // The page layout is the first child of the content frame; it is moved into the new root
        // at index 0 so it stays ahead of the floating view added later.
        ViewGroup testContent = (ViewGroup) mDecor.getChildAt(0);

        ObserverDecorView myRootView = new ObserverDecorView(this);

        mDecor.removeView(testContent);
        /*将最底部添加了内容的布局加到我们的自定义布局*/
        myRootView.addView(testContent, 0);
        /*讲我们的自定义布局添加到decorView 中*/
        mDecor.addView(myRootView);
        SuspensionView suspensionView = new SuspensionView(this);
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(Dimen2Utils.dpToPx(this, 72.0F),
                        Dimen2Utils.dpToPx(this, 72.0F));
        layoutParams.gravity = info.gravity();
        layoutParams.setMargins(Dimen2Utils.dpToPx(this, info.marginLeft()),
                Dimen2Utils.dpToPx(this, info.marginTop()),
                Dimen2Utils.dpToPx(this, info.marginRight()),
                Dimen2Utils.dpToPx(this, info.marginBottom()));
        suspensionView.setLayoutParams(layoutParams);
        // Made with the activity, the view has attached itself to the content: it moves here.
        mDecor.removeView(suspensionView);
        myRootView.addView(suspensionView);

        // The observer is kept so onDestroy can release it; its update hands the data to the page.
        suspendedObserver = new SuspendedObserver(getClass(), SuspendedObservable.getInstance()) {
            @Override
            public void update(@Nullable SuspensionBean.SuspensionData data, float rotate) {
                onSuspensionViewCreated(suspensionView, data);
            }
        };
    }

    /** The page's floating view and its data (null when there is none); pages that show it bind it here. */
    public void onSuspensionViewCreated(SuspensionView suspensionView, @Nullable SuspensionBean.SuspensionData data) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (suspendedObserver != null) {
            suspendedObserver.unregister();
            suspendedObserver = null;
        }
    }

    @Override
    public PageInfo getPageInfo() {
        PageInfo info = null;
        // A fragment's @PageInfo wins. If the default fragment has none, or there is no default
        // fragment, the activity's own annotation is used; the result is null when neither has
        // one.
        Fragment fragment = getDefaultFragment();

        if (fragment != null) {
            info = fragment.getClass().getAnnotation(PageInfo.class);
        }
        if (info == null) {
            info = getClass().getAnnotation(PageInfo.class);
        }
        return info;
    }
}
