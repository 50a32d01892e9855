package com.ralsavex.util.interf;

/**
 * The date helpers of the util library; DateUtilImpl implements them and UtilGetter hands it out.
 */
public interface DateUtil {
}
