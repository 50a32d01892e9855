package com.ralbenor.hdphone.mvp.view.product.ability.abs;

/**
 * Marker interface with no methods; lifecycle calls are declared on IProductDetailJsBridge.
 */
public interface ILifecycle {
}
