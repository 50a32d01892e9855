/*
 * Carries a single href string, which stays null until a value is supplied.
 */
package com.lanmetra.module_repair.entity

data class RepairSendOrderSubmitData(
    var href: String? = null
)
