/*
 * Passes the inner response of a get-token reply to proxyListener as data, and a request error as
 * an error. A missing reply or inner response returns false and notifies nothing.
 */
package com.ralsavex.im.sdk.core.proxy.impl;

import com.ralsavex.im.module.api.voice.VoiceGetTokenResponseVo;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.module.interf.IMsgListener;
import com.ralsavex.im.sdk.core.proxy.interfaces.IProxyListener;
import com.ralsavex.im.sdk.utils.ProxyListenerUtils;

public class VoiceTokenListener implements IMsgListener<VoiceGetTokenResponseVo> {
    /**
     * Package-private and read on every callback, so it must be set before the reply arrives.
     */
    IProxyListener proxyListener;

    @Override
    public boolean onGetMessage(VoiceGetTokenResponseVo voiceGetTokenResponseVo) {
        if (voiceGetTokenResponseVo == null || voiceGetTokenResponseVo.getResponseVo() == null) {
            return false;
        }

        ProxyListenerUtils.notifyData(proxyListener, voiceGetTokenResponseVo.getResponseVo());

        return true;
    }

    @Override
    public void onError(IException e) {
        ProxyListenerUtils.notifyError(proxyListener, e);
    }
}
