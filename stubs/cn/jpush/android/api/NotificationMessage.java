/*
 * Stand-in for the JPush (Jiguang) push SDK, which Maven does not serve. Push needs the vendor's
 * server, which is not rebuilt here: the device never registers, so the registration id stays
 * empty and no message arrives. Only the members that the app calls are here.
 */
package cn.jpush.android.api;

/** A notification as the push server sent it. */
public class NotificationMessage {
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId=" + msgId + ", title=" + notificationTitle + ", content=" + notificationContent
                + ", extras=" + notificationExtras + "}";
    }
}
