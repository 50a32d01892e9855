/*
 * Declares a registry keyed by int cmd that routes response data and exceptions to registered
 * IMsgListener instances. One MsgListenerCenterImpl, created when SingleTon initialises, serves as
 * the shared instance.
 */
package com.ralsavex.im.module.interf;

import com.ralsavex.im.module.api.listener.MsgListenerCenterImpl;
import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;

/**
 * 消息总分发接口，负责通知每个监听者
 */
public interface IMsgListenerCenter {

    /**
     * 分发消息
     *
     * @param cmd     TCP包的子cmd
     * @param packObj 分发的数据VO
     */
    void notify(int cmd, BaseRespDataVo packObj);

    /**
     * 监测是否注册过
     */
    boolean containListener(int cmd);
    /**
     * 注册消息监听
     */
    void registerMessageListener(int cmd, IMsgListener listener);

    /**
     * 取消注册
     */
    void unregisterMessageListener(int cmd);
    /**
     * 发送错误消息
     */
    void notifyExp(int cmd, IException exp);

    /**
     * 发送错误消息
     */
    void notifyAllExp(IException exp);

    class SingleTon {
        /**
         * Typed as the concrete MsgListenerCenterImpl, so getDefaultImpl exposes that class rather
         * than the interface.
         */
        static MsgListenerCenterImpl instance = new MsgListenerCenterImpl();

        public static MsgListenerCenterImpl getDefaultImpl() {
            return instance;
        }
    }
}
