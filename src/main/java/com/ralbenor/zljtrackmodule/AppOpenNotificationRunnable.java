/*
 * Builds the property set for a notification-open event and logs the merged JSONObject. It adds
 * the title and content first, then fields read from the sf_data JSON text, then any keys of its
 * nested customized object. Parsing has its own try, so a malformed sfData still logs the title
 * and content.
 */
package com.ralbenor.zljtrackmodule;

import android.text.TextUtils;

import com.ralbenor.zljtrackmodule.utils.TrackerLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Iterator;

import org.json.JSONObject;

@NBSInstrumented
public class AppOpenNotificationRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final SensorDataTracker tracker;
    final String notificationTitle;
    final String notificationContent;
    /**
     * Raw JSON text of the notification's extra data; null or empty skips every field drawn from
     * it.
     */
    final String sfData;

    AppOpenNotificationRunnable(SensorDataTracker tracker, String notificationTitle, String notificationContent, String sfData) {
        this.tracker = tracker;
        this.notificationTitle = notificationTitle;
        this.notificationContent = notificationContent;
        this.sfData = sfData;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35249, new Class[0], void.class).isSupported) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }

        try {
            JSONObject addData = new JSONObject();
            // With Android's JSONObject, put with a null value removes the key, so a null title or
            // content simply leaves that field out.
            addData.put("$sf_msg_title", this.notificationTitle);
            addData.put("$sf_msg_content", this.notificationContent);

            try {
                if (!TextUtils.isEmpty(this.sfData)) {
                    JSONObject dataObj = new JSONObject(this.sfData);
                    // optString with a null fallback returns null for a missing key, and the
                    // following put then omits the field. A key present with a JSON null comes
                    // back as the text "null" and is written as that text.
                    addData.put("$sf_msg_id", dataObj.optString("sf_msg_id", (String) null));
                    addData.put("$sf_plan_id", dataObj.optString("sf_plan_id", (String) null));
                    // Only the audience id is screened for that literal "null" text, so a JSON
                    // null there leaves the field out.
                    if (!"null".equals(dataObj.optString("sf_audience_id", (String) null))) {
                        addData.put("$sf_audience_id", dataObj.optString("sf_audience_id", (String) null));
                    }

                    addData.put("$sf_link_url", dataObj.optString("sf_link_url", (String) null));
                    addData.put("$sf_plan_name", dataObj.optString("sf_plan_name", (String) null));
                    addData.put("$sf_plan_strategy_id", dataObj.optString("sf_plan_strategy_id", (String) null));
                    addData.put("$sf_strategy_unit_id", dataObj.optString("sf_strategy_unit_id", (String) null));
                    JSONObject customizedJson = dataObj.optJSONObject("customized");
                    if (null != customizedJson) {
                        // Customized keys are copied last and unprefixed, so a key with the same
                        // name as one written above overwrites it.
                        Iterator iterator = customizedJson.keys();

                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            addData.put(key, customizedJson.opt(key));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            TrackerLogger.debug("SensorDataTracker", "AppOpenNotification = " + addData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
