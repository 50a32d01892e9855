package com.ralsavex.module.push.core;

/**
 * Push module settings shared by the clients: the log tag, the debug flag and the report urls.
 * PushConfig writes DEBUG and TAG, and its setPushUrlHost swaps the host of the four push-host
 * urls, so these stay non-final.
 */
public class PushConstants {

    public static String TAG = "ZZPush";

    public static boolean DEBUG = false;

    /** 上报设备信息 */
    public static String PUSH_URL_REPORT_DEVICE_INFO = "https://app.pushhost.example/push/reportDeviceInfo";

    /** 获取推送通道 */
    public static String PUSH_URL_GET_CHANNEL = "https://app.pushhost.example/push/getChannel";

    /** 上报推送 token */
    public static String PUSH_URL_UPLOAD_TOKEN = "https://app.pushhost.example/push/uploadToken";

    /** 上报推送点击 */
    public static String PUSH_URL_CLICK_PUSH = "https://app.pushhost.example/push/clickPush";

    /** 推送到达回执 */
    public static String PUSH_URL_CALLBACK = "https://app.pushhost.example/push/callback";
}
