/*
 * Tracking singleton: callers get a SensorData builder from newSensorData, fill its JSONObject
 * properties through chained with methods, and finish with a track method that passes a task to
 * runWhenReady. While the volatile ready flag is true, that task runs at once on the calling
 * thread, sets event_type where needed and writes the event to the debug log; otherwise it is
 * queued in pendingTasks. A second group calls the SensorsData SDK singleton for login, super
 * properties, the anonymous id and push clicks, with login, super properties and push clicks
 * building their one-entry JSON through buildSingleJson. Many methods first let a Robust redirect
 * claim the call.
 */
package com.ralbenor.zljtrackmodule;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.ralbenor.zljtrackmodule.utils.TrackerLogger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorDataTracker {
    /**
     * Static Robust hook passed to each PatchProxy call in this class. While it holds no redirect,
     * PatchProxy reports the call unsupported and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts true, so runWhenReady executes tasks immediately. It is volatile so a change made on
     * one thread is seen by callers on others.
     */
    private volatile boolean ready = true;
    /**
     * Tasks handed to runWhenReady while ready is false, kept in arrival order; offer appends at
     * the tail.
     */
    private LinkedList<Runnable> pendingTasks = new LinkedList<>();
    /**
     * Created eagerly and exposed through getInstance, so every caller and every runnable shares
     * one ready flag and one pending queue.
     */
    private static final SensorDataTracker instance = new SensorDataTracker();
    /**
     * Package-private so TrackInstallRunnable can read it for the channel lookup.
     */
    Context context;

    /**
     * Wraps one pair as a JSONObject, and a null key or null value yields an empty object instead
     * of failing. For example, ("fid", "abc") gives {"fid":"abc"} while ("fid", null) gives {}.
     * login, setProperty, trackPushClick and AddPublicParamRunnable all rely on this to get a
     * non-null object.
     */
    final JSONObject buildSingleJson(String key, String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 35225, new Class[]{String.class, String.class}, JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        JSONObject addData = new JSONObject();
        try {
            if (key == null
                    || value == null) {
                return addData;
            }
            addData.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addData;
    }

    /**
     * 事件信息
     */
    public static class SensorData {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Package-private and read directly by the runnables in this package. A null or empty
         * value makes every track method return without doing anything.
         */
        String eventName;
        /**
         * Accumulates event properties: each with method writes into it and returns this for
         * chaining, and a track task later adds event_type to the same object.
         */
        JSONObject properties;

        /**
         * Leaves eventName null, so such a builder can carry properties to the user-set runnables,
         * but its own track methods do nothing.
         */
        public SensorData() {
            properties = new JSONObject();
        }

        public SensorData(String eventName) {
            this.eventName = eventName;
            properties = new JSONObject();
        }

        public SensorData withPageInfoId(String key, PageInfo value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 35255, new Class[]{String.class, PageInfo.class}, SensorData.class);
            if (result.isSupported) {
                return (SensorData) result.result;
            }
            validatePageInfo(value);

            if (null == value) {
                return this;
            }
            try {
                properties.put(key, value.id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * Same flow as withPageInfoId, but stores name() instead of id().
         */
        public SensorData withPageInfoName(String key, PageInfo value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 35256, new Class[]{String.class, PageInfo.class}, SensorData.class);
            if (result.isSupported) {
                return (SensorData) result.result;
            }
            validatePageInfo(value);
            if (null == value) {
                return this;
            }
            try {
                properties.put(key, value.name());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }

        private void validatePageInfo(PageInfo value) {

        }

        public SensorData withClassId(String key, Class pageClass) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, pageClass}, this, changeQuickRedirect, false, 35258, new Class[]{String.class, Class.class}, SensorData.class);
            if (result.isSupported) {
                return (SensorData) result.result;
            }
            if (null == pageClass) {
                return this;
            }
            return withPageInfoId(key, (PageInfo) pageClass.getAnnotation(PageInfo.class));
        }

        /**
         * Stores the annotation's name under the fixed key page_title.
         */
        public SensorData withPageTitleClass(Class pageClass) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{pageClass}, this, changeQuickRedirect, false, 35257, new Class[]{Class.class}, SensorData.class);
            if (result.isSupported) {
                return (SensorData) result.result;
            }
            if (null == pageClass) {
                return this;
            }
            return withPageInfoName("page_title", (PageInfo) pageClass.getAnnotation(PageInfo.class));
        }

        /**
         * Stores the annotation's id under page_id, replacing any page_id set earlier by
         * withPageId or withPageIdValue.
         */
        public SensorData withPageInfoClass(Class pageClass) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{pageClass}, this, changeQuickRedirect, false, 35259, new Class[]{Class.class}, SensorData.class);
            if (result.isSupported) {
                return (SensorData) result.result;
            }
            if (null == pageClass) {
                return this;
            }
            return withPageInfoId("page_id", (PageInfo) pageClass.getAnnotation(PageInfo.class));
        }

        /**
         * A null or empty string returns here before reaching withString, so no withString debug
         * line is written for it.
         */
        public SensorData withPageIdValue(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 35260, new Class[]{String.class}, SensorData.class);
            if (result.isSupported) {
                return (SensorData) result.result;
            }
            if (null == value || value.isEmpty()) {
                return this;
            }
            return withString("page_id", value);
        }

        /**
         * Stores the number as text, so 42 becomes the JSON string "42" under page_id rather than
         * a JSON number.
         */
        public SensorData withPageId(int value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 35261, new Class[]{int.class}, SensorData.class);
            if (result.isSupported) {
                return (SensorData) result.result;
            }
            return withString("page_id", String.valueOf(value));
        }

        /**
         * The key and value are logged before the check, so even skipped calls show in the debug
         * log. A null or empty value adds nothing and keeps any value already stored under the
         * key: withString("a","x") then withString("a","") leaves "a" as "x".
         */
        public SensorData withString(String key, String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 35250, new Class[]{String.class, String.class}, SensorData.class);
            if (result.isSupported) {
                return (SensorData) result.result;
            }
            TrackerLogger.debug("SensorDataTracker", "withString=> key " + key + " value=> " + value);
            if (TextUtils.isEmpty(value)) {
                return this;
            }
            try {
                properties.put(key, value);
            } catch (Exception e) {
                e.printStackTrace();
                TrackerLogger.debug("SensorDataTracker", "withString=> key " + key + " value=> " + value + " error => " + e.getMessage());
            }
            return this;
        }

        /**
         * Stored as a JSON number, unlike withPageId, which stores text.
         */
        public SensorData withInt(String key, int value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Integer(value)}, this, changeQuickRedirect, false, 35251, new Class[]{String.class, int.class}, SensorData.class);
            if (result.isSupported) {
                return (SensorData) result.result;
            }
            try {
                properties.put(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }

        public SensorData withBoolean(String key, boolean value) {
            // The boolean is boxed as a Byte of 1 or 0 only for the PatchProxy argument array; the
            // body stores a real JSON boolean.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35252, new Class[]{String.class, boolean.class}, SensorData.class);
            if (result.isSupported) {
                return (SensorData) result.result;
            }
            try {
                properties.put(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * Passes the value straight to JSONObject.put. With Android's JSONObject, a null value
         * removes the key, and a non-finite Double throws JSONException, which is caught and
         * leaves the builder as it was.
         */
        public SensorData withObject(String key, Object value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 35254, new Class[]{String.class, Object.class}, SensorData.class);
            if (result.isSupported) {
                return (SensorData) result.result;
            }
            try {
                properties.put(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * A null list is ignored. Otherwise a new JSONArray is filled element by element in list
         * order and replaces anything under the key, so an empty list stores [].
         */
        public <T> SensorData withList(String key, List<T> value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 35263, new Class[]{String.class, List.class}, SensorData.class);
            if (result.isSupported) {
                return (SensorData) result.result;
            }
            if (value == null) return this;
            try {
                JSONArray jsonArray = new JSONArray();
                for (T t : value) {
                    jsonArray.put(t);
                }

                properties.put(key, jsonArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }

        public SensorData withProperties(@NonNull JSONObject data) {
            if (data != null) {
                properties = data;
            }
            return this;
        }

        /**
         * Returns at once when eventName is empty; otherwise hands runWhenReady a task that
         * overwrites event_type with click and logs the event. The task reads and writes
         * properties when it runs, not when trackClick is called.
         */
        public void trackClick() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35265, new Class[0], void.class);
            if (result.isSupported) {
                return;
            }
            if (TextUtils.isEmpty(eventName)) return;
            SensorDataTracker.getInstance().runWhenReady(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35278, new Class[0], void.class);
                    if (result.isSupported) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }
                    try {
                        withString("event_type", "click");
                        TrackerLogger.debug("SensorDataTracker", "track event = " + eventName + " ,data = " + properties.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }

        /**
         * Same flow as trackClick, with event_type overwritten by ab.
         */
        public void trackAb() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35266, new Class[0], void.class);
            if (result.isSupported) {
                return;
            }
            if (TextUtils.isEmpty(eventName)) return;
            SensorDataTracker.getInstance().runWhenReady(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35279, new Class[0], void.class);
                    if (result.isSupported) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }
                    try {
                        withString("event_type", "ab");
                        TrackerLogger.debug("SensorDataTracker", "track event = " + eventName + " ,data = " + properties.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }

        /**
         * Same flow as trackClick, with event_type overwritten by detail.
         */
        public void trackDetail() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35267, new Class[0], void.class);
            if (result.isSupported) {
                return;
            }
            if (TextUtils.isEmpty(eventName)) return;
            SensorDataTracker.getInstance().runWhenReady(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35280, new Class[0], void.class);
                    if (result.isSupported) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }
                    try {
                        withString("event_type", "detail");
                        TrackerLogger.debug("SensorDataTracker", "track event = " + eventName + " ,data = " + properties.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }

        /**
         * Same flow as trackClick, with its own event_type text. TrackExposureRunnable calls this
         * method from a deferred task.
         */
        public void trackExposure() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35268, new Class[0], void.class);
            if (result.isSupported) {
                return;
            }
            if (TextUtils.isEmpty(eventName)) return;
            SensorDataTracker.getInstance().runWhenReady(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35281, new Class[0], void.class);
                    if (result.isSupported) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }
                    try {
                        withString("event_type", "explosure");
                        TrackerLogger.debug("SensorDataTracker", "track event = " + eventName + " ,data = " + properties.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }

        /** Tracks after the delay, through the caller's handler. */
        public void trackDelayed(android.os.Handler handler, long delayMillis) {
            // The event-name check runs when the handler fires, not now, so builder changes made
            // during the delay are included. track then goes through runWhenReady as usual.
            handler.postDelayed(this::track, delayMillis);
        }

        /**
         * Unlike the other track methods, this keeps any event_type already present and writes
         * pageview only when the key is missing or empty. For example, after
         * withString("event_type", "share") the logged data still says share.
         */
        public void track() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35264, new Class[0], void.class);
            if (result.isSupported) {
                return;
            }
            if (TextUtils.isEmpty(eventName)) return;
            SensorDataTracker.getInstance().runWhenReady(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35275, new Class[0], void.class);
                    if (result.isSupported) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }
                    try {
                        // optString returns an empty string for a missing key, so isEmpty catches
                        // both absent and empty values.
                        if (TextUtils.isEmpty(properties.optString("event_type")))
                            withString("event_type", "pageview");

                        TrackerLogger.debug("SensorDataTracker", "track event = " + eventName + " ,data = " + properties.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }

    /**
     * All track methods dispatch their work here. With ready true, the task runs synchronously on
     * the caller's thread, and any exception it lets escape reaches the caller. Otherwise the task
     * is appended to pendingTasks and nothing runs now.
     */
    private void runWhenReady(Runnable task) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 35237, new Class[]{Runnable.class}, void.class);
        if (result.isSupported) {
            return;
        }
        if (ready) {
            task.run();
        } else {
            pendingTasks.offer(task);
        }
    }

    /**
     * Private so that the static instance field stays the only tracker.
     */
    private SensorDataTracker() {
    }

    public static SensorDataTracker getInstance() {
        return instance;
    }

    /**
     * Compares for equality with API level 23, so devices on 24 or later get false.
     */
    final boolean isMarshmallow() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.M;
    }

    /**
     * Returns a fresh builder on each call; builders share nothing except this tracker's dispatch.
     */
    public SensorData newSensorData(String eventName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{eventName}, this, changeQuickRedirect, false, 35239, new Class[]{String.class}, SensorData.class);
        if (result.isSupported) {
            return (SensorData) result.result;
        }
        return new SensorData(eventName);
    }

    /**
     * The SensorsData SDK's device (anonymous) id, which order submissions send as
     * x_sensors_device_id; "" while the SDK is not started (it then has none), as the submit
     * pages take it for a non-null string.
     */
    public String getSensorDevicesId() {
        String id = SensorsDataAPI.sharedInstance().getAnonymousId();
        return id == null ? "" : id;
    }

    /**
     * Ties the signed-in user to the SDK's events, with the push tag of this device as a property.
     */
    public void login(String userId, String pushTag) {
        // A null pushTag gives buildSingleJson an empty object, so the login call still goes
        // through with no fid property.
        SensorsDataAPI.sharedInstance().login(userId, buildSingleJson("fid", pushTag));
    }

    /**
     * A property sent with every later event of this device (the push id, the ad source of the
     * link that opened the app).
     */
    public void setProperty(String key, String value) {
        // A null key or value registers an empty object, which adds no super property.
        SensorsDataAPI.sharedInstance().registerSuperProperties(buildSingleJson(key, value));
    }

    /**
     * The SDK's push-click event for a notification opened from a vendor channel, with the
     * notification's sf_data.
     */
    public void trackPushClick(String sfData, String title, String content) {
        // sfData is wrapped as {"sf_data": ...} and passed as JSON text; a null sfData sends the
        // text {}.
        PushAutoTrackHelper.trackJPushAppOpenNotification(buildSingleJson("sf_data", sfData).toString(), title, content, null);
    }
}
