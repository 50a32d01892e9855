package com.ralbenor.hdphone.mvp.view.product.listener;

/**
 * The product detail screens hand their lifecycle to the detail logic helper. onBackPressed
 * answers true when the helper took the back press.
 */
public interface IProductDetailLifecycleListener {

    boolean onBackPressed();

    void onPause();

    void onStop();

    void onDestroy();
}
