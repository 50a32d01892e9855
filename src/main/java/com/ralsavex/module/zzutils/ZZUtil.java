/*
 * Writes a debug log line when initialised and exposes the zz utility interface.
 */
package com.ralsavex.module.zzutils;

import com.ralsavex.module.coreutils.log.Logger;
import com.ralsavex.module.zzutils.impl.UtilExport;

public class ZZUtil  implements UtilExport {
    public static void init() {
        Logger.d("ZZUtil 初始化");
    }
}
