package com.ralbenor.hdphone.mvp.entity.product;

public class ProductDetailDrawProductAllBonusBean {
    public static class DataBean {
    }
}
