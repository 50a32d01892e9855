/*
 * Holds the state of one review being composed for release: the star score and its text, the
 * chosen labels, the attached media items, the written content, the anonymity and share flags, and
 * the product it belongs to. Every field is reached through plain getters and setters that do no
 * checks, so any value passes through unchanged, null lists included. This type and both of its
 * nested types are Serializable, so a whole draft with its label and media lists can be passed
 * around as one object. As a BaseResponse subclass it also carries whatever fields that base
 * defines.
 */
package com.ralbenor.hdphone.mvp.entity.evaluate;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * 评价发布bean
 */
public class EvaluateReleaseBean extends BaseResponse implements Serializable {
    /**
     * Static Robust redirect hook; because it is static, it is never written out when an instance
     * is serialized.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean anonymity;
    /**
     * Each LabelBean carries its own selection flag, so the list can hold chosen and unchosen
     * labels side by side.
     */
    private List<LabelBean> label_list;
    /**
     * Kept as a float so fractional scores such as 4.5 can be stored; starName is set on its own
     * and is not derived from this value.
     */
    private float starCount;
    private String starName;
    /**
     * Media entries for the review; each entry can be flagged as a video, as a default image or as
     * default quick pictures.
     */
    private List<SendEvaluateImageBean> evaluate_image;
    /**
     * Starts as an empty string, so getEvaluate_content returns "" rather than null unless a
     * caller explicitly sets null.
     */
    private String evaluate_content = "";
    private boolean isShareActivityTimeNow = false;
    private boolean share;
    private String product_name;
    private String main_pic;
    private String product_attri;

    public boolean isAnonymity() {
        return anonymity;
    }

    public void setAnonymity(boolean anonymity) {
        this.anonymity = anonymity;
    }

    public List<LabelBean> getLabel_list() {
        return label_list;
    }

    public void setLabel_list(List<LabelBean> label_list) {
        this.label_list = label_list;
    }

    public float getStarCount() {
        return starCount;
    }

    public void setStarCount(float starCount) {
        this.starCount = starCount;
    }

    public String getStarName() {
        return starName;
    }

    public void setStarName(String starName) {
        this.starName = starName;
    }

    public List<SendEvaluateImageBean> getEvaluate_image() {
        return evaluate_image;
    }

    public void setEvaluate_image(List<SendEvaluateImageBean> evaluate_image) {
        this.evaluate_image = evaluate_image;
    }

    public String getEvaluate_content() {
        return evaluate_content;
    }

    public void setEvaluate_content(String evaluate_content) {
        this.evaluate_content = evaluate_content;
    }

    public boolean isShareActivityTimeNow() {
        return isShareActivityTimeNow;
    }

    /**
     * Unlike the other setters, this one and setShare return this, so both flags can be set in one
     * chain, e.g. bean.setShare(true).setShareActivityTimeNow(false).
     */
    public EvaluateReleaseBean setShareActivityTimeNow(boolean shareActivityTimeNow) {
        isShareActivityTimeNow = shareActivityTimeNow;
        return this;
    }

    public boolean isShare() {
        return share;
    }

    public EvaluateReleaseBean setShare(boolean share) {
        this.share = share;
        return this;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setMain_pic(String main_pic) {
        this.main_pic = main_pic;
    }

    public void setProduct_attri(String product_attri) {
        this.product_attri = product_attri;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public String getProduct_attri() {
        return product_attri;
    }

    /**
     * 标签
     */
    public static class LabelBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String label;
        private boolean isSelect;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

    }

    /**
     * 上传成功的图片
     */
    public static class SendEvaluateImageBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * defaultImage, isVideo and defaultQuickPictures are independent booleans, all false by
         * default; nothing here stops more than one from being true.
         */
        private boolean defaultImage;
        private String imagePath;
        /**
         * Stored as the caller gives it; nothing here derives it from the list that holds the
         * item.
         */
        private int allCount;

        private boolean isVideo;
        private boolean defaultQuickPictures;

        public boolean isVideo() {
            return isVideo;
        }

        public void setVideo(boolean video) {
            isVideo = video;
        }

        public boolean isDefaultImage() {
            return defaultImage;
        }

        public void setDefaultQuickPictures(boolean defaultQuickPictures) {
            this.defaultQuickPictures = defaultQuickPictures;
        }

        public boolean isDefaultQuickPictures(){
            return defaultQuickPictures;
        }

        public void setDefaultImage(boolean defaultImage) {
            this.defaultImage = defaultImage;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public int getAllCount() {
            return allCount;
        }

        public void setAllCount(int allCount) {
            this.allCount = allCount;
        }
    }
}
