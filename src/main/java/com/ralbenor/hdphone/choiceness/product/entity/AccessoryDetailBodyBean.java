/*
 * Represents one section of the accessory detail page as an entry for a multi-type list adapter.
 * The item type is fixed in the constructor and returned through MultiItemEntity.getItemType,
 * which the adapter uses to choose a layout. The payload fields are filled through setters, and
 * any that are not set stay null. Nested types carry the banner media, the goods information
 * block, monthly sales text and the evaluation summary. Most of them reference types from
 * AccessoryDetailBean.
 */
package com.ralbenor.hdphone.choiceness.product.entity;

import androidx.annotation.IntDef;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.hdphone.choiceness.home.framework.BaseCardModelChain;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * @Description :配件详情模块
 */

public class AccessoryDetailBodyBean implements MultiItemEntity, BaseCardModelChain.OnCardResultType {

    @AccessoryItemType
    private int itemType;

    /**
     * Holds the banner video and image list together in one object rather than as separate fields.
     */
    private BannerBean bannerBeans;

    private GoodDetailBean goodDetailBean;

    private AccessoryDetailBean.ContentRecommend contentRecommend;

    private EvaluationBean bodyEvaluaBeans;

    /**
     * This and the other List fields are stored and returned as the same reference, with no copy
     * made, so changes through a getter's result change this bean.
     */
    private List<AccessoryDetailBean.QuestionBean> problemBeans;

    private List<AccessoryDetailBean.ProductRecommendBean> recommendBeans;

    private List<AccessoryDetailBean.DetailImgsBean> detailImgs;

    private List<AccessoryDetailBean.BottomAdBannerBean> bottomAdBanner;

    /**
     * Holds both recommendation groups in one AccessoryTopRecommendBean, along with that bean's
     * own isRequest flag.
     */
    private AccessoryTopRecommendBean recommendProductBeans;

    private AccessoryDetailBean.GfyjImg gfyjImg;

    /**
     * No default constructor exists, so every instance must be created with a section type.
     */
    public AccessoryDetailBodyBean(@AccessoryItemType int itemType) {
        this.itemType = itemType;
    }

    public BannerBean getBannerBeans() {
        return bannerBeans;
    }

    public EvaluationBean getBodyEvaluaBeans() {
        return bodyEvaluaBeans;
    }

    public List<AccessoryDetailBean.BottomAdBannerBean> getBottomAdBanner() {
        return bottomAdBanner;
    }

    public AccessoryDetailBean.ContentRecommend getContentRecommend() {
        return contentRecommend;
    }

    public List<AccessoryDetailBean.DetailImgsBean> getDetailImgs() {
        return detailImgs;
    }

    public AccessoryDetailBean.GfyjImg getGfyjImg() {
        return gfyjImg;
    }

