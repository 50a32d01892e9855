/*
 * Holds one filter entry and its selectable values so the entry can be shown in a multi-type list
 * and passed between Android components as a Parcelable. The outer class carries the entry's
 * texts, ids, price range and UI flags. Its nested OptionVal list holds the choices, FrameType
 * names the entry's display frame, and ExtraInfo carries extra ids for an option. Parcel writing
 * and reading go field by field in one fixed order that each Parcel constructor must mirror. Many
 * non-trivial methods first offer the call to PatchProxy and run their own body only when no
 * replacement result is supported.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.hdphone.mvp.entity.product.type.FiltrateFrameTypeEnum;
import com.ralbenor.hdphone.mvp.view.product.AttributesCommonViewV3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class FiltrateCommonData implements MultiItemEntity, Parcelable {
    /**
     * Shared by every instance of the outer class and passed to each PatchProxy.proxy call made in
     * it; the nested classes and each CREATOR declare their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private FrameType metaData;
    private String optionType;
    private String optionName;
    private String optionId;
    private String optionImg;
    private String imgSelectBorderColor;
    private String optionVal;
    /**
     * Kept as a string flag; isRadio() treats only the exact value "1" as true, so null, "" or
     * "true" all mean false.
     */
    private String isRadio;
    /**
     * Parceled with writeTypedList and rebuilt through OptionVal.CREATOR, so after a round trip
     * each element holds only the fields OptionVal itself writes.
     */
    private List<OptionVal> optionValList;
    private String customKey;
    /**
     * Returned by getItemType, which the multi-item adapter library uses to choose the row layout
     * for this entry.
     */
    private int itemType;
    // 标识展开收起
    private boolean isSpread;
    // 价格
    private String minPrice;
    /**
     * Prices stay strings here; nothing in this class parses or checks that minPrice is not above
     * maxPrice.
     */
    private String maxPrice;
    /**
     * 外部选中状态
     */
    private boolean isCheckedOuter;
    private int imgStyle;
    /**
     * 用于标识【价格】 是否手动设置
     */
    private boolean isInputByHand;

    private String typeId;
    private String brandId;
    private String modelId;
    private boolean isOpen;
    /**
     * 清空标识
     */
    private String isAutoClear;

    /**
     * Returns false only when isAutoClear is exactly "0"; null, "" and any other value give true,
     * because TextUtils.equals(null, "0") is false. Example: "1" gives true, "0" gives false, an
     * unset field gives true.
     */
    public boolean getIsAutoClear() {
        // Asks PatchProxy whether a replacement for this method is registered on
        // changeQuickRedirect; the argument array, parameter types and Boolean.TYPE describe this
        // method's signature to it.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                5807, new Class[0],
                Boolean.TYPE);
        // When the proxy reports support, its boxed result is returned and the local rule below is
        // skipped entirely.
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            return !TextUtils.equals(isAutoClear, "0");
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; Parcel has no field names, so
     * reordering either side silently shifts values. For example, swapping the optionName and
     * optionId reads would give each field the other's text.
     */
    public FiltrateCommonData(Parcel in) {
        // Uses FrameType's class loader so the nested CREATOR can be found; a null metaData
        // written by writeParcelable reads back as null.
        metaData = in.readParcelable(FrameType.class.getClassLoader());
        optionType = in.readString();
        optionName = in.readString();
        optionId = in.readString();
        optionImg = in.readString();
        imgSelectBorderColor = in.readString();
        optionVal = in.readString();
        isRadio = in.readString();
        // Creates a fresh ArrayList whose elements are built by OptionVal.CREATOR.
        optionValList = in.createTypedArrayList(OptionVal.CREATOR);
        customKey = in.readString();
        itemType = in.readInt();
        // Booleans travel as a single byte written as 1 or 0; any non-zero byte reads back as
        // true.
        isSpread = in.readByte() != 0;
        minPrice = in.readString();
        maxPrice = in.readString();
        isCheckedOuter = in.readByte() != 0;
        imgStyle = in.readInt();
        isInputByHand = in.readByte() != 0;
        typeId = in.readString();
        brandId = in.readString();
        modelId = in.readString();
        isOpen = in.readByte() != 0;
        // Last value in the stream, matching the final writeString in writeToParcel.
        isAutoClear = in.readString();
    }

    /**
     * The framework finds this static CREATOR by name to rebuild instances; it is a raw Creator,
     * so its interface methods return Object and delegate to the typed helpers below.
     */
    public static final Creator<FiltrateCommonData> CREATOR = new Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Object createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false,
                    5815, new Class[]{Parcel.class},
                    Object.class);
            if (result.isSupported) {
                return result.result;
            } else {
                // Forwards to the typed helper, which can itself be replaced through the proxy
                // before falling back to the Parcel constructor.
                return this.createFromParcel_2(source);
            }
        }

        public Object[] newArray(int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{size}, this, changeQuickRedirect, false,
                    5814, new Class[]{Integer.TYPE},
                    Object[].class);
            if (result.isSupported) {
                return (Object[]) result.result;
            } else {
                // Forwards to newArray_2, which allocates a typed array of the requested size with
                // all slots null.
                return this.newArray_2(size);
            }
        }

        public FiltrateCommonData createFromParcel_2(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false,
                    5813, new Class[]{Parcel.class},
                    FiltrateCommonData.class);
            if (result.isSupported) {
                return (FiltrateCommonData) result.result;
            } else {
                // Default path: builds the object by reading the parcel in the constructor's fixed
                // order.
                return new FiltrateCommonData(source);
            }
        }

        public FiltrateCommonData[] newArray_2(int size) {
            return new FiltrateCommonData[size];
        }
    };

    /**
     * Leaves every field null, 0 or false, so isRadio() returns false and getIsAutoClear() returns
     * true on a fresh instance.
     */
    public FiltrateCommonData() {
    }

    public FrameType getMetaData() {
        return metaData;
    }

    public void setMetaData(FrameType metaData) {
        this.metaData = metaData;
    }

    public String getOptionType() {
        return optionType;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getOptionImg() {
        return optionImg;
    }

    public void setOptionImg(String optionImg) {
        this.optionImg = optionImg;
    }

    public String getImgSelectBorderColor() {
        return imgSelectBorderColor;
    }

    public void setImgSelectBorderColor(String imgSelectBorderColor) {
        this.imgSelectBorderColor = imgSelectBorderColor;
    }

    public String getOptionVal() {
        return optionVal;
    }

    public void setOptionVal(String optionVal) {
        this.optionVal = optionVal;
    }

    public String getIsRadio() {
        return isRadio;
    }

    public void setIsRadio(String isRadio) {
        this.isRadio = isRadio;
    }

    public List<OptionVal> getOptionValList() {
        return optionValList;
    }

    public void setOptionValList(List<OptionVal> optionValList) {
        this.optionValList = optionValList;
    }

    public String getCustomKey() {
        return customKey;
    }

    /**
     * Returns true only when the isRadio string equals "1"; a missing value counts as not radio.
     */
    public boolean isRadio() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 5809, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            return TextUtils.equals(isRadio, "1");
        }
    }

    public boolean isSpread() {
        return isSpread;
    }

    public void setSpread(boolean spread) {
        isSpread = spread;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public boolean getIsCheckedOuter() {
        return isCheckedOuter;
    }

    public void setIsCheckedOuter(boolean checkedOuter) {
        isCheckedOuter = checkedOuter;
    }

    public int getImgStyle() {
        return imgStyle;
    }

    public void setImgStyle(int imgStyle) {
        this.imgStyle = imgStyle;
    }

    public boolean isInputByHand() {
        return isInputByHand;
    }

    public void setInputByHand(boolean inputByHand) {
        isInputByHand = inputByHand;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                5812, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Lists all fields, with metaData and optionValList printed through their own toString
            // methods.
            return "FiltrateCommonData{" +
                    "metaData=" + metaData +
                    ", optionType='" + optionType + '\'' +
                    ", optionName='" + optionName + '\'' +
                    ", optionId='" + optionId + '\'' +
                    ", optionImg='" + optionImg + '\'' +
                    ", imgSelectBorderColor='" + imgSelectBorderColor + '\'' +
                    ", optionVal='" + optionVal + '\'' +
                    ", isRadio='" + isRadio + '\'' +
                    ", optionValList=" + optionValList +
                    ", customKey='" + customKey + '\'' +
                    ", itemType=" + itemType +
                    ", isSpread=" + isSpread +
                    ", minPrice='" + minPrice + '\'' +
                    ", maxPrice='" + maxPrice + '\'' +
                    ", isCheckedOuter=" + isCheckedOuter +
                    ", imgStyle=" + imgStyle +
                    ", isInputByHand=" + isInputByHand +
                    ", typeId='" + typeId + '\'' +
                    ", brandId='" + brandId + '\'' +
                    ", modelId='" + modelId + '\'' +
                    ", isOpen=" + isOpen +
                    ", isAutoClear='" + isAutoClear + '\'' +
                    '}';
        }
    }

    /**
     * Chooses the title to show for this entry: with no metaData it is optionName, and for the
     * pull-down dialog frame it is the text of the first checked option. In every other case,
     * including a dialog frame with no checked option, it falls back to optionName.
     */
    public String getRealTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                5808, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (null == metaData) return getOptionName();
        else if (FiltrateFrameTypeEnum.getByValue(metaData.getFrameType()) ==
                FiltrateFrameTypeEnum.COMMON_DOWN_PULL_DIALOG) {
            // 下拉弹框类型取选中项的文案作为标题
            for (OptionVal valList : optionValList) {
                // Skips unchecked entries, so the first checked option in list order wins.
                // Example: with options A (unchecked) and B (checked), the title is B's tx.
                if (!valList.isChecked()) continue;
                return valList.getTx();
            }
        }
        // Reached when metaData is set but the frame is not the pull-down dialog, or when no
        // option is checked.
        return getOptionName();
    }

    /**
     * Value equality over all 22 instance fields, including UI flags such as isSpread and
     * isCheckedOuter; changing any of them changes equality and the hash, so an instance mutated
     * while held as a key in a hash-based collection can no longer be found there.
     */
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false,
                5810, new Class[]{Object.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this == o) {
            return true;
        } else if (null != o && this.getClass() == o.getClass()) {
            FiltrateCommonData that =
                    (FiltrateCommonData) o;
            // The list comparison is element by element in order and uses OptionVal.equals, so two
            // lists with the same options in a different order are not equal.
            return this.itemType == that.itemType && this.isSpread == that.isSpread && this.isCheckedOuter == that.isCheckedOuter && this.imgStyle == that.imgStyle && this.isInputByHand == that.isInputByHand && this.isOpen == that.isOpen && Objects.equals(this.metaData, that.metaData) && Objects.equals(this.optionType, that.optionType) && Objects.equals(this.optionName, that.optionName) && Objects.equals(this.optionId, that.optionId) && Objects.equals(this.optionImg, that.optionImg) && Objects.equals(this.imgSelectBorderColor, that.imgSelectBorderColor) && Objects.equals(this.optionVal, that.optionVal) && Objects.equals(this.isRadio, that.isRadio) && Objects.equals(this.optionValList, that.optionValList) && Objects.equals(this.customKey, that.customKey) && Objects.equals(this.minPrice, that.minPrice) && Objects.equals(this.maxPrice, that.maxPrice) && Objects.equals(this.typeId, that.typeId) && Objects.equals(this.brandId, that.brandId) && Objects.equals(this.modelId, that.modelId) && Objects.equals(this.isAutoClear, that.isAutoClear);
        } else {
            return false;
        }
    }

    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                5811, new Class[0],
                Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            // Hashes the same 22 fields that equals compares, keeping the two consistent.
            return Objects.hash(metaData, optionType, optionName, optionId, optionImg,
                    imgSelectBorderColor, optionVal, isRadio, optionValList, customKey, itemType,
                    isSpread, minPrice, maxPrice, isCheckedOuter, imgStyle, isInputByHand, typeId,
                    brandId, modelId, isOpen, isAutoClear);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If a replacement handles the write, it returns here and nothing below is written.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect
                , false, 5806, new Class[]{Parcel.class,
                        Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Writes the nested FrameType with its class name so the constructor's readParcelable can
        // rebuild it.
        dest.writeParcelable(metaData, flags);
        dest.writeString(optionType);
        dest.writeString(optionName);
        dest.writeString(optionId);
        dest.writeString(optionImg);
        dest.writeString(imgSelectBorderColor);
        dest.writeString(optionVal);
        dest.writeString(isRadio);
        // Writes each OptionVal through its own writeToParcel, preceded by the list size, or a
        // marker for a null list.
        dest.writeTypedList(optionValList);
        dest.writeString(customKey);
        dest.writeInt(itemType);
        // Booleans are encoded as 1 or 0 bytes to match the readByte() != 0 checks in the
        // constructor.
        dest.writeByte((byte) (isSpread ? 1 : 0));
        dest.writeString(minPrice);
        dest.writeString(maxPrice);
        dest.writeByte((byte) (isCheckedOuter ? 1 : 0));
        dest.writeInt(imgStyle);
        dest.writeByte((byte) (isInputByHand ? 1 : 0));
        dest.writeString(typeId);
        dest.writeString(brandId);
        dest.writeString(modelId);
        dest.writeByte((byte) (isOpen ? 1 : 0));
        dest.writeString(isAutoClear);
    }

    @Override
    public int getItemType() {
        // The value set through setItemType or read from a parcel; the adapter uses it to pick
        // this row's layout.
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Extra ids attached to an option; it is Serializable and exposes only getters. Two instances
     * are equal when all five ids match, with nulls comparing equal to nulls.
     */
    public static class ExtraInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String cateId;
        // 品牌id （主体使用标识id）
        private String brandId;
        // 机型id
        private String modelId;
        //自定义key
        private String customKey;
        private String labelGroupId;

        public String getCateId() {
            return cateId;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getModelId() {
            return modelId;
        }

        public String getCustomKey() {
            return customKey;
        }

        public String getLabelGroupId() {
            return labelGroupId;
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false,
                    5816, new Class[]{Object.class},
                    Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            } else if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                FiltrateCommonData.ExtraInfo withData =
                        (FiltrateCommonData.ExtraInfo) o;
                // Compares cateId, brandId, modelId, customKey and labelGroupId in turn, stopping
                // at the first mismatch.
                return Objects.equals(this.cateId, withData.cateId) && Objects.equals(this.brandId, withData.brandId) && Objects.equals(this.modelId, withData.modelId) && Objects.equals(this.customKey, withData.customKey) && Objects.equals(this.labelGroupId, withData.labelGroupId);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    5817, new Class[0],
                    Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            } else {
                // Hashes the same five fields that equals compares.
                return Objects.hash(cateId, brandId, modelId, customKey, labelGroupId);
            }
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    5818, new Class[0],
                    String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                return "ExtraInfo{" +
                        "cateId='" + cateId + '\'' +
                        ", brandId='" + brandId + '\'' +
                        ", modelId='" + modelId + '\'' +
                        ", customKey='" + customKey + '\'' +
                        ", labelGroupId='" + labelGroupId + '\'' +
                        '}';
            }
        }
    }

    /**
     * Wraps the single frame string that getRealTitle maps to a FiltrateFrameTypeEnum to decide
     * how the entry's title is chosen.
     */
    public static class FrameType implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String frameType;

        /**
         * Reads the one string that writeToParcel writes; a null frame type round-trips as null.
         */
        public FrameType(Parcel in) {
            frameType = in.readString();
        }

        /**
         * Raw Creator that delegates to the typed helpers, following the same pattern as the outer
         * class's CREATOR.
         */
        public static final Creator<FiltrateCommonData.FrameType> CREATOR =
                new Creator() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public Object createFromParcel(Parcel source) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this,
                                changeQuickRedirect, false, 5825,
                                new Class[]{Parcel.class}, Object.class);
                        if (result.isSupported) {
                            return result.result;
                        } else {
                            return this.createFromParcel_2(source);
                        }
                    }

                    public Object[] newArray(int size) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{size}, this,
                                changeQuickRedirect, false, 5824,
                                new Class[]{Integer.TYPE}, Object[].class);
                        if (result.isSupported) {
                            return (Object[]) result.result;
                        } else {
                            return this.newArray_2(size);
                        }
                    }

                    public FiltrateCommonData.FrameType createFromParcel_2(Parcel source) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this,
                                changeQuickRedirect, false, 5823,
                                new Class[]{Parcel.class},
                                FiltrateCommonData.FrameType.class);
                        if (result.isSupported) {
                            return (FiltrateCommonData.FrameType) result.result;
                        } else {
                            return new FiltrateCommonData.FrameType(source);
                        }
                    }

                    public FiltrateCommonData.FrameType[] newArray_2(int size) {
                        return new FiltrateCommonData.FrameType[size];
                    }
                };

        public String getFrameType() {
            return frameType;
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false,
                    5820, new Class[]{Object.class},
                    Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            } else if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                FiltrateCommonData.FrameType withData =
                        (FiltrateCommonData.FrameType) o;
                // Two frames are equal when their frame strings are equal, including both being
                // null.
                return Objects.equals(this.frameType, withData.frameType);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    5821, new Class[0],
                    Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            } else {
                return Objects.hash(frameType);
            }
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    5822, new Class[0],
                    String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                return "FrameType{" +
                        "frameType='" + frameType + '\'' +
                        '}';
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect
                    , false, 5819, new Class[]{Parcel.class,
                            Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            } else {
                // Writes only frameType, the one field the Parcel constructor reads back.
                dest.writeString(frameType);
            }
        }
    }

    /**
     * One selectable value of a filter entry. Its checked state lives in the parent bean, set
     * through setChecked and read through isChecked, and the list row kind comes from type through
     * getItemType.
     */
    public static class OptionVal extends AttributesCommonViewV3.AttributeCommonCheckedBean implements
            Parcelable, MultiItemEntity {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String vid;
        private String vn;
        private String tx;
        private String icon;
        /**
         * Separate from extraInfo below; valueExtra is set only by the eight-argument constructor
         * and has no setter.
         */
        private ExtraInfo valueExtra;
        private String sTx;
        /**
         * Returned by getItemType; set by setType or the (vn, type) constructor and not parceled,
         * so it reads back as 0.
         */
        private int type;
        // 附加便利的变量
        private ExtraInfo extraInfo;
        // 计算最高价
        private String maxPriceShow;
        // 计算最低价
        private String minPriceShow;

        public static final int MODEL_LIGHT_HAS_IMAGE = 1;
        /**
         * Equals 17 (16 | 1), so it shares bit 0 with MODEL_LIGHT_HAS_IMAGE and bit 4 with
         * MODEL_LIGHT_NO_IMAGE.
         */
        public static final int MODEL_LIGHT_HAS_IMAGE_MORE = 1 << 4 | MODEL_LIGHT_HAS_IMAGE;
        /**
         * Equals 16, the bit that MODEL_LIGHT_HAS_IMAGE_MORE adds to MODEL_LIGHT_HAS_IMAGE.
         */
        public static final int MODEL_LIGHT_NO_IMAGE = 1 << 4;
        /**
         * Equals 256 and shares no bit with the three constants above.
         */
        public static final int MODEL_LIGHT_NO_IMAGE_MORE = 1 << 8;
        private String parentKey;

        public String getMinPriceShow() {
            return minPriceShow;
        }

        public void setMinPriceShow(String minPriceShow) {
            this.minPriceShow = minPriceShow;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getVn() {
            return vn;
        }

        public void setVn(String vn) {
            this.vn = vn;
        }

        public String getTx() {
            return tx;
        }

        public void setTx(String tx) {
            this.tx = tx;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public ExtraInfo getValueExtra() {
            return valueExtra;
        }

        public String getsTx() {
            return sTx;
        }

        public void setsTx(String sTx) {
            this.sTx = sTx;
        }

        public void setType(int type) {
            this.type = type;
        }

        public ExtraInfo getExtraInfo() {
            return extraInfo;
        }

        public void setExtraInfo(ExtraInfo extraInfo) {
            this.extraInfo = extraInfo;
        }

        public OptionVal() {
        }

        /**
         * Reads the same five strings, in the same order, that writeToParcel writes. type, both
         * ExtraInfo fields, the price strings and the checked state keep their defaults after
         * unparceling.
         */
        public OptionVal(Parcel in) {
            vid = in.readString();
            vn = in.readString();
            tx = in.readString();
            icon = in.readString();
            sTx = in.readString();
        }

        /**
         * The typed list reader in the outer class uses this CREATOR to rebuild each option.
         */
        public static final Creator<FiltrateCommonData.OptionVal> CREATOR =
                new Creator() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public Object createFromParcel(Parcel source) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this,
                                changeQuickRedirect, false, 5832,
                                new Class[]{Parcel.class}, Object.class);
                        if (result.isSupported) {
                            return result.result;
                        } else {
                            return this.createFromParcel_2(source);
                        }
                    }

                    public Object[] newArray(int size) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{size}, this,
                                changeQuickRedirect, false, 5831,
                                new Class[]{Integer.TYPE}, Object[].class);
                        if (result.isSupported) {
                            return (Object[]) result.result;
                        } else {
                            return this.newArray_2(size);
                        }
                    }

                    public FiltrateCommonData.OptionVal createFromParcel_2(Parcel source) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this,
                                changeQuickRedirect, false, 5830,
                                new Class[]{Parcel.class},
                                FiltrateCommonData.OptionVal.class);
                        if (result.isSupported) {
                            return (FiltrateCommonData.OptionVal) result.result;
                        } else {
                            return new FiltrateCommonData.OptionVal(source);
                        }
                    }

                    public FiltrateCommonData.OptionVal[] newArray_2(int size) {
                        return new FiltrateCommonData.OptionVal[size];
                    }
                };

        /**
         * Builds an option carrying only a name and a row type; vid, tx and the extras stay null.
         */
        public OptionVal(String vn, int type) {
            this.vn = vn;
            this.type = type;
        }

        /**
         * Builds an option with ids and texts plus an initial checked state; vn, icon and both
         * extras stay null.
         */
        public OptionVal(String vid, String tx, String sTx, boolean checked) {
            this.vid = vid;
            this.tx = tx;
            this.sTx = sTx;
            // The checked state is stored by the parent bean through its setter, not in a field of
            // this class.
            setChecked(checked);
        }

        /**
         * Fills every option field except type and the price strings, and sets the initial checked
         * state through the parent bean.
         */
        public OptionVal(String vid, String vn, String tx, String icon, String sTx
                , ExtraInfo extraInfo, ExtraInfo valueExtra
                , boolean checked) {
            this.vid = vid;
            this.vn = vn;
            this.tx = tx;
            this.icon = icon;
            this.sTx = sTx;
            this.extraInfo = extraInfo;
            this.valueExtra = valueExtra;
            setChecked(checked);
        }

        @NonNull
        @Override
        public String getContent() {
            return tx;
        }

        /**
         * Compares only vid, vn, tx, icon and extraInfo; sTx, type, valueExtra, the price strings
         * and the parent's checked state are ignored because super.equals is not called. Two
         * options that differ only in checked state are therefore equal.
         */
        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false,
                    5827, new Class[]{Object.class},
                    Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            } else if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                FiltrateCommonData.OptionVal optionVal =
                        (FiltrateCommonData.OptionVal) o;
                return Objects.equals(this.vid, optionVal.vid) && Objects.equals(this.vn, optionVal.vn) && Objects.equals(this.tx, optionVal.tx) && Objects.equals(this.icon, optionVal.icon) && Objects.equals(this.extraInfo, optionVal.extraInfo);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    5828, new Class[0],
                    Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            } else {
                // Hashes the same five fields that equals compares, so equal options always share
                // a hash.
                return Objects.hash(vid, vn, tx, icon, extraInfo);
            }
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    5829, new Class[0],
                    String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                return "OptionValList{" +
                        "vid='" + vid + '\'' +
                        ", vn='" + vn + '\'' +
                        ", tx='" + tx + '\'' +
                        ", icon='" + icon + '\'' +
                        ", extraInfo=" + extraInfo +
                        '}';
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public int getItemType() {
            // Returns the type field, which defaults to 0 unless set through setType or the
            // two-argument constructor.
            return type;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // When no replacement handles the write, the five strings are written in the order the
            // Parcel constructor reads them.
            if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect
                    , false, 5826, new Class[]{Parcel.class,
                            Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            } else {
                dest.writeString(vid);
                dest.writeString(vn);
                dest.writeString(tx);
                dest.writeString(icon);
                dest.writeString(sTx);
            }
        }
    }
}
