/*
 * Declares sending and receiving of PackageVo data packages, each reporting its outcome as a
 * boolean, and shares one DefaultPackageDataManagerImpl through SingleTon.
 */
package com.ralsavex.im.module.interf;

import com.ralsavex.im.module.data.inner.PackageVo;
import com.ralsavex.im.module.socket.DefaultPackageDataManagerImpl;

/**
 * 编解码数据接口
 */
public interface IPackageDataManager {

    /**
     * sendDataPackage
     */
    boolean sendDataPackage(PackageVo packageVo);

    /**
     * receiveDataPackage
     */
    boolean receiveDataPackage(PackageVo packageVo);

    class SingleTon {
        /**
         * Created once when SingleTon initialises and returned to every caller.
         */
        static DefaultPackageDataManagerImpl instance = new DefaultPackageDataManagerImpl();

        public static DefaultPackageDataManagerImpl getDefaultImpl() {
            return instance;
        }
    }
}
