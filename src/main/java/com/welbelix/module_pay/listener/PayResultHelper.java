/*
 * Declares static success, failure-with-error and cancel entry points, each taking a pay result
 * listener; as written, their bodies do nothing.
 */
package com.welbelix.module_pay.listener;

public final class PayResultHelper {
    public PayResultHelper() {
    }

    public static void notifySuccess(IPayResultListener l) {
    }

    public static void notifyFail(IPayResultListener l, String error) {
    }

    public static void notifyCancel(IPayResultListener l) {
    }
}
