/*
 * Base for long-lived listeners that register under their command id instead of a per-request seq.
 * onGetMessage passes on only responses whose cmd equals getListenCmd, cast to the subclass's
 * type. A subclass must supply getListenCmd before register has any effect.
 */
package com.ralsavex.im.module.api.listener;

import com.ralsavex.im.module.adapter.Cmd;
import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.interf.IMsgListener;
import com.ralsavex.im.module.interf.IMsgListenerCenter;
import com.ralsavex.im.sdk.logger.Logger;

public abstract class PersistMsgListener<T extends BaseRespDataVo> implements IMsgListener {

    public abstract Cmd getListenCmd();

    @Override
    public final boolean onGetMessage(BaseRespDataVo t) {
        Logger.logWarn("sockettiaoshi", "persist"+t);
        // A response is accepted only when it and its cmd are non-null and equal to
        // getListenCmd(). Otherwise false is returned and onGetMsg is not called.
        if (t == null || t.getCmd() == null || getListenCmd() == null || !getListenCmd().equals(t.getCmd())) {
            return false;
        }
        return onGetMsg((T) t);
    }

    public abstract boolean onGetMsg(T t);

    public void register() {
        if (getListenCmd() == null) {
            Logger.logInfo("listener", "must have " + " cmd");
            return;
        }
        // Uses the cmd id as the key, in the same int key space the center uses for request seq
        // numbers.
        IMsgListenerCenter.SingleTon.getDefaultImpl().registerMessageListener(getListenCmd().getId(), this);
    }

    public void unRegister() {
        IMsgListenerCenter.SingleTon.getDefaultImpl().unregisterMessageListener(getListenCmd().getId());
    }
}
