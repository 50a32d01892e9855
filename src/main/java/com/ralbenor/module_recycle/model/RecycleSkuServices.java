/*
 * Empty Retrofit service interface for SKU requests that declares no endpoints.
 */
package com.ralbenor.module_recycle.model;

public interface RecycleSkuServices {
}
