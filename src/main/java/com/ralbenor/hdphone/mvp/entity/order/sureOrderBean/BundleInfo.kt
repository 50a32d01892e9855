/*
 * Carries display data for an order's virtual and physical bundle items: lists, a count and
 * left/right texts with colours. equals, hashCode and toString are written out by hand, with the
 * same semantics a data class would generate over all seven properties. Each of them first calls
 * PatchProxy with the shared changeQuickRedirect, and returns a supported patch result unchanged.
 * @Keep stops code shrinkers from removing or renaming the class.
 */
package com.ralbenor.hdphone.mvp.entity.order.sureOrderBean

import androidx.annotation.Keep
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

@Keep
data class BundleInfo(
        val virtualRightTextColor: String?,
        val virtualBean4OrderList: List<VirtualBean4Order>?,
        val physicalBundleList: List<PhysicalBundle>?,
        val physicalBundleNum: String?,
        val physicalLeftText: String?,
        val physicalRightText: String?,
        val physicalRightTextColor: String?
) {
    /**
     * One hook shared by equals, hashCode and toString; each call passes its own method id to tell
     * them apart.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    /**
     * Same reference short-circuits to true and a non-BundleInfo gives false; otherwise the seven
     * properties are compared in declaration order with ==, which treats two nulls as equal and
     * compares lists element by element.
     */
    override fun equals(other: Any?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(other),
            this,
            changeQuickRedirect,
            false,
            5660,
            arrayOf(Any::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (proxyResult.isSupported) {
            // The patch's boxed result is cast straight to Boolean.
            return proxyResult.result as Boolean
        }
        if (this === other) return true
        if (other !is BundleInfo) return false

        if (virtualRightTextColor != other.virtualRightTextColor) return false
        if (virtualBean4OrderList != other.virtualBean4OrderList) return false
        if (physicalBundleList != other.physicalBundleList) return false
        if (physicalBundleNum != other.physicalBundleNum) return false
        if (physicalLeftText != other.physicalLeftText) return false
        if (physicalRightText != other.physicalRightText) return false
        if (physicalRightTextColor != other.physicalRightTextColor) return false

        return true
    }

    /**
     * Must stay in step with equals: both use the same seven properties, so equal objects hash
     * alike.
     */
    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            5659,
            arrayOfNulls<Class<*>>(0),
            Int::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Each null property adds 0 and each step multiplies by 31, with Int overflow wrapping
        // silently; e.g. if only physicalRightTextColor is non-null with hash h, every earlier
        // step stays 0 and the result is h.
        var result = virtualRightTextColor?.hashCode() ?: 0
        result = 31 * result + (virtualBean4OrderList?.hashCode() ?: 0)
        result = 31 * result + (physicalBundleList?.hashCode() ?: 0)
        result = 31 * result + (physicalBundleNum?.hashCode() ?: 0)
        result = 31 * result + (physicalLeftText?.hashCode() ?: 0)
        result = 31 * result + (physicalRightText?.hashCode() ?: 0)
        result = 31 * result + (physicalRightTextColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            5658,
            arrayOfNulls<Class<*>>(0),
            String::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        // Null properties print as "null", and lists print through their own toString.
        return "BundleInfo(virtualRightTextColor=$virtualRightTextColor, virtualBean4OrderList=$virtualBean4OrderList, physicalBundleList=$physicalBundleList, physicalBundleNum=$physicalBundleNum, physicalLeftText=$physicalLeftText, physicalRightText=$physicalRightText, physicalRightTextColor=$physicalRightTextColor)"
    }

}
