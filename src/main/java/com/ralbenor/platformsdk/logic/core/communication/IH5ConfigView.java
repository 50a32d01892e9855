/*
 * H5 settings as string lists: callers may iterate the whitelist, blacklist and preloads directly
 * because they are marked never null, while headers and domains may be null.
 */
package com.ralbenor.platformsdk.logic.core.communication;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * @Description: h5 相关配置
 */

public interface IH5ConfigView {
    @NonNull
    List<String> getH5Whitelist();

    @NonNull
    List<String> getH5Blacklist();

    @NonNull
    List<String> getH5Preloads();

    @Nullable
    List<String> getH5Headers();

    @Nullable
    List<String> getH5Domains();
}
