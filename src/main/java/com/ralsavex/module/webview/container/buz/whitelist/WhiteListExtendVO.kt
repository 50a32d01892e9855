/*
 * Defines Parcelable payloads tagged by a fixed type string; NavigateForward carries JSON, while
 * Kaquan leaves json null and carries only infoId.
 */
package com.ralsavex.module.webview.container.buz.whitelist

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
sealed class WhiteListExtendVO constructor(val type: String, open val json: String? = null) : Parcelable {

    @Keep
    @Parcelize
    data class NavigateForward(override val json: String) : WhiteListExtendVO("navigateForward", json)

    @Keep
    @Parcelize
    data class Kaquan(val infoId: String) : WhiteListExtendVO("kaquan")

}
