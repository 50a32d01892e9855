/*
 * Holds one high-resolution picture's online URL, thumbnail path, local file path and file size,
 * and carries them across Parcel boundaries. MediaUtils maps media type 2 to this class.
 * isLocalPathAvailable asks VideoStorageUtils whether the local file exists, so the answer
 * reflects the file system at the moment of the call.
 */
package com.ralsavex.base.preview;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsavex.base.util.VideoStorageUtils;

/**
 * 高清图展示，相比图片我们会存在一张本地地址
 */
public class OriginalPicVo implements Parcelable {
    /**
     * 保存在本地的文件地址
     */
    private String localPath;
    /**
     * 在线图片地址
     */
    private String onlinePath;
    /**
     * 缩略图
     */
    private String thumbnailPath;
    /**
     * 文件大小
     */
    private long originalFileLength;

    public OriginalPicVo() {
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getOnlinePath() {
        return onlinePath;
    }

    public long getOriginalFileLength() {
        return originalFileLength;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    /**
     * 本地路径是否可用
     *
     * @return true 如果本地地址可用，反之不可用
     */
    public boolean isLocalPathAvailable() {
        // This check runs on every call and caches nothing; a file deleted after an earlier true
        // result gives false here.
        return VideoStorageUtils.isLocalFileExists(localPath);
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setOnlinePath(String onlinePath) {
        this.onlinePath = onlinePath;
    }

    public void setOriginalFileLength(long originalFileLength) {
        this.originalFileLength = originalFileLength;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    /**
     * Rebuilds instances through the Parcel constructor below.
     */
    public static final Creator<OriginalPicVo> CREATOR = new Creator<OriginalPicVo>() {
        public OriginalPicVo createFromParcel(Parcel source) {
            return new OriginalPicVo(source);
        }

        public OriginalPicVo[] newArray(int size) {
            return new OriginalPicVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel fields are read back by position, not by name. The order online, thumbnail,
        // local, length must match the constructor below; reordering only one side swaps values
        // without any error.
        dest.writeString(this.onlinePath);
        dest.writeString(this.thumbnailPath);
        dest.writeString(this.localPath);
        dest.writeLong(this.originalFileLength);
    }

    /**
     * This reads in the same order as writeToParcel.
     */
    protected OriginalPicVo(Parcel in) {
        this.onlinePath = in.readString();
        this.thumbnailPath = in.readString();
        this.localPath = in.readString();
        this.originalFileLength = in.readLong();
    }
}
