/*
 * Groups the module's string-constant enums, where LiveStateEnum limits annotated String values to
 * an upcoming, live or replay state.
 */
package com.ralbenor.liveplayermodule.common;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe : 把枚举都放在一起统一管理
 */
public class LiveEnum {

    /**
     * Source retention means lint flags any String outside these three values at annotated sites,
     * with no runtime check.
     */
    @StringDef({
            LiveStateEnum.EXPECT,
            LiveStateEnum.LIVE,
            LiveStateEnum.VOD
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveStateEnum {
        /**
         * 预告
         */
        String EXPECT = "EXPECT";
        /**
         * 直播中
         */
        String LIVE = "LIVE";
        /**
         * 回放
         */
        String VOD = "VOD";

    }
}
