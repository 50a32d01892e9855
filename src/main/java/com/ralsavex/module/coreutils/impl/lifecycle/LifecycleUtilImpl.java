/*
 * Tracks activities through an inner Application.ActivityLifecycleCallbacks and passes each event
 * on to registered ZZActivityLifecycleCallback listeners in the order they were added. The inner
 * class keeps three pieces of state: the activities that have started but not yet stopped, a weak
 * reference to the activity most recently started or resumed, and a foreground flag. The outer
 * query methods read that state. init must run first: it registers the inner callback with the
 * application from Utils and adds a LifecycleLogger.
 */
package com.ralsavex.module.coreutils.impl.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsavex.module.coreutils.Utils;
import com.ralsavex.module.coreutils.interf.LifecycleUtil;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * 生命周期工具实现类
 *
 */
public class LifecycleUtilImpl implements LifecycleUtil {
    private final MyActivityLifecycleCallback mCallback = new MyActivityLifecycleCallback();
    /**
     * Kept in registration order; contains() uses equals, so an equal listener cannot be added
     * twice.
     */
    private final LinkedList<ZZActivityLifecycleCallback> callbacks = new LinkedList<>();

    @NonNull
    @Override
    public String getActivityUniqueTag(@Nullable Activity activity) {
        if (activity == null) {
            return "";
        }
        // A null activity gives an empty string. Otherwise the result looks like
        // "MainActivity_12345", using the activity's hashCode.
        return activity.getClass().getSimpleName() + "_" + activity.hashCode();
    }

    @Override
    public void init() {
        // Each call registers again and adds another logger, so init should run only once or every
        // event is dispatched twice.
        Utils.getInstance().getApplication().registerActivityLifecycleCallbacks(mCallback);
        this.registerActivityLifecycleCallback(new LifecycleLogger());
    }

    @Override
    public int registerActivityLifecycleCallback(@NonNull ZZActivityLifecycleCallback callback) {
        // Returns -1 for null, -2 if an equal listener is already present, and 0 when the listener
        // is added.
        if (callback == null) {
            return -1;
        }
        if (callbacks.contains(callback)) {
            return -2;
        }
        callbacks.add(callback);
        return 0;
    }

    @Override
    public int unregisterActivityLifecycleCallback(@NonNull ZZActivityLifecycleCallback callback) {
        // Returns -1 for null, 1 when no listeners exist, 2 when the listener is not found, and 0
        // when it is removed.
        if (callback == null) {
            return -1;
        }
        if (callbacks.isEmpty()) {
            return 1;
        }
        return callbacks.remove(callback) ? 0 : 2;
    }

    @Nullable
    @Override
    public Activity getForegroundActivity() {
        if (mCallback.foregroundActivities.isEmpty()) {
            return null;
        } else {
            // The most recently started activity that has not yet stopped.
            return mCallback.foregroundActivities.getLast();
        }
    }

    /**
     * 获取最后一次执行的Activity
     *
     * @return 返回最后一次执行的Activity
     */
    @Nullable
    @Override
    public Activity getLastActivity() {
        Activity activity = getForegroundActivity();
        if (activity == null
                && mCallback.lastActivityRef != null) {
            // Once all activities have stopped, this falls back to the weak reference. It can
            // still be null if the activity has been garbage-collected.
            activity = mCallback.lastActivityRef.get();
        }
        return activity;
    }

    /**
     * 判断应用是否在前台
     *
     * @return 前台时返回true，否则返回false
     */
    @Override
    public boolean isAppForeground() {
        // Starts as true, before any activity has started.
        return mCallback.isForeground;
    }

    /**
     * An inner class, so it can reach the outer listener list directly.
     */
    public class MyActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
        // 最后一次执行的
        private WeakReference<Activity> lastActivityRef;
        // 前台运行的Activity
        private final LinkedList<Activity> foregroundActivities = new LinkedList<>();
        // App 是否处于前台
        private boolean isForeground = true;

        private MyActivityLifecycleCallback() {
        }

        @Override
        public void onActivityCreated(@NonNull Activity activity,
                                      @Nullable Bundle savedInstanceState) {
            for (ZZActivityLifecycleCallback callback : callbacks) {
                callback.onActivityCreated(activity, savedInstanceState);
            }
        }

        @Override
        public final void onActivityStarted(@NonNull Activity activity) {
            boolean isFirstActivity = false;
            // An empty list means no activity is visible. For example, start A then B gives [A,
            // B]; stop B gives [A]; stop A gives [], which triggers onAppBackground.
            if (foregroundActivities.isEmpty()) {
                // 第一个启动的 Activity，表示App回到前台
                isFirstActivity = true;
                // Runs before the activity is added, so getForegroundActivity returns null inside
                // onAppForeground listeners.
                onAppForeground(activity);
            }
            // 保存到前台 Activity 的队列里面
            foregroundActivities.add(activity);
            // 上一个启动成功的 Activity
            lastActivityRef = new WeakReference<>(activity);

            for (ZZActivityLifecycleCallback callback : callbacks) {
                callback.onActivityStarted(activity, isFirstActivity);
            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            // Resume only updates the last-activity reference, not the foreground list.
            lastActivityRef = new WeakReference<>(activity);

            for (ZZActivityLifecycleCallback callback : callbacks) {
                callback.onActivityResumed(activity);
            }
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            for (ZZActivityLifecycleCallback callback : callbacks) {
                callback.onActivityPaused(activity);
            }
        }

        @Override
        public final void onActivityStopped(@NonNull Activity activity) {
            // 从前台 Activity 的队列里面删除
            foregroundActivities.remove(activity);
            boolean isLastActivity = false;

            // onAppBackground is raised before the listeners get onActivityStopped with
            // isLastActivity set to true.
            if (foregroundActivities.isEmpty()) {
                // 最后一个停止的 Activity，表示App回到后台
                onAppBackground(activity);
                isLastActivity = true;
            }
            for (ZZActivityLifecycleCallback callback : callbacks) {
                callback.onActivityStopped(activity, isLastActivity);
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity,
                                                @NonNull Bundle outState) {
            for (ZZActivityLifecycleCallback callback : callbacks) {
                callback.onActivitySaveInstanceState(activity, outState);
            }
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            for (ZZActivityLifecycleCallback callback : callbacks) {
                callback.onActivityDestroyed(activity);
            }
        }

        /**
         * 应用回到前台
         *
         * @param activity Activity 实例，第一个启动的 Activity
         */
        public void onAppForeground(Activity activity) {
            // 更新应用状态为前台状态
            isForeground = true;
            for (ZZActivityLifecycleCallback callback : callbacks) {
                callback.onAppForeground(activity);
            }
        }

        /**
         * 应用回到后台
         *
         * @param activity Activity 实例，最后一个停止的 Activity
         */
        public void onAppBackground(Activity activity) {
            // 更新应用状态为后台状态
            isForeground = false;
            for (ZZActivityLifecycleCallback callback : callbacks) {
                callback.onAppBackground(activity);
            }
        }
    }
}
