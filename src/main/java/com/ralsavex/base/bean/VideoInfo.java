/*
 * Holds one video's metadata (server checksums, duration, size, width and height, local file
 * paths, remote URLs, music, two 0/1 effect flags and a start and end timestamp) and moves it
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel must move
 * the same seventeen values in the same order, because a Parcel is read back by position. Cover
 * images come from two sources that share the coverFiles list: setCoverFile replaces the list with
 * one local path, and getShowCovers fills it by splitting coverUrl while the collection utility
 * reports it empty.
 */
package com.ralsavex.base.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.List;

@Keep
public class VideoInfo implements Parcelable {
    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };
    /**
     * 服务端返回的封面校验值
     */
    private String coverMD5;
    /**
     * 视频时长
     */
    private String videoTime;
    /**
     * 视频大小
     */
    private long videoSize;
    /**
     * 视频校验值
     */
    private String videoMD5;
    /**
     * 是否淡入淡出  0 没有处理  1 处理
     */
    private int fairtype;
    /**
     * 是否滤镜
     */
    private int filtertype;
    /**
     * 宽
     */
    private String width;
    /**
     * 高度
     */
    private String height;

    /**
     * 音乐地址
     */
    private String musicUrl;

    /**
     * 制作的封面，多张用“|”隔开
     */
    private String coverUrl;

    /**
     * 视频地址
     */
    private String videoUrl;

    /**
     * 视频id
     */
    private String videoId;

    /**
     * 视频文件路径
     */
    private String videoFile;

    /**
     * 视频封面文件路径
     */
    private String coverFile;
    /**
     * 开始位置时间戳
     */
    private long gifStartTime;


    /**
     * 结束位置时间戳
     */
    private long gifEndtTime;
    /**
     * 展示的封面集合
     */
    private List<String> coverFiles;

    /**
     * Reads fields in exactly the order writeToParcel writes them; videoMD5 comes after videoFile
     * here, not where it is declared, so adding or moving a field means editing both methods
     * together.
     */
    protected VideoInfo(Parcel in) {
        coverMD5 = in.readString();
        videoTime = in.readString();
        videoSize = in.readLong();
        fairtype = in.readInt();
        filtertype = in.readInt();
        width = in.readString();
        height = in.readString();
        musicUrl = in.readString();
        coverUrl = in.readString();
        videoUrl = in.readString();
        videoFile = in.readString();
        videoMD5 = in.readString();
        videoId = in.readString();
        coverFile = in.readString();
        // A list written as null by writeStringList comes back as null; otherwise a new ArrayList
        // is built.
        coverFiles = in.createStringArrayList();
        gifStartTime = in.readLong();
        gifEndtTime = in.readLong();
    }

    /**
     * Leaves every reference field null and every number zero, so fairtype and filtertype start as
     * 0.
     */
    public VideoInfo() {
    }

    public String getCoverFile() {
        return coverFile;
    }

    public String getCoverMD5() {
        return coverMD5;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getFairType() {
        return fairtype;
    }

    public int getFiltertype() {
        return filtertype;
    }

    public long getGifEndtTime() {
        return gifEndtTime;
    }

    public long getGifStartTime() {
        return gifStartTime;
    }

    public String getHeight() {
        return height;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    /**
     * 获得视频展示的封面，为空时由 coverUrl 拆分得到
     */
    public List<String> getShowCovers() {
        // The split result is stored back into coverFiles, so later calls return that cached list
        // and changing coverUrl afterwards does not re-split while coverFiles has entries. The
        // pattern \\| is the regex form of a literal pipe. When both coverFiles and coverUrl are
        // empty, coverFiles is returned unchanged, possibly null.
        if (UtilGetter.getCollectionUtil().isEmpty(coverFiles) && !TextUtils.isEmpty(coverUrl)) {
            coverFiles = UtilGetter.getCollectionUtil().split(coverUrl, "\\|");
        }
        return coverFiles;
    }

    public String getVideoFile() {
        return videoFile;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoMD5() {
        return videoMD5;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getWidth() {
        return width;
    }

    /**
     * Also resets the shown covers to a one-element list holding this path, so getShowCovers stops
     * deriving covers from coverUrl. A null path is still added, giving a list holding one null.
     */
    public void setCoverFile(String coverFile) {
        this.coverFile = coverFile;
        if (coverFiles == null) {
            coverFiles = new ArrayList<>();
        } else {
            // Clearing in place means a caller still holding the list from getShowCovers sees it
            // change.
            coverFiles.clear();
        }
        coverFiles.add(coverFile);
    }

    public void setCoverMD5(String coverMD5) {
        this.coverMD5 = coverMD5;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Stores the flag as 1 or 0 so it parcels as an int; getFairType returns that int, not a
     * boolean.
     */
    public void setFairTtype(boolean fairTtype) {
        this.fairtype = fairTtype ? 1 : 0;
    }

    /**
     * Same 1/0 encoding as setFairTtype.
     */
    public void setFiltertype(boolean filtertype) {
        this.filtertype = filtertype ? 1 : 0;
    }

    public void setGifEndtTime(long gifEndtTime) {
        this.gifEndtTime = gifEndtTime;
    }

    public void setGifStartTime(long gifStartTime) {
        this.gifStartTime = gifStartTime;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public void setVideoFile(String videoFile) {
        this.videoFile = videoFile;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoMD5(String videoMD5) {
        this.videoMD5 = videoMD5;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "VideoInfo{" +
                "coverMD5='" + coverMD5 + '\'' +
                ", videoTime='" + videoTime + '\'' +
                ", videoSize=" + videoSize +
                ", videoMD5='" + videoMD5 + '\'' +
                ", fairtype=" + fairtype +
                ", filtertype=" + filtertype +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", musicUrl='" + musicUrl + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoId='" + videoId + '\'' +
                ", videoFile='" + videoFile + '\'' +
                ", coverFile='" + coverFile + '\'' +
                ", gifStartTime=" + gifStartTime +
                ", gifEndtTime=" + gifEndtTime +
                ", coverFiles=" + coverFiles +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire format that the Parcel constructor reads; flags goes unused because
     * no nested Parcelable is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coverMD5);
        dest.writeString(videoTime);
        // videoSize and the two timestamps use writeLong and must be read with readLong, or every
        // later read is shifted.
        dest.writeLong(videoSize);
        dest.writeInt(fairtype);
        dest.writeInt(filtertype);
        dest.writeString(width);
        dest.writeString(height);
        dest.writeString(musicUrl);
        dest.writeString(coverUrl);
        dest.writeString(videoUrl);
        dest.writeString(videoFile);
        dest.writeString(videoMD5);
        dest.writeString(videoId);
        dest.writeString(coverFile);
        dest.writeStringList(coverFiles);
        dest.writeLong(gifStartTime);
        dest.writeLong(gifEndtTime);
    }
}
