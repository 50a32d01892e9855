/*
 * Response for property filtering: data.main is a list of MainBean groups, each identified by pnid
 * and pn_name, with two lists of PropertyBean entries, tags and filter_data. PropertyBean carries
 * its own pnid and pn_name alongside pvid and pv_name, so an entry can be read without going back
 * to its group. MainBean and PropertyBean sit directly in the outer class rather than inside
 * DataBean.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class ProductPropertyFiltrateBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set; main keeps the caller's list reference.
         */
        private List<MainBean> main;

        public List<MainBean> getMain() {
            return main;
        }

        public void setMain(List<MainBean> main) {
            this.main = main;
        }
    }

    public static class MainBean {

        private String pnid;
        private String pn_name;
        /**
         * is_tag is a String, so any check on it has to compare text; nothing here parses it.
         */
        private String is_tag;
        private List<PropertyBean> tags;
        /**
         * tags and filter_data share the PropertyBean type, so the same reading code can handle
         * either list.
         */
        private List<PropertyBean> filter_data;

        public List<PropertyBean> getFilter_data() {
            return filter_data;
        }

        public String getIs_tag() {
            return is_tag;
        }

        public String getPn_name() {
            return pn_name;
        }

        public String getPnid() {
            return pnid;
        }

        public List<PropertyBean> getTags() {
            return tags;
        }

        public void setFilter_data(List<PropertyBean> filter_data) {
            this.filter_data = filter_data;
        }

        public void setIs_tag(String is_tag) {
            this.is_tag = is_tag;
        }

        public void setPn_name(String pn_name) {
            this.pn_name = pn_name;
        }

        public void setPnid(String pnid) {
            this.pnid = pnid;
        }

        public void setTags(List<PropertyBean> tags) {
            this.tags = tags;
        }
    }

    public static class PropertyBean {

        private String pn_name;
        private String pv_name;
        /**
         * model_id is the only field in PropertyBean with no counterpart on MainBean.
         */
        private String model_id;
        private String pvid;
        private String pnid;
        /**
         * key and text are plain Strings next to the id and name pairs; nothing in this class
         * links them to pvid or pv_name.
         */
        private String key;
        private String text;

        public String getKey() {
            return key;
        }

        public String getModel_id() {
            return model_id;
        }

        public String getPn_name() {
            return pn_name;
        }

        public String getPnid() {
            return pnid;
        }

        public String getPv_name() {
            return pv_name;
        }

        public String getPvid() {
            return pvid;
        }

        public String getText() {
            return text;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public void setPn_name(String pn_name) {
            this.pn_name = pn_name;
        }

        public void setPnid(String pnid) {
            this.pnid = pnid;
        }

        public void setPv_name(String pv_name) {
            this.pv_name = pv_name;
        }

        public void setPvid(String pvid) {
            this.pvid = pvid;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
