/*
 * Describes the data for a guess-like product card: an outer bean that holds a list of per-product
 * item beans. Each bean type has a private constructor, so instances come only from its nested
 * builder. The builder's getInstance creates an empty bean through createInstance, and
 * setBuildParam copies every builder field into a bean and returns that same bean. Every one of
 * these methods first asks the Robust PatchProxy whether a patch handles the call. When it does,
 * the patch's result is returned and the method's own body is skipped.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 猜你喜欢商品CARD
 */
public class ProductCardGuessLikeParams extends BaseProductItemCard.BaseProductCardBean {
    /**
     * Static hook read by the PatchProxy.proxy calls below. If a loaded patch reports support
     * through it, the patch's result replaces the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Left null unless the builder's setBuildParam has filled it. It then refers to the same list
     * passed to withProductDatas, not a copy.
     */
    private List<ProductCardGuessLikeSingleParams> datas;

    /**
     * Private, so only code inside this top-level class, such as
     * ProductCardGuessLikeBuilder.createInstance, can construct the bean.
     */
    private ProductCardGuessLikeParams() {
    }

    public List<ProductCardGuessLikeSingleParams> getDatas() {
        return datas;
    }

    /**
     * Builder for the outer card. BaseParamBuilder is resolved unqualified because it is a member
     * type inherited from BaseProductCardBean.
     */
    public static class ProductCardGuessLikeBuilder extends BaseParamBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private List<ProductCardGuessLikeSingleParams> datas;

        /**
         * Only stores the reference. Later changes to the caller's list show through in any bean
         * built afterwards.
         */
        public ProductCardGuessLikeBuilder withProductDatas(List<ProductCardGuessLikeSingleParams> datas) {
            this.datas = datas;
            return this;
        }

