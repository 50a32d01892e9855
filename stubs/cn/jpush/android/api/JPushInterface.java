/*
 * Stand-in for the JPush (Jiguang) push SDK, which Maven does not serve. Push needs the vendor's
 * server, which is not rebuilt here: the device never registers, so the registration id stays
 * empty and no message arrives. Only the members that the app calls are here.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void setLbsEnable(Context context, boolean enable) {
    }

    public static void setHbPeriodEnable(Context context, boolean enable) {
    }

    public static void init(Context context) {
    }

    /** Empty until the device has registered with the push server, which never happens here. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
    }

    /** The server would tie the number to this device for pushes; there is none here. */
    public static void setMobileNumber(Context context, int sequence, String mobileNumber) {
    }

    public static void reportNotificationOpened(Context context, String msgId, byte romType) {
    }
}
