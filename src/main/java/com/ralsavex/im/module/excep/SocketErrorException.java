package com.ralsavex.im.module.excep;

import com.ralsavex.im.module.interf.IException;

/**
 * A failure of the socket itself (not connected, closed, read or write error), or any other
 * error that has no business code; the code defaults to {@link IException#SOCKET_ERROR_DEFAULT}.
 */
public class SocketErrorException extends IException {

    public SocketErrorException(String message) {
        this(message, SOCKET_ERROR_DEFAULT);
    }

    public SocketErrorException(String message, int code) {
        super(message);
        setCode(code);
    }
}
