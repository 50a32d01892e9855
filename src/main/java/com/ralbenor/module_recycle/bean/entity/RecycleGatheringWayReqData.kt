/*
 * Backs each string property with the map entry of the same name, so setting token stores key
 * "token" and reading an unset key throws.
 */
package com.ralbenor.module_recycle.bean.entity

class RecycleGatheringWayReqData(var map: MutableMap<String, String>) {
    var token: String by map
    var re_order_no: String by map
    var account: String by map
    var account_type: String by map
    var account_user: String by map
    var get_money_type: String by map
    var payee_type: String by map
    var confirm_payment: String by map
}
