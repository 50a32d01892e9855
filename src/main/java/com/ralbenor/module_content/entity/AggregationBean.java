package com.ralbenor.module_content.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * Head of a model's content page: the model shown on top, the page title and the channel tags
 * ("1" in selected marks the channel shown).
 */
public class AggregationBean extends BaseResponse {
    public DataBean data;

    public static class DataBean {
        private String main_pic;
        private String model_id;
        private String model_name;
        private String price;
        private String product_name;
        private String title;
        private List<TagIds> tag_ids;

        public String getMain_pic() {
            return main_pic;
        }

        public String getModel_id() {
            return model_id;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getPrice() {
            return price;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getTitle() {
            return title;
        }

        public List<TagIds> getTag_ids() {
            return tag_ids;
        }
    }

    public static class TagIds {
        private String channel_id;
        private String channel_name;
        private String selected;

        public String getChannel_id() {
            return channel_id;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public String getSelected() {
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }
    }
}
