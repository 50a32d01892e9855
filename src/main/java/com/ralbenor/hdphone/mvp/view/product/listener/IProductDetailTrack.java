package com.ralbenor.hdphone.mvp.view.product.listener;

/**
 * Marks the product detail screen (ProductDetailTrack); nothing calls through it.
 */
public interface IProductDetailTrack {
}
