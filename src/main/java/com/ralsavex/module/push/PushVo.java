/*
 * Parcelable record of one push, with string fields v, k, url, pushSource and pushid plus an int
 * channel, carried between components in a Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, and CREATOR is what Android uses to rebuild instances from
 * a Parcel.
 */
package com.ralsavex.module.push;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 功能描述: 推送传输的实体类
 *
 */
@Keep
public class PushVo implements Parcelable {

    public String v;
    private String pushSource;
    public String k;
    public String url;
    private int channel;
    private String pushid;

    public PushVo() {
    }

    public int getChannel() {
        return channel;
    }

    public String getK() {
        return k;
    }

    public String getPushId() {
        return pushid;
    }

    public String getPushSource() {
        return pushSource;
    }

    public String getUrl() {
        return url;
    }

    public String getV() {
        return v;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setK(String k) {
        this.k = k;
    }

    public void setPushId(String pushid) {
        this.pushid = pushid;
    }

    public void setPushSource(String pushSource) {
        this.pushSource = pushSource;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setV(String v) {
        this.v = v;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is v, pushSource, k, url, channel, pushid; the Parcel constructor reads
        // in exactly this order, so adding or moving a field means changing both methods.
        dest.writeString(v);
        dest.writeString(pushSource);
        dest.writeString(k);
        dest.writeString(url);
        dest.writeInt(channel);
        dest.writeString(pushid);
    }

    /**
     * Reads in write order; any mismatch would shift every later field into the wrong member.
     */
    protected PushVo(Parcel in) {
        v = in.readString();
        pushSource = in.readString();
        k = in.readString();
        url = in.readString();
        channel = in.readInt();
        pushid = in.readString();
    }

    /**
     * Parcelable requires this static; createFromParcel delegates to the Parcel constructor, and
     * newArray builds typed arrays.
     */
    public static final Creator<PushVo> CREATOR = new Creator<PushVo>() {
        @Override
        public PushVo createFromParcel(Parcel in) {
            return new PushVo(in);
        }

        @Override
        public PushVo[] newArray(int size) {
            return new PushVo[size];
        }
    };
}
