/*
 * Display kinds a debug kit declares through its DebugKit annotation.
 */
package com.ralsavex.zzkit.core.kit;

public enum KitType {
    TEXT,
    SWITCH,
    MORE,
    GROUP,
    UNKNOW,
}
