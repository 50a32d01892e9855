/*
 * Keeps a registry of message listeners keyed by int, and routes server responses and errors to
 * them. Registering, unregistering and notify all synchronize on this instance. notifyAllExp and
 * notifyExp read the registry under that lock but call listeners outside it. Most callbacks run on
 * a five-thread pool. Login responses and login errors are delivered on the caller's thread
 * instead. reset drops every registration at once.
 */
package com.ralsavex.im.module.api.listener;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.IMLegoUtil;
import com.ralsavex.im.module.adapter.CmdConfig;
import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.instance.IReset;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.module.interf.IMsgListener;
import com.ralsavex.im.module.interf.IMsgListenerCenter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 监听中心实现
 */
public class MsgListenerCenterImpl implements IMsgListenerCenter, IReset {
    /**
     * The M total msg listener.
     */
    private SparseArray<IMsgListener> mTotalMsgListener = new SparseArray<>();

    /**
     * Runs non-login callbacks. With five workers, callbacks for different responses can run
     * concurrently and finish in any order.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(5);

    @Override
    public boolean containListener(int seq) {
        // True when a listener is stored under seq. register rejects null listeners, so a stored
        // entry is never null.
        return mTotalMsgListener.get(seq) != null;
    }

    @Override
    public synchronized void notify(int seq, final BaseRespDataVo baseServerDataVo) {
        // A null response is dropped silently, and no trace is written.
        if (baseServerDataVo == null) {
            return;
        }
        final IMsgListener listener = mTotalMsgListener.get(seq);
        // No listener under this seq: the response is only traced under timeoutPackage, with its
        // cmd text or an empty string when cmd is null.
        if (listener == null) {
            IMLegoUtil.trace("socket", "timeoutPackage",
                    "cmd", baseServerDataVo.getCmd() == null ? "" : baseServerDataVo.getCmd().toString());
        } else if (!CmdConfig.CMD_LOGIN.equals(baseServerDataVo.getCmd())) {
            ZLog.logFormat("onGetMessage response= ", baseServerDataVo);
            // The pool path queues the callback and returns, so the lock is released before
            // listener code runs.
            executor.execute(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    listener.onGetMessage(baseServerDataVo);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        } else {
            ZLog.logFormat("onGetMessage response= ", baseServerDataVo);
            // Login replies run inline while this thread still holds the instance lock. The lock
            // is reentrant, so a listener may register or unregister from here without deadlock.
            listener.onGetMessage(baseServerDataVo);  //登录不下沉到线程池
        }
    }

    @Override
    public void notifyAllExp(IException exp) {
        IMLegoUtil.trace("socket", "notifyAllExp", "exp", String.valueOf(exp),"size",String.valueOf(mTotalMsgListener.size()));
        // 回调中可能注销监听，遍历副本
        SparseArray<IMsgListener> listeners;
        // Errors reach every listener present at clone time. They are delivered on the calling
        // thread, not the pool.
        synchronized (this) {
            listeners = mTotalMsgListener.clone();
        }
        for (int index = 0; index < listeners.size(); index ++) {
            IMsgListener listener = listeners.valueAt(index);
            if (listener != null) {
                listener.onError(exp);
            }
        }
    }

    @Override
    public void notifyExp(int seq, @Nullable final IException exp) {
        Object temp;
        synchronized (this) {
            temp = mTotalMsgListener.get(seq);
        }
        // instanceof also fails on null, so a missing seq is traced under sendPackageFail with its
        // key and the method returns.
        if (!(temp instanceof IMsgListener)) {
            IMLegoUtil.trace("socket", "sendPackageFail",
                    "key", "" + seq, "temp", temp == null ? "" : temp.toString());
            return;
        }
        final IMsgListener listener = (IMsgListener) temp;

        IMLegoUtil.trace("socket", "sendPackageFail",
                "cmd", exp == null ? "noExp" : exp.getCmd(), "subcmd",
                exp == null ? "noExp" : exp.getSubCmd(),
                "data", exp == null ? "noExp" : exp.getData(),
                "expdetail", exp == null ? "noExp" : exp.getMessage(),
                "listenerNoNull", "" + (listener != null),
                "code", exp == null ? "noExp" : "" + exp.getCode());

        //特殊处理登录操作
        if (exp != null && exp.getCmd() != null && exp.getSubCmd() != null
                && CmdConfig.CMD_LOGIN.getCmd().equals(exp.getCmd())
                && CmdConfig.CMD_LOGIN.getSubCmd().equals(exp.getSubCmd())) {
            // Only an error whose cmd and subcmd both equal CMD_LOGIN's is delivered inline. A
            // null exp, or one with a null cmd or subcmd, goes to the pool.
            listener.onError(exp);  //登录不下沉到线程池
        } else {
            executor.execute(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    listener.onError(exp);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }

    }

    @Override
    public synchronized void registerMessageListener(int seq, IMsgListener listener) {
        // A null listener is ignored. A second listener under the same seq replaces the first.
        if (listener == null) {
            return;
        }
        ZLog.log("sockettiaoshi MsgListenerCenterImpl register " + listener);
        mTotalMsgListener.put(seq, listener);
    }

    @Override
    public void reset() {
        // Removes every registration, including persistent ones keyed by command id.
        mTotalMsgListener.clear();
    }

    @Override
    public synchronized void unregisterMessageListener(int seq) {
        ZLog.log("sockettiaoshi MsgListenerCenterImpl unregister " + seq);
        // Removing a seq that is not present changes nothing.
        mTotalMsgListener.remove(seq);
    }

}
