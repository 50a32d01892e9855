/*
 * Holds a title, a remaining time, logo and banner images, a jump link, a set of image links, a
 * click flag, button text and a list of Android images with proportions. Every type here is a
 * plain holder with getters and setters and no equals or hashCode, so instances compare by
 * identity. ImgListBean is the only part that uses Gson's SerializedName; it binds four fields to
 * JSON keys that differ from their Java names.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class SplashImageBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String title;
    /**
     * A primitive long, so it is 0 when never set; this class applies no unit conversion and no
     * range check.
     */
    private long remainingTime;
    private LogoImageBean logoImage;
    private BannerImageBean bannerImage;
    private String activityJumpUrl;
    private ImgListBean imgList;
    /**
     * Kept as a string rather than a boolean; nothing here parses it, so whoever reads it decides
     * which values mean clickable.
     */
    private String canClick;
    private String jumpButText;
    /**
     * Null until set; setAndroidImgList stores the caller's list reference directly.
     */
    private List<AndroidImgList> androidImgList;

    public String getActivityJumpUrl() {
        return activityJumpUrl;
    }

    public List<AndroidImgList> getAndroidImgList() {
        return androidImgList;
    }

    public BannerImageBean getBannerImage() {
        return bannerImage;
    }

    public String getCanClick() {
        return canClick;
    }

    public ImgListBean getImgList() {
        return imgList;
    }

    public String getJumpButText() {
        return jumpButText;
    }

    public LogoImageBean getLogoImage() {
        return logoImage;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public String getTitle() {
        return title;
    }

    public void setActivityJumpUrl(String activityJumpUrl) {
        this.activityJumpUrl = activityJumpUrl;
    }

    public void setAndroidImgList(List<AndroidImgList> androidImgList) {
        this.androidImgList = androidImgList;
    }

    public void setBannerImage(BannerImageBean bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setCanClick(String canClick) {
        this.canClick = canClick;
    }

    public void setImgList(ImgListBean imgList) {
        this.imgList = imgList;
    }

    public void setJumpButText(String jumpButText) {
        this.jumpButText = jumpButText;
    }

    public void setLogoImage(LogoImageBean logoImage) {
        this.logoImage = logoImage;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * One image link per key. Four of its five fields carry an annotation that gives the JSON key.
     */
    public static class ImgListBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Has no annotation, so its JSON key follows the field name under the active Gson naming
         * policy.
         */
        private String android;
        /**
         * Gson reads and writes this field under the annotated key, not under the name xhdpi, so
         * the Java field can be renamed safely, while changing the annotation string changes the
         * mapping.
         */
        @SerializedName("640x960")
        private String xhdpi;
        @SerializedName("640x1136")
        private String xxhdpi;
        @SerializedName("750x1334")
        private String xxxhdpi;
        @SerializedName("1242x2208")
        private String xxxxhdpi;

        public String getAndroid() {
            return android;
        }

        public String getXhdpi() {
            return xhdpi;
        }

        public String getXxhdpi() {
            return xxhdpi;
        }

        public String getXxxhdpi() {
            return xxxhdpi;
        }

        public String getXxxxhdpi() {
            return xxxxhdpi;
        }

        public void setAndroid(String android) {
            this.android = android;
        }

        public void setXhdpi(String xhdpi) {
            this.xhdpi = xhdpi;
        }

        public void setXxhdpi(String xxhdpi) {
            this.xxhdpi = xxhdpi;
        }

        public void setXxxhdpi(String xxxhdpi) {
            this.xxxhdpi = xxxhdpi;
        }

        public void setXxxxhdpi(String xxxxhdpi) {
            this.xxxxhdpi = xxxxhdpi;
        }
    }

    public static class BannerImageBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String picUrl;
        /**
         * The proportion is a string, so any numeric use needs parsing by the caller, and a
         * malformed value only fails there.
         */
        private String proportion;

        public String getPicUrl() {
            return picUrl;
        }

        public String getProportion() {
            return proportion;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }
    }

    /**
     * Same fields as BannerImageBean but a separate type, so the two cannot stand in for each
     * other in the outer bean's fields.
     */
    public static class LogoImageBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String picUrl;
        private String proportion;

        public String getPicUrl() {
            return picUrl;
        }

        public String getProportion() {
            return proportion;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }
    }

    public static class AndroidImgList {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Named imgUrl where the logo and banner types use picUrl; the elements of androidImgList
         * keep this field name.
         */
        private String imgUrl;
        private String proportion;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getProportion() {
            return proportion;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }
    }
}
