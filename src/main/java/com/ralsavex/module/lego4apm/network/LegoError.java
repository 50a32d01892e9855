/*
 * Checked exception the network code uses for auth failures, missing response content and wrapped
 * Errors; the no-argument constructor is private.
 */
package com.ralsavex.module.lego4apm.network;

public class LegoError extends Exception {
    private LegoError() {
        super();
    }

    public LegoError(String message) {
        super(message);
    }

    public LegoError(String message, Throwable cause) {
        super(message, cause);
    }

    public LegoError(Throwable cause) {
        super(cause);
    }

}
