/*
 * Abstracts building a referer string from an activity that may be null.
 */
package com.ralsavex.module.http.zzreferer.generator

import android.app.Activity

interface IZZRefererGenerator {
    fun generate(activity: Activity?): String
}
