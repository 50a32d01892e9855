/*
 * Collects startup settings for the module system: a Builder gathers the Application, a debug flag
 * and keyed properties, and build() hands the builder itself to the private constructor.
 * application is lateinit, so it must be set before build() or reading it throws.
 */
package com.ralsavex.module.core

import android.app.Application

class ModuleConfig private constructor(builder: Builder) {
    val application = builder.application
    val debug = builder.debug
    private val properties = builder.properties

    @Suppress("UNCHECKED_CAST")
    fun <T : Any?> getProperty(key: String): T? {
        // Because T is erased, this cast is not checked here: it yields null only for an absent
        // key, and a value of another type fails later where the caller uses it.
        return properties[key] as? T
    }

    override fun toString(): String {
        return "ModuleConfig(debug=$debug, properties=$properties)"
    }

    class Builder {
        internal lateinit var application: Application
        internal var debug = false
        internal val properties = mutableMapOf<String, Any>()
        fun debug(debug: Boolean) = this.apply { this.debug = debug }
        fun application(application: Application) = this.apply { this.application = application }
        fun setProperty(key: String, value: Any) = this.apply {
            properties[key] = value
        }

        fun build(): ModuleConfig = ModuleConfig(this)
    }

    companion object {
        @JvmStatic
        fun createBuilder() = Builder()
    }
}
