/*
 * Stand-in for the FQL instalment pay SDK's pay result (outside Maven): the code the SDK answers
 * a payment with (0 paid, -1 failed, -2 cancelled) and its message.
 */
package com.ixlelor.core;

public class PayResult {
    private final int code;
    private final String msg;

    public PayResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
