/*
 * Carries the saved progress of one download chunk, identified by id, URL and index, and converts
 * it either to a ContentValues row keyed by the static column names or to and from a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in one matching order, because
 * Parcel data carries no field names. CREATOR is the entry Android uses to rebuild instances from
 * a Parcel.
 */
package com.ralsavex.module.filetransfer.download.db;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

public class ChunkDownloadModel implements Parcelable {

    /**
     * Key names used by toContentValues; code that reads these rows back has to use the same
     * strings.
     */
    public static String ID = "id";

    public static String URL = "url";

    public static String INDEX = "chunkIndex";

    public static String START_OFFSET = "start_offset";

    public static String CURRENT_OFFSET = "current_offset";

    public static String END_OFFSET = "end_offset";

    public static String STATE = "state";

    public static String TOTAL_LENGTH = "total_length";

    /**
     * No-arg constructor for building a model field by field through the setters before saving it.
     */
    public ChunkDownloadModel() {
    }

    public long getCurrentOffset() {
        return mCurrentOffset;
    }

    public long getEndOffset() {
        return mEndOffset;
    }

    public String getId() {
        return mId;
    }

    public int getIndex() {
        return mIndex;
    }

    public long getStartOffset() {
        return mStartOffset;
    }

    public int getState() {
        return mState;
    }

    public long getTotalLength() {
        return mTotalLength;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setCurrentOffset(long currentOffset) {
        mCurrentOffset = currentOffset;
    }

    public void setEndOffset(long endOffset) {
        mEndOffset = endOffset;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public void setStartOffset(long startOffset) {
        mStartOffset = startOffset;
    }

    public void setState(int state) {
        mState = state;
    }

    public void setTotalLength(long totalLength) {
        mTotalLength = totalLength;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    private String mId;

    private String mUrl;

    private int mIndex;

    private long mStartOffset;

    private long mEndOffset;

    private long mCurrentOffset;

    private int mState;

    private long mTotalLength;

    /**
     * Puts all eight fields under their column keys; a null id or URL is stored as a null entry
     * rather than being left out.
     */
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ID, getId());
        contentValues.put(URL, getUrl());
        contentValues.put(INDEX, getIndex());
        contentValues.put(START_OFFSET, getStartOffset());
        contentValues.put(CURRENT_OFFSET, getCurrentOffset());
        contentValues.put(END_OFFSET, getEndOffset());
        contentValues.put(STATE, getState());
        contentValues.put(TOTAL_LENGTH, getTotalLength());
        return contentValues;
    }

    public static final Creator<ChunkDownloadModel> CREATOR = new Creator<ChunkDownloadModel>() {
        @Override
        public ChunkDownloadModel createFromParcel(Parcel in) {
            return new ChunkDownloadModel(in);
        }

        @Override
        public ChunkDownloadModel[] newArray(int size) {
            return new ChunkDownloadModel[size];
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
     * Writes fields in the exact order the Parcel constructor reads them: two strings, an int,
     * three longs, an int, a long. A new field has to go at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mUrl);
        dest.writeInt(mIndex);
        dest.writeLong(mStartOffset);
        dest.writeLong(mEndOffset);
        dest.writeLong(mCurrentOffset);
        dest.writeInt(mState);
        dest.writeLong(mTotalLength);
    }

    /**
     * Called by CREATOR; reading in any order other than writeToParcel's would hand each later
     * field another field's bytes.
     */
    protected ChunkDownloadModel(Parcel in) {
        mId = in.readString();
        mUrl = in.readString();
        mIndex = in.readInt();
        mStartOffset = in.readLong();
        mEndOffset = in.readLong();
        mCurrentOffset = in.readLong();
        mState = in.readInt();
        mTotalLength = in.readLong();
    }
}
