/*
 * Empty BitmapUtil implementation whose package-private constructor limits creation to this
 * package.
 */
package com.ralsavex.util.impl;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.util.interf.BitmapUtil;

/**
 * 解析、下载等bitmap的相关操作
 *
 */
@NBSInstrumented
@Deprecated
public final class BitmapUtilImpl implements BitmapUtil {

    BitmapUtilImpl() {

    }
}
