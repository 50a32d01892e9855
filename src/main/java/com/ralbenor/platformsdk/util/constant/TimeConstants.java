/*
 * Holds a nested annotation type kept in source only, dropped at compile time.
 */
package com.ralbenor.platformsdk.util.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("WeakerAccess")
public final class TimeConstants {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Unit {
    }
}
