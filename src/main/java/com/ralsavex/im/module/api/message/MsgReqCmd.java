package com.ralsavex.im.module.api.message;

/**
 * Creates the message requests.
 */
public class MsgReqCmd {
    public static GetPassSysMessageMsg createGetPassSysMessageMsg() {
        return new GetPassSysMessageMsg();
    }

    public static AckGetMessageMsg createAckGetMessageMsg() {
        return new AckGetMessageMsg();
    }
}
