package com.ralbenor.module_content.constant;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 直播相关枚举
 */
public class LiveEnum {
    //直播类型枚举
    @StringDef({LiveStateEnum.EXPECT, LiveStateEnum.LIVE, LiveStateEnum.VOD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveStateEnum {
        //预告
        String EXPECT = "EXPECT";
        //直播
        String LIVE = "LIVE";
        //点播
        String VOD = "VOD";
    }
}
