/*
 * Holds the instalment configuration read from a calculation response; it may be null.
 */
package com.ralbenor.hdphone.mvp.entity.order.instalment

data class InstalmentCalculationData(
    var instalmentConfig: InstalmentConfig? = null
)
