/*
 * Parses the coupon tab header reply, whose data is a JSON array rather than an object, into a
 * list of TabBean entries. Each entry has a name, a count and a status string. toString prints the
 * whole list for logging.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class RecycleCouponTabBean extends BaseResponse {
    /**
     * Relies on List.toString, which calls TabBean.toString for each entry, so one log line shows
     * every tab's fields. A null list prints as data=null.
     */
    @Override
    public String toString() {
        return "RecycleCouponTabBean{" +
                "data=" + data +
                '}';
    }

    /**
     * data : [{"tab_name":"全部","num":""},{"tab_name":"可使用","num":""},{"tab_name":"已失效","num":""},{"tab_name":"已使用","num":""}]
     */

    private List<TabBean> data;

    public List<TabBean> getData() {
        return data;
    }

    public void setData(List<TabBean> data) {
        this.data = data;
    }

    /**
     * num is text and can be empty, as in the sample, so show it as is or parse it with a
     * fallback. status is not in the sample and stays null when missing.
     */
    public static class TabBean {
        /**
         * tab_name : 全部
         * num :
         */

        private String tab_name;
        private String num;
        private String status;

        public String getNum() {
            return num;
        }

        public String getStatus() {
            return status;
        }

        public String getTab_name() {
            return tab_name;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTab_name(String tab_name) {
            this.tab_name = tab_name;
        }

        @Override
        public String toString() {
            return "TabBean{" +
                    "tab_name='" + tab_name + '\'' +
                    ", num='" + num + '\'' +
                    ", status='" + status + '\'' +
                    '}';
        }
    }
}
