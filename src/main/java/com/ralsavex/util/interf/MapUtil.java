package com.ralsavex.util.interf;

/**
 * The map helpers of the util library; MapUtilImpl implements them and UtilGetter hands it out.
 */
public interface MapUtil {
}
