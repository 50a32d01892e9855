package com.ralsavex.module.http.zzreferer.generator

import android.app.Activity

class ZZRefererGenerator(private val appCodeName: String, private val appT: String) :IZZRefererGenerator{
    override fun generate(activity: Activity?): String {
        // Without an activity the path ends in "unsupported".
        val activityName = activity?.javaClass?.simpleName?:"unsupported"
        return "app://$appCodeName/$appT/$activityName"
    }

}
