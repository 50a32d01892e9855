package com.ralsavex.module.http.zzreferer.records

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ralsavex.module.http.zzreferer.generator.IZZRefererGenerator
import java.lang.ref.WeakReference
import java.net.URLEncoder

object ZZRefererActivityRecord {
    private var generator: IZZRefererGenerator? = null

    internal var background = false
    internal var topActivityRef: WeakReference<Activity>? = null
    fun init(application: Application,generator: IZZRefererGenerator) {
        this.generator = generator
        application.registerActivityLifecycleCallbacks(object: Application.ActivityLifecycleCallbacks{
            override fun onActivityStarted(activity: Activity) {
                topActivityRef = WeakReference(activity)
                background = false
            }

            override fun onActivityStopped(activity: Activity) {
                // When one activity opens another, the new one starts before the old one stops.
                // This check keeps the old one's stop from setting background.
                if(activity==topActivityRef?.get()){
                    background = true
                }
            }


            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}



            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}


            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun topActivity():Activity? {
        return topActivityRef?.get();
    }

    fun topActivityRefer():String{
        val gen = this.generator?.generate(this.topActivity())?:"app://NullGenerator"
        var uri = try{
            URLEncoder.encode(gen,"UTF-8");
        }catch (e:Exception){
            "app://encodefail/"+e.toString().trim();
        }
        // The cap applies to the URL-encoded text, so a 70-character encoded value becomes 60
        // characters, or 63 once "_bg" is appended.
        if(uri.length>60) uri = uri.substring(0, 60)
        if(background) uri+="_bg"
        return uri
    }

}
