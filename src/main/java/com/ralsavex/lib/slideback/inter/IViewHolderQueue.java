/*
 * Interface with no methods whose nested Instance class statically holds one private
 * ViewHolderImpl.
 */
package com.ralsavex.lib.slideback.inter;

import com.ralsavex.lib.slideback.impl.ViewHolderImpl;

/**
 * 全局队列控制器
 */
public interface IViewHolderQueue {

    class Instance {
        private static IViewHolderQueue instance = new ViewHolderImpl();
    }

}
