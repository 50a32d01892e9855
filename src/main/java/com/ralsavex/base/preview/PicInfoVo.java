/*
 * Plain record with public fields for a picture URL, a creation time string and a fromLocal
 * string. It can be sent through a Parcel and cloned, and MediaUtils maps media type 3 to it.
 */
package com.ralsavex.base.preview;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class PicInfoVo implements Parcelable, Cloneable {
    public String pic;
    public String createTimeStr;
    public String fromLocal;

    public PicInfoVo() {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // This is a field-by-field copy; because every field is an immutable String, the clone
        // shares no mutable state.
        return super.clone();
    }

    public static final Creator<PicInfoVo> CREATOR = new Creator<PicInfoVo>() {
        public PicInfoVo createFromParcel(Parcel source) {
            return new PicInfoVo(source);
        }

        public PicInfoVo[] newArray(int size) {
            return new PicInfoVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order pic, fromLocal, createTimeStr must match the Parcel constructor, because
        // reading is positional.
        dest.writeString(this.pic);
        dest.writeString(this.fromLocal);
        dest.writeString(this.createTimeStr);
    }

    protected PicInfoVo(Parcel in) {
        this.pic = in.readString();
        this.fromLocal = in.readString();
        this.createTimeStr = in.readString();
    }
}
