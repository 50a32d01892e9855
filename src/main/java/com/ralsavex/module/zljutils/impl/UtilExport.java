/*
 * Combines three utility export interfaces into one type for ZLJUtil to implement.
 */
package com.ralsavex.module.zljutils.impl;

public interface UtilExport extends
        com.ralsavex.module.coreutils.impl.UtilExport,
        com.ralsavex.module.deviceutil.impl.UtilExport,
        com.ralsavex.module.util.safe.impl.UtilExport {
}
