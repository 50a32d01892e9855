/*
 * Stand-in for the Huawei HMS push SDK, which Maven does not serve: only the members the app
 * calls. No HMS core runs on this host: no token and no message arrive, and topic requests fail.
 */
package com.huawei.hms.push;

import android.os.Parcel;
import android.os.Parcelable;

public class RemoteMessage implements Parcelable {
    private final Notification notification;

    public RemoteMessage(Notification notification) {
        this.notification = notification;
    }

    public Notification getNotification() {
        return notification;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(notification == null ? 0 : 1);
        if (notification != null) {
            dest.writeString(notification.title);
            dest.writeInt(notification.notifyId);
        }
    }

    public static final Creator<RemoteMessage> CREATOR = new Creator<RemoteMessage>() {
        @Override
        public RemoteMessage createFromParcel(Parcel in) {
            return new RemoteMessage(in.readInt() == 0 ? null : new Notification(in.readString(), in.readInt()));
        }

        @Override
        public RemoteMessage[] newArray(int size) {
            return new RemoteMessage[size];
        }
    };

    public static class Notification {
        private final String title;
        private final int notifyId;

        public Notification(String title, int notifyId) {
            this.title = title;
            this.notifyId = notifyId;
        }

        public String getTitle() {
            return title;
        }

        public int getNotifyId() {
            return notifyId;
        }
    }
}
