/*
 * Models the seckill page response. data holds the current SeckillActivityInfoBean as
 * activity_info and a date_list of TabNameBean tabs, each with an activity id, tab label, start
 * time, status and selection flag, all as Strings. Callers go getData() then getActivity_info() or
 * getDate_list(), and each step may return null when that part was never set.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class SecondKillBean extends BaseResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }







    public static class DataBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * activity_info and date_list are set independently; nothing in this class ties the
         * selected tab to the activity it holds.
         */
        private SeckillActivityInfoBean activity_info;
        private List<TabNameBean> date_list;



        public SeckillActivityInfoBean getActivity_info() {
            return activity_info;
        }

        public void setActivity_info(SeckillActivityInfoBean activity_info) {
            this.activity_info = activity_info;
        }



        public List<TabNameBean> getDate_list() {
            return date_list;
        }

        public void setDate_list(List<TabNameBean> date_list) {
            this.date_list = date_list;
        }


    }

    /**
     * is_select is text rather than a boolean, so a selected tab is found only by comparing
     * strings. start_time is also a String, unlike the long times in SeckillActivityInfoBean.
     */
    public static class TabNameBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String activity_id;
        private String tag_str;
        private String start_time;
        private String activity_status;
        private String is_select;

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getTag_str() {
            return tag_str;
        }

        public void setTag_str(String tag_str) {
            this.tag_str = tag_str;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getActivity_status() {
            return activity_status;
        }

        public void setActivity_status(String activity_status) {
            this.activity_status = activity_status;
        }

        public String getIs_select() {
            return is_select;
        }

        public void setIs_select(String is_select) {
            this.is_select = is_select;
        }
    }
}
