package com.ralbenor.hdphone.mvp.view.product.helper

object ProductDetailTrackDataHelper {
    /**
     * Declared as var but never reassigned within this object.
     */
    private var tag = "ProductDetailTrackDataHelper"
}
