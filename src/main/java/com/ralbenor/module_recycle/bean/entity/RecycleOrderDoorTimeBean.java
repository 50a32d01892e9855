/*
 * Response to a door-visit time query. The payload states whether the current city is supported,
 * lists the available time slots, carries dialog text for unsupported areas and holds a suggested
 * visit time. The slot list shares its element type with the order confirmation bean. The
 * suggested time reuses a nested type from RecycleConfirmOrderDetailBean.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Door-time response; the outer class and its nested types declare Serializable.
 */
public class RecycleOrderDoorTimeBean extends BaseResponse  implements Serializable {

    /**
     * Null when the response has no payload, so check it before reading any flag or list.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data and AreaUnSupportBean implement Serializable, like the outer class.
     */
    public static class Data implements Serializable {

        /**
         * A support flag kept as a string; callers compare its text to pick between showing the
         * slots and showing the unsupported-area dialog.
         */
        private String                      is_support_current_city;
        /**
         * Same DoorTimeBean type used elsewhere for visit slots; null or empty when no slot is
         * offered.
         */
        private List<ExpressDoorTimeBean.DoorTimeBean> service_clip_times;
        /**
         * Holds the title, body and two button labels used when the area is not supported.
         */
        private AreaUnSupportBean           not_support_text_info;
        /**
         * Reuses the confirm-order bean's recommendation type, so this suggested time has the same
         * shape as the one on that page.
         */
        private RecycleConfirmOrderDetailBean.OndoorTimeRecommendData order_sug_time;

        public String getIs_support_current_city() {
            return is_support_current_city;
        }

        public void setIs_support_current_city(String is_support_current_city) {
            this.is_support_current_city = is_support_current_city;
        }

        public List<ExpressDoorTimeBean.DoorTimeBean> getService_clip_times() {
            return service_clip_times;
        }

        public void setService_clip_times(List<ExpressDoorTimeBean.DoorTimeBean> service_clip_times) {
            this.service_clip_times = service_clip_times;
        }

        public AreaUnSupportBean getNot_support_text_info() {
            return not_support_text_info;
        }

        public void setNot_support_text_info(AreaUnSupportBean not_support_text_info) {
            this.not_support_text_info = not_support_text_info;
        }

        public RecycleConfirmOrderDetailBean.OndoorTimeRecommendData getOrder_sug_time() {
            return order_sug_time;
        }

        public void setOrder_sug_time(RecycleConfirmOrderDetailBean.OndoorTimeRecommendData order_sug_time) {
            this.order_sug_time = order_sug_time;
        }

        /**
         * Only text is held here; what each button does is decided by the code that shows the
         * dialog.
         */
        public static class AreaUnSupportBean implements Serializable {

            private String btn_left;
            private String btn_right;
            private String content;
            private String title;

            public String getBtn_left() {
                return btn_left;
            }

            public void setBtn_left(String btn_left) {
                this.btn_left = btn_left;
            }

            public String getBtn_right() {
                return btn_right;
            }

            public void setBtn_right(String btn_right) {
                this.btn_right = btn_right;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }


}
