/*
 * Ignores every SmReadedMsgResponseVo reply and every error, returning false from onGetMessage, so
 * neither storage nor any caller hears of the result.
 */
package com.ralsavex.im.sdk.core.proxy.impl;

import com.ralsavex.im.module.api.sm.SmReadedMsgResponseVo;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.module.interf.IMsgListener;

public class SmNoOpMessageListener implements IMsgListener<SmReadedMsgResponseVo> {
    public boolean onGetMessage(SmReadedMsgResponseVo vo) {
        return false;
    }

    public void onError(IException exception) {
    }
}
