package com.ralbenor.hdphone.mvp.model.order;

/**
 * Retrofit service for the order payment failure page; it declares no endpoints.
 */
public interface IOrderPayFailServices {
}
