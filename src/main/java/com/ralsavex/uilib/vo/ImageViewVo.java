package com.ralsavex.uilib.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.util.UIImageUtils;

import java.io.File;

/**
 * 图片的实体类
 */
@Keep
public class ImageViewVo implements Parcelable {

    /**
     * Values meant for type; the setter itself accepts any string.
     */
    public static final String TYPE_PICTURE = "picture";
    public static final String TYPE_VIDEO = "video";
    /**
     * String values for fromMediaStore, which is a String rather than a boolean.
     */
    public static final String FROM_TAKE_PHOTO = "0";
    public static final String FROM_MEDIA_STORE = "1";

    private String type;
    /**
     * Written with writeParcelable and may be null. cloneNewImageVo moves it to a new item and
     * clears it here.
     */
    private PictureTemplateVo templateVo;
    private String actualPath;
    private String thumbnailPath;
    private double lat;
    private double lng;
    private float uploadPercent;
    private String aspectRatio;
    /**
     * Transient and also left out of writeToParcel, so it is false again after the item is
     * unparceled.
     */
    private transient boolean swapSelected;
    private int position;
    private boolean isCover;
    private boolean isBeautified;
    private String beautifiedPath;
    private String picMd5;
    private String pHash;
    /**
     * 视频
     */
    private String videoMd5;
    private String videoSize;
    private String voiceContent;
    /**
     * 视频时间
     */
    private long duringTime;
    /**
     * 用户可设置尺寸
     */
    private int width;
    private int height;
    private boolean selected;
    //是否从相册选择
    private String fromMediaStore;
    /**
     * 创建时间
     */
    private long createTime;

    /**
     * Reads fields in exactly the order writeToParcel writes them, with each boolean as one byte
     * where nonzero means true. Inserting a field on only one side shifts every later read.
     */
    protected ImageViewVo(Parcel in) {
        type = in.readString();
        // PictureTemplateVo's class loader lets the nested Parcelable be found while unparceling.
        templateVo = in.readParcelable(PictureTemplateVo.class.getClassLoader());
        actualPath = in.readString();
        thumbnailPath = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        uploadPercent = in.readFloat();
        aspectRatio = in.readString();
        position = in.readInt();
        isCover = in.readByte() != 0;
        isBeautified = in.readByte() != 0;
        beautifiedPath = in.readString();
        picMd5 = in.readString();
        pHash = in.readString();
        videoMd5 = in.readString();
        videoSize = in.readString();
        voiceContent = in.readString();
        duringTime = in.readLong();
        width = in.readInt();
        height = in.readInt();
        selected = in.readByte() != 0;
        fromMediaStore = in.readString();
        createTime = in.readLong();
    }

    public static final Creator<ImageViewVo> CREATOR = new Creator<ImageViewVo>() {
        @Override
        public ImageViewVo createFromParcel(Parcel in) {
            return new ImageViewVo(in);
        }

        @Override
        public ImageViewVo[] newArray(int size) {
            return new ImageViewVo[size];
        }
    };

    public ImageViewVo() {
    }

    /**
     * A path is local when it is non-empty, not taken as a URL by UtilExport.URI.isUrl, and
     * contains the file separator. A bare file name with no separator is therefore treated as
     * remote.
     */
    public static boolean isNativePicturePath(String path) {
        boolean isNativePath = !TextUtils.isEmpty(path);
        return isNativePath && !UtilExport.URI.isUrl(path) && path.contains(File.separator);
    }

    /**
     * 构造一个ImageViewVo
     *
     * @param actualPath 真实地址
     * @param ratio      比例
     * @return 对象
     */
    public static ImageViewVo newInstance(String actualPath, String ratio) {
        // Only the path and ratio are set; every other field keeps its default, such as position 0
        // and type null.
        ImageViewVo imageViewVo = new ImageViewVo();
        imageViewVo.setActualPath(actualPath);
        imageViewVo.setAspectRatio(ratio);
        return imageViewVo;
    }

