/*
 * Holds the shared keys and codes of the client log module: intent extra and bundle field names,
 * the action codes that ReportManager switches on, directory and file names for stored logs, a
 * preferences name, fixed error texts and two report URLs. Everything is a static constant,
 * grouped into nested final classes.
 */
package com.ralsavex.module.lego4apm.constant;

import java.io.File;

/**
 * Des:常量集
 */

public final class LegoConstant {

    public static final class LegoLog{
        public static final int SOURSE_HOME_FRONT = 23;
        public static final int SOURSE_NETWORK_RECOVER = 24;
        public static final int SOURSE_LAUNCH_CLIENT = 25;

        public static final String SOURSE = "sourse";

        /**
         * The directory paths start with the platform File.separator, while the file and zip names
         * below start with a literal slash.
         */
        public static final String LEGO_NORMAL_DIR_PATH = File.separator + "markingdir";
        public static final String LEGO_OEPNCLIENT_DIR_PATH = File.separator + "openclientdir";

        public static final String LEGO_NORMAL_FILENAME = "/marking.txt";
        public static final String LEGO_OEPNCLIENT_FILENAME = "/openclient.txt";

        public static final String LOG_SEND = "actionlog_send";
        public static final String LOG_SEND_ENTER_APP = "actionlog_send_enter_app";
        public static final String LEGO_ISOPENCLIENT = "lego_isopenclient";
        public static final String LEGO_ISLOGOUT = "lego_islogout";

        /**
         * 字段
         */

        public static final String DATAPOOL = "actionlog_datapool";
        public static final String BACKUP = "backup";
        public static final String IDPOOL = "idpool";
        /**
         * Intent extra key whose value is one of the ACTIONLOG codes below.
         */
        public static final String LOG_ACTIONNAME = "action_name";
        public static final String LOG_URL = "action_url";
        public static final String UA = "lego_ua";
        public static final String DATA_DIR = "lego_data_dir";
        public static final String TIME = "lego_clienttime";
        public static final String COOKIE_ID = "cookie_id";
        public static final String ACTIONTYPE = "actionlog_actiontype";
        public static final String PAGETYPE = "actionlog_pagetype";
        public static final String FLAG = "f";
        public static final String ACTIONLOG_ADDRESS = "actionlog_address";
        // action_name 对应的操作类型
        public static final int ACTIONLOG_OPEN_CLIENT = 291;
        public static final int ACTIONLOG_WRITE_BUNDLE = 292;
        public static final int ACTIONLOG_SEND_PROCESS = 293;
        /**
         * Spelled with a lowercase l, and ReportManager refers to it by that exact name.
         */
        public static final int ACTIONlOG_APPEND_COMMON_TRACE_PARAMS = 294;

        public static final String LEGO_NORMAL_ZIP_PATH = "/marking.zip";
        public static final String LEGO_OEPNCLIENT_ZIP_PATH = "/openclient.zip";

        public static final String DEV_ID_Q = "lego_devqid";
        public static final String UNIQUE_ID = "lego_uniqueid";
        public static final String DEV_ID = "lego_devid";
        public static final String CATE_ID = "lego_cateid";
        public static final String APP_ID = "lego_appid";
        public static final String CHANNEL_ID = "lego_channelid";
        public static final String USER_ID = "uid";
        public static final String CITY_ID = "lego_cityid";
        public static final String LAT_ID = "lego_lat";
        public static final String LON_ID = "lego_lon";
        public static final String LOCATION_TEXT = "location_text";
        public static final String OS = "lego_os";
        public static final String OSV = "lego_osv";
        public static final String AK47 = "lego_ak47";
        public static final String NETTYPE = "lego_apn";
        public static final String PRODUCT_ID = "lego_productorid";
        public static final String MACADDRESS = "lego_mac";
        public static final String RESOLUTION = "lego_resolution";
        public static final String BRAND = "lego_brand";
        public static final String SOFTWARE_VERSION = "lego_version";
        /**
         * Key of the config extra; ReportManager reads it with getParcelableExtra, so the value
         * must be a Parcelable LegoConfig.
         */
        public static final String INIT_LEGO_WITH_CONFIG = "init_lego_with_config";
        /**
         * Key and value extras for the append action; ReportManager ignores an empty key and
         * receives an empty string instead of a null value.
         */
        public static final String COMMON_TRACE_PARAM_KEY = "common_trace_params_key";
        public static final String COMMON_TRACE_PARAM_VALUE = "common_trace_params_value";
        /**
         * log 打点周期
         */
        public static final long LOG_ALARM_INTERVAL = 2 * 60 * 1000;

    }

    public static final String ACTIONLOG_HAS_LOG = "actionlog_haslog";
    public static final String ACTIONLOG_SEND_LOG_TIME = "actionlog_sendlog_time";

    /**
     * Fixed Chinese message texts, kept as plain string constants.
     */
    public static final String NET_EXCEPTION = "网络有问题，请重试";
    public static final String SERVER_EXCEPTION = "系统出问题了，正在抢修";
    public static final String DATA_EXCEPTION = "数据错误，请反馈一下吧";
    public static final String RETRY_EXCEPTION = "网络连接失败，请重试。";

    public static final class PreferencesCP{
        /**
         * preference 缓存名
         */
        public static final String SHARED_NAME = "lego_shared_name";
    }

    public static final class Application{
        public static final String ACTIONLOG_SINGLE_FLAG = "actionlog_singled";

    }

    /**
     * Two report endpoint constants, one named for general client logs and one for open-client
     * logs.
     */
    public static final String CLIENTLOG_URL = "https://report.example/v1/coke-tech";
    public static final String CLIENTLOG_OPENCLIENT_URL =  "https://report.example/v1/blood-tech";

}
