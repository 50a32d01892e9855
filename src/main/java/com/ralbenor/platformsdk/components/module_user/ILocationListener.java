/*
 * Receives the outcome of a location request; only onLocationResult must be implemented, and
 * onLocationFailed does nothing unless overridden.
 */
package com.ralbenor.platformsdk.components.module_user;

import com.ralbenor.platformsdk.components.module_user.domain.LocationInfoBean;

public interface ILocationListener {
    default void onLocationFailed() {
    }

    void onLocationResult(LocationInfoBean data);
}
