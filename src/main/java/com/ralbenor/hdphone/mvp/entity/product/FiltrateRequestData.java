/*
 * Holds one filter selection as a serializable value object: the option it belongs to, the chosen
 * values as vn/tx pairs, an optional price range with display strings, and two boolean flags. The
 * getters for those two flags turn null into a fixed default. getOptionVal rebuilds its list from
 * optionValExtras on each call. updateData overwrites this object's fields from another instance
 * and copies the extras list rather than optionVal.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.util.BeanUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FiltrateRequestData implements Serializable {
    private String optionType;
    private String optionId;
    private String optionName;
    private List<String> optionVal;
    private List<OptionValExtra> optionValExtras;
    private String customKey;
    private FiltrateCommonData.ExtraInfo extraInfo;
    /**
     * Boxed so it can be null, which isInputByHand reads as false; the setter takes a primitive,
     * so it can never store null again.
     */
    private Boolean isInputByHand;
    private String minPrice;
    private String maxPrice;
    private String minPriceShow;
    private String maxPriceShow;
    private String frameType;
    private String priceRangeShow;
    /**
     * Starts as true; setAutoClear may still store null, which isAutoClear also reports as true.
     */
    private Boolean isAutoClear = true;

    /**
     * A chosen value paired with a second string; getOptionVal collects only vn from each pair.
     */
    public static class OptionValExtra implements Serializable {
        private String vn;
        private String tx;

        public OptionValExtra() {}

        public String getTx() {
            return tx;
        }

        public String getVn() {
            return vn;
        }

        public void setTx(String tx) {
            this.tx = tx;
        }

        public void setVn(String vn) {
            this.vn = vn;
        }

        public OptionValExtra(String vn, String tx) {
            this.vn = vn;
            this.tx = tx;
        }
    }

    public String getCustomKey() {
        return customKey;
    }

    public FiltrateCommonData.ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public String getFrameType() {
        return frameType;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMaxPriceShow() {
        return maxPriceShow;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getMinPriceShow() {
        return minPriceShow;
    }

    public String getOptionId() {
        return optionId;
    }

    public String getOptionName() {
        return optionName;
    }

    public String getOptionType() {
        return optionType;
    }

    // Values are taken from optionValExtras, not from optionVal
    public List<String> getOptionVal() {
        List<String> optionVals = new ArrayList<>();
        // When BeanUtils.isEmpty reports the extras empty, returns a new empty list rather than
        // null, so callers can iterate the result directly.
        if (BeanUtils.isEmpty(getOptionValExtras())) return optionVals;
        for (OptionValExtra optionValExtra : getOptionValExtras()) {
            // Null entries are skipped, so [A, null, B] gives two values, A's vn then B's vn; a
            // non-null entry whose vn is null still adds a null.
            if (optionValExtra == null) continue;
            optionVals.add(optionValExtra.getVn());
        }
        return optionVals;
    }

    public List<OptionValExtra> getOptionValExtras() {
        return optionValExtras;
    }

    public String getPriceRangeShow() {
        return priceRangeShow;
    }

    public boolean isAutoClear() {
        // Unboxing a null Boolean would throw, so null is checked first and mapped to true.
        return null == isAutoClear ? true : isAutoClear;
    }

    public boolean isInputByHand() {
        // Same as Boolean.TRUE.equals(isInputByHand): null gives false, false gives false, and
        // only true gives true.
        return !(isInputByHand == null || !isInputByHand);
    }

    public void setAutoClear(Boolean autoClear) {
        isAutoClear = autoClear;
    }

    public void setCustomKey(String customKey) {
        this.customKey = customKey;
    }

    public void setExtraInfo(FiltrateCommonData.ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setFrameType(String frameType) {
        this.frameType = frameType;
    }

    public void setInputByHand(boolean inputByHand) {
        isInputByHand = inputByHand;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMaxPriceShow(String maxPriceShow) {
        this.maxPriceShow = maxPriceShow;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setMinPriceShow(String minPriceShow) {
        this.minPriceShow = minPriceShow;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public void setOptionVal(List<String> optionVal) {
        this.optionVal = optionVal;
    }

    public void setOptionValExtras(List<OptionValExtra> optionValExtras) {
        this.optionValExtras = optionValExtras;
    }

    public void setPriceRangeShow(String priceRangeShow) {
        this.priceRangeShow = priceRangeShow;
    }

    @Override
    public String toString() {
        // Prints optionValExtras under the optionVal label and leaves out the show strings,
        // priceRangeShow and isAutoClear.
        return "FiltrateRequestData{" +
                "optionType='" + optionType + '\'' +
                ", optionId='" + optionId + '\'' +
                ", optionName='" + optionName + '\'' +
                ", optionVal=" + optionValExtras +
                ", customKey='" + customKey + '\'' +
                ", extraInfo=" + extraInfo +
                ", isInputByHand=" + isInputByHand +
                ", minPrice='" + minPrice + '\'' +
                ", maxPrice='" + maxPrice + '\'' +
                ", frameType='" + frameType + '\'' +
                '}';
    }

    /**
     * requestData must be non-null. The extras list and extraInfo are shared by reference, not
     * copied, so later changes to the source's list show here too. optionVal, minPriceShow and
     * maxPriceShow keep their current values.
     */
    public void updateData(FiltrateRequestData requestData) {
        this.optionType = requestData.optionType;
        this.optionName = requestData.optionName;
        this.optionId = requestData.optionId;
        this.optionValExtras = requestData.optionValExtras;
        this.customKey = requestData.customKey;
        this.extraInfo = requestData.extraInfo;
        this.isInputByHand = requestData.isInputByHand;
        this.minPrice = requestData.minPrice;
        this.maxPrice = requestData.maxPrice;
        this.frameType = requestData.frameType;
        this.priceRangeShow = requestData.getPriceRangeShow();
        // Copied through the getter, so a null flag on the source arrives here as true.
        this.isAutoClear = requestData.isAutoClear();
    }
}
