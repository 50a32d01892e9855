package com.ralsavex.im.module.excep;

import com.ralsavex.im.module.interf.IException;

/**
 * The server answered a request with a business error code instead of success.
 */
public class CodeErrorException extends IException {

    public CodeErrorException(String message) {
        super(message);
    }
}
