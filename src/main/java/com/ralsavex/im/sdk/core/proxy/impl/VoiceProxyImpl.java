/*
 * Requests the voice room for the current uid and passes the reply's inner response object to
 * VoiceNotifyDispatcher.notifyRoomResponse. Failed requests and empty replies are not reported
 * anywhere.
 */
package com.ralsavex.im.sdk.core.proxy.impl;

import com.ralsavex.im.module.api.voice.VoiceGetRoomResponseVo;
import com.ralsavex.im.module.api.voice.VoiceReqCmd;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.module.interf.IMsgListener;
import com.ralsavex.im.sdk.core.model.UserInfo;
import com.ralsavex.im.sdk.core.notify.dispater.VoiceNotifyDispatcher;
import com.ralsavex.im.sdk.core.proxy.VoiceProxy;

public class VoiceProxyImpl extends VoiceProxy {

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile VoiceProxyImpl instance;

    public static VoiceProxyImpl getInstance() {
        if (instance == null) {
            synchronized (VoiceProxyImpl.class) {
                if (instance == null) {
                    instance = new VoiceProxyImpl();
                }
            }
        }

        return instance;
    }

    @Override
    public void fetchRoom() {
        // Each call sends a new request with a new anonymous listener; calls are neither cached
        // nor merged.
        VoiceReqCmd.createGetRoomRequest()
                .setLoginUid(UserInfo.getInstance().getUid())
                .setListener(new IMsgListener<VoiceGetRoomResponseVo>() {
                    @Override
                    public boolean onGetMessage(VoiceGetRoomResponseVo voiceGetRoomResponseVo) {
                        if (voiceGetRoomResponseVo == null || voiceGetRoomResponseVo.getResponseVo() == null) {
                            // Returns false rather than true when the reply or its inner response
                            // is missing, and nothing is dispatched.
                            return false;
                        }

                        VoiceNotifyDispatcher.getInstance().notifyRoomResponse(voiceGetRoomResponseVo.getResponseVo());

                        return true;
                    }

                    @Override
                    public void onError(IException e) {

                    }
                })
                .send();
    }

}
