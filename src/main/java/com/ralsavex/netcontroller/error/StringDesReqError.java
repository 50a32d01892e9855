package com.ralsavex.netcontroller.error;

/**
 * An error whose message is meant to be shown as it is.
 */
public class StringDesReqError extends ReqError {
    public StringDesReqError(String code, String description) {
        super(code, description);
    }

    public String getDescription() {
        return getMessage();
    }
}
