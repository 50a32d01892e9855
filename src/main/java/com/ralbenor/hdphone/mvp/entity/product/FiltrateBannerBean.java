/*
 * Model a banner response: the common BaseResponse fields plus one data object that holds an
 * activity id, image, title, path and proportion, all stored as plain strings.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

public class FiltrateBannerBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the payload of the response; it stays null if the response carries no data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String activity_id;
        private String activity_pic;
        private String activity_title;
        private String path;
        /**
         * Kept as unparsed text; any numeric use has to convert it first.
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
