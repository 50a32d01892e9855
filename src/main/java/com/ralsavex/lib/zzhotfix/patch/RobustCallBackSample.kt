/*
 * Receives Robust's patch callbacks. The list and single-patch fetch callbacks do nothing. An
 * applied patch runs deleteTempFile, is logged, and is reported as an apply event with its version
 * and success flag. Log messages go to LogUtils.warn and exceptions go to the exception delegate.
 */
package com.ralsavex.lib.zzhotfix.patch

import android.util.Log
import com.meituan.robust.Patch
import com.meituan.robust.RobustCallBack
import com.ralsavex.lib.zzhotfix.ZZHotfix
import com.ralsavex.lib.zzhotfix.common.LogUtils
import com.ralsavex.lib.zzhotfix.common.deleteTempFile

/**
 * description: Robust回调示例
 */
class RobustCallBackSample : RobustCallBack {

    override fun onPatchListFetched(result: Boolean, isNet: Boolean, patches: List<Patch>) {
    }

    override fun onPatchFetched(result: Boolean, isNet: Boolean, patch: Patch) {
    }

    override fun onPatchApplied(result: Boolean, patch: Patch) {
        patch.apply {
            deleteTempFile()

            Log.i("zzhotfix", "zzhotfix patch applied, patch=${this.name} result=$result")

            // name carries the version string that PatchManipulateImp assigned from patchVer.
            ZZHotfix.delegateSet.buryingPointDelegate.onBuryingPoint(
                "zzhotfix", "apply", mapOf(
                    "patchVer" to this.name,
                    "success" to (if (result) "1" else "0")
                )
            )
        }
    }

    override fun logNotify(log: String, where: String) {
        LogUtils.warn("logNotify $where -> $log")
    }

    override fun exceptionNotify(throwable: Throwable, where: String) {
        ZZHotfix.delegateSet.exceptionDelegate.onException(where, throwable)
    }
}
