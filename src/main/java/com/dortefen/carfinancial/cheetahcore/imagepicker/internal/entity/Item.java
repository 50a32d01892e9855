package com.dortefen.carfinancial.cheetahcore.imagepicker.internal.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picked media file: its content uri and mime type.
 */
public class Item implements Parcelable {

    public final Uri uri;
    public final String mimeType;

    public Item(Uri uri, String mimeType) {
        this.uri = uri;
        this.mimeType = mimeType;
    }

    protected Item(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        mimeType = in.readString();
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    public Uri getContentUri() {
        return uri;
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video/");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(mimeType);
    }
}
