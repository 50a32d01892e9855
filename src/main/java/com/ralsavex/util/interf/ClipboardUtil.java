package com.ralsavex.util.interf;

/**
 * The clipboard helpers of the util library; ClipboardUtilImpl implements them and UtilGetter hands it out.
 */
public interface ClipboardUtil {
}
