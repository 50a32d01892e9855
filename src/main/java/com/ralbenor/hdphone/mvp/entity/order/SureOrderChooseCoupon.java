/*
 * Holds the inputs for choosing a coupon on a confirmed order: product, SKU, sale, activity and
 * red-plan identifiers, a purchase count, and prices kept as strings, plus a position and a double
 * price. The fields are plain mutable state with no validation, set and read through accessors.
 * Only setProductName returns the object, so it is the one setter that can be chained. The nested
 * ProductInfo carries six strings for each product and can cross a Parcel. Its writeToParcel and
 * its Parcel constructor use one field order, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class SureOrderChooseCoupon {
    /**
     * Static hook that the PatchProxy calls in this file check; when a patch attached here
     * supports a method, the patch's result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String bonusId;
    private String changeOrderNo;
    /**
     * The getter and setter pass the list reference itself, so a caller that edits the returned
     * list changes this object's contents.
     */
    private List<ProductInfo> allProductList;
    private String productId;
    private String productType;
    private String saleId;
    private String skuId;
    /**
     * The amounts and counts are stored as text and never parsed here, so their format is whatever
     * the caller sets.
     */
    private String totalAmount;
    private String skuPrice;
    private String sk;
    private String buyNum;
    private String remark;
    private String redPlanId;
    private String activityId;
    private String activityType;
    private String productName;
    /**
     * Defaults to 0 when never set, which cannot be told apart from a real first position.
     */
    private int orderPosition; // 父的list 中位子
    /**
     * Unlike the string prices above, this is a double and defaults to 0.0 when unset.
     */
    private double orderPrice; // 商品的总价格

    public String getActivityId() {
        return activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public List<ProductInfo> getAllProductList() {
        return allProductList;
    }

    public String getBonusId() {
        return bonusId;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public String getChangeOrderNo() {
        return changeOrderNo;
    }

    public int getOrderPosition() {
        return orderPosition;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public String getRedPlanId() {
        return redPlanId;
    }

    public String getRemark() {
        return remark;
    }

    public String getSaleId() {
        return saleId;
    }

    public String getSk() {
        return sk;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuPrice() {
        return skuPrice;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setAllProductList(List<ProductInfo> allProductList) {
        this.allProductList = allProductList;
    }

    public void setBonusId(String bonusId) {
        this.bonusId = bonusId;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public void setChangeOrderNo(String changeOrderNo) {
        this.changeOrderNo = changeOrderNo;
    }

    public void setOrderPosition(int orderPosition) {
        this.orderPosition = orderPosition;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Returns this, so calls can be chained, e.g. new
     * SureOrderChooseCoupon().setProductName(name).
     */
    public SureOrderChooseCoupon setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRedPlanId(String redPlanId) {
        this.redPlanId = redPlanId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuPrice(String skuPrice) {
        this.skuPrice = skuPrice;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Describes one product line; it implements Parcelable so lists of it can be put into a Parcel
     * or Bundle.
     */
    public static class ProductInfo implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String productId;
        private String skuId;
        private String saleId;
        private String productType;
        private String skuPrice;
        private String productNum;

        /**
         * Java drops the implicit no-argument constructor once the Parcel constructor is declared,
         * so this one is written out; it leaves every field null.
         */
        public ProductInfo() {}

        public String getProductId() {
            return productId;
        }

        public String getProductNum() {
            return productNum;
        }

        public String getProductType() {
            return productType;
        }

        public String getSaleId() {
            return saleId;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSkuPrice() {
            return skuPrice;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductNum(String productNum) {
            this.productNum = productNum;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setSaleId(String saleId) {
            this.saleId = saleId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSkuPrice(String skuPrice) {
            this.skuPrice = skuPrice;
        }


        /**
         * Parcelable requires a public static final field named CREATOR; the platform uses it to
         * rebuild objects and arrays when reading.
         */
        public static final Creator<ProductInfo> CREATOR = new Creator<ProductInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public ProductInfo createFromParcel(Parcel parcel) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 5588, new Class[]{Parcel.class}, ProductInfo.class);
                // Without a supporting patch, recreation is delegated to the Parcel constructor
                // below.
                return proxy.isSupported ? (ProductInfo) proxy.result : new ProductInfo(parcel);
            }

            @Override
            public ProductInfo[] newArray(int i) {
                // Returns an array of i null slots, which the reader then fills.
                return new ProductInfo[i];
            }
        };

        @Override
        public int describeContents() {
            // 0 says the parcel holds no special objects such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // When a patch handles the call, the method returns without writing anything.
            if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 5587, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The write order must match the read order in the Parcel constructor. Swapping skuId
            // and saleId here alone would make each read back into the other's field. A null
            // string is written as null and read back as null.
            parcel.writeString(productId);
            parcel.writeString(skuId);
            parcel.writeString(saleId);
            parcel.writeString(productType);
            parcel.writeString(skuPrice);
            parcel.writeString(productNum);
        }

        public ProductInfo(Parcel parcel) {
            // Reads the fields in the same sequence as writeToParcel; any field added there must
            // be added here at the same place.
            productId = parcel.readString();
            skuId = parcel.readString();
            saleId = parcel.readString();
            productType = parcel.readString();
            skuPrice = parcel.readString();
            productNum = parcel.readString();
        }
    }
}
