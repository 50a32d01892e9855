/*
 * Share target that does no sharing: share2 only logs the requested media type, both capability
 * checks return false, and activity results are ignored.
 */
package com.ralbenor.module_share.third.share

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.ralbenor.module_share.third.IShareActivityResult
import com.ralbenor.module_share.third.base.callback.IOnThirdShare
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum
import com.ralbenor.platformsdk.util.Logger2

class SinaShare(private val shareEnum: ThirdShareEnum = ThirdShareEnum.WEIXIN) : IOnThirdShare,
    IShareActivityResult {

    private val logTag: String = "WXShare"

    override fun share2(activity: Activity?, shareObject: ShareMediaObject?, useEditPage: Boolean) {
        // The ?. chain logs "null" for a missing object or type instead of throwing.
        Logger2.i(logTag, "share media:${shareObject?.type?.toString()}")
    }

    override fun isSupported(): Boolean {
        // Reports this target as unsupported, like isInstalled below.
        return false
    }

    override fun isInstalled(context: Context): Boolean {
        return false
    }

    /**
     * Left empty, so results for this target are discarded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }
}
