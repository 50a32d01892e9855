/*
 * Holds a StringDef annotation for wall locations.
 */
package com.ralbenor.liveplayermodule.common;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe : 专题墙枚举类
 */
public class WallEnum {

    /**
     * Source retention keeps this annotation out of compiled classes.
     */
    @StringDef({})
    @Retention(RetentionPolicy.SOURCE)
    public @interface WallLocation {

    }
}
