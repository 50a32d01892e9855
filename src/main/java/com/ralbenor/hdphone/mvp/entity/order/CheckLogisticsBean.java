package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * The logistics of a parcel: carrier, waybill, whether it is signed for, and its track.
 */
public class CheckLogisticsBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String product_img;
        /** "0": on the way; "1": signed for. */
        private String is_sign;
        private String express_name;
        private String express_no;
        private List<TrackDataBean> track_data;

        public String getProduct_img() {
            return product_img;
        }

        public String getIs_sign() {
            return is_sign;
        }

        public String getExpress_name() {
            return express_name;
        }

        public String getExpress_no() {
            return express_no;
        }

        public List<TrackDataBean> getTrack_data() {
            return track_data;
        }

        /** One step of the track. */
        public static class TrackDataBean {
            private String info;
            private String datetime;

            public String getInfo() {
                return info;
            }

            public String getDatetime() {
                return datetime;
            }
        }
    }
}
