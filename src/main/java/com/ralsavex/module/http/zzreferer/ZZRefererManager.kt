/*
 * Sets up referer tracking: init uses the builder's generator if one was set, otherwise a default
 * generator built from appCodeName and appT, and passes it with the application to
 * ZZRefererActivityRecord.
 */
package com.ralsavex.module.http.zzreferer

import android.app.Application
import com.ralsavex.module.http.zzreferer.generator.IZZRefererGenerator
import com.ralsavex.module.http.zzreferer.generator.ZZRefererGenerator
import com.ralsavex.module.http.zzreferer.records.ZZRefererActivityRecord

object ZZRefererManager {

    fun init(builder: Builder) {
        val generator = builder.generator?:ZZRefererGenerator(builder.appCodeName,builder.appT);
        ZZRefererActivityRecord.init(builder.application,generator)
    }

    class Builder(val application: Application,val appCodeName:String,val appT:String) {
        var generator: IZZRefererGenerator? = null
    }
}
