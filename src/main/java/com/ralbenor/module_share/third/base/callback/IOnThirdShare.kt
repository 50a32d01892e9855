/*
 * A share handler: isSupported says whether sharing is offered, and share2 shares media from an
 * activity with a preview flag.
 */
package com.ralbenor.module_share.third.base.callback

import android.app.Activity
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject

/**
 * @Packagg : com.ralbenor.module_share.third.base.callback
 */
interface IOnThirdShare : IOnThirdTypeBaseCallback {
    fun isSupported(): Boolean
    fun share2(activity: Activity?, mediaObject: ShareMediaObject?, isPriview: Boolean)
}
