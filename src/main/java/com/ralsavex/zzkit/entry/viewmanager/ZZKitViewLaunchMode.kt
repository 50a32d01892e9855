package com.ralsavex.zzkit.entry.viewmanager

/**
 * How a kit view is launched: one instance per tag.
 */
enum class ZZKitViewLaunchMode {
    SINGLE_INSTANCE
}
