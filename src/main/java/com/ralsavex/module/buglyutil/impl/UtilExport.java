package com.ralsavex.module.buglyutil.impl;

import com.ralsavex.module.buglyutil.interf.AndroidUtil;

/**
 * The crash-report util.
 */
public interface UtilExport {
    AndroidUtil ANDROID = new AndroidUtilImpl();
}
