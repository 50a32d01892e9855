package com.ralsavex.util.interf;

/**
 * The view helpers of the util library; ViewUtilImpl implements them and UtilGetter hands it out.
 */
public interface ViewUtil {
}
