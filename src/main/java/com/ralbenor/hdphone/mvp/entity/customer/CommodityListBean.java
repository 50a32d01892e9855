package com.ralbenor.hdphone.mvp.entity.customer;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * The best-selling models (the rank list) with their tags; the payload sits in respData.
 */
public class CommodityListBean extends BaseResponse {
    private DataBean respData;

    /** Success is the code "0" with a payload. */
    public boolean check() {
        return "0".equals(getRespCode()) && respData != null;
    }

    public DataBean getData() {
        return respData;
    }

    public static class DataBean {
        private List<Commodity> rank_list;

        public List<Commodity> getRank_list() {
            return rank_list;
        }
    }

    public static class Commodity {
        private String title;
        private String price;
        private String main_pic;
        private String jump_url;
        private String brand_id;
        private String model_id;
        private String type_id;
        private List<Tag> model_tags;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getModel_id() {
            return model_id;
        }

        public String getType_id() {
            return type_id;
        }

        public List<Tag> getModel_tags() {
            return model_tags;
        }
    }

    public static class Tag {
        private String tag_name;

        public String getTag_name() {
            return tag_name;
        }
    }
}
