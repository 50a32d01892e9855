/*
 * Stand-in for the Xiaomi (MiPush) push SDK, which Maven does not serve: only the members the app
 * calls. This host is no Xiaomi device and reaches no push service, so nothing registers (there
 * is no registration id) and no message or command result arrives.
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private int notifyId;
    private String content;
    private String alias;
    private String topic;

    public int getNotifyId() {
        return notifyId;
    }

    public String getContent() {
        return content;
    }

    public String getAlias() {
        return alias;
    }

    public String getTopic() {
        return topic;
    }

    @Override
    public String toString() {
        return "notifyId=" + notifyId + ", content=" + content + ", alias=" + alias + ", topic=" + topic;
    }
}
