/*
 * Checked exception with no message, which only same-package code can construct.
 */
package com.ralsavex.module.push;

/**
 * 功能描述: 推送异常
 *
 */
public final class PushException extends Exception {

    PushException() {
    }
}