    /**
     * 创建新的ImageVo对象，模板转移到新对象上
     *
     * @return 新对象
     */
    public ImageViewVo cloneNewImageVo() {
        PictureTemplateVo oldTemplateVo = getTemplateVo();
        // The same template object goes to the new item, so the cleared hasPicture flag is also
        // what the new item sees.
        if (oldTemplateVo != null) {
            // set old hasPicture flag;
            oldTemplateVo.hasPicture = false;
        }
        ImageViewVo imageViewVo = new ImageViewVo();
        imageViewVo.setTemplateVo(oldTemplateVo);
        imageViewVo.setCover(isCover());
        imageViewVo.setPosition(getPosition());
        // Detaching the template from this item completes the transfer. Paths, hashes and the
        // other fields are not copied, so the new item starts with a null actualPath.
        setTemplateVo(null);
        return imageViewVo;
    }

    public VideoVo covertVideoVo(){
        VideoVo videoVo = new VideoVo();
        // getThumbnailPath falls back to actualPath, so without a thumbnail the video's own path
        // fills the picture fields.
        if (isNativePicturePath(getThumbnailPath())) {
            videoVo.setPicLocalPath(getThumbnailPath());
        } else {
            videoVo.setPicUrl(getThumbnailPath());
        }
        if (isNativePicturePath(getActualPath())) {
            videoVo.setVideoLocalPath(getActualPath());
        } else {
            videoVo.setVideoUrl(getActualPath());
        }
        videoVo.setPicmd5(getPicMd5());
        videoVo.setVideomd5(getVideoMd5());
        // Duration and creation time become decimal strings; for example, 15000 becomes "15000".
        videoVo.setRecordTime(String.valueOf(getDuringTime()));
        videoVo.setVideoSize(getVideoSize());
        videoVo.setWidth(getWidth());
        videoVo.setHeight(getHeight());
        videoVo.setVoiceContent(getVoiceContent());
        videoVo.setCreateTime(String.valueOf(getCreateTime()));
        // fromMediaStore is passed to setFromLocal unchanged.
        videoVo.setFromLocal(getFromMediaStore());
        return videoVo;
    }

    /**
     * 获取缩略图路径
     *
     * @return 缩略图路径
     */
    public String getThumbnailPath() {
        //如果是上传视频 则取出的返回首帧缩略图，没有则是视频的 本身的地址
        //如果是上传视频 本身的地址是Video地址
        if (!UtilExport.STRING.isNullOrEmpty(thumbnailPath, false)) {
            return thumbnailPath;
        }
        // When isNullOrEmpty rejects the thumbnail, actualPath is returned instead, and it may
        // itself be null.
        return actualPath;
    }

    public String getRealThumbnailPath() {
        // Raw field with no fallback to actualPath, so it can be null even when getThumbnailPath
        // is not.
        return thumbnailPath;
    }

    /**
     * 获取原图路径
     *
     * @return 原图路径
     */
    public String getActualPath() {
        return actualPath;
    }

    public void setActualPath(String actualPath) {
        this.actualPath = actualPath;
    }

    /**
     * 带协议头的缩略图地址
     *
     * @return Uri
     */
    public String getSchemaThumbnailPath() {
        // Passes maxSide 0 on to the sized variant.
        return getSchemaThumbnailPath(0);
    }

    public String getSchemaThumbnailPath(int maxSide) {
        String thumbnailPath = getThumbnailPath();
        if (isNativePicturePath(thumbnailPath)) {
            return "file://" + thumbnailPath;
        } else {
            return UIImageUtils.getSizedImageUrl(thumbnailPath, maxSide);
        }
    }

    public String getSchemaActualPath() {
        return getSchemaActualPath(0);
    }

