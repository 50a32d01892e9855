/*
 * Holds the total current and original prices as nullable strings, not parsed as numbers.
 */
package com.lanmetra.module_repair.entity

data class RepairModelPricingData(
    var total_price: String? = null,
    var total_original_price: String? = null
)
