/*
 * Describes a media item for upload or display: remote and local paths for a video and its cover
 * picture, their MD5 strings, recording length, size, dimensions, and upload progress and state.
 * It also holds voice text, a picture recognition result and a creation time. isUploadFail and
 * isUploading derive status from uploadState and percent, and isFromLocal turns the fromLocal
 * string into a flag. Any object can be kept as an attachment and read back by type with
 * getAttachment. writeToParcel and the Parcel constructor move seventeen fields in one shared
 * order, and the attachment is not among them.
 */
package com.ralsavex.uilib.vo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Keep
public class VideoVo implements Parcelable {
    /**
     * 上传成功
     */
    public static final int CODE_OK = 1;
    /**
     * 上传失败
     */
    public static final int CODE_ERROR = -1;

    private String picmd5;
    private String videoUrl;
    private String videoLocalPath;
    private String picUrl;
    private String picLocalPath;
    private String videomd5;
    private String recordTime;//录制时长
    private String videoSize;
    /**
     * Progress read by isUploading, which treats any value below 1 as unfinished. Because it is a
     * float, 0.999f still counts as uploading.
     */
    private float percent;
    /**
     * Compared with CODE_ERROR in isUploadFail. The default 0 matches neither CODE_OK nor
     * CODE_ERROR.
     */
    private int uploadState;
    private int width;
    private int height;
    /**
     * String flag read by isFromLocal. Only the exact text "1" makes it true.
     */
    private String fromLocal;
    /**
     * Starts as the text "0" rather than null, so a new object reports "0" until set. A Parcel
     * copy carries whatever was written, including null.
     */
    private String cusFpsTime = "0";
    /**消息创建时间 */
    private String createTime;

    public String getVoiceContent() {
        return voiceContent;
    }

    public void setVoiceContent(String voiceContent) {
        this.voiceContent = voiceContent;
    }

    //语音消息内容
    private String voiceContent;

    public String getPicRecognizeResult() {
        return picRecognizeResult;
    }

    public void setPicRecognizeResult(String picRecognizeResult) {
        this.picRecognizeResult = picRecognizeResult;
    }

    private String picRecognizeResult;

    /**
     * Held only in memory. It is neither parceled nor printed by toString, so a copy made through
     * a Parcel has a null attachment.
     */
    private Object attachment;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFromLocal() {
        return fromLocal;
    }

    public boolean isFromLocal() {
        // Calling equals on the constant makes a null fromLocal give false instead of throwing.
        // "1" gives true, while "0", "true" or an empty string all give false.
        return "1".equals(fromLocal);
    }

    public void setFromLocal(String fromLocal) {
        this.fromLocal = fromLocal;
    }

    public String getCusFpsTime() {
        return cusFpsTime;
    }

    public void setCusFpsTime(String cusFpsTime) {
        this.cusFpsTime = cusFpsTime;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public String getPicmd5() {
        return picmd5;
    }

    public void setPicmd5(String picmd5) {
        this.picmd5 = picmd5;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicLocalPath() {
        return picLocalPath;
    }

    public void setPicLocalPath(String picLocalPath) {
        this.picLocalPath = picLocalPath;
    }

    public String getVideomd5() {
        return videomd5;
    }

    public void setVideomd5(String videomd5) {
        this.videomd5 = videomd5;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoLocalPath() {
        return videoLocalPath;
    }

    public void setVideoLocalPath(String videoLocalPath) {
        this.videoLocalPath = videoLocalPath;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * 获取存于VideoVo中的bean
     */
    @Nullable
    public <T> T getAttachment(@NonNull Class<T> clazz) {
        // isInstance is false both for null and for a wrong type, so either case returns null
        // instead of throwing ClassCastException. Asking for Object.class returns any non-null
        // attachment.
        return clazz.isInstance(attachment) ? clazz.cast(attachment) : null;
    }

    public void setAttachment(@Nullable Object attachment) {
        this.attachment = attachment;
    }

    @Override
    public String toString() {
        // Prints every stored field except voiceContent and attachment.
        return "VideoVo{" +
                "picmd5='" + picmd5 + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoLocalPath='" + videoLocalPath + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", picLocalPath='" + picLocalPath + '\'' +
                ", videomd5='" + videomd5 + '\'' +
                ", recordTime='" + recordTime + '\'' +
                ", videoSize='" + videoSize + '\'' +
                ", percent=" + percent +
                ", uploadState=" + uploadState +
                ", width=" + width +
                ", height=" + height +
                ", fromLocal='" + fromLocal + '\'' +
                ", cusFpsTime='" + cusFpsTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", picRecognizeResult='" + picRecognizeResult + '\'' +
                '}';
    }

    /**
     * 是否上传失败
     *
     */
    public boolean isUploadFail() {
        // Only uploadState equal to CODE_ERROR, -1, counts as failed. The default 0, CODE_OK and
        // any other value give false.
        return CODE_ERROR == uploadState;
    }

    public boolean isUploading() {
        // Failure wins over progress: with uploadState -1 the result is false even at percent 0.3.
        // Otherwise percent 0.3 gives true and 1.0 gives false, whether or not uploadState is
        // CODE_OK.
        return !isUploadFail() && percent < 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picmd5);
        dest.writeString(this.videoUrl);
        dest.writeString(this.videoLocalPath);
        dest.writeString(this.picUrl);
        dest.writeString(this.picLocalPath);
        dest.writeString(this.videomd5);
        dest.writeString(this.recordTime);
        dest.writeString(this.videoSize);
        dest.writeFloat(this.percent);
        dest.writeInt(this.uploadState);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.fromLocal);
        dest.writeString(this.cusFpsTime);
        dest.writeString(this.createTime);
        dest.writeString(this.voiceContent);
        dest.writeString(this.picRecognizeResult);
    }

    public VideoVo() {
    }

    /**
     * Replaces the "0" default of cusFpsTime with the parceled value and leaves attachment null.
     */
    protected VideoVo(Parcel in) {
        this.picmd5 = in.readString();
        this.videoUrl = in.readString();
        this.videoLocalPath = in.readString();
        this.picUrl = in.readString();
        this.picLocalPath = in.readString();
        this.videomd5 = in.readString();
        this.recordTime = in.readString();
        this.videoSize = in.readString();
        this.percent = in.readFloat();
        this.uploadState = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.fromLocal = in.readString();
        this.cusFpsTime = in.readString();
        this.createTime = in.readString();
        this.voiceContent = in.readString();
        this.picRecognizeResult = in.readString();
    }

    /**
     * Parcelable entry point. createFromParcel delegates to the protected constructor above.
     */
    public static final Parcelable.Creator<VideoVo> CREATOR = new Parcelable.Creator<VideoVo>() {
        @Override
        public VideoVo createFromParcel(Parcel source) {
            return new VideoVo(source);
        }

        @Override
        public VideoVo[] newArray(int size) {
            return new VideoVo[size];
        }
    };
}
