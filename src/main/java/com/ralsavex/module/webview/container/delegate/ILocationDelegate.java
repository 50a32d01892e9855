package com.ralsavex.module.webview.container.delegate;

import androidx.annotation.Nullable;

/**
 * The device's last known location.
 */
public interface ILocationDelegate {
    /**
     * @return latitude and longitude, or null when unknown
     */
    @Nullable
    Double[] getLatLng();
}
