package com.ralbenor.platformsdk.components

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface IBaseServiceProvider : IProvider {
    /**
     * Both arguments are nullable, so implementations must handle a null context or url.
     */
    fun startDownApkService(context: Context?, url: String?)

    /**
     * Hands the signed-in user's phone number to the push service.
     */
    fun setPushMobileNumber(context: Context?, mobile: String?)

    /**
     * True when the url is an in-app activity link that was opened here; false leaves it to the
     * caller (the browser).
     */
    fun interceptActivityUrl(url: String?, context: Context?): Boolean
}
