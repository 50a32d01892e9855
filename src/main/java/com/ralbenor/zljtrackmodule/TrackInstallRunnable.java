/*
 * Assembles install properties when run and logs the JSONObject. It reads the channel name and id
 * through AppChannelTools using the tracker's context, adds fixed platform fields, and adds $oaid
 * only when the tracker's isMarshmallow check passes. Any failure, including one from the channel
 * lookup, is caught, so the post-run hook still runs.
 */
package com.ralbenor.zljtrackmodule;

import com.ralbenor.zljtrackmodule.utils.AppChannelTools;
import com.ralbenor.zljtrackmodule.utils.TrackerLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
public class TrackInstallRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final SensorDataTracker tracker;

    TrackInstallRunnable(SensorDataTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35246, new Class[0], void.class).isSupported) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }

        try {
            // The name is looked up once and written under both DownloadChannel and
            // app_channel_name, so the two always match.
            String channelName = AppChannelTools.getChannelName(this.tracker.context);
            JSONObject props = new JSONObject();
            props.put("DownloadChannel", channelName);
            props.put("platform", "Android");
            props.put("platform_type", "Android");
            props.put("zlj_device_id", "");
            props.put("app_channel_id", AppChannelTools.getChannelId(this.tracker.context));
            props.put("app_channel_name", channelName);
            // isMarshmallow is true only on API level 23 exactly, not on later levels, so other
            // devices get no $oaid key.
            if (this.tracker.isMarshmallow()) {
                props.put("$oaid", "00000000-0000-0000-0000-000000000000");
            }
            TrackerLogger.debug("SensorDataTracker", "trackInstall data : " + props.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
