/*
 * Holds seven strings (tag id, SKU id, image, storage, price, original price and product name) as
 * public fields that also have getters and setters. An instance is built either from seven
 * explicit arguments or by copying the matching getters of a SpuProSkuBean.DataBean.SkuBean. The
 * price pair starts at "10000", but both constructors overwrite it, so that value survives
 * construction only when the copy constructor receives null.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.meituan.robust.ChangeQuickRedirect;

public class ProductSpecSkuBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String tagId;
    public String skuId;
    public String img;
    public String storage;
    /**
     * Both price fields start as "10000", yet passing null to the seven-argument constructor still
     * replaces them with null.
     */
    public String price = "10000";
    public String ori_price = "10000";
    public String productName;

    public ProductSpecSkuBean(String tagId, String skuId, String img, String storage, String price, String ori_price, String product_name) {
        this.tagId = tagId;
        this.skuId = skuId;
        this.img = img;
        this.storage = storage;
        this.price = price;
        this.ori_price = ori_price;
        this.productName = product_name;
    }

    public String getImg() {
        return img;
    }

    public String getOri_price() {
        return ori_price;
    }

    public String getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getStorage() {
        return storage;
    }

    public String getTagId() {
        return tagId;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setOri_price(String ori_price) {
        this.ori_price = ori_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public ProductSpecSkuBean(SpuProSkuBean.DataBean.SkuBean skuBean) {
        // On null every field keeps its initializer: price and ori_price stay "10000", and the
        // other five stay null.
        if (skuBean == null) {
            return;
        }
        this.tagId = skuBean.getTag_id();
        this.skuId = skuBean.getSku_id();
        this.img = skuBean.getImg();
        this.storage = skuBean.getStorage();
        this.price = skuBean.getPrice();
        this.ori_price = skuBean.getOri_price();
        this.productName = skuBean.getProduct_name();
    }
}
