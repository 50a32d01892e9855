package com.ralsavex.module.gsonutil.impl;

import com.ralsavex.module.gsonutil.interf.GsonUtil;

/**
 * The JSON util.
 */
public interface UtilExport {
    GsonUtil GSON = new GsonUtilImpl();
}
