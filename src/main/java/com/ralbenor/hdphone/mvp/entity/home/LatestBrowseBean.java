/*
 * Models a recently browsed list. The response wraps a DataBean, which holds a title, a jump URL,
 * a background image and a list of ListBean cards, and each card may carry AdInfo when it is an ad
 * slot. Equality cascades downward: the response compares its DataBean, DataBean compares its list
 * element by element through ListBean.equals, and ListBean compares its AdInfo. So two responses
 * are equal only when every nested field matches. Each equals, hashCode, toString and isAd first
 * consults the Robust PatchProxy and returns its result when isSupported is true.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Objects;

public class LatestBrowseBean extends BaseResponse{

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setData is called; equals and hashCode handle a null here through
     * java.util.Objects without throwing.
     */
    private DataBean respData;

    public DataBean getData() {
        return respData;
    }

    public void setData(DataBean respData) {
        this.respData = respData;
    }

    @Override
    public boolean equals(Object o) {
        // The proxy check comes before the identity check, so a supported proxy decides even
        // x.equals(x).
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5338, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            LatestBrowseBean that = (LatestBrowseBean) o;
            // Only respData is compared, so any state inherited from BaseResponse takes no part:
            // two responses with different base fields but equal payloads are equal.
            return Objects.equals(this.respData, that.respData);
        }
        return false;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5339, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Example: with respData null, Objects.hash gives 31 * 1 + 0 = 31.
        return Objects.hash(this.respData);
    }

    /**
     * Payload of the response; list order matters for its equality, because List.equals compares
     * position by position.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String title;
        private String jumpUrl;
        private String recentScanBgImg;
        private List<ListBean> list;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getTitle() {
            return title;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getRecentScanBgImg() {
            return recentScanBgImg;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public boolean equals(Object o) {
            // same stays false unless every field matches, so any differing field or a different
            // class yields false.
            boolean same = false;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5342, new Class[]{Object.class}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            } else if (this == o) {
                return true;
            } else {
                if (o != null && getClass() == o.getClass()) {
                    DataBean dataBean = (DataBean) o;
                    // Objects.equals on the lists defers to List.equals, which calls
                    // ListBean.equals at each index. So lists holding the same cards in another
                    // order, or of different lengths, are unequal.
                    if (Objects.equals(this.title, dataBean.title) && Objects.equals(this.jumpUrl, dataBean.jumpUrl) && Objects.equals(this.recentScanBgImg, dataBean.recentScanBgImg) && Objects.equals(this.list, dataBean.list)) {
                        same = true;
                    }
                    return same;
                }
                return false;
            }
        }

        public void setJumpUrl(String jumpId) {
            this.jumpUrl = jumpId;
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5343, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            // Hashes the same four fields that equals compares, so equal DataBeans hash alike; the
            // list contributes List.hashCode, which folds in each ListBean hash in order.
            return Objects.hash(this.title, this.jumpUrl, this.recentScanBgImg, this.list);
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setRecentScanBgImg(String recentScanBgImg) {
            this.recentScanBgImg = recentScanBgImg;
        }
    }

    /**
     * One card in the list; cardType "2" marks an ad slot whose details are in adInfo.
     */
    public static class ListBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String cateGrandId; // 父型号id
        private String brandId; // 品牌id
        private String modelId; // 型号id
        private String desc;// 商品型号名称
        /**
         * Both prices default to empty strings on instances made by the no-argument constructor.
         * The seven-argument constructor replaces them with whatever it is given, null included.
         */
        private String startPrice = "";// 起价
        private String endPrice = "";// 最高价
        private String cardType; // 卡位类型，2为广告位
        private String labelJumpUrl; // 标签的路由
        private LatestBrowseBean.AdInfo adInfo;// 广告信息

        public ListBean() {
        }

        /**
         * Fills seven fields; desc and labelJumpUrl are not parameters, so they stay null on
         * instances built here.
         */
        public ListBean(String cateGrandId, String brandId, String modelId, String startPrice, String endPrice, String cardType, LatestBrowseBean.AdInfo adInfo) {
            this.cateGrandId = cateGrandId;
            this.brandId = brandId;
            this.modelId = modelId;
            this.startPrice = startPrice;
            this.endPrice = endPrice;
            this.cardType = cardType;
            this.adInfo = adInfo;
        }

        public String getCateGrandId() {
            return cateGrandId;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getModelId() {
            return modelId;
        }

        /**
         * 是否为广告位（cardType 为 "2"）
         */
        public boolean isAd() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5344, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // Compares with the constant first, so a null cardType yields false instead of
            // throwing. Only the exact string "2" matches, so "02" or " 2" yield false.
            return "2".equals(cardType);
        }

        public String getStartPrice() {
            return startPrice;
        }

        public String getEndPrice() {
            return endPrice;
        }

        public String getCardType() {
            return cardType;
        }

        public String getLabelJumpUrl() {
            return labelJumpUrl;
        }

        public LatestBrowseBean.AdInfo getAdInfo() {
            return adInfo;
        }

        public String getDesc() {
            return desc;
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5345, new Class[]{Object.class}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            } else if (this == o) {
                return true;
            } else {
                if (o != null && getClass() == o.getClass()) {
                    ListBean listBean = (ListBean) o;
                    // All nine fields take part, adInfo through AdInfo.equals; two cards that
                    // differ only in desc or labelJumpUrl are unequal.
                    if (Objects.equals(this.labelJumpUrl, listBean.labelJumpUrl) && Objects.equals(this.cateGrandId, listBean.cateGrandId) && Objects.equals(this.brandId, listBean.brandId) && Objects.equals(this.modelId, listBean.modelId) && Objects.equals(this.desc, listBean.desc) && Objects.equals(this.startPrice, listBean.startPrice) && Objects.equals(this.endPrice, listBean.endPrice) && Objects.equals(this.cardType, listBean.cardType) && Objects.equals(this.adInfo, listBean.adInfo)) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5346, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            // Uses the same nine fields as equals, in the same order, so equal cards hash alike.
            return Objects.hash(this.labelJumpUrl, this.cateGrandId, this.brandId, this.modelId, this.desc, this.startPrice, this.endPrice, this.cardType, this.adInfo);
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5347, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // adInfo is concatenated through its own toString, and AdInfo defines none here. So it
            // prints in Object's class-name-at-hash form, and a null adInfo prints as null.
            return "ListBean{" + "labelJumpUrl='" + this.labelJumpUrl + '\'' + ", cateGrandId='" + this.cateGrandId + '\'' + ", brandId='" + this.brandId + '\'' + ", modelId='" + this.modelId + '\'' + ", desc='" + this.desc + '\'' + ", startPrice='" + this.startPrice + '\'' + ", endPrice='" + this.endPrice + '\'' + ", cardType='" + this.cardType + '\'' + ", adInfo=" + this.adInfo + '}';
        }
    }

    /**
     * Ad details attached to an ad-slot card, compared field by field. Because it has setters,
     * mutating an AdInfo that a ListBean already holds changes that card's equality and hash as
     * well.
     */
    public static class AdInfo {
        /**
         *  {
         *  adId: 广告id
         *  adTitle：广告标题
         *  image：背景图
         *  proportion：图片尺寸
         * }
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private String adId;
        private String adTitle;
        private String image;
        private String proportion;

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdTitle() {
            return adTitle;
        }

        public void setAdTitle(String adTitle) {
            this.adTitle = adTitle;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5340, new Class[]{Object.class}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            } else if (this == o) {
                return true;
            } else {
                if (o != null && getClass() == o.getClass()) {
                    AdInfo adInfo = (AdInfo) o;
                    // All four fields must match, and a null field equals only another null in the
                    // same position.
                    if (Objects.equals(this.image, adInfo.image) && Objects.equals(this.proportion, adInfo.proportion) && Objects.equals(this.adTitle, adInfo.adTitle) && Objects.equals(this.adId, adInfo.adId)) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5341, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            // Hashes the same fields as equals, so equal AdInfo objects hash alike; changing one
            // through a setter while its ListBean sits in a hash set alters that card's hash too.
            return Objects.hash(this.image, this.proportion, this.adTitle, this.adId);
        }
    }
}
