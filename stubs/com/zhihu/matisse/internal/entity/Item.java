// Stand-in for Matisse's com.zhihu.matisse.internal.entity.Item (not served by Maven Central): one
// picked media item.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.zhihu.matisse.MimeType;

public class Item implements Parcelable {
    public final long id;
    public final String mimeType;
    public final Uri uri;
    public final long size;
    public final long duration;

    public Item(long id, String mimeType, Uri uri, long size, long duration) {
        this.id = id;
        this.mimeType = mimeType;
        this.uri = uri;
        this.size = size;
        this.duration = duration;
    }

    protected Item(Parcel in) {
        id = in.readLong();
        mimeType = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        size = in.readLong();
        duration = in.readLong();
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

    public boolean isImage() {
        return MimeType.isImage(mimeType);
    }

    public boolean isVideo() {
        return MimeType.isVideo(mimeType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        dest.writeParcelable(uri, 0);
        dest.writeLong(size);
        dest.writeLong(duration);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Item)) {
            return false;
        }
        Item other = (Item) obj;
        return id == other.id && (uri == null ? other.uri == null : uri.equals(other.uri));
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id) * 31 + (uri == null ? 0 : uri.hashCode());
    }
}
