/*
 * Builds the key/value payloads for client action logs. appendCommonDataPool parses a JSON string,
 * stamps the uid and device id fields on it, merges in optional extra keys and serializes it
 * again. getOpenClientData builds a Bundle for a "connect" event on the "main" page, with the same
 * identifier fields nested inside it as a JSON string. Both methods use the same key names ("uid",
 * "lego_devid", "lego_devqid"), so a receiver reads them the same way.
 */
package com.ralsavex.module.lego4apm.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.ralsavex.module.lego4apm.logger.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DataUtils {

    public static String appendCommonDataPool(String datapool, JSONObject openClentAddJson,
                                              String uid, String lego_device_id, String lego_qid) {
        Logger.d("appendCommonDataPool", "@W@ hookDatapool ");
        JSONObject dataPool;
        // A null, empty or unparsable input starts a fresh object, so the method returns a JSON
        // object string instead of failing.
        if (TextUtils.isEmpty(datapool)) {
            dataPool = new JSONObject();
        } else {
            try {
                dataPool = new JSONObject(datapool);
            } catch (JSONException e) {
                dataPool = new JSONObject();
            }
        }
        // Labeled block: the break at 39 skips the merge loop when there are no extra keys and
        // goes straight to serialization.
        dataPool :
        try {
            // These puts come after parsing, so they overwrite any uid or lego_devid already in
            // the input, and the extra keys copied below overwrite them in turn; e.g. input
            // {"uid":"a"}, uid "b" and extra {"uid":"c"} end as "uid":"c".
            dataPool.put("uid", uid);
            dataPool.put("lego_devid", lego_device_id);
            // lego_devqid is written only when non-empty; otherwise any value already in the input
            // is kept.
            if (!TextUtils.isEmpty(lego_qid)) {
                dataPool.put("lego_devqid", lego_qid);
            }
            if (openClentAddJson == null || openClentAddJson.length() <= 0) {
                break dataPool;
            }
            Iterator<String> keys = openClentAddJson.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                dataPool.put(next, openClentAddJson.get(next));
            }
        } catch (JSONException e) {

        }

        // A JSONException during the puts is swallowed, so whatever was added before the failure
        // is still returned.
        return dataPool.toString();
    }


    public static Bundle getOpenClientData(String uid, String lego_uuid, String lego_qid) {
        Bundle openClient = new Bundle();
        // The map repeats the top-level fields and adds lego_devid and the optional lego_devqid,
        // and is serialized into actionlog_datapool at 67; lego_devid therefore appears only
        // inside the data pool, never as its own Bundle entry.
        Map<String, String> clientDataPoolMap = new HashMap<>();
        clientDataPoolMap.put("actionlog_pagetype", "main");
        clientDataPoolMap.put("actionlog_actiontype", "connect");
        clientDataPoolMap.put("uid", uid);
        clientDataPoolMap.put("lego_devid", lego_uuid);
        if (!TextUtils.isEmpty(lego_qid)) {
            clientDataPoolMap.put("lego_devqid", lego_qid);
        }
        openClient.putString("actionlog_pagetype", "main");
        openClient.putString("actionlog_actiontype", "connect");
        openClient.putString("uid", uid);
        openClient.putString("actionlog_datapool", new JSONObject(clientDataPoolMap).toString());
        openClient.putBoolean("lego_isopenclient", true);
        return openClient;
    }
}
