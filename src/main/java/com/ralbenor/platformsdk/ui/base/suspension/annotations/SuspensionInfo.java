/*
 * Annotation for classes, interfaces and enums that carries a position id, an automatic-handling
 * flag, a gravity value and four margins in dp.
 */
package com.ralbenor.platformsdk.ui.base.suspension.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention keeps these values readable through reflection while the app runs.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE/*类、接口（包括注解类型）、枚举*/})
public @interface SuspensionInfo {

    /**
     * 特殊位置id
     */
    int positionId();

    /**
     * 是否自动处理 onresume的挂载
     */
    boolean autoDeal() default false;

    /**
     * 相当于android:gravity
     * 0代表不设置，其他取值如Gravity.LEFT,Gravity.CENTER
     */
    int gravity() default 0;

    /**
     * 单位dp
     */
    int marginLeft() default 0;

    /**
     * 单位dp
     */
    int marginRight() default 0;

    /**
     * 单位dp
     */
    int marginTop() default 0;

    /**
     * 单位dp
     */
    int marginBottom() default 0;

}
