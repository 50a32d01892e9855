/*
 * Describes an advert dialog: a wrapper holding one AdvertDialogBean, which carries the dialog's
 * id, title, type, jump target, image and image proportion. A BtnHotspot gives the dialog button's
 * ratio, width and margins. Every value is a string kept as received, with no parsing. No class
 * here overrides equals or hashCode, so instances compare by identity.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.meituan.robust.ChangeQuickRedirect;

public class NewAdvertBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * getDialogInfo returns null until this is assigned, so callers must test it before reading
     * any dialog field.
     */
    private AdvertDialogBean dialogInfo;

    public AdvertDialogBean getDialogInfo() {
        return dialogInfo;
    }

    public void setDialogInfo(AdvertDialogBean dialogInfo) {
        this.dialogInfo = dialogInfo;
    }

    public static class AdvertDialogBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String imgProportion;
        private String dialogId;
        private String activityTitle;
        private String type;
        private String activityJumpUrl;
        /**
         * Named rate_type in both the field and its accessors, unlike the camel-case names around
         * it.
         */
        private String rate_type;
        private String imgUrl;
        /**
         * Holds a BtnHotspot despite the but prefix, and has a getter but no setter in this class.
         */
        private BtnHotspot butHotspot;

        public String getImgProportion() {
            return imgProportion;
        }

        public void setImgProportion(String imgProportion) {
            this.imgProportion = imgProportion;
        }

        public String getDialogId() {
            return dialogId;
        }

        public void setDialogId(String dialogId) {
            this.dialogId = dialogId;
        }

        public String getActivityTitle() {
            return activityTitle;
        }

        public void setActivityTitle(String activityTitle) {
            this.activityTitle = activityTitle;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getActivityJumpUrl() {
            return activityJumpUrl;
        }

        public void setActivityJumpUrl(String activityJumpUrl) {
            this.activityJumpUrl = activityJumpUrl;
        }

        public String getRate_type() {
            return rate_type;
        }

        public void setRate_type(String rate_type) {
            this.rate_type = rate_type;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public BtnHotspot getButHotspot() {
            return butHotspot;
        }

    }

    /**
     * Declared directly inside NewAdvertBean rather than inside AdvertDialogBean, so code refers
     * to it as NewAdvertBean.BtnHotspot.
     */
    public static class BtnHotspot {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * All four layout values are strings; nothing here converts them to numbers, so callers
         * must handle null or malformed text.
         */
        private String butRatio;
        private String butWidth;
        private String marginLeft;
        private String marginTop;

        public String getButRatio() {
            return butRatio;
        }

        public String getButWidth() {
            return butWidth;
        }

        public String getMarginLeft() {
            return marginLeft;
        }

        public String getMarginTop() {
            return marginTop;
        }
    }
}
