package com.ralsavex.util.interf;

import java.lang.reflect.Method;

/**
 * The thread helpers of the util library; ThreadUtilImpl implements them and UtilGetter hands it out.
 */
public interface ThreadUtil {
    boolean isWorkInMainThread(Method m);
}
