package com.ralsavex.module.assertutil.interf;

import com.ralsavex.module.assertutil.impl.AssertUtilImpl;

/**
 * The assert util.
 */
public interface UtilExport {
    AssertUtil ASSERT = new AssertUtilImpl();
}
