/*
 * Parcelable push message that ZZPushActivity builds or forwards as the "push_value" extra of its
 * broadcast. The channel is set by the constructor; the rest starts at null, 0 or false until the
 * setters fill it. ZZPushActivity sets content, notifyId and, when present, alias. writeToParcel
 * and the Parcel constructor list the eleven fields in the same order so CREATOR can rebuild the
 * message.
 */
package com.ralsavex.module.push.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推送消息通用数据结构
 */
public class ZZPushMessage implements Parcelable {
    // 消息渠道
    private int CHANNEL;
    /**
     * ZZPushActivity sets this to the payload's String.hashCode, so it fits in int range and may
     * be negative.
     */
    private long notifyId;
    /**
     * 需要和外部使用方约定类型
     */
    private int messageType;
    private String messageId;
    private String content;
    /**
     * 外部指定的 alias
     */
    private String alias;
    /**
     * 外部指定的 topic
     */
    private String topic;
    /**
     * 用户账号，由外部指定
     */
    private String userAccount;
    /**
     * Serialized as a single byte, 1 or 0.
     */
    private boolean passThrough;
    /**
     * 需要和外部使用方约定业务类型
     */
    private String biz;
    private String token;

    /**
     * Only the channel is set here; the other fields keep their Java defaults until a setter runs.
     */
    public ZZPushMessage(int channel) {
        CHANNEL = channel;
    }

    public String getAlias() {
        return alias;
    }

    public String getBiz() {
        return biz;
    }

    public int getCHANNEL() {
        return CHANNEL;
    }

    public String getContent() {
        return content;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public long getNotifyId() {
        return notifyId;
    }

    public String getToken() {
        return token;
    }

    public String getTopic() {
        return topic;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public boolean isPassThrough() {
        return passThrough;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setNotifyId(long notifyId) {
        this.notifyId = notifyId;
    }

    public void setPassThrough(boolean passThrough) {
        this.passThrough = passThrough;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    @Override
    public String toString() {
        // Every field is printed, including content and token, and unlike ZZPushEvent there is no
        // debug check.
        final StringBuffer sb = new StringBuffer("ZZPushMessage{");
        sb.append("CHANNEL=").append(CHANNEL);
        sb.append(", notifyId=").append(notifyId);
        sb.append(", messageType=").append(messageType);
        sb.append(", messageId='").append(messageId).append('\'');
        sb.append(", content='").append(content).append('\'');
        sb.append(", alias='").append(alias).append('\'');
        sb.append(", topic='").append(topic).append('\'');
        sb.append(", userAccount='").append(userAccount).append('\'');
        sb.append(", passThrough=").append(passThrough);
        sb.append(", biz='").append(biz).append('\'');
        sb.append(", token='").append(token).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the reads in ZZPushMessage(Parcel) field for field.
        dest.writeInt(this.CHANNEL);
        dest.writeLong(this.notifyId);
        dest.writeInt(this.messageType);
        dest.writeString(this.messageId);
        dest.writeString(this.content);
        dest.writeString(this.alias);
        dest.writeString(this.topic);
        dest.writeString(this.userAccount);
        // A boolean is written as a byte; any non-zero byte reads back as true.
        dest.writeByte(this.passThrough ? (byte) 1 : (byte) 0);
        dest.writeString(this.biz);
        dest.writeString(this.token);
    }

    protected ZZPushMessage(Parcel in) {
        this.CHANNEL = in.readInt();
        this.notifyId = in.readLong();
        this.messageType = in.readInt();
        this.messageId = in.readString();
        this.content = in.readString();
        this.alias = in.readString();
        this.topic = in.readString();
        this.userAccount = in.readString();
        this.passThrough = in.readByte() != 0;
        this.biz = in.readString();
        this.token = in.readString();
    }

    /**
     * Rebuilds a message from a parcel when a receiver reads the "push_value" extra.
     */
    public static final Parcelable.Creator<ZZPushMessage> CREATOR = new Parcelable.Creator<ZZPushMessage>() {
        @Override
        public ZZPushMessage createFromParcel(Parcel source) {
            return new ZZPushMessage(source);
        }

        @Override
        public ZZPushMessage[] newArray(int size) {
            return new ZZPushMessage[size];
        }
    };
}
