/*
 * Parcelable record of the outcome of setting or clearing an alias, topic or account on one push
 * channel. The channel is fixed by the constructor, and setters fill in the command, result code,
 * reason and target values. writeToParcel and the Parcel constructor must keep the same field
 * order so CREATOR can rebuild an event sent across an intent or binder.
 */
package com.ralsavex.module.push.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推送事件回调信息
 */
public class ZZPushEvent implements Parcelable {

    /**
     * Type constants: set operations use 0 to 2 and the matching unset operations use 3 to 5, each
     * unset code being its set code plus 3.
     */
    public static final int EVENT_TYPE_NOT_SUPPORT = -1;

    public static final int EVENT_TYPE_SET_ALIAS = 0;
    public static final int EVENT_TYPE_SET_TOPIC = 1;
    public static final int EVENT_TYPE_SET_ACCOUNT = 2;

    public static final int EVENT_TYPE_UN_SET_ALIAS = 3;
    public static final int EVENT_TYPE_UN_SET_TOPIC = 4;
    public static final int EVENT_TYPE_UN_SET_ACCOUNT = 5;

    /**
     * Fixed at construction; there is no setter.
     */
    private int CHANNEL;
    /**
     * No setter or getter exists. Only the Parcel constructor assigns it, so an event built with
     * ZZPushEvent(int) carries 0 here.
     */
    private int eventType;
    private int command;
    private long resultCode; // 错误码
    private String reason;
    private String alias;
    private String topic;
    private String userAccount;

    public ZZPushEvent(int channel){
        this.CHANNEL = channel;
    }

    public String getAlias() {
        return alias;
    }

    public int getCHANNEL() {
        return CHANNEL;
    }

    public int getCommand() {
        return command;
    }

    public String getReason() {
        return reason;
    }

    public long getResultCode() {
        return resultCode;
    }

    public String getTopic() {
        return topic;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResultCode(long resultCode) {
        this.resultCode = resultCode;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    @Override
    public String toString() {
        // Outside debug builds this returns an empty string, so logging an event prints nothing.
        if(PushConstants.DEBUG){
            return "ZZPushEvent{" +
                    "CHANNEL=" + CHANNEL +
                    ", eventType=" + eventType +
                    ", command=" + command +
                    ", resultCode=" + resultCode +
                    ", reason='" + reason + '\'' +
                    ", alias='" + alias + '\'' +
                    ", topic='" + topic + '\'' +
                    ", userAccount='" + userAccount + '\'' +
                    '}';
        }else{
            return "";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order int, int, int, long, then four strings must match the reads in
        // ZZPushEvent(Parcel). Adding or moving a field means changing both together.
        dest.writeInt(this.CHANNEL);
        dest.writeInt(this.eventType);
        dest.writeInt(this.command);
        dest.writeLong(this.resultCode);
        dest.writeString(this.reason);
        dest.writeString(this.alias);
        dest.writeString(this.topic);
        dest.writeString(this.userAccount);
    }

    /**
     * Used only through CREATOR to rebuild an event in the order written above.
     */
    protected ZZPushEvent(Parcel in) {
        this.CHANNEL = in.readInt();
        this.eventType = in.readInt();
        this.command = in.readInt();
        this.resultCode = in.readLong();
        this.reason = in.readString();
        this.alias = in.readString();
        this.topic = in.readString();
        this.userAccount = in.readString();
    }

    public static final Parcelable.Creator<ZZPushEvent> CREATOR = new Parcelable.Creator<ZZPushEvent>() {
        @Override
        public ZZPushEvent createFromParcel(Parcel source) {
            return new ZZPushEvent(source);
        }

        @Override
        public ZZPushEvent[] newArray(int size) {
            return new ZZPushEvent[size];
        }
    };
}
