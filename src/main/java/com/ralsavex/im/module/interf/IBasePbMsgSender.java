/*
 * Declares sending a protobuf payload under a Cmd with common parameters, plus a
 * socket-reconnection hook.
 */
package com.ralsavex.im.module.interf;

import com.squareup.wire.Message;
import com.ralsavex.im.module.adapter.Cmd;
import com.ralsavex.im.module.data.inner.CommonParamVo;
import com.ralsavex.im.module.send.DefaultBasePbMsgSender;

/**
 * 标准的PB发送类
 */
public interface IBasePbMsgSender {
    /**
     * 发送消息
     */
    void sendBaseMsg(Cmd cmd, Message payload, CommonParamVo paramVo);

    /**
     * 重新连接
     */
    void onSocketReconnected();

    class SingleTon {
        /**
         * One DefaultBasePbMsgSender, created when SingleTon initialises, is shared by every
         * caller, and it is typed as the interface.
         */
        static IBasePbMsgSender instance = new DefaultBasePbMsgSender();

        public static IBasePbMsgSender getDefaultImpl() {
            return instance;
        }
    }
}
