package com.ralbenor.hdphone.mvp.view.product.listener;

/**
 * Listens to the product cards of a recommendation list (the empty cart's foot); the cart's
 * adapters keep the listener they are given.
 */
public interface OnProductCardItemClickListener {
}
