package com.ralsavex.im.module.api.message;

/**
 * Creates the account (sm) message requests.
 */
public class SmMsgReqCmd {
    public static SmSendMessageMsg createSendMessageMsg() {
        return new SmSendMessageMsg();
    }
}
