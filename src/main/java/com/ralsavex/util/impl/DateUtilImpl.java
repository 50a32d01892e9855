/*
 * Empty DateUtil implementation, creatable only within this package.
 */
package com.ralsavex.util.impl;

import com.ralsavex.util.interf.DateUtil;

/**
 * 时间和日期的相关处理。
 *
 */

@Deprecated
public final class DateUtilImpl implements DateUtil {
    DateUtilImpl() {

    }
}
