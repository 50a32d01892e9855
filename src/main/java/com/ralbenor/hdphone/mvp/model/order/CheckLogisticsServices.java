package com.ralbenor.hdphone.mvp.model.order;

/**
 * Retrofit service for logistics checks; it declares no endpoints.
 */
public interface CheckLogisticsServices {
}
