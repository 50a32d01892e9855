/*
 * Carries tracking for one shipment: a DataBean with number, name and image strings plus a list of
 * TrackDataBean entries, each with a datetime, info, id, place, type and number. Every class has a
 * getter and setter for each field, so it can be filled reflectively or built by hand, and all
 * getters return the stored reference unchanged.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * @ClassName ExpressDetailBean
 * @Description 快递物流信息bean
 */

public class ExpressDetailBean extends BaseResponse {

    /**
     * Null until set; setData replaces the whole DataBean rather than merging fields into it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String express_no;
        private String express_name;
        private String express_img;
        /**
         * Stored and returned by reference, so changes made through getTrack_data are seen by
         * every holder of this DataBean; it may be null as well as empty.
         */
        private List<TrackDataBean> track_data;

        public String getExpress_no() {
            return express_no;
        }

        public String getExpress_name() {
            return express_name;
        }

        public String getExpress_img() {
            return express_img;
        }

        public List<TrackDataBean> getTrack_data() {
            return track_data;
        }

        public void setExpress_no(String express_no) {
            this.express_no = express_no;
        }

        public void setExpress_name(String express_name) {
            this.express_name = express_name;
        }

        public void setExpress_img(String express_img) {
            this.express_img = express_img;
        }

        public void setTrack_data(List<TrackDataBean> track_data) {
            this.track_data = track_data;
        }

        /**
         * Each entry carries its own express_no alongside the outer DataBean's copy, and nothing
         * here checks that the two match.
         */
        public static class TrackDataBean {

            /**
             * datetime is a plain string that is never parsed or sorted here, so the list keeps
             * whatever order it was given.
             */
            private String datetime;
            private String info;
            private String id;
            private String place;
            private String express_type;
            private String express_no;

            public String getDatetime() {
                return datetime;
            }

            public String getInfo() {
                return info;
            }

            public String getId() {
                return id;
            }

            public String getPlace() {
                return place;
            }

            public String getExpress_type() {
                return express_type;
            }

            public String getExpress_no() {
                return express_no;
            }

            public void setDatetime(String datetime) {
                this.datetime = datetime;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPlace(String place) {
                this.place = place;
            }

            public void setExpress_type(String express_type) {
                this.express_type = express_type;
            }

            public void setExpress_no(String express_no) {
                this.express_no = express_no;
            }
        }
    }
}
