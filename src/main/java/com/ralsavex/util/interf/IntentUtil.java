package com.ralsavex.util.interf;

/**
 * The intent helpers of the util library; IntentUtilImpl implements them and UtilGetter hands it out.
 */
public interface IntentUtil {
}
