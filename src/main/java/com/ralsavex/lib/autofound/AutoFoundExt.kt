package com.ralsavex.lib.autofound

/**
 * The classes that AutoFound's table binds to this annotation class (its boots, start tasks...).
 */
val Class<out Annotation>.allClassOfAnnotation: List<Class<*>>?
    get() = AutoFound.findClasses(this).map { it as Class<*> }
