/*
 * Response for the search-result image banner: data is one DataBean holding the activity's id,
 * title, path, picture and proportion, all as Strings set and read through plain accessors.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * 搜索结果页  图片banner
 */

public class ProductSearchResultBannerBean extends BaseResponse {

    /**
     * A single object, not a list, so the response describes at most one banner.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String activity_id;
        private String activity_title;
        private String path;
        private String activity_pic;
        /**
         * proportion is kept as a String; turning it into a number for layout is left to whoever
         * reads it.
         */
        private String proportion;

        public String getActivity_id() {
            return activity_id;
        }

        public String getActivity_pic() {
            return activity_pic;
        }

        public String getActivity_title() {
            return activity_title;
        }

        public String getPath() {
            return path;
        }

        public String getProportion() {
            return proportion;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public void setActivity_pic(String activity_pic) {
            this.activity_pic = activity_pic;
        }

        public void setActivity_title(String activity_title) {
            this.activity_title = activity_title;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }
    }
}
