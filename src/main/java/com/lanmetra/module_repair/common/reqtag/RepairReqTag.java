/*
 * Runtime-visible method annotation that carries one integer request id, so other code can read
 * the id through reflection.
 */
package com.lanmetra.module_repair.common.reqtag;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * description : 上门维修接口访问注解
 */

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RepairReqTag {
    int req();
}
