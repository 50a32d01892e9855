/*
 * Adds trackEnterPage to Base2Activity and Base2Fragment, reporting a page entry twice. First it
 * goes through ZLJDataTracker under the given event name, with page_id set to the caller's runtime
 * class and the optional params copied in. Then it goes through SensorDataTracker as a fixed
 * "enter_page" event. The two versions differ only in how the ZLJDataTracker property is created.
 */
package com.ralbenor.module_recycle.common

import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker

fun Base2Activity.trackEnterPage(eventName:String,params: HashMap<String,Any>? = null){
    val number = ZLJDataTracker.getInstance()
        .newDataProperty(this, eventName)
        .putPageClass("page_id", this::class.java)

    if (null != params){
        params.entries.forEach{
            val value = it.value
            // Only String, Int and Boolean values are copied; entries of any other type are
            // skipped silently.
            when(value){
                is String -> {
                    number.putString(it.key, value )
                }
                is Int->{
                    number.putInt(it.key, value )
                }
                is Boolean->{
                    number.putBoolean(it.key, value )
                }
            }
        }
    }

    number.send()

    // This second event carries only the page class, not eventName or params.
    SensorDataTracker.getInstance()
        .newSensorData("enter_page")
        .withPageInfoClass(this::class.java)
        .track()
}

fun Base2Fragment.trackEnterPage(eventName:String,params: HashMap<String,Any>? = null){
    // Unlike the activity version, no context is passed when the property is created.
    val number = ZLJDataTracker.getInstance()
        .dataProperty(eventName)
        .putPageClass("page_id", this::class.java)

    if (null != params){
        params.entries.forEach{
            val value = it.value
            when(value){
                is String -> {
                    number.putString(it.key, value )
                }
                is Int->{
                    number.putInt(it.key, value )
                }
                is Boolean->{
                    number.putBoolean(it.key, value )
                }
            }
        }
    }

    number.send()

    SensorDataTracker.getInstance()
        .newSensorData("enter_page")
        .withPageInfoClass(this::class.java)
        .track()
}
