package com.ralbenor.hdphone.mvp.entity.order.instalment

/**
 * One way to pay in instalments in the order confirmation's instalment region (a bank card, a
 * credit product...): its title, tags and icon, whether it can be chosen now (and why not), and
 * the keys that the instalment calculation and the order submission send back, and the title and
 * address of its activity rules.
 */
data class InstalmentPayMethodItem(
    var title: String? = null,
    var titleTag: String? = null,
    var reductionTag: String? = null,
    var recommendText: String? = null,
    var payIcon: String? = null,
    var unavailableMsg: String? = null,
    var payConfigKey: String? = null,
    var payConfigId: String? = null,
    var payMethod: String? = null,
    var bankCode: String? = null,
    var appId: String? = null,
    var activityRuleTitle: String? = null,
    var activityRuleUrl: String? = null,
    var isAvailable: Boolean = false,
    var isDefaultPay: Boolean = false
) {
    /**
     * The key that names this method across requests: the first non-blank of payConfigKey,
     * payMethod and bankCode, or "".
     */
    fun stableKey(): String {
        return payConfigKey?.takeIf(String::isNotBlank)
            ?: payMethod?.takeIf(String::isNotBlank)
            ?: bankCode?.takeIf(String::isNotBlank)
            ?: ""
    }
}
