/*
 * Has no members, and its package-private constructor limits instances to this package.
 */
package com.ralsavex.base.share.framework;

/**
 * 类说明：打点公用配置
 */

public class LogConfig {
    LogConfig() {
    }
}
