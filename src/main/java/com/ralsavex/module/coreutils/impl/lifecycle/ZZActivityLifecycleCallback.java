package com.ralsavex.module.coreutils.impl.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Activity lifecycle events of the whole app, with the app's move to the foreground and back.
 * Each method does nothing; a listener overrides the events it needs.
 */
public abstract class ZZActivityLifecycleCallback {

    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
    }

    /**
     * @param isFirstActivity the activity is the first one started while none was started
     */
    public void onActivityStarted(@NonNull Activity activity, boolean isFirstActivity) {
    }

    public void onActivityResumed(@NonNull Activity activity) {
    }

    public void onActivityPaused(@NonNull Activity activity) {
    }

    /**
     * @param isLastActivity the activity is the last started one to stop
     */
    public void onActivityStopped(@NonNull Activity activity, boolean isLastActivity) {
    }

    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    public void onAppForeground(@NonNull Activity activity) {
    }

    public void onAppBackground(@NonNull Activity activity) {
    }
}
