/*
 * Chooses an exposure-helper implementation from three nullable mode flags and passes the
 * percentage and listener to it unchanged.
 */
package com.ralsavex.zpm.explosur

object RecyclerViewExposureFactory {
    @JvmStatic
    fun create(
        itemExposurePercentage: Float,
        useFirstMode: Boolean?,
        useSecondMode: Boolean?,
        useThirdMode: Boolean?,
        exposureListener: IRecyclerViewExposureHelper.OnRecyclerViewExposureListener
    ): IRecyclerViewExposureHelper {
        // Only exact false/false matches here. A null or true first or second flag falls through
        // to the IllegalArgumentException.
        if (useFirstMode == false && useSecondMode == false && useThirdMode == true) {
            return RecyclerViewExposureHelper1(itemExposurePercentage, exposureListener)
        }
        if (useFirstMode == false && useSecondMode == false && useThirdMode == false) {
            return RecyclerViewExposureHelper2(itemExposurePercentage, exposureListener)
        }
        throw IllegalArgumentException("尚未实现")
    }
}
