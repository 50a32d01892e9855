/*
 * Empty ViewUtil implementation with no members, not registered in UtilGetter.
 */
package com.ralsavex.util.impl;

import com.ralsavex.util.interf.ViewUtil;

@Deprecated
public class ViewUtilImpl implements ViewUtil {
}
