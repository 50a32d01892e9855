package com.ralsavex.im.module;

import android.os.Handler;
import android.os.Looper;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.api.message.UserLogoutMsg;
import com.ralsavex.im.module.excep.ExceptionManager;
import com.ralsavex.im.module.interf.IKeepAliveStrategy;
import com.ralsavex.im.module.interf.IMSocket;
import com.ralsavex.im.module.interf.IMSocketConnector;
import com.ralsavex.im.module.interf.IReconnectStrategy;
import com.ralsavex.im.module.interf.ISocket;
import com.ralsavex.im.module.adapter.CmdConfig;
import com.ralsavex.im.module.interf.onNetworkChange;
import com.ralsavex.im.module.socket.PackageVoReceiveWorker;

/**
 * Runs the IM connection: connects the socket on the IM thread, starts the reader, logs in with
 * the login request of its LoginCmdGetter and keeps the connection alive; on a failure it hands
 * over to the reconnect strategy, which calls back through connectDelay.
 */
public class IMSocketController implements IMSocket, IMSocketConnector {
    private SocketConfig socketConfig;
    private LoginCmdGetter loginCmdGetter;
    private onNetworkChange listener;
    private PackageVoReceiveWorker receiveWorker;

    @Override
    public synchronized IMSocket open(SocketConfig mSocketConfig, LoginCmdGetter loginCmdGetter, onNetworkChange listener) {
        this.socketConfig = mSocketConfig;
        this.loginCmdGetter = loginCmdGetter;
        this.listener = listener;
        SocketConfig.setCurrentSocketConfig(mSocketConfig);
        IReconnectStrategy.Instance.getImpl().reset(this);
        return this;
    }

    @Override
    public boolean connect(String reason) {
        return connectDelay(-1, reason);
    }

    @Override
    public synchronized boolean connectDelay(long delay, final String reason) {
        Looper looper = IMHanderThreadInstance.Instance.getSingleTon().getHandlerLooper();
        if (socketConfig == null || looper == null || ISocket.Instance.getImpl().isConnecting()) {
            return false;
        }
        new Handler(looper).postDelayed(new Runnable() {
            @Override
            public void run() {
                doConnect(reason);
            }
        }, Math.max(delay, 0));
        return true;
    }

    private void doConnect(String reason) {
        LoginCmdGetter getter;
        onNetworkChange networkListener;
        synchronized (this) {
            getter = loginCmdGetter;
            networkListener = listener;
        }
        if (getter == null || ISocket.Instance.getImpl().isConnected()) {
            return;
        }
        ZLog.infoFormat("im_socket_key connect reason=%s", reason);
        if (networkListener != null) {
            networkListener.onConnectStart();
        }
        if (!ISocket.Instance.getImpl().reset()) {
            SocketWatcher.Instance.getImpl().setIsValid(false);
            if (networkListener != null) {
                networkListener.onDisconnected(ExceptionManager.getException("connect fail", -8,
                        CmdConfig.CMD_LOGIN.getCmd(), CmdConfig.CMD_LOGIN.getSubCmd(), reason));
            }
            IReconnectStrategy.Instance.getImpl().reconnect(reason);
            return;
        }
        synchronized (this) {
            if (receiveWorker != null) {
                receiveWorker.setValid(false);
                receiveWorker.interrupt();
            }
            receiveWorker = new PackageVoReceiveWorker();
            receiveWorker.start();
        }
        SocketWatcher.Instance.getImpl().setIsValid(true);
        getter.getLoginMsg().send();
        IKeepAliveStrategy.Instance.getSingleTon().start();
        if (networkListener != null) {
            networkListener.onConnected();
        }
    }

    @Override
    public void close() {
        LoginCmdGetter getter;
        synchronized (this) {
            getter = loginCmdGetter;
            loginCmdGetter = null;
            socketConfig = null;
        }
        if (getter != null && ISocket.Instance.getImpl().isConnected()) {
            UserLogoutMsg logoutMsg = getter.getLogoutMsg();
            if (logoutMsg != null) {
                logoutMsg.send();
            }
        }
        IKeepAliveStrategy.Instance.getSingleTon().close();
        IReconnectStrategy.Instance.getImpl().stop();
        closeSocket();
    }

    @Override
    public synchronized void closeSocket() {
        if (receiveWorker != null) {
            receiveWorker.setValid(false);
            receiveWorker.interrupt();
            receiveWorker = null;
        }
        ISocket.Instance.getImpl().close();
        SocketWatcher.Instance.getImpl().setIsValid(false);
    }

    @Override
    public void onBg() {
        IKeepAliveStrategy.Instance.getSingleTon().onAppBg();
        IReconnectStrategy.Instance.getImpl().onAppBg();
    }

    @Override
    public void onAppFore() {
        IKeepAliveStrategy.Instance.getSingleTon().onAppFore();
        IReconnectStrategy.Instance.getImpl().onAppFore();
    }

    @Override
    public void notifyLoginFail(Object reason) {
        ZLog.infoFormat("im_socket_key login fail by %s", reason);
        SocketWatcher.Instance.getImpl().mayNotifyLoginError();
    }
}
