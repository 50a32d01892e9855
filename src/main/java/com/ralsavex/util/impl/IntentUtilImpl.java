/*
 * Empty IntentUtil implementation, creatable only within this package.
 */
package com.ralsavex.util.impl;

import com.ralsavex.util.interf.IntentUtil;

/**
 * Intent的相关操作
 *
 */
@Deprecated
public final class IntentUtilImpl implements IntentUtil {
    IntentUtilImpl() {
    }
}
