/*
 * Declares the entry point for receiving a packaged message with a boolean result. One
 * DefaultPackageVoReceiver, created when SingleTon initialises, is shared as the implementation.
 */
package com.ralsavex.im.module.interf;

import com.ralsavex.im.module.data.inner.PackageVo;
import com.ralsavex.im.module.send.DefaultPackageVoReceiver;

/**
 * 封装消息收发类曾的载体消息
 */
public interface IBasePackagerMsgReceiver {

    /**
     * 接收消息包
     */
    boolean receivePackageVo(PackageVo packageVo);

    class SingleTon {
        static DefaultPackageVoReceiver instance = new DefaultPackageVoReceiver();

        public static DefaultPackageVoReceiver getDefaultImpl() {
            return instance;
        }
    }
}
