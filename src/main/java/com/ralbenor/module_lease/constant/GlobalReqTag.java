/*
 * Groups two empty nested interfaces; neither declares any constants or methods.
 */
package com.ralbenor.module_lease.constant;

public interface GlobalReqTag {
    /**
     * 获取实名认证信息
     */
    interface CardIdReqTag {
    }

    interface CompleteMessageReqTag {
    }
}
