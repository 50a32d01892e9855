/*
 * Holds one brand entry's image, hot text, text and link URL, each optional and null by default.
 */
package com.ralbenor.platformsdk.components.module_recycle

import com.meituan.robust.ChangeQuickRedirect

data class BrandInfoV3(
    val img:String?=null,
    val hot_txt:String?=null,
    val text:String?=null,
    val url:String?=null) {
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
