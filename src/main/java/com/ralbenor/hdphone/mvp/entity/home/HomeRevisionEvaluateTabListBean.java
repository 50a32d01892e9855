package com.ralbenor.hdphone.mvp.entity.home;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * Response body for the evaluation tabs: one tab per brand.
 */
public class HomeRevisionEvaluateTabListBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BrandBean> brands;

        public List<BrandBean> getBrands() {
            return brands;
        }
    }

    /**
     * A brand tab: its title, and the brand type that its list is requested with.
     */
    public static class BrandBean {
        private String brand_type;
        private String title;

        public String getBrand_type() {
            return brand_type;
        }

        public String getTitle() {
            return title;
        }
    }
}
