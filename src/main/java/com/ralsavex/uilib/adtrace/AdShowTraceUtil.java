/*
 * Holds a string utility fetched once from the shared getter at class load.
 */
package com.ralsavex.uilib.adtrace;

import com.ralsavex.util.impl.UtilGetter;
import com.ralsavex.util.interf.StringUtil;

public class AdShowTraceUtil {
    private static StringUtil stringUtil = UtilGetter.getStringUtil();
}
