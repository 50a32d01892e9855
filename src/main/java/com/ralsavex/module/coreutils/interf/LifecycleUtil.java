package com.ralsavex.module.coreutils.interf;

import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsavex.module.coreutils.impl.lifecycle.ZZActivityLifecycleCallback;

/**
 * The members of LifecycleUtil that the code calls.
 */
public interface LifecycleUtil {
    @NonNull  String getActivityUniqueTag(@Nullable Activity activity);
    void init();
    int registerActivityLifecycleCallback(@NonNull ZZActivityLifecycleCallback callback);
    int unregisterActivityLifecycleCallback(@NonNull ZZActivityLifecycleCallback callback);
    @Nullable  Activity getForegroundActivity();
    @Nullable  Activity getLastActivity();
    boolean isAppForeground();
}
