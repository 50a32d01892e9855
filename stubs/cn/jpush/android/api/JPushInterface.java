/*
 * Stand-in for the JPush (Jiguang) push SDK, which Maven does not serve. Push needs the vendor's
 * server, which is not rebuilt here: the device never registers, so the registration id stays
 * empty and no message arrives. Only the members that the app calls are here.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** Empty until the device has registered with the push server, which never happens here. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** The server would tie the number to this device for pushes; there is none here. */
    public static void setMobileNumber(Context context, int sequence, String mobileNumber) {
    }

    public static void reportNotificationOpened(Context context, String msgId, byte romType) {
    }
}
