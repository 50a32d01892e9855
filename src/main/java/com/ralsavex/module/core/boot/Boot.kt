package com.ralsavex.module.core.boot

import kotlin.reflect.KClass

/**
 * Marks an [IBoot] that ModuleManager creates and runs at start, after its [dependencies].
 * A boot with [override] set replaces that boot, also as the dependency of others.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Boot(
    val name: String,
    val dispatcher: BootDispatcher = BootDispatcher.MAIN,
    val process: BootProcess = BootProcess.ALL,
    val dependencies: Array<KClass<out IBoot>> = [],
    val override: KClass<out IBoot> = IBoot::class,
)
