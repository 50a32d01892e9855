/*
 * Carries the saved record of one whole download, from its URL and local path through its progress
 * counters and connection count, and converts it to a ContentValues row keyed by the static column
 * names or to and from a Parcel. As with the chunk model, writeToParcel and the Parcel constructor
 * must keep one field order, and CREATOR rebuilds instances from a Parcel.
 */
package com.ralsavex.module.filetransfer.download.db;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

public class LaunchDownloadModel implements Parcelable {

    /**
     * Key names used by toContentValues; code that reads these rows back has to use the same
     * strings.
     */
    public static String ID = "id";

    public static String URL = "url";

    public static String LOCAL_PATH = "local_path";

    public static String SOFAR = "sofar";

    public static String TOTAL = "total";

    public static String ETAG = "etag";

    public static String LAST_MODIFIED = "last_modified";

    public static String CONNECTION_COUNT = "connection_count";

    public static String IS_SUPPORT_BREAK_POINT = "is_support_break_point";

    public static String STATE = "state";

    public static String MD5 = "md5";

    /**
     * No-arg constructor for filling the model through its setters.
     */
    public LaunchDownloadModel() {
    }

    public int getConnectionCount() {
        return mConnectionCount;
    }

    public String getEtag() {
        return mEtag;
    }

    public String getId() {
        return mId;
    }

    public String getLastModified() {
        return mLastModified;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public String getMD5() {
        return mMD5;
    }

    public long getSofar() {
        return mSofar;
    }

    public int getState() {
        return mState;
    }

    public long getTotal() {
        return mTotal;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isSupportBreakPoint() {
        return isSupportBreakPoint;
    }

    public void setConnectionCount(int connectionCount) {
        mConnectionCount = connectionCount;
    }

    public void setEtag(String etag) {
        mEtag = etag;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setLastModified(String lastModified) {
        mLastModified = lastModified;
    }

    public void setLocalPath(String localPath) {
        mLocalPath = localPath;
    }

    public void setMD5(String MD5) {
        mMD5 = MD5;
    }

    public void setSofar(long sofar) {
        mSofar = sofar;
    }

    public void setState(int state) {
        mState = state;
    }

    public void setSupportBreakPoint(boolean supportBreakPoint) {
        isSupportBreakPoint = supportBreakPoint;
    }

    public void setTotal(long total) {
        mTotal = total;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    private String mId;

    private String mUrl;

    private String mLocalPath;

    private long mSofar;

    private long mTotal;

    private String mEtag;

    private String mLastModified;

    private int mConnectionCount;

    /**
     * The field keeps its is prefix, so its getter is isSupportBreakPoint and its setter is
     * setSupportBreakPoint.
     */
    private boolean isSupportBreakPoint;

    private int mState;

    private String mMD5;

    /**
     * Puts eleven keys; the flag goes in as a Boolean, and string fields that were never set, such
     * as etag or md5, become null entries.
     */
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ID, getId());
        contentValues.put(URL, getUrl());
        contentValues.put(LOCAL_PATH, getLocalPath());
        contentValues.put(SOFAR, getSofar());
        contentValues.put(TOTAL, getTotal());
        contentValues.put(ETAG, getEtag());
        contentValues.put(LAST_MODIFIED, getLastModified());
        contentValues.put(CONNECTION_COUNT, getConnectionCount());
        contentValues.put(IS_SUPPORT_BREAK_POINT, isSupportBreakPoint());
        contentValues.put(STATE, getState());
        contentValues.put(MD5, getMD5());
        return contentValues;
    }

    public static final Creator<LaunchDownloadModel> CREATOR = new Creator<LaunchDownloadModel>() {
        @Override
        public LaunchDownloadModel createFromParcel(Parcel in) {
            return new LaunchDownloadModel(in);
        }

        @Override
        public LaunchDownloadModel[] newArray(int size) {
            return new LaunchDownloadModel[size];
        }
    };

    /**
     * Returns 0 since no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flag goes out as one byte, 1 or 0, and the constructor turns any non-zero byte back into
     * true. Order: three strings, two longs, two strings, an int, the byte, an int, a string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mUrl);
        dest.writeString(mLocalPath);
        dest.writeLong(mSofar);
        dest.writeLong(mTotal);
        dest.writeString(mEtag);
        dest.writeString(mLastModified);
        dest.writeInt(mConnectionCount);
        dest.writeByte((byte) (isSupportBreakPoint ? 1 : 0));
        dest.writeInt(mState);
        dest.writeString(mMD5);
    }

    /**
     * Must mirror writeToParcel field for field; inserting a field in only one of the two would
     * misread every value after it.
     */
    protected LaunchDownloadModel(Parcel in) {
        mId = in.readString();
        mUrl = in.readString();
        mLocalPath = in.readString();
        mSofar = in.readLong();
        mTotal = in.readLong();
        mEtag = in.readString();
        mLastModified = in.readString();
        mConnectionCount = in.readInt();
        isSupportBreakPoint = in.readByte() != 0;
        mState = in.readInt();
        mMD5 = in.readString();
    }
}
