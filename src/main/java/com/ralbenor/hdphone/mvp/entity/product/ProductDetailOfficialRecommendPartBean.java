/*
 * Builds the official recommendation part from a CommodityDetailBean.DataBean. Builder.setData
 * reads the recommend pat data and turns each of its products into a Data item through
 * Data.Builder, which copies name, main picture and price. build then copies the collected items
 * into a new ProductDetailOfficialRecommendPartBean. Call setData before build: a Builder built
 * without it yields an empty list and a null recommendPatData.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 官方推荐Model层
 **/
public class ProductDetailOfficialRecommendPartBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts empty and is filled by addAll in the constructor, so it is a separate list from the
     * Builder's. getList still returns this list itself, not a copy.
     */
    private List<Data> list = new ArrayList<>();
    private CommodityDetailBean.DataBean.RecommendPatBean recommendPatData;

    public List<Data> getList() {
        return list;
    }

    public CommodityDetailBean.DataBean.RecommendPatBean getRecommendPatData() {
        return recommendPatData;
    }

    /**
     * Private, so only code inside this class and its nested types can call it; Builder.build is
     * where it is called.
     */
    private ProductDetailOfficialRecommendPartBean(Builder builder) {
        list.addAll(builder.list);
        recommendPatData = builder.recommendPatData;
    }

    /**
     * One displayed product: icon, title and money copied from a ProductBean, plus the ProductBean
     * itself.
     */
    public static final class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String icon;
        private String title;
        private String money;
        private CommodityDetailBean.DataBean.RecommendPatBean.ProductBean productBean;

        public Data(Builder builder) {
            this.icon = builder.icon;
            this.title = builder.title;
            this.money = builder.money;
            this.productBean = builder.productBean;
        }

        public String getIcon() {
            return icon;
        }

        public String getMoney() {
            return money;
        }

        public CommodityDetailBean.DataBean.RecommendPatBean.ProductBean getProductBean() {
            return productBean;
        }

        public String getTitle() {
            return title;
        }

        public static final class Builder {
            public static ChangeQuickRedirect changeQuickRedirect;
            public String icon;
            public String title;
            public String money;
            private CommodityDetailBean.DataBean.RecommendPatBean.ProductBean productBean;

            public Builder() {
            }

            public Data build() {
                // A Robust patch on changeQuickRedirect may return its own Data here; otherwise a
                // new Data is made from this builder.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5871, new Class[0], Data.class);
                if (proxyResult.isSupported) {
                    return (Data) proxyResult.result;
                }
                return new Data(this);
            }

            /**
             * Stores the product even when it is null. Only a non-null product fills title, icon
             * and money, so setData(null) leaves them as they were, which is null on a new
             * Builder.
             */
            public Builder setData(CommodityDetailBean.DataBean.RecommendPatBean.ProductBean productBean) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{productBean}, this, changeQuickRedirect, false, 5870, new Class[]{CommodityDetailBean.DataBean.RecommendPatBean.ProductBean.class}, Builder.class);
                if (proxyResult.isSupported) {
                    return (Builder) proxyResult.result;
                }
                this.productBean = productBean;
                if (productBean != null) {
                    this.title = productBean.getProduct_name();
                    this.icon = productBean.getMain_pic();
                    this.money = productBean.getPrice();
                }
                return this;
            }
        }
    }

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<Data> list = new ArrayList<>();
        private CommodityDetailBean.DataBean.RecommendPatBean recommendPatData;

        public ProductDetailOfficialRecommendPartBean build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5869, new Class[0], ProductDetailOfficialRecommendPartBean.class);
            if (proxyResult.isSupported) {
                return (ProductDetailOfficialRecommendPartBean) proxyResult.result;
            }
            return new ProductDetailOfficialRecommendPartBean(this);
        }

        /**
         * bean must not be null, because its getter is called before any check. Each call appends
         * to the list, so calling setData twice adds the products twice, while recommendPatData
         * keeps only the second value.
         */
        public Builder setData(CommodityDetailBean.DataBean bean) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 5868, new Class[]{CommodityDetailBean.DataBean.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            this.recommendPatData = bean.getRecommend_pat_data();
            // Items are added only when BeanUtils.isEmpty reports neither the pat data nor its
            // product list as empty; otherwise the list stays as it was.
            if (!BeanUtils.isEmpty(recommendPatData) && !BeanUtils.isEmpty(recommendPatData.getProduct_list())) {
                List<CommodityDetailBean.DataBean.RecommendPatBean.ProductBean> product_list = recommendPatData.getProduct_list();
                // Order is kept: a product list of three entries adds three Data items in the same
                // order. A null entry still yields a Data item, with null fields.
                for (CommodityDetailBean.DataBean.RecommendPatBean.ProductBean productBean : product_list) {
                    list.add(new Data.Builder().setData(productBean).build());
                }
            }
            return this;
        }
    }
}
