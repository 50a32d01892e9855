/*
 * Wraps an editor-recommendation response. respData holds the block's id, title, goods count and a
 * more-page marker. It also holds a ProductListModule with a list type, an app info string, its
 * own more-page marker and product beans of the type ProductListResBean uses.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * 编辑推荐
 */
public class NewProductEditorRecommendBean extends BaseResponse {

    /**
     * Null until set; getRespData returns it without a check, so callers must handle null before
     * reading nested values.
     */
    private DataBean respData;

    public DataBean getRespData() {
        return respData;
    }

    public void setRespData(DataBean respData) {
        this.respData = respData;
    }

    public static class DataBean {
        /**
         * id : 4843
         * goods_num : 4
         */

        private String id;
        private String title;
        /**
         * Kept as a String, so a caller that needs a count must parse it, for example "4" to 4.
         */
        private String goods_num;
        /**
         * Read through getHas_more_page; this String is separate from
         * ProductListModule.hasMorePage, and the two are never compared or synced here.
         */
        private String has_more_page;

        private ProductListModule productListModule;

        public String getHas_more_page() {
            return has_more_page;
        }

        public ProductListModule getProductListModule() {
            return productListModule;
        }

        public void setProductListModule(ProductListModule productListModule) {
            this.productListModule = productListModule;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }
    }

    public static class ProductListModule {
        private String listType;
        private String appInfos;
        private String hasMorePage;
        /**
         * Holds the same ProductBean type as ProductListResBean, so code written for those items
         * accepts these entries as they are.
         */
        private List<ProductListResBean.ProductListModuleBean.ProductBean> productList;

        public String getListType() {
            return listType;
        }

        public void setListType(String listType) {
            this.listType = listType;
        }

        public String getAppInfos() {
            return appInfos;
        }

        public void setAppInfos(String appInfos) {
            this.appInfos = appInfos;
        }

        public String getHasMorePage() {
            return hasMorePage;
        }

        public void setHasMorePage(String hasMorePage) {
            this.hasMorePage = hasMorePage;
        }

        public List<ProductListResBean.ProductListModuleBean.ProductBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListResBean.ProductListModuleBean.ProductBean> productList) {
            this.productList = productList;
        }
    }
}
