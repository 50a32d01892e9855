package com.dortefen.financial.borrow.config;

/**
 * 环境配置
 */

public class BorrowConfig {

    public static final String SDK_VERSION = "3.1.6";
    public static final String LOG_VERSION = "v2.0.0";

    /**
     * The flag starts false, so until setEnvironmentDebug(true) is called, isOnlineEnviroment
     * returns true and both URL getters return the https production hosts.
     */
    private static boolean DEBUG_ENABLE = false;

    public static final String UPLOAD_IMAGE_PATH = "/nowater/haojie/card/"; //图片上传oss路径

    /**
     * The flag is read on every getter call, so a change here affects later getAppBaseUrl and
     * getAppJrreporterUrl calls, not URLs already read.
     */
    public static void setEnvironmentDebug(boolean debug){
        DEBUG_ENABLE = debug;
    }

    public static boolean isOnlineEnviroment(){
        return !DEBUG_ENABLE;
    }

    /**
     * 返回当前正确的baseURL
     * @return
     */
    public static final String getAppBaseUrl() {
        // With debug on, the test host over plain http is returned.
        if(!isOnlineEnviroment()) {
            return "http://app-test.lender.example/";
        } else {
            return "https://app.lender.example/";
        }
    }

    /**
     * 返回当前正确的appjrreporter
     * @return
     */
    public static final String getAppJrreporterUrl() {
        if(!isOnlineEnviroment()) {
            return "http://common-test.lender.example/";
        } else {
            return "https://common.lender.example/";
        }
    }
}
