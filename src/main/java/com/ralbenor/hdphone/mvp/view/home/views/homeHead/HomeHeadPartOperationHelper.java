/*
 * Final class of static entry points that take an IHomeTitleView.IHomeHeadPartOperation paired
 * with either an index or sensor data for tracking.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeHead;

import com.ralbenor.zljtrackmodule.SensorDataTracker;

public final class HomeHeadPartOperationHelper {

    public static void onIndexChanged(IHomeTitleView.IHomeHeadPartOperation operation, int index) {
    }

    public static void trackEvent(IHomeTitleView.IHomeHeadPartOperation operation, SensorDataTracker.SensorData sensorData) {
    }

    public static void onSelectIndex(IHomeTitleView.IHomeHeadPartOperation operation, int index) {
    }
}
