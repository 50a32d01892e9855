package com.ralsavex.module.util.safe.impl;

import com.ralsavex.module.util.safe.interf.ISafeUtil;

/**
 * The environment-check util.
 */
public interface UtilExport {
    ISafeUtil SAFE = new SafeUtilImpl();
}
