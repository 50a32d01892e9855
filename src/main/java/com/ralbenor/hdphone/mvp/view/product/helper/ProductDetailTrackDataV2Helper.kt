/*
 * An empty singleton that holds only its simple class name as a tag.
 */
package com.ralbenor.hdphone.mvp.view.product.helper

object ProductDetailTrackDataV2Helper {
    private var tag = ProductDetailTrackDataV2Helper::class.java.simpleName
}
