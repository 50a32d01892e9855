package com.ralbenor.hdphone.mvp.view.product.listener;

/**
 * Marks the product detail screen (ProductDetailCallBack); nothing calls through it.
 */
public interface IProductDetailCallBack {
}
