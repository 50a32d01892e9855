/*
 * Yields false when lastTime is set under frequency "1", or under "2" when curTime equals
 * lastTime; otherwise true.
 */
package com.ralbenor.module_recycle.view.home

internal object AdDialogCondition : (String, String?, String?) -> Boolean {
    override fun invoke(curTime: String, lastTime: String?, frequency: String?): Boolean {
        return if (!lastTime.isNullOrEmpty() && frequency == "1") {
            false
        } else frequency != "2" || curTime != lastTime
    }

}
