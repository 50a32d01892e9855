/*
 * A zero-argument action whose invoke does nothing and returns Unit.
 */
package com.ralbenor.module_recycle.view

object CouponPopDataAction1 : Function0<Unit> {

    override fun invoke() {
    }
}
