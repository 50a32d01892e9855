/*
 * Holds display data for one card: model names and a picture, price text and its pattern, an
 * evaluation count and pattern, a button label with a jump URL, and an optional LimitTimeOrder
 * block. Every value is a string, including flags such as isLocalEvaluate and haveEvaluate, so
 * they are compared as text. equals and hashCode use thirteen of the fifteen instance fields and
 * leave out priceColor and btnCorner. The nested LimitTimeOrder takes part through its own value
 * equality.
 */
package com.ralbenor.hdphone.mvp.entity.personal;

import com.ralbenor.platformsdk.util.Objects;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PersonalRecycleInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String title;
    private String modelName;
    private String modelNameBefore;
    /**
     * modelPic is read and written only through getResource_pic_url and setResource_pic_url; no
     * accessor uses the field's own name.
     */
    private String modelPic;
    private String pricePattern;
    private String priceTxt;
    private String jumpUrl;
    private String btnTxt;
    private String isLocalEvaluate;
    private String haveEvaluate;
    private String evaluateNum;
    private String evaluateNumPattern;
    private String priceColor;
    /**
     * btnCorner, like priceColor, is not used by equals or hashCode, so two cards that differ only
     * in these fields compare equal and share a hash.
     */
    private String btnCorner;
    /**
     * Optional nested block, null until set, and compared field by field through
     * LimitTimeOrder.equals.
     */
    private LimitTimeOrder limitTimeOrder;

    @Override
    public boolean equals(Object o) {
        // If PatchProxy handles the call, its Boolean result is returned and the comparisons below
        // are skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o},this,changeQuickRedirect,false,5729,new Class[]{Object.class},Boolean.TYPE);
        if (result.isSupported)return (Boolean) result.result;
        if (this == o) return true;
        // The getClass check means an instance of a subclass never equals an instance of this
        // class.
        if (o == null || getClass() != o.getClass()) return false;
        PersonalRecycleInfo that = (PersonalRecycleInfo) o;
        // Compares the thirteen fields also hashed in hashCode; a null limitTimeOrder on both
        // sides counts as a match as far as the Objects helper treats two nulls as equal.
        return Objects.equals(isLocalEvaluate, that.isLocalEvaluate) &&
                Objects.equals(title, that.title) &&
                Objects.equals(modelName, that.modelName) &&
                Objects.equals(modelPic, that.modelPic) &&
                Objects.equals(pricePattern, that.pricePattern) &&
                Objects.equals(priceTxt, that.priceTxt) &&
                Objects.equals(jumpUrl, that.jumpUrl) &&
                Objects.equals(btnTxt, that.btnTxt) &&
                Objects.equals(haveEvaluate, that.haveEvaluate) &&
                Objects.equals(evaluateNum, that.evaluateNum) &&
                Objects.equals(evaluateNumPattern, that.evaluateNumPattern) &&
                Objects.equals(limitTimeOrder, that.limitTimeOrder) &&
                Objects.equals(modelNameBefore, that.modelNameBefore);
    }

    public String getBtnCorner() {
        return this.btnCorner;
    }

    public String getBtnTxt() {
        return btnTxt;
    }

    public String getEvaluateNum() {
        return evaluateNum;
    }

    public String getEvaluateNumPattern() {
        return evaluateNumPattern;
    }

    public String getHaveEvaluate() {
        return haveEvaluate;
    }
    public String getIsLocalEvaluate() {
        return isLocalEvaluate;
    }
    public String getJumpUrl() {
        return jumpUrl;
    }

    public LimitTimeOrder getLimitTimeOrder() {
        return this.limitTimeOrder;
    }

    public String getModelName() {
        return modelName;
    }
    public String getModelNameBefore() {
        return this.modelNameBefore;
    }

    public String getPricePattern() {
        return pricePattern;
    }

    public String getPriceTxt() {
        return priceTxt;
    }

    /**
     * Returns modelPic despite the method name.
     */
    public String getResource_pic_url() {
        return modelPic;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,5730,new Class[0],Integer.TYPE);
        if (result.isSupported)return (Integer) result.result;
        // Hashes the same thirteen fields that equals compares, so equal cards give equal hashes;
        // limitTimeOrder adds in through its own hashCode.
        return Objects.hash(isLocalEvaluate, title, modelName, modelPic, pricePattern, priceTxt, jumpUrl, btnTxt, haveEvaluate, evaluateNum, evaluateNumPattern, limitTimeOrder, modelNameBefore);
    }

    public void setBtnCorner(String btnCorner) {
        this.btnCorner = btnCorner;
    }

    public void setBtnTxt(String btnTxt) {
        this.btnTxt = btnTxt;
    }

    public void setEvaluateNum(String evaluateNum) {
        this.evaluateNum = evaluateNum;
    }

    public void setEvaluateNumPattern(String evaluateNumPattern) {
        this.evaluateNumPattern = evaluateNumPattern;
    }

    public void setHaveEvaluate(String haveEvaluate) {
        this.haveEvaluate = haveEvaluate;
    }

    public void setIsLocalEvaluate(String isLocalEvaluate) {
        this.isLocalEvaluate = isLocalEvaluate;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /**
     * The block is stored by reference, so later changes to it alter this card's equals and
     * hashCode results.
     */
    public void setLimitTimeOrder(LimitTimeOrder limitTimeOrder) {
        this.limitTimeOrder = limitTimeOrder;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelNameBefore(String modelNameBefore) {
        this.modelNameBefore = modelNameBefore;
    }

    public void setPricePattern(String pricePattern) {
        this.pricePattern = pricePattern;
    }

    public void setPriceTxt(String priceTxt) {
        this.priceTxt = priceTxt;
    }

    public void setResource_pic_url(String modelPic) {
        this.modelPic = modelPic;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Four strings for a timed offer: a text, a countdown and an added price with its label. The
     * countdown is held as a string, and no timer runs in this class.
     */
    public static class LimitTimeOrder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String textContent;
        private String countDown;
        private String addPriceText;
        private String addPrice;

        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o},this,changeQuickRedirect,false,5731,new Class[]{Object.class},Boolean.TYPE);
            if (result.isSupported)return (Boolean) result.result;
            if (this == o) return true;
            // The getClass check keeps an instance of a subclass from comparing equal.
            if (o == null || getClass() != o.getClass()) return false;
            LimitTimeOrder that = (LimitTimeOrder) o;
            // Compares all four fields; hashCode below hashes the same four, so equal blocks give
            // equal hashes.
            return Objects.equals(textContent, that.textContent) &&
                    Objects.equals(countDown, that.countDown) &&
                    Objects.equals(addPriceText, that.addPriceText) &&
                    Objects.equals(addPrice, that.addPrice);
        }

        public String getAddPrice() {
            return addPrice;
        }

        public String getAddPriceText() {
            return addPriceText;
        }

        public String getCountDown() {
            return countDown;
        }

        public String getTextContent() {
            return textContent;
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,5732,new Class[0],Integer.TYPE);
            if (result.isSupported)return (Integer) result.result;
            return Objects.hash(textContent, countDown, addPriceText, addPrice);
        }

        public void setAddPrice(String addPrice) {
            this.addPrice = addPrice;
        }

        public void setAddPriceText(String addPriceText) {
            this.addPriceText = addPriceText;
        }

        public void setCountDown(String countDown) {
            this.countDown = countDown;
        }

        public void setTextContent(String textContent) {
            this.textContent = textContent;
        }

    }
}
