/*
 * Bundles the inputs for a coupon and red envelope query (product and SKU ids, prices, activity
 * data, chosen coupons, paging and the selected red envelope) and makes them Parcelable.
 * writeToParcel writes every instance field in one fixed order, and the Parcel constructor reads
 * them back in that same order through CREATOR. The nested ProductQueryDTO follows the same
 * pattern and travels inside the outer parcel as a typed list. PatchProxy checks at the start of
 * both writeToParcel methods and both createFromParcel methods let an installed Robust patch
 * replace those bodies.
 */
package com.ralbenor.hdphone.mvp.entity.order.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralbenor.hdphone.mvp.entity.order.SureOrderChooseCoupon;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class SureOrderCouponParams  implements Parcelable {

    /**
     * Patch hook passed to PatchProxy by writeToParcel; while it is null, the original code runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Pairs an info id with an info count string for one product. There is no no-arg constructor,
     * so an instance is built either from the two values or from a Parcel.
     */
    public static class ProductQueryDTO implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String getInfoId() {
            return infoId;
        }

        public String getInfoNum() {
            return infoNum;
        }

        public void setInfoId(String infoId) {
            this.infoId = infoId;
        }

        public void setInfoNum(String infoNum) {
            this.infoNum = infoNum;
        }

        public ProductQueryDTO(String infoId, String infoNum) {
            this.infoId = infoId;
            this.infoNum = infoNum;
        }

        private String infoId;
        private String infoNum;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Lets a Robust patch take over serialisation; only when the patch result reports
            // isSupported does the method return without writing the two strings.
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5647, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported)
                return;
            // Writes infoId before infoNum, and the Parcel constructor reads in the same order, so
            // swapping either side mixes the two values up.
            dest.writeString(this.infoId);
            dest.writeString(this.infoNum);
        }

        /**
         * Must read exactly what writeToParcel wrote, in the same order.
         */
        public ProductQueryDTO(Parcel in) {
            this.infoId = in.readString();
            this.infoNum = in.readString();
        }

        /**
         * Android finds this field by the name CREATOR when unparcelling; the outer class's
         * createTypedArrayList also uses it for each list entry.
         */
        public static final Creator<ProductQueryDTO> CREATOR = new Creator<ProductQueryDTO>() {
            // This anonymous Creator has its own patch hook, because PatchProxy receives the
            // Creator itself as its target rather than a DTO.
            public static ChangeQuickRedirect changeQuickRedirect;
            public ProductQueryDTO createFromParcel(Parcel source) {
                // If a patch handles the call, its result is returned as it is; otherwise a new
                // DTO is read from the parcel.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5648, new Class[]{Parcel.class}, ProductQueryDTO.class);
                if (proxy.isSupported) {
                    return (ProductQueryDTO) proxy.result;
                }
                return new ProductQueryDTO(source);
            }

            // Creates the array only; every element starts null.
            public ProductQueryDTO[] newArray(int size) {
                return new ProductQueryDTO[size];
            }
        };
    }

    private String productId;
    private String skuId;

    private String couponIds;
    private String orderPrice;
    private String activityId;
    private String activityType;
    private String sk;
    /**
     * Declared as ArrayList because it is rebuilt with createStringArrayList, which returns an
     * ArrayList.
     */
    private ArrayList<String> chooseCouponList;
    private String bonusId;
    private String orderPosition;//选择优惠券的原因
    private String productType;
    private String skuPrice;
    private String buyNum;
    private String changeOrderNo;
    private String remark;
    private String saleId;
    //多组商品的详情
    private List<SureOrderChooseCoupon.ProductInfo> allProductList;
    private String reqUid;
    private String appType;
    /**
     * Written with writeTypedList and read back through ProductQueryDTO.CREATOR, so each entry
     * round-trips through the nested class's own parcel code.
     */
    private List<ProductQueryDTO> productQueryDTO;
    private String productStr;
    private String saleIds;
    private String redMetaBigTypeList;
    private String addressId;
    private String orderSource4Zlj;
    /**
     * Ints default to 0 when never set, unlike the String fields, which stay null.
     */
    private int pageSize;
    private int pageNumber;
    private String version;
    //0 可使用红包 ;1不可使用红包
    private String canUse;
    //用户选中的红包
    private String selectedRedEnvelopId;
    /**
     * Accepts any List but comes back from a parcel as an ArrayList. A null list stays null after
     * the round trip, because writeStringList marks null with a length of -1.
     */
    private List<String> redPlanId;


    /**
     * Leaves every String and list field null and both paging ints at 0 until setters fill them.
     */
    public SureOrderCouponParams() {

    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getAddressId() {
        return addressId;
    }

    public List<SureOrderChooseCoupon.ProductInfo> getAllProductList() {
        return allProductList;
    }

    public String getAppType() {
        return appType;
    }

    public String getBonusId() {
        return bonusId;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public String getCanUse() {
        return canUse;
    }

    public String getChangeOrderNo() {
        return changeOrderNo;
    }

    public ArrayList<String> getChooseCouponList() {
        return chooseCouponList;
    }

    public String getCouponIds() {
        return couponIds;
    }

    public String getOrderPosition() {
        return orderPosition;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getOrderSource4Zlj() {
        return orderSource4Zlj;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getProductId() {
        return productId;
    }

    public List<ProductQueryDTO> getProductQueryDTO() {
        return productQueryDTO;
    }

    public String getProductStr() {
        return productStr;
    }

    public String getProductType() {
        return productType;
    }

    public String getRedMetaBigTypeList() {
        return redMetaBigTypeList;
    }

    public List<String> getRedPlanId() {
        return redPlanId;
    }

    public String getRemark() {
        return remark;
    }

    public String getReqUid() {
        return reqUid;
    }



    public String getSaleId() {
        return saleId;
    }

    public String getSaleIds() {
        return saleIds;
    }

    public String getSelectedRedEnvelopId() {
        return selectedRedEnvelopId;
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

    public String getVersion() {
        return version;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAllProductList(List<SureOrderChooseCoupon.ProductInfo> allProductList) {
        this.allProductList = allProductList;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setBonusId(String bonusId) {
        this.bonusId = bonusId;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public void setCanUse(String canUse) {
        this.canUse = canUse;
    }

    public void setChangeOrderNo(String changeOrderNo) {
        this.changeOrderNo = changeOrderNo;
    }

    public void setChooseCouponList(ArrayList<String> chooseCouponList) {
        this.chooseCouponList = chooseCouponList;
    }

    public void setCouponIds(String couponIds) {
        this.couponIds = couponIds;
    }

    public void setOrderPosition(String orderPosition) {
        this.orderPosition = orderPosition;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderSource4Zlj(String orderSource4Zlj) {
        this.orderSource4Zlj = orderSource4Zlj;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductQueryDTO(List<ProductQueryDTO> productQueryDTO) {
        this.productQueryDTO = productQueryDTO;
    }

    public void setProductStr(String productStr) {
        this.productStr = productStr;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRedMetaBigTypeList(String redMetaBigTypeList) {
        this.redMetaBigTypeList = redMetaBigTypeList;
    }

    public void setRedPlanId(List<String> redPlanId) {
        this.redPlanId = redPlanId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReqUid(String reqUid) {
        this.reqUid = reqUid;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public void setSaleIds(String saleIds) {
        this.saleIds = saleIds;
    }

    public void setSelectedRedEnvelopId(String selectedRedEnvelopId) {
        this.selectedRedEnvelopId = selectedRedEnvelopId;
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

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If an installed patch reports isSupported, the patch has done the writing and the fields
        // below are skipped.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5643, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported)
            return;
        // This write order is the wire format, and Parcel stores no field names. Each call here
        // has a matching read at the same position in the Parcel constructor. Adding, removing or
        // reordering a field on one side only shifts every later read onto the wrong value.
        dest.writeString(this.productId);
        dest.writeString(this.skuId);
        dest.writeString(this.couponIds);
        dest.writeString(this.orderPrice);
        dest.writeString(this.activityId);
        dest.writeString(this.activityType);
        dest.writeString(this.sk);
        dest.writeStringList(this.chooseCouponList);
        dest.writeString(this.bonusId);
        dest.writeString(this.orderPosition);
        dest.writeString(this.productType);
        dest.writeString(this.skuPrice);
        dest.writeString(this.buyNum);
        dest.writeString(this.changeOrderNo);
        dest.writeString(this.remark);
        dest.writeString(this.saleId);
        // Each ProductInfo is written through its own writeToParcel, so the reader must use
        // ProductInfo.CREATOR to match.
        dest.writeTypedList(this.allProductList);
        dest.writeTypedList(this.productQueryDTO);
        dest.writeString(this.reqUid);
        dest.writeString(this.appType);
        dest.writeString(this.productStr);
        dest.writeString(this.saleIds);
        dest.writeString(this.redMetaBigTypeList);
        dest.writeString(this.addressId);
        dest.writeString(this.orderSource4Zlj);
        // The paging values go out with writeInt and must come back with readInt; reading them as
        // strings would misalign everything after them.
        dest.writeInt(this.pageSize);
        dest.writeInt(this.pageNumber);
        dest.writeString(this.version);
        dest.writeString(this.canUse);
        dest.writeString(this.selectedRedEnvelopId);
        // Last field written: a new field appended after it needs a read appended after the
        // matching line at the end of the constructor.
        dest.writeStringList(this.redPlanId);
    }

    /**
     * Mirrors writeToParcel read for read; for instance, the twenty-sixth value read is pageSize
     * because it is the twenty-sixth value written.
     */
    public SureOrderCouponParams(Parcel in) {
        this.productId = in.readString();
        this.skuId = in.readString();
        this.couponIds = in.readString();
        this.orderPrice = in.readString();
        this.activityId = in.readString();
        this.activityType = in.readString();
        this.sk = in.readString();
        this.chooseCouponList = in.createStringArrayList();
        this.bonusId = in.readString();
        this.orderPosition = in.readString();
        this.productType = in.readString();
        this.skuPrice = in.readString();
        this.buyNum = in.readString();
        this.changeOrderNo = in.readString();
        this.remark = in.readString();
        this.saleId = in.readString();
        // Relies on ProductInfo exposing a Parcelable CREATOR; the list produced is a new
        // ArrayList.
        this.allProductList = in.createTypedArrayList(SureOrderChooseCoupon.ProductInfo.CREATOR);
        this.productQueryDTO = in.createTypedArrayList(ProductQueryDTO.CREATOR);
        this.reqUid = in.readString();
        this.appType = in.readString();
        this.productStr = in.readString();
        this.saleIds = in.readString();
        this.redMetaBigTypeList = in.readString();
        this.addressId = in.readString();
        this.orderSource4Zlj = in.readString();
        this.pageSize = in.readInt();
        this.pageNumber = in.readInt();
        this.version = in.readString();
        this.canUse = in.readString();
        this.selectedRedEnvelopId = in.readString();
        this.redPlanId = in.createStringArrayList();
    }

    /**
     * Android looks this field up by name when it rebuilds the object from a Parcel or Bundle.
     */
    public static final Creator<SureOrderCouponParams> CREATOR = new Creator<SureOrderCouponParams>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        public SureOrderCouponParams createFromParcel(Parcel source) {
            // A supporting patch supplies the object itself; otherwise the Parcel constructor
            // reads the fields.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5644, new Class[]{Parcel.class}, SureOrderCouponParams.class);
            if (proxy.isSupported) {
                return (SureOrderCouponParams) proxy.result;
            }
            return new SureOrderCouponParams(source);
        }

        // Returns an array of the requested size with every slot null.
        public SureOrderCouponParams[] newArray(int size) {
            return new SureOrderCouponParams[size];
        }
    };
}
