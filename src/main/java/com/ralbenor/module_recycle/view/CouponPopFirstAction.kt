package com.ralbenor.module_recycle.view

import kotlin.jvm.functions.Function0

/**
 * No-op callback for the coupon popup.
 */
internal object CouponPopFirstAction : Function0<Unit> {
    /**
     * Intentionally empty so the popup has a callback that does nothing.
     */
    override fun invoke() {
    }
}
