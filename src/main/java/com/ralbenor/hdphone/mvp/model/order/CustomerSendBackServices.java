package com.ralbenor.hdphone.mvp.model.order;

/**
 * Retrofit service for sending items back; it declares no endpoints.
 */
public interface CustomerSendBackServices {
}
