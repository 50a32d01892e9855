/*
 * Builds JSON log records for the reporter. Each report method starts from a fresh object of
 * device and app fields made by getCommon, merges in the stored delayed parameters through check,
 * adds its own event fields, and hands the serialized string to ReporterHelper. ReporterHelper
 * then either queues the string to a log file, sends it in real time, or sends it as a crash. The
 * singleton returned by instance keeps the Context and the delayed-parameter object in static
 * fields, and every later getCommon call reads the app key set by setAppKey. A record is dropped
 * silently when getCommon returns null or the required name, code or map is empty.
 */
package com.dortefen.financial.borrow.reporter;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dortefen.financial.borrow.utlis.Utils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class JRReporterControl {

    /**
     * Static, so the Context passed to the first instance call is kept for every later call, even
     * when those calls pass another Context.
     */
    private static Context mContext;
    /**
     * Created empty in the constructor; check copies its non-null entries into each record.
     */
    private static JSONObject mDelayParamObject;
    private String mAppKey;

    /**
     * Created lazily inside the synchronized getCommon and reused for all records.
     */
    private static CommonReporter mCommonReporter;

    /**
     * Volatile so the double-checked locking in instance sees a fully built object.
     */
    private static volatile JRReporterControl mSingleInstane;

    private JRReporterControl(Context context) {
        mContext = context;
        mDelayParamObject = new JSONObject();
    }

    /**
     * Copies each non-null entry of mDelayParamObject into the given record, replacing any common
     * field that has the same key. A JSONException stops the copy midway and keeps the keys
     * already copied.
     */
    private void check(JSONObject jsonObject) {
        Iterator<String> iterator = mDelayParamObject.keys();
        try {
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (!mDelayParamObject.isNull(key)) {
                    jsonObject.put(key, mDelayParamObject.get(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new object on each call so callers can add fields without touching each other. It
     * is synchronized so that mCommonReporter is created once. Returns null if any put throws, and
     * every caller treats that as "skip this report".
     */
    private synchronized JSONObject getCommon() {

        if (mCommonReporter == null) {
            mCommonReporter = new CommonReporter();
        }

        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("osv", mCommonReporter.getOsv());
            jsonObj.put("rtime", mCommonReporter.getRtime());
            jsonObj.put("ctime", mCommonReporter.getCtime());
            jsonObj.put("apnm", mCommonReporter.getApnm(mContext));
            jsonObj.put("dvt", mCommonReporter.getDvt());
            jsonObj.put("vpn", mCommonReporter.getVpn());
            jsonObj.put("apv", mCommonReporter.getApv(mContext));
            jsonObj.put("ppi", mCommonReporter.getPpi(mContext));
            jsonObj.put("itci", mCommonReporter.getItci(mContext));
            jsonObj.put("udid", mCommonReporter.getUdid(mContext));
            jsonObj.put("bdid", mCommonReporter.getBdid(mContext));
            jsonObj.put("os", mCommonReporter.getOs());
            jsonObj.put("root", mCommonReporter.getRoot());
            jsonObj.put("nettp", mCommonReporter.getNettp(mContext));
            jsonObj.put("pry", mCommonReporter.getPry());
            jsonObj.put("brand", mCommonReporter.getBrand());
            jsonObj.put("smlt", mCommonReporter.getSmlt(mContext));
            jsonObj.put("app", Utils.getLabelName(mContext));
            jsonObj.put("logv", "v2.0.0");
            jsonObj.put("sdkVersion", "3.1.6");
            // An unset or empty key is sent as an empty string rather than left out, so the field
            // is always present.
            jsonObj.put("app_key", TextUtils.isEmpty(mAppKey)? "" : mAppKey);

            return jsonObj;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Only the first call's context is used; later calls return the same object whatever they
     * pass.
     */
    static JRReporterControl instance(Context context) {
        if (mSingleInstane == null) {
            synchronized (JRReporterControl.class) {
                if (mSingleInstane == null) {
                    mSingleInstane = new JRReporterControl(context);
                }
            }
        }
        return mSingleInstane;
    }

    /**
     * Builds the same record as reportCustom but routes it through ReporterHelper.reportCrash,
     * which sends it right away as a crash task instead of writing it to a file.
     */
    void reportCrash(String name, String value) {
        JSONObject jsonObject = getCommon();
        if(jsonObject == null || TextUtils.isEmpty(name)) {
            return;
        }

        check(jsonObject);

        try {
            jsonObject.put("iid", "jrReportCustom");
            // The value is stored under "JR" plus the name, e.g. name = "login" gives key
            // "JRlogin". A later key of the same name replaces this one.
            jsonObject.put("JR" + name, value);
            ReporterHelper.reportCrash(NBSJSONObjectInstrumentation.toString(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Queues the record to the default log file for the next file upload instead of sending it
     * now.
     */
    void reportCustom(String name, String value) {
        JSONObject jsonObject = getCommon();
        if(jsonObject == null || TextUtils.isEmpty(name)) {
            return;
        }

        check(jsonObject);

        try {
            jsonObject.put("iid", "jrReportCustom");
            jsonObject.put("JR" + name, value);
            ReporterHelper.reporter(NBSJSONObjectInstrumentation.toString(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the record right away through the real-time endpoint.
     */
    void reportCustomRealTime(String name, String value) {
        JSONObject jsonObject = getCommon();
        if(jsonObject == null || TextUtils.isEmpty(name)) {
            return;
        }

        check(jsonObject);

        try {
            jsonObject.put("iid", "jrReportCustom");
            jsonObject.put("JR" + name, value);
            ReporterHelper.reporterRealTime(NBSJSONObjectInstrumentation.toString(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds no iid field. Each map entry is written as given, so a key such as "osv" overwrites the
     * common value. A failing entry is skipped and the rest still go in.
     */
    void reportMap(Map<String, String> map, boolean isRealTime) {
        JSONObject jsonObject = getCommon();
        if (jsonObject == null || map == null || map.isEmpty()) {
            return;
        }

        check(jsonObject);

        Set<Map.Entry<String, String>> entrySet = map.entrySet();
        for (Map.Entry<String, String> item : entrySet) {
            try {
                jsonObject.put(item.getKey(), item.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // True sends the record now; false appends it to the default log file.
        if(isRealTime) {
            ReporterHelper.reporterRealTime(NBSJSONObjectInstrumentation.toString(jsonObject));
        } else {
            ReporterHelper.reporter(NBSJSONObjectInstrumentation.toString(jsonObject));
        }
    }

    /**
     * Records a failed request under iid "jrnet". The details go in the "enet" field, while
     * reportNetSuccess uses "snet". Failures are sent at once; successes are queued to file.
     */
    void reportNetFailure(String code, String url) {

        JSONObject jsonObject = getCommon();
        if(jsonObject == null || TextUtils.isEmpty(code)) {
            return;
        }

        check(jsonObject);

        try {
            jsonObject.put("iid", "jrnet");

            JSONObject subObj = new JSONObject();
            subObj.put("rqtime", JRUtils.getNowTime());
            subObj.put("rqurl", url);
            subObj.put("rqcode", code);

            // Stored as a string rather than a nested object, so receivers see "enet" as escaped
            // JSON text, unlike "snet".
            jsonObject.put("enet", NBSJSONObjectInstrumentation.toString(subObj));

            ReporterHelper.reporterRealTime(NBSJSONObjectInstrumentation.toString(jsonObject));

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Has no guard on url; with a null url, put removes the "rqurl" key instead of storing it.
     */
    void reportNetSuccess(String url) {
        JSONObject jsonObject = getCommon();
        if(jsonObject == null) {
            return;
        }

        check(jsonObject);

        try {
            jsonObject.put("iid", "jrnet");

            JSONObject subObj = new JSONObject();
            subObj.put("rqtime", JRUtils.getNowTime());
            subObj.put("rqurl", url);

            jsonObject.put("snet", subObj);

            ReporterHelper.reporter(NBSJSONObjectInstrumentation.toString(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The new key appears in the next getCommon call; records built earlier keep the old value.
     */
    void setAppKey(String appKey) {
        mAppKey = appKey;
    }

}
