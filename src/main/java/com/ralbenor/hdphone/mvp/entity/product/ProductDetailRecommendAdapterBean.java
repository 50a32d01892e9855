/*
 * Builds the recommended-products section of a product-detail page. The outer Builder.setData
 * turns each recommend_product entry into a Data card through Data.Builder, keeps recommend_flag,
 * and build() copies both into the bean. Data.Builder maps main_pic to icon, product_name to
 * title, price to money and recommend_str to hint. It also converts feature tags into
 * ProductCardViewAction entries through getActionTagList. Each builder method first goes through
 * the PatchProxy hook and returns the patch result when isSupported is set.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewAction;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailRecommendAdapterBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Never null; the constructor fills it from the builder's list.
     */
    private List<Data> list = new ArrayList<>();
    private String flag;
    /**
     * The outer Builder's setData never assigns this, so it holds whatever a caller stores
     * directly in the builder's public field.
     */
    private CommodityDetailBean.DataBean.ProductChildBean bean;


    /**
     * list entries are copied in, but bean and flag are shared references taken from the builder.
     */
    public ProductDetailRecommendAdapterBean(Builder builder) {
        this.list.addAll(builder.list);
        this.bean = builder.bean;
        this.flag = builder.flag;
    }

    public String getFlag() {
        return flag;
    }

    public CommodityDetailBean.DataBean.ProductChildBean getBean() {
        return bean;
    }

    public List<Data> getList() {
        return list;
    }

    public static final class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String icon = "";
        private String title = "";
        private String money = "";
        private String hint = "";
        private String tag = "";
        /**
         * Unlike the fields above, these four default to null, and stay null when setData is not
         * called or gets a null bean.
         */
        private String product_id;
        private String sk;
        private String jump_url;
        private String rec_tag_str;
        private List<ProductCardViewAction> desList = new ArrayList<>();

        public Data(Builder builder) {
            this.icon = builder.icon;
            this.title = builder.title;
            this.money = builder.money;
            this.hint = builder.hint;
            this.tag = builder.tag;
            this.product_id = builder.product_id;
            this.sk = builder.sk;
            this.jump_url = builder.jump_url;
            this.rec_tag_str = builder.rec_tag_str;
            // Copies the builder's actions into this card's own list, so getDesList is never null.
            this.desList.addAll(builder.desList);
        }

        public List<ProductCardViewAction> getDesList() {
            return desList;
        }

        public String getRec_tag_str() {
            return rec_tag_str;
        }

        public String getSk() {
            return sk;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getHint() {
            return hint;
        }

        public String getTag() {
            return tag;
        }

        public String getMoney() {
            return money;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public static final class Builder {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String icon = "";
            private String title = "";
            private String money = "";
            private String hint = "";
            private String tag = "";
            private String product_id;
            private String sk;
            private String jump_url;
            private String rec_tag_str;
            private List<ProductCardViewAction> desList = new ArrayList<>();

            public Builder() {
            }

            /**
             * Static, so the patch hook is given null as the receiver. A null or empty input
             * yields a new empty list rather than null. Null entries are skipped and each other
             * entry is passed as tag_name, font_color, color, is_cutdown in that order. For
             * example, [A, null, B] gives two actions.
             */
            public static List<ProductCardViewAction> getActionTagList(List<CommodityDetailBean.DataBean.TextBean> tagBeans) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tagBeans}, null, changeQuickRedirect, true, 5881, new Class[]{List.class}, List.class);
                if (proxy.isSupported) {
                    return (List<ProductCardViewAction>) proxy.result;
                } else {
                    List<ProductCardViewAction> actionList = new ArrayList<>();
                    if (tagBeans == null || tagBeans.isEmpty() || tagBeans.isEmpty()) {
                        return actionList;
                    }
                    for (CommodityDetailBean.DataBean.TextBean bean : tagBeans) {
                        if (bean == null) {
                            continue;
                        }
                        actionList.add(new ProductCardViewAction(bean.getTag_name(), bean.getFont_color(),
                                bean.getColor(), bean.getIs_cutdown()));
                    }
                    return actionList;
                }
            }

            /**
             * A null bean leaves every field at its default. Otherwise the getter values are
             * copied as returned, so a missing price gives a null money, not "".
             */
            public Builder setData(CommodityDetailBean.DataBean.ProductChildBean bean) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 5880, new Class[]{CommodityDetailBean.DataBean.ProductChildBean.class}, Builder.class);
                if (proxy.isSupported) {
                    return (Builder) proxy.result;
                } else if (bean == null) {
                    return this;
                } else {
                    product_id = bean.getProduct_id();
                    sk = bean.getSk();
                    jump_url = bean.getJump_url();
                    rec_tag_str = bean.getRec_tag_str();
                    this.icon = bean.getMain_pic();
                    this.title = bean.getProduct_name();
                    this.money = bean.getPrice();
                    this.hint = bean.getRecommend_str();
                    // Appends rather than replaces, so calling setData twice on one builder
                    // doubles the action list.
                    desList.addAll(getActionTagList(bean.getFeature_tag()));
                    return this;
                }
            }

            public Data build() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5882, new Class[0], Data.class);
                return proxy.isSupported ? (Data) proxy.result : new Data(this);
            }
        }
    }

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<Data> list = new ArrayList<>();
        public CommodityDetailBean.DataBean.ProductChildBean bean;
        public String flag;

        /**
         * A null dataBean returns the builder unchanged. flag is taken even when there are no
         * recommended products, and each call appends more cards to list.
         */
        public Builder setData(CommodityDetailBean.DataBean dataBean) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 5878, new Class[]{CommodityDetailBean.DataBean.class}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            } else {
                if (dataBean != null) {
                    // The guard is there because getRecommend_product may be null and the loop
                    // would otherwise throw.
                    if (!BeanUtils.isEmpty(dataBean.getRecommend_product())) {
                        for (CommodityDetailBean.DataBean.ProductChildBean bean : dataBean.getRecommend_product()) {
                            // A null product still adds a card, with default fields, because
                            // Data.Builder.setData ignores null.
                            list.add(new Data.Builder().setData(bean).build());
                        }
                    }
                    flag = dataBean.getRecommend_flag();
                }
                return this;
            }
        }

        public ProductDetailRecommendAdapterBean build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5879, new Class[0], ProductDetailRecommendAdapterBean.class);
            return proxy.isSupported ? (ProductDetailRecommendAdapterBean) proxy.result : new ProductDetailRecommendAdapterBean(this);
        }
    }
}
