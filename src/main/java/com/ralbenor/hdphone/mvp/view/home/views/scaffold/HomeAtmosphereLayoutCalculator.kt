/*
 * Adds three integers after raising any negative one to zero, e.g. (-5, 3, 4) gives 7.
 */
package com.ralbenor.hdphone.mvp.view.home.views.scaffold

object HomeAtmosphereLayoutCalculator {
    fun sumNonNegative(left: Int, y: Int, bottom: Int): Int {
        return left.coerceAtLeast(0) + y.coerceAtLeast(0) + bottom.coerceAtLeast(0)
    }
}
