/*
 * Per-URL lookup: hasDynamicParam tells whether a URL has a dynamic parameter, and getDynamicParam
 * returns it or null.
 */
package com.ralbenor.platformsdk.logic.core.communication;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @Description: 解析url是否可用
 */

public interface IHttpUrlAnalysisInterface {

    @Nullable
    String getDynamicParam(@NonNull String url);

    boolean hasDynamicParam(@NonNull String url);
}
