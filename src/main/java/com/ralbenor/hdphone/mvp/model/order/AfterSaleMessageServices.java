package com.ralbenor.hdphone.mvp.model.order;

/**
 * Retrofit service for after-sale messages; it declares no endpoints.
 */
public interface AfterSaleMessageServices{

}
