/*
 * Return a class's canonical name, or an empty string for classes that have none, such as
 * anonymous or local classes.
 */
package com.ralsavex.zzkit.entry.extension

import com.ralsavex.zzkit.entry.kitview.AbsZZKitView
import kotlin.reflect.KClass

fun AbsZZKitView.viewClassName() = this.javaClass.canonicalName?:""
fun Class<*>.classCanonicalName() = this.canonicalName?:""
fun KClass<*>.kclassCanonicalName() = this.java.canonicalName?:""
