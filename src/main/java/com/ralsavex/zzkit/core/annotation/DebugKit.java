package com.ralsavex.zzkit.core.annotation;

import com.ralsavex.lib.autofound.AutoFoundMark;
import com.ralsavex.zzkit.core.kit.BaseGroup;
import com.ralsavex.zzkit.core.kit.GroupRoot;
import com.ralsavex.zzkit.core.kit.KitType;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Puts a kit on the debug kit panel: its name, its row type, the group it sits in (the panel's
 * top level by default) and its place among that group's kits.
 */
@AutoFoundMark
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DebugKit {
    String name() default "";

    int sortNum() default 0;

    KitType type() default KitType.TEXT;

    Class<? extends BaseGroup> group() default GroupRoot.class;
}
