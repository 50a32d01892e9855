/*
 * Empty MapUtil implementation, creatable only within this package.
 */
package com.ralsavex.util.impl;

import com.ralsavex.util.interf.MapUtil;

/**
 * Map相关<br>
 *
 */
@Deprecated
public final class MapUtilImpl implements MapUtil {
    MapUtilImpl() {
    }
}