        /**
         * Overrides the base builder's factory with the wider return type and delegates to
         * createInstance. An unpatched call always yields a fresh, empty
         * ProductCardGuessLikeParams.
         */
        @Override
        public BaseProductItemCard.BaseProductCardBean getInstance() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36049, new Class[0], BaseProductItemCard.BaseProductCardBean.class);
            if (proxy.isSupported) {
                return (BaseProductItemCard.BaseProductCardBean) proxy.result;
            }
            return createInstance();
        }

        /**
         * Typed factory that returns a new bean whose datas is still null. Fields are set only by
         * a later setBuildParam call.
         */
        public ProductCardGuessLikeParams createInstance() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36048, new Class[0], ProductCardGuessLikeParams.class);
            if (proxy.isSupported) {
                return (ProductCardGuessLikeParams) proxy.result;
            }
            return new ProductCardGuessLikeParams();
        }

        /**
         * Base-typed entry point. It casts the argument to ProductCardGuessLikeParams and
         * dispatches to the typed overload, so passing another BaseProductCardBean subtype throws
         * ClassCastException.
         */
        @Override
        public BaseProductItemCard.BaseProductCardBean setBuildParam(BaseProductItemCard.BaseProductCardBean baseBean) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseBean}, this, changeQuickRedirect, false, 36050, new Class[]{BaseProductItemCard.BaseProductCardBean.class}, BaseProductItemCard.BaseProductCardBean.class);
            if (proxy.isSupported) {
                return (BaseProductItemCard.BaseProductCardBean) proxy.result;
            }
            // The cast selects the typed overload below at compile time, so this is not a
            // self-call.
            return setBuildParam((ProductCardGuessLikeParams) baseBean);
        }

        public ProductCardGuessLikeParams setBuildParam(ProductCardGuessLikeParams bean) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 36047, new Class[]{ProductCardGuessLikeParams.class}, ProductCardGuessLikeParams.class);
            if (proxy.isSupported) {
                return (ProductCardGuessLikeParams) proxy.result;
            }
            // Overwrites the bean's list even when the builder's datas is null. Building without
            // withProductDatas therefore leaves datas null.
            bean.datas = datas;
            return bean;
        }
    }

    /**
     * One product entry in the guess-like list. It implements MultiItemEntity so a multi-type
     * adapter can read its itemType.
     */
    public static class ProductCardGuessLikeSingleParams extends BaseProductItemCard.BaseProductCardBean implements MultiItemEntity {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String productId;//商品编码
        private String content;//商品名称
        private String line;//规格
        private String color;//颜色
        private String imgUrl;//图片地址
        private String webp_url;//新图片地址 伪静态图片
        private List<ProductCardLabelBean> mCardList;
        /**
         * Returned by getItemType. It stays 0 unless withItemType was called, and 0 equals
         * PRODUCT_WATER_FALL_NO_VIDEO_TYPE.
         */
        private int itemType;
        private ProductCardInfoBean mRank;

        private List<String> mAttrs;
        private String mLiveLogo;
        private String mActivityLogo;

        /**
         * Private, so instances are created only by
         * ProductCardGuessLikeSingleBuilder.createInstance.
         */
        private ProductCardGuessLikeSingleParams() {
        }

        public String getActivityLogo() {
            return mActivityLogo;
        }

        public List<String> getAttrs() {
            return mAttrs;
        }

        public List<ProductCardLabelBean> getCardList() {
            return mCardList;
        }

        public String getColor() {
            return color;
        }

        public String getContent() {
            return content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        /**
         * Supplies the adapter's view-type key straight from the value the builder copied in.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public String getLine() {
            return line;
        }

        public String getLiveLogo() {
            return mLiveLogo;
        }

        public String getProductId() {
            return productId;
        }

        public List<ProductCardTagIconBean> getProductNameTagIcons() {
            return productNameTagIcons;
        }

        public ProductCardInfoBean getRank() {
            return mRank;
        }

        public String getWebp_url() {
            return webp_url;
        }


        /**
         * Mirrors the twelve bean fields one for one. Each with method stores a value and returns
         * this so calls can be chained. Nothing is checked, so null strings and lists pass through
         * unchanged.
         */
        public static class ProductCardGuessLikeSingleBuilder extends BaseParamBuilder {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String productId;//商品编码
            private String content;//商品名称
            private String line;//规格
            private String color;//颜色
            private String imgUrl;//图片地址
            private String webp_url;//webp_url
            private List<ProductCardLabelBean> mCardList;
            private int itemType;
            private ProductCardInfoBean mRank;
            private List<String> mAttrs;
            private String mLiveLogo;
            private String mActivityLogo;


            public ProductCardGuessLikeSingleBuilder withActivityLogo(String activityLogo) {
                mActivityLogo = activityLogo;
                return this;
            }

            public ProductCardGuessLikeSingleBuilder withCardList(List<ProductCardLabelBean> mCardList) {
                this.mCardList = mCardList;
                return this;
            }

            public ProductCardGuessLikeSingleBuilder withColor(String color) {
                this.color = color;
                return this;
            }

            public ProductCardGuessLikeSingleBuilder withContent(String content) {
                this.content = content;
                return this;
            }

            public ProductCardGuessLikeSingleBuilder withImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
                return this;
            }

            /**
             * Any int is accepted. The builder does not restrict it to the type constants declared
             * at the end of this class.
             */
            public ProductCardGuessLikeSingleBuilder withItemType(int itemType) {
                this.itemType = itemType;
                return this;
            }

            public ProductCardGuessLikeSingleBuilder withLine(String line) {
                this.line = line;
                return this;
            }

            public ProductCardGuessLikeSingleBuilder withLiveLogo(String liveLogo) {
                mLiveLogo = liveLogo;
                return this;
            }

            public ProductCardGuessLikeSingleBuilder withProductAttrs(List<String> attrs) {
                mAttrs = attrs;
                return this;
            }

            public ProductCardGuessLikeSingleBuilder withProductId(String productId) {
                this.productId = productId;
                return this;
            }

            public ProductCardGuessLikeSingleBuilder withRankBean(ProductCardInfoBean rank) {
                this.mRank = rank;
                return this;
            }

            public ProductCardGuessLikeSingleBuilder withWebpUrl(String webp_url) {
                this.webp_url = webp_url;
                return this;
            }


            /**
             * Delegates to createInstance, so the base builder receives an empty single-item bean
             * that still needs setBuildParam.
             */
            @Override
            public BaseProductItemCard.BaseProductCardBean getInstance() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36053, new Class[0], BaseProductItemCard.BaseProductCardBean.class);
                if (proxy.isSupported) {
                    return (BaseProductItemCard.BaseProductCardBean) proxy.result;
                }
                return createInstance();
            }

            public ProductCardGuessLikeSingleParams createInstance() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36052, new Class[0], ProductCardGuessLikeSingleParams.class);
                if (proxy.isSupported) {
                    return (ProductCardGuessLikeSingleParams) proxy.result;
                }
                return new ProductCardGuessLikeSingleParams();
            }

            /**
             * Casts to ProductCardGuessLikeSingleParams before calling the typed overload. A bean
             * of another subtype causes a ClassCastException here.
             */
            @Override
            public BaseProductItemCard.BaseProductCardBean setBuildParam(BaseProductItemCard.BaseProductCardBean baseBean) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseBean}, this, changeQuickRedirect, false, 36054, new Class[]{BaseProductItemCard.BaseProductCardBean.class}, BaseProductItemCard.BaseProductCardBean.class);
                if (proxy.isSupported) {
                    return (BaseProductItemCard.BaseProductCardBean) proxy.result;
                }
                return setBuildParam((ProductCardGuessLikeSingleParams) baseBean);
            }

            /**
             * Copies all twelve builder fields into the given bean and returns that same bean.
             * Fields never set on the builder overwrite the bean's values with null, or with 0 for
             * itemType. Lists and the rank bean are shared by reference, so the builder and the
             * bean point at the same objects.
             */
            public ProductCardGuessLikeSingleParams setBuildParam(ProductCardGuessLikeSingleParams bean) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 36051, new Class[]{ProductCardGuessLikeSingleParams.class}, ProductCardGuessLikeSingleParams.class);
                if (proxy.isSupported) {
                    return (ProductCardGuessLikeSingleParams) proxy.result;
                }
                bean.mLiveLogo = mLiveLogo;
                bean.mActivityLogo = mActivityLogo;
                bean.mAttrs = mAttrs;
                bean.mRank = mRank;
                bean.itemType = itemType;
                bean.mCardList = mCardList;
                bean.webp_url = webp_url;
                bean.productId = productId;
                bean.content = content;
                bean.line = line;
                bean.color = color;
                bean.imgUrl = imgUrl;
                return bean;
            }
        }

        /**
         * Distinct int codes defined next to itemType. The four named water-fall or accessory
         * codes occupy 0 to 3, and PRODUCT_CARD_TYPE is 29.
         */
        public static final int PRODUCT_CARD_TYPE = 29;
        public static final int PRODUCT_WATER_FALL_NO_VIDEO_TYPE = 0;
        public static final int PRODUCT_WATER_FALL_VIDEO_TYPE = 1;
        public static final int SCANTLING_WATER_FAIL_TYPE = 2;
        public static final int ACCESSORY_WATER_FAIL_TYPE = 3;
    }
}
