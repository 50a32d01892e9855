/*
 * Validates message type codes; isValid accepts only 1 through 99.
 */
package com.ralsavex.im.sdk.core.constant;

public class MessageType {

    public static boolean isValid(int type) {
        return type > 0 && type < 100;
    }
}