    public GoodDetailBean getGoodDetailBean() {
        return goodDetailBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public List<AccessoryDetailBean.QuestionBean> getProblemBeans() {
        return problemBeans;
    }

    public List<AccessoryDetailBean.ProductRecommendBean> getRecommendBeans() {
        return recommendBeans;
    }

    public AccessoryTopRecommendBean getRecommendProductBeans() {
        return recommendProductBeans;
    }

    public void setBannerBeans(BannerBean bannerBeans) {
        this.bannerBeans = bannerBeans;
    }

    public void setBodyEvaluaBeans(EvaluationBean bodyEvaluaBeans) {
        this.bodyEvaluaBeans = bodyEvaluaBeans;
    }

    public void setBottomAdBanner(List<AccessoryDetailBean.BottomAdBannerBean> bottomAdBanner) {
        this.bottomAdBanner = bottomAdBanner;
    }

    public void setContentRecommend(AccessoryDetailBean.ContentRecommend contentRecommend) {
        this.contentRecommend = contentRecommend;
    }

    public void setDetailImgs(List<AccessoryDetailBean.DetailImgsBean> detailImgs) {
        this.detailImgs = detailImgs;
    }

    public void setGfyjImg(AccessoryDetailBean.GfyjImg gfyjImg) {
        this.gfyjImg = gfyjImg;
    }

    public void setGoodDetailBean(GoodDetailBean goodDetailBean) {
        this.goodDetailBean = goodDetailBean;
    }

    /**
     * Changing the type after the entry is in a list only affects which layout it gets the next
     * time the adapter binds it.
     */
    public void setItemType(@AccessoryItemType int itemType) {
        this.itemType = itemType;
    }

    public void setProblemBeans(List<AccessoryDetailBean.QuestionBean> problemBeans) {
        this.problemBeans = problemBeans;
    }

    public void setRecommendBeans(List<AccessoryDetailBean.ProductRecommendBean> recommendBeans) {
        this.recommendBeans = recommendBeans;
    }

    public void setRecommendProductBeans(AccessoryTopRecommendBean recommendProductBeans) {
        this.recommendProductBeans = recommendProductBeans;
    }

    /**
     * SOURCE retention means this annotation exists only for lint checks on int arguments and
     * fields. It is not present in the compiled class and does not restrict values at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            AccessoryItemType.ITEM_TYPE_PRODUCT,
            AccessoryItemType.ITEM_TYPE_DETAIL,
            AccessoryItemType.ITEM_TYPE_PROBLEM,
            AccessoryItemType.ITEM_TYPE_RECOMMEND,
            AccessoryItemType.ITEM_TYPE_BANNERVIDEO,
            AccessoryItemType.ITEM_TYPE_EVALUATION,
            AccessoryItemType.ITEM_TYPE_CONTENT_RECOMMEND,
            AccessoryItemType.ITEM_TYPE_OFFICIAL_TESTING,
            AccessoryItemType.ITEM_TYPE_BOTTOM_ADVERTISING,
            AccessoryItemType.ITEM_TYPE_RECOMMEND_TOP,
    })
    public @interface AccessoryItemType {
        //商品基本信息
        int ITEM_TYPE_PRODUCT = 1;
        //配件详情
        int ITEM_TYPE_DETAIL = 2;
        //常见问题
        int ITEM_TYPE_PROBLEM = 3;
        //同类推荐
        int ITEM_TYPE_RECOMMEND = 4;
        //视频
        int ITEM_TYPE_BANNERVIDEO = 5;
        //用户评论
        int ITEM_TYPE_EVALUATION = 6;
        //内容推荐
        int ITEM_TYPE_CONTENT_RECOMMEND = 7;
        //官方检测
        int ITEM_TYPE_OFFICIAL_TESTING = 8;
        //配件详情底部广告
        int ITEM_TYPE_BOTTOM_ADVERTISING = 9;
        //精选推荐
        int ITEM_TYPE_RECOMMEND_TOP = 10;
    }

    /**
     * Two values for a detail entry's media kind, 1 for video and 2 for image. Lint checks them
     * only in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            AccessDetailType.DETAIL_TYPE_VIDEO,
            AccessDetailType.DETAIL_TYPE_IMG,
    })
    public @interface AccessDetailType {
        //视频
        int DETAIL_TYPE_VIDEO = 1;
        //图片
        int DETAIL_TYPE_IMG = 2;
    }

    /**
     * Groups one optional video with a list of images for the banner section. Both fields are
     * public, so they can be read and written directly as well as through the accessors.
     */
    public static class BannerBean {

        public BannerVideoBean bannaerVideoBean;
        public List<BannerImageBean> bannerImageBeans;

        public BannerVideoBean getBannaerVideoBean() {
            return bannaerVideoBean;
        }

        public List<BannerImageBean> getBannerImageBeans() {
            return bannerImageBeans;
        }

        public void setBannaerVideoBean(BannerVideoBean bannaerVideoBean) {
            this.bannaerVideoBean = bannaerVideoBean;
        }

        public void setBannerImageBeans(List<BannerImageBean> bannerImageBeans) {
            this.bannerImageBeans = bannerImageBeans;
        }

        /**
         * Prints the nested beans through their own toString. A null field prints as "null".
         */
        @Override
        public String toString() {
            return "BannerBean{" +
                    "bannaerVideoBean=" + bannaerVideoBean +
                    ", bannerImageBeans=" + bannerImageBeans +
                    '}';
        }

        /**
         * Numbers here run the other way from AccessDetailType: image is 1 and video is 2. Code
         * that compares these values must use the matching annotation's constants.
         */
        @Retention(RetentionPolicy.SOURCE)
        @IntDef(value = {
                BannerType.BANNER_VIDEO,
                BannerType.BANNER_IMG,
        })
        public @interface BannerType {
            /**
             * 视频
             */
            int BANNER_VIDEO = 2;
            /**
             * 图片
             */
            int BANNER_IMG = 1;
        }

        /**
         * The base returns BANNER_IMG, so a subclass that does not override getBannerType counts
         * as an image. A caller holding a list of base-typed items can branch on this value to
         * pick a layout.
         */
        public static class BannerBaseBean {

            public @BannerType
            int getBannerType() {
                return BannerType.BANNER_IMG;
            }
        }

        /**
         * The URL can only be given through the constructor, since there is no setter.
         */
        public static class BannerImageBean extends BannerBaseBean {
            private String imageUrl;

            public BannerImageBean(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            @Override
            public @BannerType
            int getBannerType() {
                // Returns the same value as the base class.
                return BannerType.BANNER_IMG;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            @Override
            public String toString() {
                return "BannerImageBean{" +
                        "imageUrl='" + imageUrl + '\'' +
                        '}';
            }
        }

        /**
         * Built with the default constructor and filled through setters, so both URLs are null
         * until they are set.
         */
        public static class BannerVideoBean extends BannerBaseBean {

            private String videoCoverUrl;
            private String videoUrl;

            @Override
            public @BannerType
            int getBannerType() {
                // The only override that returns the video type, which lets a mixed banner list
                // tell this entry apart from images.
                return BannerType.BANNER_VIDEO;
            }

            public String getVideoCoverUrl() {
                return videoCoverUrl;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoCoverUrl(String videoCoverUrl) {
                this.videoCoverUrl = videoCoverUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            @Override
            public String toString() {
                // Prints videoUrl before videoCoverUrl, the reverse of the field order.
                return "BannerVideoBean{" +
                        "videoUrl='" + videoUrl + '\'' +
                        ", videoCoverUrl='" + videoCoverUrl + '\'' +
                        '}';
            }
        }
    }

    /**
     * Carries the data for the goods information section. Price amounts are kept as Strings
     * exactly as supplied, and nothing here parses or validates them. All reference fields start
     * as null except selectNum. The boolean starts false.
     */
    public static class GoodDetailBean {

        private List<AccessoryDetailBean.ActivityBean> activityArr;
        private AccessoryDetailBean.ActivityTimeBean activityTime;
        private AccessoryDetailBean.ActivityBannerBean activityBannerInfo;
        private String bonusStr;
        private String isPurchase;
        private AccessoryDetailBean.NewUserBonusInfo newUserBonusInfo;
        private MonthSell monthSell;
        private String productId;
        private String productName;
        private List<AccessoryDetailBean.ProductIconBean> productNameTags;
        private List<String> recommendReason;
        private String serverTime;
        private String serverUrl;
        private String skuTags;
        private String specification;
        private String sloganLogo;
        private String sloganText;
        private AccessoryDetailBean.Zpbz zpbzBew;
        private String nowPrice;
        private String oldPrice;
        private AccessoryDetailBean.MktactBean mktactArr;
        private String hasMorePrice;
        private String afterBonusPrice;
        private AccessoryDetailBean.PriceObj priceNewObj;
        private boolean isNewPhone;
        /**
         * Starts at "1" rather than null, so getSelectNum returns "1" until setSelectNum is
         * called. Setting it to null is not prevented.
         */
        private String selectNum = "1";

        public void setSelectNum(String selectNum) {
            this.selectNum = selectNum;
        }

        public String getSelectNum() {
            return selectNum;
        }

        public List<AccessoryDetailBean.ActivityBean> getActivityArr() {
            return activityArr;
        }

        public AccessoryDetailBean.ActivityTimeBean getActivityTime() {
            return activityTime;
        }

        public AccessoryDetailBean.ActivityBannerBean getActivityBannerInfo() {
            return activityBannerInfo;
        }

        public String getBonusStr() {
            return bonusStr;
        }

        public String getIsPurchase() {
            return isPurchase;
        }

        public AccessoryDetailBean.NewUserBonusInfo getNewUserBonusInfo() {
            return newUserBonusInfo;
        }

        public MonthSell getMonthSell() {
            return monthSell;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public List<AccessoryDetailBean.ProductIconBean> getProductNameTags() {
            return productNameTags;
        }

        public List<String> getRecommendReason() {
            return recommendReason;
        }

        public String getServerTime() {
            return serverTime;
        }

        public String getServerUrl() {
            return serverUrl;
        }

        public String getSkuTags() {
            return skuTags;
        }

        public String getSpecification() {
            return specification;
        }

        public String getSloganLogo() {
            return sloganLogo;
        }

        public String getSloganText() {
            return sloganText;
        }

        public AccessoryDetailBean.Zpbz getZpbzBew() {
            return zpbzBew;
        }

        public String getNowPrice() {
            return nowPrice;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public AccessoryDetailBean.MktactBean getMktactArr() {
            return mktactArr;
        }

        public String getHasMorePrice() {
            return hasMorePrice;
        }

        public String getAfterBonusPrice() {
            return afterBonusPrice;
        }

        public AccessoryDetailBean.PriceObj getPriceNewObj() {
            return priceNewObj;
        }

        /**
         * This boolean is exposed as isNewPhone and written through setNewPhone, following the
         * JavaBeans pattern for boolean properties.
         */
        public boolean isNewPhone() {
            return isNewPhone;
        }

        public void setActivityArr(List<AccessoryDetailBean.ActivityBean> activityArr) {
            this.activityArr = activityArr;
        }

        public void setActivityBannerInfo(AccessoryDetailBean.ActivityBannerBean activityBannerInfo) {
            this.activityBannerInfo = activityBannerInfo;
        }

        public void setActivityTime(AccessoryDetailBean.ActivityTimeBean activityTime) {
            this.activityTime = activityTime;
        }

        public void setAfterBonusPrice(String afterBonusPrice) {
            this.afterBonusPrice = afterBonusPrice;
        }

        public void setBonusStr(String bonusStr) {
            this.bonusStr = bonusStr;
        }

        public void setHasMorePrice(String hasMorePrice) {
            this.hasMorePrice = hasMorePrice;
        }

        public void setIsPurchase(String isPurchase) {
            this.isPurchase = isPurchase;
        }

        public void setMktactArr(AccessoryDetailBean.MktactBean mktactArr) {
            this.mktactArr = mktactArr;
        }

        public void setMonthSell(MonthSell monthSell) {
            this.monthSell = monthSell;
        }

        public void setNewPhone(boolean isNewPhone) {
            this.isNewPhone = isNewPhone;
        }

        public void setNewUserBonusInfo(AccessoryDetailBean.NewUserBonusInfo newUserBonusInfo) {
            this.newUserBonusInfo = newUserBonusInfo;
        }

        public void setNowPrice(String nowPrice) {
            this.nowPrice = nowPrice;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }

        public void setPriceNewObj(AccessoryDetailBean.PriceObj priceNewObj) {
            this.priceNewObj = priceNewObj;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductNameTags(List<AccessoryDetailBean.ProductIconBean> productNameTags) {
            this.productNameTags = productNameTags;
        }

        public void setRecommendReason(List<String> recommendReason) {
            this.recommendReason = recommendReason;
        }

        public void setServerTime(String serverTime) {
            this.serverTime = serverTime;
        }

        public void setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
        }

        public void setSkuTags(String skuTags) {
            this.skuTags = skuTags;
        }

        public void setSloganLogo(String sloganLogo) {
            this.sloganLogo = sloganLogo;
        }

        public void setSloganText(String sloganText) {
            this.sloganText = sloganText;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public void setZpbzBew(AccessoryDetailBean.Zpbz zpbzBew) {
            this.zpbzBew = zpbzBew;
        }
    }

    /**
     * Keeps monthly sales as two separate strings, a prefix and a content part, so a view can show
     * or style each part on its own.
     */
    public static class MonthSell {

        private String prefix;
        private String content;

        public String getPrefix() {
            return prefix;
        }

        public String getContent() {
            return content;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Summarises user evaluations. The favourable rate and the total count are Strings, not
     * numbers, so a caller doing arithmetic must parse them and handle nulls.
     */
    public static class EvaluationBean {

        private String favorateRate;
        private String totalEvaluateCount;
        private List<Evaluate> evaluateList;
        /**
         * A list of evaluation categories kept next to the evaluation entries. The two lists are
         * set independently.
         */
        private List<EvaluationType> evaluationTypes;

        public String getFavorateRate() {
            return favorateRate;
        }

        public String getTotalEvaluateCount() {
            return totalEvaluateCount;
        }

        public List<Evaluate> getEvaluateList() {
            return evaluateList;
        }

        public List<EvaluationType> getEvaluationTypes() {
            return evaluationTypes;
        }

        public void setFavorateRate(String favorateRate) {
            this.favorateRate = favorateRate;
        }

        public void setTotalEvaluateCount(String totalEvaluateCount) {
            this.totalEvaluateCount = totalEvaluateCount;
        }

        public void setEvaluateList(List<Evaluate> evaluateList) {
            this.evaluateList = evaluateList;
        }

        public void setEvaluationTypes(List<EvaluationType> evaluationTypes) {
            this.evaluationTypes = evaluationTypes;
        }

        @Override
        public String toString() {
            // Includes both lists through List.toString, so each element's own toString decides
            // how it is printed.
            return "EvaluationBean{" +
                    "favorateRate='" + favorateRate + '\'' +
                    ", totalEvaluateCount='" + totalEvaluateCount + '\'' +
                    ", evaluateList=" + evaluateList +
                    ", evaluationTypes=" + evaluationTypes +
                    '}';
        }
    }
}
