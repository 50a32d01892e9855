/*
 * Gathers the key strings, numeric codes and cache file names shared by the logging module as
 * compile-time constants. Two keys sit at the top level, and the nested LegoLog object holds the
 * rest. These are field key strings, the source codes for where log data is taken from, a message
 * code, a send interval, and the directory, text and zip file names for two separate caches.
 * Because every member is a const val, its value is inlined at each place it is used, so changing
 * one affects only code built against the new value.
 */
package com.ralsavex.module.lego.logic.constant

object LegoConstant {

    /**
     * These two keys live directly on LegoConstant, not inside LegoLog, so they are referenced as
     * LegoConstant.ACTIONLOG_HAS_LOG and LegoConstant.ACTIONLOG_SEND_LOG_TIME.
     */
    const val ACTIONLOG_HAS_LOG = "actionlog_haslog"
    const val ACTIONLOG_SEND_LOG_TIME = "actionlog_sendlog_time"

    /**
     * LOG_ALARM_INTERVAL evaluates to 1000 * 60 * 2 = 120000, which is two minutes if read as
     * milliseconds. The source codes 0, 1, 10, 11 and 24 are all distinct, so a given value
     * matches at most one of them.
     */
    object LegoLog {
        /**
         * 客户端持久化打点message.what是292
         */
        const val ACTIONLOG_WRITE_BUNDLE = 292

        /**
         * 在后台情况，调整远程报错频率的原因，关键字
         */
        const val LOG_SEND = "actionlog_send"

        /**
         * 后台标识
         */
        const val LOG_SEND_ENTER_APP = "actionlog_send_enter_app"
        /**
         * 服务器地址
         */
        const val LOG_URL = "action_url"
        /**
         * action 名字
         */
        const val LOG_ACTIONNAME = "action_name"
        /**
         * 距离上次发送打点的时间
         */
        const val LOG_ALARM_INTERVAL: Long = 1000 * 60 * 2
        /**
         * 打点时间关键字
         */
        const val ACTIONTYPE = "actionlog_actiontype"
        /**
         * pagetype
         * 此关键字主要作页面标记
         */
        const val PAGETYPE = "actionlog_pagetype"

        /**
         * From here down to LAT_ID every key carries the lego_ prefix. The string, not the Kotlin
         * name, is the key, so a constant can be renamed while its string stays as it is.
         */
        const val UNIQUE_ID = "lego_uniqueid"

        const val CATE_ID = "lego_cateid"

        const val RESOLUTION = "lego_resolution"

        const val MACADDRESS = "lego_mac"

        const val DEV_ID = "lego_devid"

        const val DEV_ID_Q = "lego_devqid"

        const val AK47 = "lego_ak47"

        const val BRAND = "lego_brand"

        const val APP_ID = "lego_appid"

        const val PRODUCT_ID = "lego_productorid"

        const val OS = "lego_os"

        const val OSV = "lego_osv"

        const val CHANNEL_ID = "lego_channelid"

        const val SOFTWARE_VERSION = "lego_version"

        const val CITY_ID = "lego_cityid"

        const val TIME = "lego_clienttime"

        const val UA = "lego_ua"

        const val NETTYPE = "lego_apn"

        const val LON_ID = "lego_lon"

        const val LAT_ID = "lego_lat"

        const val DATAPOOL = "actionlog_datapool"

        /**
         * USER_ID and COOKIE_ID break the lego_ prefix pattern, and USER_ID is the bare string
         * uid.
         */
        const val USER_ID = "uid"

        const val DATA_DIR = "lego_data_dir"

        const val COOKIE_ID = "cookie_id"

        /*
         * 用于action的打点，定义从哪个库取数据，
         * 0/默认为总库，1为初始化/注册库,11为发送打点后取数据，10为入库取数据
         */
        const val SOURSE = "sourse"

        const val LOCATION_TEXT = "location_text"

        /**
         * 默认为0
         */
        const val SOURCE_DEFAULT = 0

        /**
         * 初始化/注册库
         */
        const val SOURCE_INIT = 1

        /**
         * 发送打点后取数据
         */
        const val SOURCE_SEND_LOG_AFTER = 11

        /**
         * 入库取数据
         */
        const val SOURCE_WRITE_LOG = 10

        /**
         * 网络切换的时候，从数据库捞数据会重复发送之前发送的日志，需要根据这个参数区分一下。
         * 网络切换的时候，从数据库捞数据，发送的时候加一个标识，要求打点去按时间顺序处理，而不要每次都去数据库找时间最小的那个
         */
        const val SOURSE_NETWORK_RECOVER = 24

        const val IDPOOL = "idpool"

        const val FLAG = "f"

        const val BACKUP = "backup"

        /**
         * This is a different string from UNIQUE_ID (lego_uniqueid), so the two keys name separate
         * entries.
         */
        const val LEGO_CLIENT_UNIQUE_ID = "lego_client_unique_id"
        /**
         * 隐私权限上传控制
         */
        const val REQUEST_REMOVE_LATLON = "request_remove_latlon"

        /**
         * 普通打点的缓存文件夹默认名称
         */
        const val LEGO_NORMAL_DIR = "markingdir"

        /**
         * 普通打点的缓存文件
         */
        const val LEGO_NORMAL_FILE = "marking.txt"

        /**
         * 普通打点的压缩文件
         */
        const val LEGO_NORMAL_ZIP = "marking.zip"

        /**
         * 统计上传打点的缓存文件夹默认名称
         */
        const val LEGO_OEPNCLIENT_DIR = "openclientdir"

        /**
         * 统计上传打点的缓存文件
         */
        const val LEGO_OEPNCLIENT_FILE = "openclient.txt"

        /**
         * 统计上传打点的压缩文件
         */
        const val LEGO_OEPNCLIENT_ZIP = "openclient.zip"

    }
}
