/*
 * Represents a gift-box response: BaseResponse's code plus one LeaseGiftBoxBean with an id, an
 * image URL, an aspect ratio and a title, all kept as strings. check() accepts the response when
 * code is "1" and data is present. It never looks inside the bean, so any field may still be null.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class LeaseGiftBoxResponse extends BaseResponse {

    /**
     * code : 1
     * data : {"gift_id":"0","aspect_ratio":"0.2333","title":"只玩体验，不想续卖"}
     */

    private LeaseGiftBoxBean data;

    public boolean check() {
        return "1".equals(getCode()) && data != null;
    }

    public LeaseGiftBoxBean getData() {
        return data;
    }

    public void setData(LeaseGiftBoxBean data) {
        this.data = data;
    }

    public static class LeaseGiftBoxBean {
        /**
         * gift_id : 0
         * aspect_ratio : 0.2333
         * title : 只玩体验，不想续卖
         */

        private String gift_id;
        private String img_url;
        /**
         * Decimal string such as "0.2333" in the sample; callers must parse it to use it as a
         * number.
         */
        private String aspect_ratio;
        private String title;

        public String getAspect_ratio() {
            return aspect_ratio;
        }

        public String getGift_id() {
            return gift_id;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getTitle() {
            return title;
        }

        public void setAspect_ratio(String aspect_ratio) {
            this.aspect_ratio = aspect_ratio;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
