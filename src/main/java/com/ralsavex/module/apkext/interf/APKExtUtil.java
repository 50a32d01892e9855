package com.ralsavex.module.apkext.interf;

import androidx.annotation.NonNull;

/**
 * The members of APKExtUtil that the code calls.
 */
public interface APKExtUtil {
    @NonNull  String getChannel();
}
