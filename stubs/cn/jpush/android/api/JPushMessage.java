/*
 * Stand-in for the JPush (Jiguang) push SDK, which Maven does not serve. Push needs the vendor's
 * server, which is not rebuilt here: the device never registers, so the registration id stays
 * empty and no message arrives. Only the members that the app calls are here.
 */
package cn.jpush.android.api;

import java.util.Set;

/** The answer to a tag or alias operation. */
public class JPushMessage {
    private int sequence;
    private int errorCode;
    private String alias;
    private Set<String> tags;

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", errorCode=" + errorCode + ", alias=" + alias + ", tags=" + tags + "}";
    }
}
