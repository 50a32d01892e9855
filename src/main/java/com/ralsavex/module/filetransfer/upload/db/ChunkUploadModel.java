/*
 * Holds the record of one chunk of a file upload: its owning id and host, its index, its start,
 * current and end offsets, a state and a length. toContentValues maps the fields to a database row
 * under the static column names. The Parcelable methods carry a chunk between Android components,
 * and writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.ralsavex.module.filetransfer.upload.db;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分片上传的实体类
 **/
public class ChunkUploadModel implements Parcelable {

    /**
     * These column names are the keys that toContentValues uses, so anything reading the stored
     * row must use the same names. They are not final, so any code can reassign them before a row
     * is built.
     */
    public static String ID = "id";
    public static String HOST = "host";
    /**
     * Unlike the other keys, the index column is named chunkIndex.
     */
    public static String INDEX = "chunkIndex";
    public static String START_OFFSET = "start_offset";
    public static String CURRENT_OFFSET = "current_offset";
    public static String END_OFFSET = "end_offset";
    public static String STATE = "state";
    public static String TOTAL_LENGTH = "total_length";
    /**
     * 标识
     */
    private String mId;
    /**
     * 远端
     */
    private String mHost;
    /**
     * 分片序号
     */
    private int mIndex;
    /**
     * 起始位置
     */
    private long mStartOffset;
    /**
     * 当前位置
     */
    private long mCurrentOffset;
    /**
     * 截止位置
     */
    private long mEndOffset;
    /**
     * 状态
     */
    private int mState;
    /**
     * 大小
     */
    private long mTotalLength;

    public long getCurrentOffset() {
        return mCurrentOffset;
    }

    /**
     * The value is stored as given and is not checked against the start or end offset.
     */
    public void setCurrentOffset(long currentOffset) {
        mCurrentOffset = currentOffset;
    }

    public long getEndOffset() {
        return mEndOffset;
    }

    public void setEndOffset(long endOffset) {
        mEndOffset = endOffset;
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

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public long getStartOffset() {
        return mStartOffset;
    }

    public void setStartOffset(long startOffset) {
        mStartOffset = startOffset;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }

    public long getTotalLength() {
        return mTotalLength;
    }

    public void setTotalLength(long totalLength) {
        mTotalLength = totalLength;
    }

    /**
     * Builds a new ContentValues holding all eight fields under the column-name keys. A null id or
     * host is stored as a null value.
     */
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ID, getId());
        contentValues.put(HOST, getHost());
        contentValues.put(INDEX, getIndex());
        contentValues.put(START_OFFSET, getStartOffset());
        contentValues.put(CURRENT_OFFSET, getCurrentOffset());
        contentValues.put(END_OFFSET, getEndOffset());
        contentValues.put(STATE, getState());
        contentValues.put(TOTAL_LENGTH, getTotalLength());
        return contentValues;
    }

    public ChunkUploadModel() {
    }

    // 序列化与反序列化

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Here the end offset is written before the current offset, which is not the order
        // toContentValues uses. The Parcel constructor reads in exactly this order, and any
        // mismatch would put values into the wrong fields.
        dest.writeString(this.mId);
        dest.writeString(this.mHost);
        dest.writeInt(this.mIndex);
        dest.writeLong(this.mStartOffset);
        dest.writeLong(this.mEndOffset);
        dest.writeLong(this.mCurrentOffset);
        dest.writeInt(this.mState);
        dest.writeLong(this.mTotalLength);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them: strings first, then index,
     * start, end, current, state and length.
     */
    protected ChunkUploadModel(Parcel in) {
        this.mId = in.readString();
        this.mHost = in.readString();
        this.mIndex = in.readInt();
        this.mStartOffset = in.readLong();
        this.mEndOffset = in.readLong();
        this.mCurrentOffset = in.readLong();
        this.mState = in.readInt();
        this.mTotalLength = in.readLong();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    /**
     * Android uses this to rebuild a ChunkUploadModel, or an array of them, from a Parcel.
     */
    public static final Creator<ChunkUploadModel> CREATOR = new Creator<ChunkUploadModel>() {
        @Override
        public ChunkUploadModel createFromParcel(Parcel source) {
            return new ChunkUploadModel(source);
        }

        @Override
        public ChunkUploadModel[] newArray(int size) {
            return new ChunkUploadModel[size];
        }
    };
}
