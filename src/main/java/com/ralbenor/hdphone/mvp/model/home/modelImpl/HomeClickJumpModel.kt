/*
 * Opens a clicked home-page link by passing the URL and the context given at construction to
 * ActivityUrlInterceptUtils.interceptActivityUrl. No model center holder is passed to the base
 * class.
 */
package com.ralbenor.hdphone.mvp.model.home.modelImpl

import android.content.Context

import com.ralbenor.hdphone.mvp.model.home.model.HomeFunctionWrapperBaseModel
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils

class HomeClickJumpModel(context: Context?) : HomeFunctionWrapperBaseModel(null, context), IHomeClickJump {

    private val jumpContext: Context? = context

    override fun jumpToUrl(url: String?) {
        ActivityUrlInterceptUtils.interceptActivityUrl(url, jumpContext)
    }
}
