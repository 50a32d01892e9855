/*
 * Template for outgoing requests. Subclasses supply the Cmd and a protobuf body. send() draws a
 * sequence number, registers the caller's listener wrapped for that seq, and hands cmd, body and
 * common params to the default sender. Listener, login uid and retry strategy are set beforehand
 * through chained setters. Unless a subclass makes needWaitWhenNoNet return true, send fails fast
 * when no network is available and a listener is set.
 */
package com.ralsavex.im.module.api.message;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.squareup.wire.Message;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.SocketWatcher;
import com.ralsavex.im.module.adapter.Cmd;
import com.ralsavex.im.module.adapter.CmdConfig;
import com.ralsavex.im.module.api.listener.SeqWrapperMsgListener;
import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.connect.SendRetryStrategy;
import com.ralsavex.im.module.data.inner.CommonParamVo;
import com.ralsavex.im.module.excep.SocketErrorException;
import com.ralsavex.im.module.interf.IBasePbMsgSender;
import com.ralsavex.im.module.interf.IMsgListener;
import com.ralsavex.im.module.interf.IMsgListenerCenter;
import com.ralsavex.im.sdk.ZZIM;
import com.ralsavex.im.sdk.logger.Logger;

/**
 * 发送消息的基类
 *
 * @param <T> the type parameter
 */
public abstract class BaseMsg<T extends BaseRespDataVo> {
    /**
     * May stay null. Then nothing is registered and the offline fast-fail is skipped.
     */
    private IMsgListener<T> listener;

    /**
     * 消息请求的序列号
     */
    private int mSeq;

    private long mLoginUid;

    /**
     * Passed unchanged inside CommonParamVo, and null when never set.
     */
    private SendRetryStrategy sendRetryStrategy;

    private long getLoginUid() {
        return mLoginUid;
    }

    protected IMsgListener<T> getListener() {
        return listener;
    }

    protected abstract Cmd getCmd();

    protected abstract Message getPbMessage();

    /**
     * 消息请求的序列号
     *
     * @return the seq
     */
    public int getSeq() {
        return mSeq;
    }

    /**
     * 实际执行请求消息的动作
     */
    public final void send() {
        // Any Throwable raised by the connectivity lookup is swallowed, and send continues as if
        // the network were up.
        try {
            if(!needWaitWhenNoNet()){
                ConnectivityManager connManager = (ConnectivityManager) ZZIM.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connManager.getActiveNetworkInfo();
                // Fast-fail needs a listener to report to. Without one, the request is still sent
                // while offline.
                if((info == null || !info.isAvailable()) && listener != null){//快速返回不可用
                    SocketErrorException exception = new SocketErrorException("networkinfo#info ="+info +
                            ";infoAvailable = " + (info == null ? "":info.isAvailable()) +
                            ";type = " + (info != null? info.getType():"")
                            , -12);
                    listener.onError(exception);
                    return;
                }
            }
        }catch (Throwable e){

        }

        // Each call draws a fresh seq, so sending the same object twice registers and sends twice
        // under different seqs.
        mSeq = MessageSeqGenerator.getSeq();
        // Identity comparison: only the CMD_LOGIN constant itself marks this seq as the current
        // login.
        if (getCmd() == CmdConfig.CMD_LOGIN) {
            SocketWatcher.Instance.getImpl().setCurrentLoginSeq(mSeq);
        }
        // A null cmd aborts here, after a seq has already been drawn but before any listener is
        // registered.
        if (getCmd() == null) {
            Logger.logInfo("api", "send cmd is empty" + this);
            return;
        } else if (getCmd() == null || !getCmd().isValid()) {
            // An invalid cmd is only logged, and the request still goes out.
            Logger.logInfo("api", "cmd or subcmd is null " + getClass() + "");
        }
        ZLog.log("sockettiaoshi base msg register listener " + getCmd());
        // The listener is registered before sending so that a fast reply can already find it under
        // mSeq.
        if (listener != null) {
            IMsgListenerCenter.SingleTon.getDefaultImpl()
                    .registerMessageListener(mSeq, new SeqWrapperMsgListener(mSeq, this.listener));
        }
        IBasePbMsgSender.SingleTon.getDefaultImpl().sendBaseMsg(getCmd(), getPbMessage(), new CommonParamVo(mSeq, getLoginUid(), sendRetryStrategy));
    }

    /**
     * 监听消息返回
     *
     * @param listener listener
     * @return the msg
     */
    public BaseMsg<T> setListener(IMsgListener<T> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 登陆信息
     *
     * @param loginUid login uid
     * @return the login uid
     */
    public BaseMsg<T> setLoginUid(long loginUid) {
        this.mLoginUid = loginUid;
        return this;
    }

    /**
     * 设置重发机制策略
     *
     * @param strategy the strategy
     * @return base msg
     */
    public BaseMsg<T> setRetryStrategy(SendRetryStrategy strategy) {
        this.sendRetryStrategy = strategy;
        return this;
    }

    /**
     * 是否需要在发送的时候等待网络
     */
    protected boolean needWaitWhenNoNet(){
        // The default false keeps the offline fast-fail check in send active.
        return false;
    }
}
