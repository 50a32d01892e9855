/*
 * Public-field holder for a pic value, a fromLocal marker and a creation-time string, all Strings,
 * parcelled in their declared order.
 */
package com.ralsavex.base.imagepreviewer.common;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class PicInfoVo implements Parcelable, Cloneable {
    public String pic;
    public String fromLocal;
    public String createTimeStr;

    public PicInfoVo() {

    }

    /**
     * Object.clone copies the three String references; Strings are immutable, so reassigning a
     * field on the copy leaves the original unchanged.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pic);
        dest.writeString(this.fromLocal);
        dest.writeString(this.createTimeStr);
    }

    /**
     * Must read in the same order writeToParcel writes.
     */
    protected PicInfoVo(Parcel in) {
        this.pic = in.readString();
        this.fromLocal = in.readString();
        this.createTimeStr = in.readString();
    }

    public static final Creator<PicInfoVo> CREATOR = new Creator<PicInfoVo>() {
        @Override
        public PicInfoVo createFromParcel(Parcel source) {
            return new PicInfoVo(source);
        }

        @Override
        public PicInfoVo[] newArray(int size) {
            return new PicInfoVo[size];
        }
    };
}