    public String getSchemaActualPath(int maxSide) {
        // Same rule as the thumbnail variant, but applied to actualPath with no thumbnail
        // fallback.
        if (isNativePicturePath(actualPath)) {
            return "file://" + actualPath;
        } else {
            return UIImageUtils.getSizedImageUrl(actualPath, maxSide);
        }
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public float getUploadPercent() {
        return uploadPercent;
    }

    /**
     * 进度条
     *
     * @return
     */
    @Deprecated
    public float getUploadPrecent() {
        // Misspelled alias that reads the same uploadPercent field as getUploadPercent.
        return uploadPercent;
    }

    /**
     * 类型废弃
     *
     * @param uploadPercent
     */
    @Deprecated
    public void setUploadPrecent(float uploadPercent) {
        // Writes the same field as setUploadPercent.
        this.uploadPercent = uploadPercent;
    }

    public void setUploadPercent(float uploadPercent) {
        this.uploadPercent = uploadPercent;
    }

    public boolean isNetworkPic() {
        // Case-insensitive prefix test, so any path starting with http counts, https included. It
        // is separate from isNativePicturePath, which uses UtilExport.URI.isUrl instead.
        return actualPath != null
                && (actualPath.toLowerCase().startsWith("http")
                || actualPath.toLowerCase().startsWith("https"));
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public PictureTemplateVo getTemplateVo() {
        return templateVo;
    }

    public void setTemplateVo(PictureTemplateVo templateVo) {
        this.templateVo = templateVo;
    }

    public boolean isSwapSelected() {
        return swapSelected;
    }

    public void setSwapSelected(boolean swapSelected) {
        this.swapSelected = swapSelected;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isCover() {
        return isCover;
    }

    public void setCover(boolean cover) {
        isCover = cover;
    }

    public boolean isBeautified() {
        return isBeautified;
    }

    public void setBeautified(boolean beautified) {
        isBeautified = beautified;
    }

    public String getBeautifiedPath() {
        return beautifiedPath;
    }

    public void setBeautifiedPath(String beautifiedPath) {
        this.beautifiedPath = beautifiedPath;
    }

    public String getPicMd5() {
        return picMd5;
    }

    public void setPicMd5(String picMd5) {
        this.picMd5 = picMd5;
    }

    public String getpHash() {
        return pHash;
    }

    public void setpHash(String pHash) {
        this.pHash = pHash;
    }

    public long getDuringTime() {
        return duringTime;
    }

    public void setDuringTime(long duringTime) {
        this.duringTime = duringTime;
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

    public String getFromMediaStore() {
        return fromMediaStore;
    }

    public void setFromMediaStore(String fromMediaStore) {
        this.fromMediaStore = fromMediaStore;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getVideoMd5() {
        return videoMd5;
    }

    public void setVideoMd5(String videoMd5) {
        this.videoMd5 = videoMd5;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public String getVoiceContent() {
        return this.voiceContent;
    }

    public void setVoiceContent(String voiceContent) {
        this.voiceContent = voiceContent;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ImageViewVo{" +
                "type='" + type + '\'' +
                ", templateVo=" + templateVo +
                ", actualPath='" + actualPath + '\'' +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                ", uploadPercent=" + uploadPercent +
                ", aspectRatio='" + aspectRatio + '\'' +
                ", swapSelected=" + swapSelected +
                ", position=" + position +
                ", isCover=" + isCover +
                ", isBeautified=" + isBeautified +
                ", beautifiedPath='" + beautifiedPath + '\'' +
                ", picMd5='" + picMd5 + '\'' +
                ", pHash='" + pHash + '\'' +
                ", videoMd5='" + videoMd5 + '\'' +
                ", videoSize='" + videoSize + '\'' +
                ", duringTime=" + duringTime +
                ", width=" + width +
                ", height=" + height +
                ", selected=" + selected +
                ", fromMediaStore=" + fromMediaStore +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 because writeToParcel writes no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format that the Parcel constructor reads back.
        dest.writeString(type);
        // flags is forwarded so the template writes itself under the same parcelable flags.
        dest.writeParcelable(templateVo, flags);
        dest.writeString(actualPath);
        dest.writeString(thumbnailPath);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeFloat(uploadPercent);
        dest.writeString(aspectRatio);
        dest.writeInt(position);
        dest.writeByte((byte) (isCover ? 1 : 0));
        dest.writeByte((byte) (isBeautified ? 1 : 0));
        dest.writeString(beautifiedPath);
        dest.writeString(picMd5);
        dest.writeString(pHash);
        dest.writeString(videoMd5);
        dest.writeString(videoSize);
        dest.writeString(voiceContent);
        dest.writeLong(duringTime);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(fromMediaStore);
        dest.writeLong(createTime);
    }
}
