/*
 * Holds one public static Context; nothing in this class assigns it.
 */
package com.ralsavex.storagelibrary;

import android.content.Context;

public class StorageConfig {
    /**
     * 外部传入的 Context
     */
    public static Context appContext;
}
