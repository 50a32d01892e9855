/*
 * Describes one related product shown with a review: its name, price, image and identifiers, plus
 * a title and several type fields. Every value is a string passed through unchanged, except the
 * isShowBuy flag. The class is Serializable with a fixed serialVersionUID, and a Robust patch can
 * replace its toString.
 */
package com.ralbenor.hdphone.mvp.entity.evaluate;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * 相关评价
 */
public class RelevantEvaluateBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed so that instances written before a field is added or removed can still be read back;
     * without it the JVM computes a value from the class shape, and any change makes
     * deserialization fail with InvalidClassException.
     */
    private static final long serialVersionUID = -2792035553143922264L;
    private String productName;
    /**
     * Kept as a String, so no numeric parsing or formatting happens here.
     */
    private String productPrice;
    private String productImg;
    private String product_id;
    private String brand_id;
    /**
     * Defaults to true, unlike Java's false default, so a bean built without a call to setShowBuy
     * reports true.
     */
    private boolean isShowBuy = true;

    private String evaluationType;
    private String title;
    private String productType;
    private String review_id;
    private String brand_type;
    private String model_id;
    private String type_id;

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getBrand_type() {
        return brand_type;
    }

    public void setBrand_type(String brand_type) {
        this.brand_type = brand_type;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getEvaluationType() {
        return evaluationType;
    }

    public void setEvaluationType(String evaluationType) {
        this.evaluationType = evaluationType;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public boolean isShowBuy() {
        return isShowBuy;
    }

    public void setShowBuy(boolean showBuy) {
        isShowBuy = showBuy;
    }

    public String getReview_id() {
        return review_id;
    }

    public void setReview_id(String review_id) {
        this.review_id = review_id;
    }

    @Override
    public String toString() {
        // If a patch handles toString, its string is returned and the text below is never built.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5229, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Prints only seven fields; productPrice, brand_id, evaluationType, review_id, brand_type
        // and type_id are left out, so two beans that differ only in those print the same text.
        return "RelevantEvaluateBean{" +
                "productName='" + productName + '\'' +
                ", productImg='" + productImg + '\'' +
                ", model_id='" + model_id + '\'' +
                ", product_id='" + product_id + '\'' +
                ", isShowBuy=" + isShowBuy +
                ", title='" + title + '\'' +
                ", productType='" + productType + '\'' +
                '}';
    }
}
