package com.ralsavex.netcontroller.interfaces;

import com.ralsavex.netcontroller.error.ReqError;

/**
 * Hears a request that failed before the server answered (network, parsing, cancelled binding).
 */
public interface IReqErrorCaller {
    void call(ReqError error);
}
