/*
 * Holds a nullable service URL and service text. Two instances are equal, and hash alike, exactly
 * when both strings match, with null matching only null.
 */
package com.ralbenor.platformsdk.components.module_recycle

data class HomeCustomerInfoV3(val service_url: String? = null,
                              val service_text: String? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeCustomerInfoV3) return false

        if (service_url != other.service_url) return false
        if (service_text != other.service_text) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, when both fields are null the result is 0 * 31 + 0 = 0, the same hash as an
        // empty instance.
        var result = service_url?.hashCode() ?: 0
        result = 31 * result + (service_text?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HomeCustomerInfoV3(service_url=$service_url, service_text=$service_text)"
    }

}
