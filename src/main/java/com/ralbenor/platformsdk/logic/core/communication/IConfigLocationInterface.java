/*
 * Read-only location values as strings, each of which may be null: getLat, getLng, city code and
 * city name.
 */
package com.ralbenor.platformsdk.logic.core.communication;

import androidx.annotation.Nullable;

/**
 * @Description: 地理位置相关
 */

public interface IConfigLocationInterface {

    @Nullable
    String getLat();
    @Nullable
    String getLng();
    @Nullable
    String getCityCode();
    @Nullable
    String getCityName();
}
