/*
 * One-shot wrapper registered under a single request seq. On the first response or error it
 * unregisters itself from the listener center, then forwards to the wrapped listener, which may be
 * null. It also reports whether the reply came back quickly enough to mark the connection
 * high-speed.
 */
package com.ralsavex.im.module.api.listener;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.SocketConfig;
import com.ralsavex.im.module.SocketWatcher;
import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.module.interf.IMsgListener;
import com.ralsavex.im.module.interf.IMsgListenerCenter;

public class SeqWrapperMsgListener implements IMsgListener<BaseRespDataVo> {
    private IMsgListener realListener;

    private int seq;

    private long time;

    public SeqWrapperMsgListener(int seq, IMsgListener realListener) {
        this.realListener = realListener;
        this.seq = seq;
        // Creation time, taken when send registers the wrapper. The reply latency is measured from
        // here.
        time = System.currentTimeMillis();
    }

    @Override
    public void onError(IException exp) {
        // Unregistering before forwarding means any later reply for this seq finds no listener and
        // is traced as a timeout.
        IMsgListenerCenter.SingleTon.getDefaultImpl().unregisterMessageListener(seq);
        if (realListener != null) {
            realListener.onError(exp);
        }
    }

    @Override
    public boolean onGetMessage(final BaseRespDataVo t) {
        ZLog.infoFormat("onGetMessage response= %s", t);
        IMsgListenerCenter.SingleTon.getDefaultImpl().unregisterMessageListener(seq);
        // Elapsed milliseconds are compared with getMaxHighSpeed(). For example, with a limit of
        // 500, a reply after 320 ms sets high speed true, and one after 800 ms sets it false.
        SocketWatcher.Instance.getImpl().setHighSpeed(
                System.currentTimeMillis() - time < SocketConfig.currentSocketConfig().getMaxHighSpeed());
        if (realListener != null) {
            return realListener.onGetMessage(t);
        }
        return false;
    }
}
