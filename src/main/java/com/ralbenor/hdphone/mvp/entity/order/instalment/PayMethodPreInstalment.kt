/*
 * Adds instalment extras to a payment region: calculation and rule texts with their URLs, a toast
 * message and instalment items.
 */
package com.ralbenor.hdphone.mvp.entity.order.instalment

class PayMethodPreInstalment : PayMethodPreRegion() {
    var calculationText: String? = null
    var calculationUrl: String? = null
    var installmentRuleText: String? = null
    var installmentRuleUrl: String? = null
    var toastMsg: String? = null
    var instalmentPayMethodItemList: List<InstalmentPayMethodItem>? = null
}
