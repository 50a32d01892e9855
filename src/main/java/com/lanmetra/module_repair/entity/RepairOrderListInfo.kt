/*
 * One page of repair orders, with the has-more flag kept as a string and a reassignable
 * send_repair_order.
 */
package com.lanmetra.module_repair.entity

data class RepairOrderListInfo(val has_more_page: String? = null,
                               val data: MutableList<RepairOrderItemInfo>? = null,
                               var send_repair_order: SendRepairInfo? = null)
