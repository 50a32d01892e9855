/*
 * Watches parsed JSON responses passing through the response chain and turns embedded A/B event
 * data into tracking calls. intercept accepts a response when "code" is 1 or "respCode" is 0,
 * pushes the whole response to RefreshEventProxy, and then hands the "data" or "respData" object
 * to handleEventData. handleEventData digs out the event name and its content and passes them to
 * trackAbEvent. trackAbEvent posts the tracker call to the main thread. On every path the patch
 * proxy does not take over, intercept returns false.
 */
package com.ralbenor.platformsdk.logic.core.ab;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralbenor.platformsdk.logic.core.http.base.RefreshEventProxy;
import com.ralbenor.platformsdk.logic.core.http.callback.IRespJsonObjectChain;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.json.JSONObject;

public class AbResponseCallBack implements IRespJsonObjectChain {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * getClass() gives the runtime class, so a subclass logs under its own simple name.
     */
    private String logTag = getClass().getSimpleName();
    /**
     * Bound to the main looper, so trackAbEvent runs the tracker on the main thread whichever
     * thread delivered the response.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public boolean intercept(JSONObject target) {
        // When the patch proxy reports the call as supported, its result is returned and the body
        // below is skipped; the other methods here use the same guard.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 30151, new Class[]{JSONObject.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (null == target) return false;
        try {
            // Each check falls back to a default that fails on its own: a missing "code" reads as
            // 0 and a missing "respCode" as -1. So {"code":1} or {"respCode":0} passes, while
            // {"code":0} with no respCode does not.
            if (1 == target.optInt("code", 0) || 0 == target.optInt("respCode", -1)) {
                // The refresh proxy receives the full response before any event handling, whether
                // or not it carries event data.
                RefreshEventProxy.getInstance().handleEventPush(target);
                JSONObject data = target.optJSONObject("data");
                if (data == null) data = target.optJSONObject("respData");
                // data may still be null when neither key holds an object; handleEventData checks
                // for that.
                handleEventData(data);
            }
        } catch (Exception e) {
            // Any exception is only printed, and intercept still returns false.
            e.printStackTrace();
        }
        return false;
    }

    private void handleEventData(JSONObject data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 30152, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != data) {
            // The underscore key wins when both spellings are present; the camel-case key is read
            // only when "_md_data" is missing.
            JSONObject mdData = data.optJSONObject("_md_data");
            if (null == mdData) mdData = data.optJSONObject("mdData");
            if (null != mdData) {
                // optString gives "" for a missing key, and trackAbEvent treats "" as no event.
                String event = mdData.optString("event");
                JSONObject eventContent = mdData.optJSONObject("event_content");
                if (null == eventContent) eventContent = mdData.optJSONObject("eventContent");
                Logger2.log(logTag, "event=> " + event);
                Logger2.log(logTag, "event_content=> " + eventContent);
                trackAbEvent(event, eventContent);
            }
        }
    }

    private void trackAbEvent(final String abEvent, final JSONObject event_content) {
        if (PatchProxy.proxy(new Object[]{abEvent, event_content}, this, changeQuickRedirect, false, 30153, new Class[]{String.class, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is tracked unless both a non-empty event name and a content object were found.
        if (!TextUtils.isEmpty(abEvent) && null != event_content) {
            Logger2.log(logTag, "trackAbEvent abEvent " + abEvent + "  event_content  " + event_content);
            mainHandler.post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30154, new Class[0], Void.TYPE).isSupported) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }
                    // Both captured values are final, so the posted runnable sees the values that
                    // were checked above.
                    SensorDataTracker.getInstance().newSensorData(abEvent).withProperties(event_content).trackAb();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }
}
