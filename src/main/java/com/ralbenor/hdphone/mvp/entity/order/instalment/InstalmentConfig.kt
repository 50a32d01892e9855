/*
 * Instalment offer with a title and an item list, which Gson reads from either JSON key.
 */
package com.ralbenor.hdphone.mvp.entity.order.instalment

import com.google.gson.annotations.SerializedName

data class InstalmentConfig(
    var instalmentTitle: String? = null,
    @SerializedName(alternate = ["instalmentList"], value = "instalmentItemList")
    var instalmentItemList: List<InstalmentItem>? = null
) {
    fun items(): List<InstalmentItem> {
        // Callers get an empty list rather than null.
        return instalmentItemList ?: emptyList()
    }
}
