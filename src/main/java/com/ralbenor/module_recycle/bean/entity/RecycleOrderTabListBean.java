/*
 * Holds a list of tab entries inside one DataBean, each entry pairing a count, a label and a type
 * code, plus a separate order count string. All values are text and every field is null until its
 * setter runs.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class RecycleOrderTabListBean extends BaseResponse {
    private DataBean data;

    public DataBean getData(){
        return data;
    }

    public void setData(DataBean data){
        this.data = data;
    }

    public static class DataBean {
        private List<TabBean> tab_list;
        /**
         * Kept as text like every count here, so numeric checks on it need a parse first.
         */
        private String bind_new_order_num;

        public List<TabBean> getTab_list(){
            return this.tab_list;
        }

        public void setTab_list(List<TabBean> tab_list){
            this.tab_list = tab_list;
        }

        public String getBind_new_order_num() {
            return bind_new_order_num;
        }

        public void setBind_new_order_num(String bind_new_order_num) {
            this.bind_new_order_num = bind_new_order_num;
        }
    }

    public static class TabBean {
        /**
         * num is a String, so a caller comparing it with zero must parse it, and null means it was
         * never set.
         */
        private String num;

        private String status_text;

        private String status_type;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getStatus_text(){
            return this.status_text;
        }

        public void setStatus_text(String status_text){
            this.status_text = status_text;
        }

        public String getStatus_type(){
            return this.status_type;
        }

        public void setStatus_type(String status_type){
            this.status_type = status_type;
        }

    }
}
