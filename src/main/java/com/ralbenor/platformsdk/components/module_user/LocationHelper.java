/*
 * Offers one static startLocation entry point that takes an ILocationListener callback.
 */
package com.ralbenor.platformsdk.components.module_user;

public final class LocationHelper {

    public static void startLocation(ILocationListener callback) {
    }
}
