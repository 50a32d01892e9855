/*
 * Holds one hitch value's name, description, price and warranty as nullable strings, plus a
 * hasSelected flag that starts false.
 */
package com.lanmetra.module_repair.entity

data class RepairModelDetailHitchMapValsItem(
    var val_id: String? = null,
    var val_name: String? = null,
    var description: String? = null,
    var price: String? = null,
    var warranty: String? = null,
    var hasSelected: Boolean = false,
    var is_extend: String? = null,
    var extend_url: String? = null
)
