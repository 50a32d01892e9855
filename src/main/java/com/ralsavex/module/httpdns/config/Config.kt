/*
 * Holds the Application set from outside; reading it before assignment throws.
 */
package com.ralsavex.module.httpdns.config

import android.app.Application

object Config {

    /** 外部传入的 Application */
    @JvmStatic
    lateinit var application: Application
}
