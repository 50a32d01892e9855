package com.ralsavex.util.interf;

/**
 * The bitmap helpers of the util library; BitmapUtilImpl implements them and UtilGetter hands it out.
 */
public interface BitmapUtil {
}
