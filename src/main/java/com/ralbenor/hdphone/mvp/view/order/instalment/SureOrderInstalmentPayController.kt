package com.ralbenor.hdphone.mvp.view.order.instalment

import com.ralbenor.hdphone.mvp.entity.order.instalment.InstalmentPayMethodItem

/**
 * Picks the first non-blank of payConfigKey, payMethod, bankCode; returns "" for a null item or
 * when all are blank.
 */
internal fun getPayKey(payMethodItem: InstalmentPayMethodItem?): String {
    return payMethodItem?.payConfigKey?.takeIf(String::isNotBlank)
        ?: payMethodItem?.payMethod?.takeIf(String::isNotBlank)
        ?: payMethodItem?.bankCode?.takeIf(String::isNotBlank)
        ?: ""
}
