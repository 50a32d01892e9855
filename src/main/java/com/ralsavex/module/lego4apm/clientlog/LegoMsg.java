package com.ralsavex.module.lego4apm.clientlog;

import android.os.Bundle;

import com.ralsavex.module.lego4apm.utils.DataUtils;
import com.dortefen.lego.utils.StringUtils;

import org.json.JSONObject;

public class LegoMsg {

    private String version = LOG_VERSION;
    private String cookid;
    private String userid;
    private String city;
    private String backup;
    private String source;
    private String idpool;
    private String pageType;
    private String actionType;

    private String cate;
    private String dataPool;
    private boolean isOpenclient;//据此区分是否为打开客户端请求

    private static final String CLIENT_IP = "58IPv4ht";

    //Lego日志常量
    private static final String LOG_VERSION = "v1.0.0";
    private static final String LOG_CODE = "2,7_lego";
    public static final String LOG_CODE_MYSELF_PROCESS = "2,7,1_lego";
    public static final String LOG_VERSION_MYSELF_PROCESS = "v1.0.1";
    private static final String LOG_SPLIT = "\u0001";

    private String versionCode = LOG_CODE;


    public String getUploadContent() {
        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append(cookid)
                .append(LOG_SPLIT)
                .append(userid)
                .append(LOG_SPLIT)
                .append(CLIENT_IP)
                .append(LOG_SPLIT)
                .append(versionCode)
                .append(LOG_SPLIT)
                .append(version)
                .append(LOG_SPLIT)
                .append(String.valueOf(System.currentTimeMillis()))
                .append(LOG_SPLIT)
                .append(cate)
                .append(LOG_SPLIT)
                .append(city)
                .append(LOG_SPLIT)
                .append(backup)
                .append(LOG_SPLIT)
                .append(pageType)
                .append(LOG_SPLIT)
                .append(actionType)
                .append(LOG_SPLIT)
                .append(source)
                .append(LOG_SPLIT)
                .append(idpool)
                .append(LOG_SPLIT)
                .append(dataPool)
        ;

        return stringBuffer.toString();
    }

    public static LegoMsg getInstanceByBundle(Bundle data, JSONObject deviceInfo, String uid,String pageType, String actionType) {
        if (data != null) {
            String dataPool = DataUtils.appendCommonDataPool(data.getString("actionlog_datapool"), deviceInfo, uid, pageType, actionType);
            data.putString("actionlog_datapool", dataPool);
            data.putString("uid", uid);
            return getInstanceByBundle(data);
        }
        return null;
    }

    public static LegoMsg getInstanceByBundle(Bundle temp) {
        if (temp == null) {
            return null;
        }
        LegoMsg instance = new LegoMsg();

        instance.cookid = StringUtils.nullToEmpty(temp.getString("cookie_id"));//cookie_id
        instance.userid = StringUtils.nullToEmpty(temp.getString("uid"));//userid
        instance.city = StringUtils.nullToEmpty(temp.getString("lego_cityid"));//cityid
        instance.backup = StringUtils.nullToEmpty(temp.getString("backup"));//backup
        instance.source = StringUtils.nullToEmpty(temp.getString("sourse"));//source 来源
        instance.idpool = StringUtils.nullToEmpty(temp.getString("idpool"));//idpool
        instance.pageType = StringUtils.nullToEmpty(temp.getString("actionlog_pagetype"));// pagetype [页面类型]
        instance.actionType = StringUtils.nullToEmpty(temp.getString("actionlog_actiontype"));// actionType [页面动作类型]
        instance.cate = StringUtils.nullToEmpty(temp.getString("lego_cateid"));// cateid [分类]
        instance.dataPool = StringUtils.nullToEmpty(temp.getString("actionlog_datapool"));//datapool

        instance.isOpenclient = temp.getBoolean("lego_isopenclient", false);

        return instance;
    }

    public boolean isOpenclient() {
        return isOpenclient;
    }


    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
