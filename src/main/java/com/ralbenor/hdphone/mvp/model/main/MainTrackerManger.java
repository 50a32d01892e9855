/*
 * Sends a "click_app" sensor event for a tap on a menu position. The very first call is not
 * reported, and the static firstEntered flag is shared by every caller.
 */
package com.ralbenor.hdphone.mvp.model.main;

import android.util.Log;

import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MainTrackerManger {
    public static boolean firstEntered;
    public static ChangeQuickRedirect changeQuickRedirect;


    public static void trackPageClick(int position, int page_id) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Integer(page_id)}, null, changeQuickRedirect, true, 6999, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The first call only sets the flag and returns. Every later call is reported.
        if (!firstEntered) {
            Log.d("MainTrackerManger", "第一次进入，不上报首页底部按钮的埋点事件");
            firstEntered = true;
            return;
        }
        // The menu title is looked up by the 0-based position, but operation_index is sent
        // 1-based, so position 0 goes out as 1.
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withInt("page_id", page_id)
                .withString("operation_module", ConfigInfoHelper.INSTANCE.getMenuTitle(position))
                .withInt("operation_index", position + 1)
                .withString("operation_area", "10000.1")
                .track();
    }
}
