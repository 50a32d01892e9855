package com.ralsavex.util.interf;

import androidx.annotation.NonNull;

/**
 * The android helpers of the util library; AndroidUtilImpl implements them and UtilGetter hands it out.
 */
public interface AndroidUtil {
    void postCatchException(@NonNull String tag, String msg);

    void postCatchException(@NonNull String tag, Throwable t);
}
