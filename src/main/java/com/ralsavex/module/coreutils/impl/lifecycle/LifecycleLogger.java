/*
 * Writes one ZLog line for each activity lifecycle event and for each app foreground or background
 * change, naming the event and the activity's toString. The extra arguments (bundles,
 * isFirstActivity, isLastActivity) are not logged. LifecycleUtilImpl.init registers one instance,
 * and logging starts from then on.
 */
package com.ralsavex.module.coreutils.impl.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortefen.ralsavex.support.zlog.main.ZLog;

/**
 * ZZActivityLifecycleCallback 生命周期日志打印
 *
 */
public class LifecycleLogger extends ZZActivityLifecycleCallback {
    /**
     * Package-private, so it is created inside this package, for example by
     * LifecycleUtilImpl.init.
     */
    LifecycleLogger() {
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        ZLog.log("ActivityLifecycle onActivityCreated " + activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity, boolean isFirstActivity) {
        ZLog.log("ActivityLifecycle onActivityStarted " + activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        ZLog.log("ActivityLifecycle onActivityResumed " + activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        ZLog.log("ActivityLifecycle onActivityPaused " + activity);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity, boolean isLastActivity) {
        ZLog.log("ActivityLifecycle onActivityStopped " + activity);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        ZLog.log("ActivityLifecycle onActivitySaveInstanceState " + activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        ZLog.log("ActivityLifecycle onActivityDestroyed " + activity);
    }

    @Override
    public void onAppForeground(@NonNull Activity activity) {
        ZLog.log("ActivityLifecycle onAppForeground " + activity);
    }

    @Override
    public void onAppBackground(@NonNull Activity activity) {
        ZLog.log("ActivityLifecycle onAppBackground " + activity);
    }
}
