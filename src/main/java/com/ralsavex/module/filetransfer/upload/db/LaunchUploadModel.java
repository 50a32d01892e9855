/*
 * Describes one whole-file upload: its target, the local file, progress in bytes, connection
 * count, resume flag, state, checksum, finish time and the address it ends at. The model has no
 * logic of its own. toContentValues turns it into a database row keyed by the static column names.
 * The Parcelable methods pass it between Android components, writing and reading the eleven fields
 * in one fixed order.
 */
package com.ralsavex.module.filetransfer.upload.db;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单个完整文件上传信息
 **/
public class LaunchUploadModel implements Parcelable {
    /**
     * These are the keys for toContentValues. They are non-final statics, so every instance uses
     * whatever values they hold at the moment a row is built.
     */
    public static String ID = "id";
    public static String HOST = "host";
    public static String LOCAL_PATH = "local_path";
    public static String SOFAR = "sofar";
    public static String TOTAL = "total";
    public static String CONNECTION_COUNT = "connection_count";
    public static String IS_SUPPORT_BREAK_POINT = "is_support_break_point";
    public static String STATE = "state";
    public static String MD5 = "md5";
    public static String COMPLETE_TIME = "complete_time";
    public static String URL = "url";
    /**
     * 上传时的id
     */
    private String mId;
    /**
     * 上传服务器地址
     */
    private String mHost;
    /**
     * 上传文件所在地址
     */
    private String mLocalPath;
    /**
     * 上传了多少字节
     */
    private long mSofar;
    /**
     * 该文件整个大小
     */
    private long mTotal;
    /**
     * 连接数
     */
    private int mConnectionCount;
    /**
     * 是否支持断点续传
     */
    private boolean isSupportBreakPoint;
    /**
     * 上传状态
     */
    private int mState;
    /**
     * MD5,该文件的
     */
    private String mMD5;
    /**
     * 完成上传的时间
     */
    private long mCompleteTime;

    /**
     * 最终上传服务生成的地址
     */
    private String mUrl;

    /**
     * 获取最终上传服务生成的地址
     */
    public String getUrl() {
        // Stays null until setUrl is called.
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getHost() {
        return mHost;
    }

    public void setHost(String host) {
        mHost = host;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public void setLocalPath(String localPath) {
        mLocalPath = localPath;
    }

    public long getSofar() {
        return mSofar;
    }

    /**
     * The value is stored as given, and nothing here keeps it at or below the total.
     */
    public void setSofar(long sofar) {
        mSofar = sofar;
    }

    public long getTotal() {
        return mTotal;
    }

    public void setTotal(long total) {
        mTotal = total;
    }

    public int getConnectionCount() {
        return mConnectionCount;
    }

    public void setConnectionCount(int connectionCount) {
        mConnectionCount = connectionCount;
    }

    public boolean isSupportBreakPoint() {
        return isSupportBreakPoint;
    }

    /**
     * Setting this changes only the flag, which toContentValues stores and the parcel carries as
     * one byte.
     */
    public void setSupportBreakPoint(boolean supportBreakPoint) {
        isSupportBreakPoint = supportBreakPoint;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }

    public String getMD5() {
        return mMD5;
    }

    public void setMD5(String md5) {
        mMD5 = md5;
    }

    public long getCompleteTime() {
        return mCompleteTime;
    }

    public void setCompleteTime(long completeTime) {
        mCompleteTime = completeTime;
    }

    /**
     * Builds a ContentValues holding all eleven fields. The flag goes in as a Boolean, and null
     * strings such as a missing MD5 or URL are stored as null values.
     */
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ID, getId());
        contentValues.put(HOST, getHost());
        contentValues.put(LOCAL_PATH, getLocalPath());
        contentValues.put(SOFAR, getSofar());
        contentValues.put(TOTAL, getTotal());
        contentValues.put(COMPLETE_TIME, getCompleteTime());
        contentValues.put(CONNECTION_COUNT, getConnectionCount());
        contentValues.put(IS_SUPPORT_BREAK_POINT, isSupportBreakPoint());
        contentValues.put(STATE, getState());
        contentValues.put(MD5, getMD5());
        contentValues.put(URL, getUrl());
        return contentValues;
    }

    // 序列化与反序列化

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor below mirrors this write order. A new field must be added at the same
        // position in both, or every later field reads shifted.
        dest.writeString(this.mId);
        dest.writeString(this.mHost);
        dest.writeString(this.mLocalPath);
        dest.writeLong(this.mSofar);
        dest.writeLong(this.mTotal);
        dest.writeInt(this.mConnectionCount);
        // Parcel has no boolean writer used here, so the flag becomes one byte: 1 for true, 0 for
        // false.
        dest.writeByte(this.isSupportBreakPoint ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mState);
        dest.writeString(this.mMD5);
        dest.writeLong(this.mCompleteTime);
        dest.writeString(this.mUrl);
    }

    /**
     * The empty constructor lets callers build a model step by step with the setters.
     */
    public LaunchUploadModel() {
    }

    protected LaunchUploadModel(Parcel in) {
        this.mId = in.readString();
        this.mHost = in.readString();
        this.mLocalPath = in.readString();
        this.mSofar = in.readLong();
        this.mTotal = in.readLong();
        this.mConnectionCount = in.readInt();
        // Any nonzero byte reads back as true.
        this.isSupportBreakPoint = in.readByte() != 0;
        this.mState = in.readInt();
        this.mMD5 = in.readString();
        this.mCompleteTime = in.readLong();
        this.mUrl = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android uses this to recreate a LaunchUploadModel, or an array of them, from a Parcel.
     */
    public static final Creator<LaunchUploadModel> CREATOR = new Creator<LaunchUploadModel>() {
        @Override
        public LaunchUploadModel createFromParcel(Parcel source) {
            return new LaunchUploadModel(source);
        }

        @Override
        public LaunchUploadModel[] newArray(int size) {
            return new LaunchUploadModel[size];
        }
    };
}
