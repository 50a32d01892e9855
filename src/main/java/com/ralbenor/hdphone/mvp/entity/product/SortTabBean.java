/*
 * Holds one category tab's name and image URL. Both are given at construction and can be replaced
 * through the setters, which do no checks, so either may be null.
 */
package com.ralbenor.hdphone.mvp.entity.product;

/**
 * Description: 品类导航
 */

public class SortTabBean {
    private String typeName;
    private String imgUrl;

    public SortTabBean(String typeName, String imgUrl) {
        this.typeName = typeName;
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
