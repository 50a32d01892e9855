/*
 * Wraps one BonusInfoBean describing a bonus offer through nine string fields: title, stock tip,
 * description, number, jump URL, main picture, stage tips, product id and valid time. There is no
 * logic beyond plain accessors, so nothing is parsed, trimmed or validated here.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.meituan.robust.ChangeQuickRedirect;

public class CountDownBonusInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until setBonusInfo runs; readers must check it before calling the nested getters.
     */
    private BonusInfoBean bonusInfo;

    public BonusInfoBean getBonusInfo() {
        return bonusInfo;
    }

    public void setBonusInfo(BonusInfoBean bonusInfo) {
        this.bonusInfo = bonusInfo;
    }

    /**
     * Static nested, so it can be created and filled without a CountDownBonusInfo instance.
     */
    public static class BonusInfoBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;
        private String stockTip;
        private String bonusDesc;
        /**
         * A string, not an int; any numeric use needs parsing by the caller, which must handle
         * null or non-numeric text.
         */
        private String bonusNum;
        private String jumpUrl;
        private String mainPic;
        private String stageTips;
        private String productId;
        /**
         * Stored as raw text with no format enforced here.
         */
        private String validTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStockTip() {
            return stockTip;
        }

        public void setStockTip(String stockTip) {
            this.stockTip = stockTip;
        }

        public String getBonusDesc() {
            return bonusDesc;
        }

        public void setBonusDesc(String bonusDesc) {
            this.bonusDesc = bonusDesc;
        }

        public String getBonusNum() {
            return bonusNum;
        }

        public void setBonusNum(String bonusNum) {
            this.bonusNum = bonusNum;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getMainPic() {
            return mainPic;
        }

        public void setMainPic(String mainPic) {
            this.mainPic = mainPic;
        }

        public String getStageTips() {
            return stageTips;
        }

        public void setStageTips(String stageTips) {
            this.stageTips = stageTips;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getValidTime() {
            return validTime;
        }

        public void setValidTime(String validTime) {
            this.validTime = validTime;
        }
    }
}
