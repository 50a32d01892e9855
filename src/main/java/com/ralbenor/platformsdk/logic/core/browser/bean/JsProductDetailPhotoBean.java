/*
 * Groups the values for one product's detail view: images, price, cart, favorite, video and
 * quality-check items. Nearly all of them are kept as strings. Callers fill and read the fields
 * through the accessors, and nothing here validates, converts or links one field to another. Each
 * field stays null until it is set. The nested ListBean holds the title and content pairs kept in
 * extra_check_result_list, and it implements Parcelable so those entries can be written to an
 * Android Parcel and rebuilt from one.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Only the nested ListBean implements Parcelable; this outer class does not.
 */
public class JsProductDetailPhotoBean {

    private String mainPic;
    /**
     * slidePicIndex, imageIndex and titleIndex hold index values as strings. Nothing parses or
     * bounds-checks them here, so an empty or non-numeric value is stored as given.
     */
    private String slidePicIndex;
    private String imageIndex;
    /**
     * Flag-like values such as canAddToShopCart, isHideFeedback, isFavorite, isPassive,
     * cancleAnimated and isHideDownImage are strings, not booleans. Callers must compare their
     * text, and null means the flag was never set.
     */
    private String canAddToShopCart;
    /**
     * price and afterBonusPrice stay strings. No numeric parsing happens in this class, so
     * formatting and parse failures are handled by whoever reads them.
     */
    private String price;
    private String checkRes;
    private String productId;
    /**
     * extra_check_result_title, titleIndex, businessType and extra_check_result_list have getters
     * but no setters, so code using the public API can only read them.
     */
    private String extra_check_result_title;
    private String isHideFeedback;
    private String tag;
    private String zzProductId;
    private String productName;
    /**
     * shopCartNum is a count held as text, and nothing keeps it consistent with canAddToShopCart.
     */
    private String shopCartNum;
    private String sk;
    private String titleIndex;
    private String videoUrl;
    private String videoCover;
    private String videoTitle;
    private String isFavorite;
    private String modelPosition;
    private String cartUrl;
    private String cancleAnimated;
    private String qcCode;
    private String productStatus;
    private String businessType;
    private String productType;
    private String isPassive;
    private ArrayList<ListBean> extra_check_result_list;
    private String afterBonusPrice;
    private String isHideDownImage;

    private String picNewList;

    public String getIsHideDownImage() {
        return isHideDownImage;
    }

    public void setIsHideDownImage(String isHideDownImage) {
        this.isHideDownImage = isHideDownImage;
    }

    public String getAfterBonusPrice() {
        return afterBonusPrice;
    }

    public void setAfterBonusPrice(String afterBonusPrice) {
        this.afterBonusPrice = afterBonusPrice;
    }

    /**
     * Returns the stored list object itself, not a copy, so adding or removing entries through the
     * result changes this bean. It returns null if the field was never assigned.
     */
    public ArrayList<ListBean> getExtra_check_result_list() {
        return extra_check_result_list;
    }


    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public String getSlidePicIndex() {
        return slidePicIndex;
    }

    public void setSlidePicIndex(String slidePicIndex) {
        this.slidePicIndex = slidePicIndex;
    }

    public String getImageIndex() {
        return imageIndex;
    }

    public void setImageIndex(String imageIndex) {
        this.imageIndex = imageIndex;
    }

    public String getCanAddToShopCart() {
        return canAddToShopCart;
    }

    public void setCanAddToShopCart(String canAddToShopCart) {
        this.canAddToShopCart = canAddToShopCart;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCheckRes() {
        return checkRes;
    }

    public void setCheckRes(String checkRes) {
        this.checkRes = checkRes;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getExtra_check_result_title() {
        return extra_check_result_title;
    }

    public String getIsHideFeedback() {
        return isHideFeedback;
    }

    public void setIsHideFeedback(String isHideFeedback) {
        this.isHideFeedback = isHideFeedback;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getZzProductId() {
        return zzProductId;
    }

    public void setZzProductId(String zzProductId) {
        this.zzProductId = zzProductId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getShopCartNum() {
        return shopCartNum;
    }

    public void setShopCartNum(String shopCartNum) {
        this.shopCartNum = shopCartNum;
    }

    public String getSk() {
        return sk;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

    public String getTitleIndex() {
        return titleIndex;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getModelPosition() {
        return modelPosition;
    }

    public void setModelPosition(String modelPosition) {
        this.modelPosition = modelPosition;
    }

    public String getCartUrl() {
        return cartUrl;
    }

    public void setCartUrl(String cartUrl) {
        this.cartUrl = cartUrl;
    }

    public String getCancleAnimated() {
        return cancleAnimated;
    }

    public void setCancleAnimated(String cancleAnimated) {
        this.cancleAnimated = cancleAnimated;
    }

    public String getQcCode() {
        return qcCode;
    }

    public void setQcCode(String qcCode) {
        this.qcCode = qcCode;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getIsPassive() {
        return isPassive;
    }

    public void setIsPassive(String isPassive) {
        this.isPassive = isPassive;
    }

    /**
     * Carries one title and content pair. Its only constructor takes a Parcel, so in this code an
     * instance comes from unparcelling.
     */
    public static class ListBean implements Parcelable {

        /**
         * Android uses this CREATOR to rebuild ListBean objects from a Parcel, including the
         * entries of a parcelled list.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Returns an array of the requested size in which every slot is null.
                return new ListBean[size];
            }
        };

        /**
         * Both fields are package-private and have no setters, so outside this package they can
         * only be read.
         */
        String title;
        String content;

        /**
         * Reads title first and then content. This must mirror writeToParcel; reversing either
         * side swaps the two strings on the way back.
         */
        public ListBean(Parcel source) {
            this.title = source.readString();
            this.content = source.readString();
        }

        public String getContent() {
            return content;
        }


        public String getTitle() {
            return title;
        }


        @Override
        public int describeContents() {
            // A return of 0 declares that the parcel holds no special objects such as file
            // descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes title before content, which is the same order the Parcel constructor reads
            // them back in.
            dest.writeString(this.title);
            dest.writeString(this.content);
        }
    }

}
