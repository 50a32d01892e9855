/*
 * Plain mutable holder for a bargain activity: product id, bargain id, product picture and
 * extra_sk, all Strings that stay null until set. The getter and setter names keep the snake_case
 * field names after get and set, so renaming a field leaves its accessors mismatched unless they
 * are renamed too.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * 砍价活动信息
 */

public class BargainInfo {

    /**
     * 砍价商品id
     */
    private String extra_product_id;

    /**
     * 砍价活动id
     */
    private String extra_bargain_id;

    /**
     * 砍价商品展示图
     */
    private String product_pic;

    /**
     * sk
     */
    private String extra_sk;

    public String getExtra_bargain_id() {
        return extra_bargain_id;
    }

    public String getExtra_product_id() {
        return extra_product_id;
    }

    public String getExtra_sk() {
        return extra_sk;
    }

    public String getProduct_pic() {
        return product_pic;
    }

    public void setExtra_bargain_id(String extra_bargain_id) {
        this.extra_bargain_id = extra_bargain_id;
    }

    public void setExtra_product_id(String extra_product_id) {
        this.extra_product_id = extra_product_id;
    }

    public void setExtra_sk(String extra_sk) {
        this.extra_sk = extra_sk;
    }

    public void setProduct_pic(String product_pic) {
        this.product_pic = product_pic;
    }
}
