package com.ralsavex.util.interf;

/**
 * The uri helpers of the util library; UriUtilImpl implements them and UtilGetter hands it out.
 */
public interface UriUtil {
    boolean isUrl(String path);
}
