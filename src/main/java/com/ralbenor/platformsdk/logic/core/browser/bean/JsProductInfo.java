/*
 * Holds a product reference as strings. productId and product_id are separate fields with separate
 * accessors, so setting one leaves the other unchanged. setList_type and setList_ab return this
 * for chaining, as in info.setList_type(a).setList_ab(b), while the other setters return void.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * 注释：商品对象
 */
public class JsProductInfo {
    private String productId;
    private String product_id;
    private String sk;
    private String list_type;
    private String list_ab;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getSk() {
        return sk;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

    public String getList_type() {
        return list_type;
    }

    public JsProductInfo setList_type(String list_type) {
        this.list_type = list_type;
        return this;
    }

    public String getList_ab() {
        return list_ab;
    }

    public JsProductInfo setList_ab(String list_ab) {
        this.list_ab = list_ab;
        return this;
    }
}
