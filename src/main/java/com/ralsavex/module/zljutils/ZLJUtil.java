/*
 * Writes a debug log line when initialised and exposes the combined utility interface.
 */
package com.ralsavex.module.zljutils;

import com.ralsavex.module.coreutils.log.Logger;
import com.ralsavex.module.zljutils.impl.UtilExport;

public class ZLJUtil  implements UtilExport {
    public static void init() {
        Logger.d("ZLJUtil 初始化");
    }
}
