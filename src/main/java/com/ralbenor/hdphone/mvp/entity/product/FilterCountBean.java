package com.ralbenor.hdphone.mvp.entity.product;

public class FilterCountBean {
    private String count;
    private boolean hasProduct;

    public String getCount() {
        return count;
    }

    public boolean isHasProduct() {
        return hasProduct;
    }
}
