/*
 * Static network settings: one process-wide flag picks between test and production values for the
 * gateway URL, storage bucket and CDN host, and the media URL is composed from them. It also holds
 * the SDK version header name and value that are sent with requests.
 */
package com.dortefen.borrowfinancials.jrfacelib.net;

public class NetConfig {

    public static String sdkVersionHeaderName = "JRFaceDetectSDKVersion";
    public static String sdkVersion = "1.0.0";
    private static boolean useTestEnv;

    public static String getBaseUrl() {
        if (useTestEnv)
            return "http://app-gateway.staging.example/" + "hj/authcomponent/";
        else
            return "https://finance-app.example/" + "hj/authcomponent/";
    }

    public static String getBucketPath() {
        if (useTestEnv)
            return "YOUR_TEST_BUCKET_ID";
        else
            return "YOUR_BUCKET_ID";
    }


    public static String getCdnHost() {
        if (useTestEnv)
            return "cdn-test.staging.example";
        else
            return "storage.example";
    }

    public static String getMediaUrl() {
        return (useTestEnv ? "http" : "https") + "://" + getCdnHost() + "/" + getBucketPath() + "/media/";
    }

    /**
     * Every getter reads the flag on each call, so the URLs built after this call reflect the new
     * environment.
     */
    public static void setTestEnv(boolean useTestEnv) {
        NetConfig.useTestEnv = useTestEnv;
    }
}
