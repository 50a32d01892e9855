/*
 * Holds one instalment option for an order as nullable strings and answers whether that option is
 * the selected one. Every method first asks the Robust PatchProxy, through the shared
 * changeQuickRedirect field, whether a patch takes over the call. Only when PatchProxy reports the
 * call unsupported does the method run its own body. The class overrides equals, hashCode and
 * toString, comparing and printing all fifteen fields.
 */
package com.ralbenor.hdphone.mvp.entity.order.instalment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * Every field is a nullable String with default null, so amounts, rates and the selection flag are
 * kept as text and never parsed here.
 */
data class InstalmentItem(
        var instalmentNum: String? = null,
        var instalmentText: String? = null,
        var instalmentDesc: String? = null,
        var instalmentRightText: String? = null,
        var instalmentIcon: String? = null,
        var reductionTag: String? = null,
        var totalToRepayText: String? = null,
        var totalMoney: String? = null,
        var monPay: String? = null,
        var monHandleFee: String? = null,
        var rate: String? = null,
        var sellerPercent: String? = null,
        var serviceFeeText: String? = null,
        var rateText: String? = null,
        var isDefault: String? = null /* 是否选中 1-选中 */
) {

    /**
     * 是否为选中状态
     */
    fun isDefaultItem(): Boolean {
        // If PatchProxy reports the call supported, its result is cast and returned, and the
        // comparison below is skipped.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5623, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The literal sits on the left so a null isDefault gives false without a null check;
        // values such as "0", "true" or " 1" also give false.
        return "1" == isDefault
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        // Each overridden method passes its own distinct id and its parameter and return types to
        // PatchProxy.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 5628, arrayOf<Class<*>?>(Any::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Two items are equal only when all fifteen fields match; two nulls count as matching.
        if (this === other) return true
        if (other !is InstalmentItem) return false

        if (instalmentNum != other.instalmentNum) return false
        if (instalmentText != other.instalmentText) return false
        if (instalmentDesc != other.instalmentDesc) return false
        if (instalmentRightText != other.instalmentRightText) return false
        if (instalmentIcon != other.instalmentIcon) return false
        if (reductionTag != other.reductionTag) return false
        if (totalToRepayText != other.totalToRepayText) return false
        if (totalMoney != other.totalMoney) return false
        if (monPay != other.monPay) return false
        if (monHandleFee != other.monHandleFee) return false
        if (rate != other.rate) return false
        if (sellerPercent != other.sellerPercent) return false
        if (serviceFeeText != other.serviceFeeText) return false
        if (rateText != other.rateText) return false
        if (isDefault != other.isDefault) return false

        return true
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5627, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Each step multiplies by 31 and adds the next field's hash, or 0 for null. Example: if
        // only instalmentNum is "3", every later step adds 0, so the result is "3".hashCode()
        // times 31 to the 14th power, wrapped on Int overflow. Any field compared in equals must
        // also be hashed here.
        var result = instalmentNum?.hashCode() ?: 0
        result = 31 * result + (instalmentText?.hashCode() ?: 0)
        result = 31 * result + (instalmentDesc?.hashCode() ?: 0)
        result = 31 * result + (instalmentRightText?.hashCode() ?: 0)
        result = 31 * result + (instalmentIcon?.hashCode() ?: 0)
        result = 31 * result + (reductionTag?.hashCode() ?: 0)
        result = 31 * result + (totalToRepayText?.hashCode() ?: 0)
        result = 31 * result + (totalMoney?.hashCode() ?: 0)
        result = 31 * result + (monPay?.hashCode() ?: 0)
        result = 31 * result + (monHandleFee?.hashCode() ?: 0)
        result = 31 * result + (rate?.hashCode() ?: 0)
        result = 31 * result + (sellerPercent?.hashCode() ?: 0)
        result = 31 * result + (serviceFeeText?.hashCode() ?: 0)
        result = 31 * result + (rateText?.hashCode() ?: 0)
        result = 31 * result + (isDefault?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5626, arrayOfNulls<Class<*>>(0), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // Null fields print as the text null.
        return "InstalmentItem(instalmentNum=$instalmentNum, instalmentText=$instalmentText, instalmentDesc=$instalmentDesc, instalmentRightText=$instalmentRightText, instalmentIcon=$instalmentIcon, reductionTag=$reductionTag, totalToRepayText=$totalToRepayText, totalMoney=$totalMoney, monPay=$monPay, monHandleFee=$monHandleFee, rate=$rate, sellerPercent=$sellerPercent, serviceFeeText=$serviceFeeText, rateText=$rateText, isDefault=$isDefault)"
    }
}
