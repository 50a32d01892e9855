package com.ralsavex.netcontroller.error;

import com.android.volley.VolleyError;

/**
 * A transport error of Volley (no network, timeout, an HTTP error status).
 */
public class ReqVolleyError extends ReqError {
    private final VolleyError volleyError;

    public ReqVolleyError(VolleyError volleyError) {
        super("-10000", String.valueOf(volleyError));
        this.volleyError = volleyError;
        initCause(volleyError);
    }

    public VolleyError getVolleyError() {
        return volleyError;
    }
}
