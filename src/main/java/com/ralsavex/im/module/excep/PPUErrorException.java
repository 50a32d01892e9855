package com.ralsavex.im.module.excep;

import com.ralsavex.im.module.interf.IException;

/**
 * The server refused the login cookie (PPU): the user has to sign in again.
 */
public class PPUErrorException extends IException {

    public PPUErrorException(String message) {
        super(message);
    }
}
