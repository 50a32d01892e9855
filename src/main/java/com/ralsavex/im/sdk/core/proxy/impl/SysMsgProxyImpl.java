/*
 * Singleton proxy for system messages. It posts incremental-fetch results to the main thread and
 * pulls past system messages from the server. Each of the three dispatch methods wraps one
 * IncrementalListener call in a Runnable handed to ThreadScheduler.postToMain, so the listener
 * runs on the main thread whatever thread the reply came in on. syncPassSystemMessages sends one
 * request for the latest 20 past messages. It marks each converted message read and forwards those
 * with a non-empty tid other than "zz001" to SystemMessageNotifyDispatcher.
 */
package com.ralsavex.im.sdk.core.proxy.impl;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.im.module.IMLegoUtil;
import com.ralsavex.im.module.api.message.MsgReqCmd;
import com.ralsavex.im.module.api.respmsg.GetPassSystemMessageRespVo;
import com.ralsavex.im.module.data.pb.CZZCloudMsgInfo;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.module.interf.IMsgListener;
import com.ralsavex.im.sdk.core.model.UserInfo;
import com.ralsavex.im.sdk.core.notify.dispater.SystemMessageNotifyDispatcher;
import com.ralsavex.im.sdk.core.proxy.SystemMessageProxy;
import com.ralsavex.im.sdk.core.proxy.interfaces.IncrementalListener;
import com.ralsavex.im.sdk.db.bean.SystemMessageVo;
import com.ralsavex.im.sdk.utils.ConvertUtils;
import com.ralsavex.im.sdk.utils.StringUtils;
import com.ralsavex.im.sdk.utils.ThreadScheduler;

import java.util.List;

public class SysMsgProxyImpl extends SystemMessageProxy {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile SysMsgProxyImpl instance;

    public static SysMsgProxyImpl getInstance() {
        if (instance == null) {
            synchronized (SysMsgProxyImpl.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new SysMsgProxyImpl();
                }
            }
        }

        return instance;
    }


    /**
     * 分发失败
     */
    final void dispatchFailure(IncrementalListener<SystemMessageVo> listener) {
        ThreadScheduler.getInstance().postToMain(new Runnable() {
            // The NBSRunnableInspect field and the pre/sufRunMethod calls only bracket the
            // listener call; they add nothing to what it receives.
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                listener.onFailed();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * 只分发部分数据
     */
    final void dispatchPartial(IncrementalListener<SystemMessageVo> listener, final List<SystemMessageVo> list) {
        ThreadScheduler.getInstance().postToMain(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // Partial and full dispatch both end in onAdded, so the callback alone does not
                // say which case produced the list.
                listener.onAdded(list);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * 分发全量数据
     */
    final void dispatchFull(IncrementalListener<SystemMessageVo> listener, final List<SystemMessageVo> list) {
        ThreadScheduler.getInstance().postToMain(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                listener.onAdded(list);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }


    /**
     * 主动从服务端拉取往期系统消息
     */
    @Override
    public void syncPassSystemMessages() {
        // onError below is empty, so a failed request reaches no caller and no listener.
        MsgReqCmd.createGetPassSysMessageMsg()
                .setMsgCount(20)
                .setStartTimeStamp(Long.MAX_VALUE) // 从最大时间戳开始，拉取最近的20条
                .setLoginUid(UserInfo.getInstance().getUid())
                .setListener(new IMsgListener<GetPassSystemMessageRespVo>() {
                    @Override
                    public boolean onGetMessage(GetPassSystemMessageRespVo getPassSystemMessageRespVo) {
                        if (getPassSystemMessageRespVo == null) {
                            // 响应为空，不做处理
                            return true;
                        }
                        List<CZZCloudMsgInfo> infosList = getPassSystemMessageRespVo.getInfos();
                        if (infosList == null || infosList.isEmpty()) {
                            // An empty reply is traced with a count of "0", and nothing is
                            // dispatched.
                            IMLegoUtil.trace("zzim", "syncPassSysMsg", "count", "0");
                            return true;
                        }
                        IMLegoUtil.trace("zzim", "syncPassSysMsg", "count", String.valueOf(infosList.size()));

                        for (CZZCloudMsgInfo info : infosList) {
                            SystemMessageVo vo = ConvertUtils.toSystemMessageVo(info);
                            // Every converted message is marked read (status 1) before dispatch
                            // and is not written to the database here.
                            vo.setReadStatus(1);

                            // Only messages with a non-empty tid other than "zz001" are
                            // dispatched, which is the opposite of what the two listeners store;
                            // "zz001" items are converted and then dropped.
                            if (!StringUtils.isEmptyString(vo.getTid()) && !vo.getTid().equals("zz001")) {
                                // 分发消息
                                SystemMessageNotifyDispatcher.getInstance().notifySystemMessageUpdated(vo);
                            }
                        }

                        return true;
                    }

                    @Override
                    public void onError(IException e) {

                    }
                })
                .send();
    }

}
