/*
 * Holds an advert response: BaseResponse plus one DataBean with the activity title, jump URL,
 * banner proportion and image URL as Strings, and an int windowsWidth. DataBean only stores
 * values; no sizing is computed here from banner_proportion or windowsWidth.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class AdvertBean extends BaseResponse {
    /**
     * Null until set, so callers must check it before reading the advert.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String activity_title;
        private String activity_jump_url;
        /**
         * Kept as a String, so any ratio must be parsed by the caller before it is used in layout.
         */
        private String banner_proportion;
        private String img_url;
        /**
         * An int field, so it reads 0 unless setWindowsWidth is called or the response supplies a
         * value.
         */
        private int windowsWidth;

        public String getActivity_jump_url() {
            return activity_jump_url;
        }

        public String getActivity_title() {
            return activity_title;
        }

        public String getBanner_proportion() {
            return banner_proportion;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getWindowsWidth() {
            return windowsWidth;
        }

        public void setActivity_jump_url(String activity_jump_url) {
            this.activity_jump_url = activity_jump_url;
        }

        public void setActivity_title(String activity_title) {
            this.activity_title = activity_title;
        }

        public void setBanner_proportion(String banner_proportion) {
            this.banner_proportion = banner_proportion;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setWindowsWidth(int windowsWidth) {
            this.windowsWidth = windowsWidth;
        }

        /**
         * Prints all five fields, with strings quoted and windowsWidth bare, for example
         * windowsWidth=0 when it was never set.
         */
        @Override
        public String toString() {
            return "PropertyBean{" +
                    "activity_title='" + activity_title + '\'' +
                    ", activity_jump_url='" + activity_jump_url + '\'' +
                    ", banner_proportion='" + banner_proportion + '\'' +
                    ", img_url='" + img_url + '\'' +
                    ", windowsWidth=" + windowsWidth +
                    '}';
        }
    }
}
