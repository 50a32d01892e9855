package com.ralbenor.platformsdk.ui.base.dialog.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The server's answer for a recycle shibboleth: what the recycle dialog shows (title, the item,
 * its prices, the button and where it leads).
 */
@Parcelize
class RecShibbolethBean(
    var title: String? = null,
    var type: String? = null,
    var icon: String? = null,
    var treasureName: String? = null,
    var treasureImage: String? = null,
    var price: String? = null,
    var originalPrice: String? = null,
    var buttonText: String? = null,
    var buttonJumpUrl: String? = null
) : Parcelable
