/*
 * Sends one request by building the ZZHttpNet pipeline, registering its tail node as an observer
 * of the request entity, then starting it; null or already cancelled requests are ignored.
 */
package com.ralsavex.netcontroller.zzlogic;

import com.ralsavex.netcontroller.interfaces.IReqCaller;
import com.ralsavex.netcontroller.interfaces.IReqDataDealNode;
import com.ralsavex.netcontroller.interfaces.IReqErrorCaller;
import com.ralsavex.netcontroller.interfaces.IReqSender;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;

public class ZZVolleyReqSender implements IReqSender {
    @Override
    public <T> void send(IRequestEntity reqPo, IReqCaller<T> reqCaller, IReqErrorCaller errCaller) {
        if(null==reqPo||reqPo.isCancel()) {
            return;
        }
        IReqDataDealNode builder = ZZHttpNet.buildPipeline(reqPo, errCaller, reqCaller);
        reqPo.addObserver(builder);
        builder.start();
    }

}
