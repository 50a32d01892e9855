package com.dortefen.lego.clientlog;

import android.os.Bundle;

import com.ralsavex.module.lego4apm.utils.DataUtils;
import com.dortefen.lego.utils.StringUtils;

import org.json.JSONObject;

public class LegoMsg {
    private String cookieId;
    private String uid;
    private String cityId;
    private String source;
    private String idPool;
    private String backup;
    private String pageType;
    private String actionType;
    private String cateId;
    private String dataPool;
    private String sdkTag = "2,7_lego";
    private String version = "v1.0.0";
    private boolean openClient;

    public static LegoMsg fromBundle(Bundle bundle) {
        LegoMsg msg = null;
        if (bundle != null) {
            msg = new LegoMsg();
            msg.cookieId = StringUtils.nullToEmpty(bundle.getString("cookie_id"));
            msg.uid = StringUtils.nullToEmpty(bundle.getString("uid"));
            msg.cityId = StringUtils.nullToEmpty(bundle.getString("lego_cityid"));
            msg.backup = StringUtils.nullToEmpty(bundle.getString("backup"));
            msg.source = StringUtils.nullToEmpty(bundle.getString("sourse"));
            msg.idPool = StringUtils.nullToEmpty(bundle.getString("idpool"));
            msg.pageType = StringUtils.nullToEmpty(bundle.getString("actionlog_pagetype"));
            msg.actionType = StringUtils.nullToEmpty(bundle.getString("actionlog_actiontype"));
            msg.cateId = StringUtils.nullToEmpty(bundle.getString("lego_cateid"));
            msg.dataPool = StringUtils.nullToEmpty(bundle.getString("actionlog_datapool"));
            msg.openClient = bundle.getBoolean("lego_isopenclient", false);
        }
        return msg;
    }

    public static LegoMsg fromBundleWithData(Bundle bundle, JSONObject defaultParam, String uid, String deviceId, String deviceQId) {
        if (bundle != null) {
            bundle.putString("actionlog_datapool",
                    DataUtils.appendCommonDataPool(bundle.getString("actionlog_datapool"), defaultParam, uid, deviceId, deviceQId));
            bundle.putString("uid", uid);
            return fromBundle(bundle);
        }
        return null;
    }

    public String toLogString() {
        StringBuffer writeLog = new StringBuffer();
        writeLog.append(cookieId).append('\u0001')
                .append(uid).append('\u0001')
                .append("58IPv4ht").append('\u0001')
                .append(sdkTag).append('\u0001')
                .append(version).append('\u0001')
                .append(String.valueOf(System.currentTimeMillis())).append('\u0001')
                .append(cateId).append('\u0001')
                .append(cityId).append('\u0001')
                .append(backup).append('\u0001')
                .append(pageType).append('\u0001')
                .append(actionType).append('\u0001')
                .append(source).append('\u0001')
                .append(idPool).append('\u0001')
                .append(dataPool);
        return writeLog.toString();
    }

    public boolean isOpenClient() {
        return openClient;
    }

    public void  setVersion(String version){
        this.version = version;
    }

    public void setSdkTag(String sdkTag){
        this.sdkTag = sdkTag;
    }
}
