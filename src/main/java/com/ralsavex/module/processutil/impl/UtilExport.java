package com.ralsavex.module.processutil.impl;

import com.ralsavex.module.processutil.interf.ProcessUtil;

/**
 * The process util.
 */
public interface UtilExport {
    ProcessUtil PROCESS = new ProcessUtilImpl();
}
