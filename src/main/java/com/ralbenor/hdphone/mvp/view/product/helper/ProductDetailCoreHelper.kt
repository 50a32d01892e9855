package com.ralbenor.hdphone.mvp.view.product.helper

/**
 * Holds no members, so it has no state or behaviour.
 */
object ProductDetailCoreHelper {
}
