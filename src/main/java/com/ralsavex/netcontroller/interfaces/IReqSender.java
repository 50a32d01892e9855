package com.ralsavex.netcontroller.interfaces;

import com.ralsavex.netcontroller.zzlogic.ZZHttpNet;
import com.ralsavex.netcontroller.zzlogic.ZZVolleyReqSender;

/**
 * Sends a request through its pipeline.
 */
public interface IReqSender {
    <T> void send(IRequestEntity entity, IReqCaller<T> caller, IReqErrorCaller errorCaller);

    class Factory {
        /**
         * The sender class set on {@link ZZHttpNet}, or the Volley sender.
         */
        public static IReqSender createDefault() {
            Class<? extends IReqSender> senderClass = ZZHttpNet.getSenderClass();
            if (senderClass != null) {
                try {
                    return senderClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return new ZZVolleyReqSender();
        }
    }
}
