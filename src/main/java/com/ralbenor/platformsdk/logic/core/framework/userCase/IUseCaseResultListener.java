/*
 * Result callback: onResult may receive null, while onSuccess is promised a non-null value.
 */
package com.ralbenor.platformsdk.logic.core.framework.userCase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 交互层数据回调
 */
public interface IUseCaseResultListener<T> {
    void onResult(@Nullable T t);
    void onSuccess(@NonNull T t);
}
