/*
 * Gives an MVP activity swipe-to-go-back by delegating to a nested helper that owns a
 * SwipeBackLayout. onCreate creates the helper and its layout right after the parent's onCreate,
 * and onPostCreate then attaches that layout to the activity, so a subclass gets the behaviour
 * just by extending this class. View lookups use the normal activity lookup first and fall back to
 * the swipe layout when that returns null. Most methods first offer their call to PatchProxy and
 * return its result when that result is supported.
 */
package com.ralbenor.module_content.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.zljuicommentmodule.view.swipeBackLayout.SwipeBackLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * <pre>
 * 描    述：实现侧滑返回关闭界面，可继承此类以实现侧滑退出功能
 * </pre>
 */
public abstract class BaseSwipeBackActivity<T extends IBasePresenter> extends LifeBaseMvpActivity<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until onCreate runs. findView and findViewById check for that, but getSwipeBackLayout
     * and setSwipeEdgeSize dereference it and throw NullPointerException if called earlier.
     */
    private SwipeBackActivityHelper helper;
    private String className2 = getClass().getSimpleName();

    // 找不到时再到侧滑布局中查找
    @Override
    public <T extends View> T findView(int viewId) {
        // The method's own T shadows the class's presenter type T, and the casts to it are
        // unchecked. A view of the wrong type therefore fails with ClassCastException where the
        // caller assigns it.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(viewId)}, this,
                changeQuickRedirect, false, 23168, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        View v = super.findView(viewId);
        // Example: a view that super.findView misses but the swipe layout holds comes from
        // helper.findViewById. Before onCreate the helper is null, so the null from super is
        // returned.
        if (v == null && helper != null) {
            return (T) helper.findViewById(viewId);
        }
        return (T) v;
    }

    // 找不到时再到侧滑布局中查找
    @Override
    public View findViewById(int id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(id)},
                this, changeQuickRedirect, false, 23169, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View v = super.findViewById(id);
        // Same fallback without the generic cast. The helper itself returns null when its swipe
        // layout has not been created yet.
        if (null == v && helper != null) {
            v = helper.findViewById(id);
        }
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23165, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Created only after super.onCreate returns, so lookups made during the parent's onCreate
        // see a null helper and skip the swipe-layout fallback.
        helper = new SwipeBackActivityHelper(this);
        helper.setupSwipeLayout();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23166, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPostCreate(savedInstanceState);
        // Runs after this and any subclass onCreate have returned. It relies on helper having been
        // set there.
        helper.attachToActivity();
    }

    public SwipeBackLayout getSwipeBackLayout() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23170, new Class[0], SwipeBackLayout.class);
        if (proxy.isSupported) {
            return (SwipeBackLayout) proxy.result;
        }
        return helper.getSwipeBackLayout();
    }

    public void setSwipeEdgeSize(int pixels) {
        if (PatchProxy.proxy(new Object[]{new Integer(pixels)}, this, changeQuickRedirect, false, 23167, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        helper.getSwipeBackLayout().setEdgeSize(pixels);
    }

    /**
     * setupSwipeLayout must run before attachToActivity, which dereferences the layout that
     * setupSwipeLayout creates.
     */
    public static class SwipeBackActivityHelper {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Activity activity;
        private SwipeBackLayout swipeBackLayout;

        SwipeBackActivityHelper(Activity activity) {
            this.activity = activity;
        }

        /**
         * Find view by id in the swipe back layout.
         *
         * @param id the id
         * @return the view
         */
        View findViewById(int id) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 23175, new Class[]{Integer.TYPE}, View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
            return swipeBackLayout != null ? swipeBackLayout.findViewById(id) : null;
        }

        SwipeBackLayout getSwipeBackLayout() {
            return swipeBackLayout;
        }

        void setupSwipeLayout() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23173, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The window background becomes a transparent ColorDrawable and the decor view's
            // background is cleared before the layout is constructed.
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            activity.getWindow().getDecorView().setBackgroundDrawable(null);
            swipeBackLayout = new SwipeBackLayout(activity);
        }


        void attachToActivity() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23174, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            swipeBackLayout.attachToActivity(activity);
        }
    }
}
