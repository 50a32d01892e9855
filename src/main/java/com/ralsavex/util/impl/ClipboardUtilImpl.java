package com.ralsavex.util.impl;

import com.ralsavex.util.interf.ClipboardUtil;

/**
 * 剪切板工具类
 *
 */

@Deprecated
public class ClipboardUtilImpl implements ClipboardUtil {
}
