package com.ralsavex.im.sdk.core.proxy.impl;

import androidx.annotation.Nullable;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.SocketConfig;
import com.ralsavex.im.module.api.message.UserLoginMsg;
import com.ralsavex.im.module.api.message.UserLogoutMsg;
import com.ralsavex.im.module.api.message.UserReqCmd;
import com.ralsavex.im.module.api.respmsg.UserLoginRespVo;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.module.interf.IMSocket;
import com.ralsavex.im.module.interf.IMsgListener;
import com.ralsavex.im.module.interf.onNetworkChange;
import com.ralsavex.im.sdk.config.SDKConfig;
import com.ralsavex.im.sdk.core.model.LoginParams;
import com.ralsavex.im.sdk.core.model.UserInfo;
import com.ralsavex.im.sdk.core.proxy.LoginProxy;
import com.ralsavex.im.sdk.db.IMDatabase;
import com.ralsavex.im.sdk.utils.ThreadScheduler;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Logs the user in: opens the user's database, then opens the IM connection, whose login request
 * carries the user's ppu; the server's answer reaches the login listener on the main thread.
 * The IM hosts are SDKConfig's, or the backend.host setting when it is given.
 */
public class LoginProxyImpl extends LoginProxy implements IMSocket.LoginCmdGetter, onNetworkChange {
    private static volatile LoginProxyImpl instance;

    private LoginParams params;
    private ILoginListener listener;

    public static LoginProxyImpl getInstance() {
        if (instance == null) {
            synchronized (LoginProxyImpl.class) {
                if (instance == null) {
                    instance = new LoginProxyImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void login(LoginParams params, ILoginListener listener) {
        synchronized (this) {
            this.params = params;
            this.listener = listener;
        }
        UserInfo.getInstance().login(params.getUid(), params.getPpu(), params.isAnonymous());
        if (!params.isAnonymous()) {
            IMDatabase.getInstance().switchUser(String.valueOf(params.getUid()));
        }
        SocketConfig config = SocketConfig.currentSocketConfig();
        String host = System.getProperty("backend.host");
        config.setHosts(new ArrayList<>(host != null ? Collections.singletonList(host) : SDKConfig.hosts));
        config.setPorts(new ArrayList<>(SDKConfig.ports));
        config.setAppVersion(params.getVersion());
        config.setClientType(params.getSource());
        IMSocket.Instance.getSingleTon().open(config, this, this).connect("login");
    }

    @Override
    public void logout() {
        IMSocket.Instance.getSingleTon().close();
        UserInfo.getInstance().logout();
        IMDatabase.getInstance().close();
        synchronized (this) {
            listener = null;
        }
    }

    @Override
    public void checkLogin(long backgroundDuration) {
        boolean asked;
        synchronized (this) {
            asked = params != null && listener != null;
        }
        ZLog.infoFormat("im checkLogin after %s ms in background, login asked=%s", backgroundDuration, asked);
        if (asked) {
            IMSocket.Instance.getSingleTon().connect("checkLogin");
        }
    }

    @Override
    public UserLoginMsg getLoginMsg() {
        LoginParams loginParams;
        synchronized (this) {
            loginParams = params;
        }
        UserLoginMsg msg = UserReqCmd.createLoginMsg()
                .setPpu(loginParams.getPpu())
                .setClientVersion(loginParams.getVersion())
                .setDeviceId(loginParams.getDeviceId());
        msg.setLoginUid(loginParams.getUid()).setListener(new IMsgListener<UserLoginRespVo>() {
            @Override
            public boolean onGetMessage(UserLoginRespVo vo) {
                UserInfo.getInstance().setOnline(true);
                final ILoginListener loginListener = currentListener();
                if (loginListener != null) {
                    ThreadScheduler.getInstance().postToMain(loginListener::onLoginSuccess);
                }
                return true;
            }

            @Override
            public void onError(IException e) {
                UserInfo.getInstance().setOnline(false);
                final ILoginListener loginListener = currentListener();
                if (loginListener != null) {
                    final LoginException exception = new LoginException(e.getMessage(), e.getCode());
                    ThreadScheduler.getInstance().postToMain(() -> loginListener.onLoginFailed(exception));
                }
            }
        });
        return msg;
    }

    @Override
    public UserLogoutMsg getLogoutMsg() {
        UserLogoutMsg msg = UserReqCmd.createLogoutMsg();
        msg.setLoginUid(UserInfo.getInstance().getUid());
        return msg;
    }

    private synchronized ILoginListener currentListener() {
        return listener;
    }

    @Override
    public void onConnected() {
        ZLog.info("im connected");
    }

    @Override
    public void onDisconnected(@Nullable IException excep) {
        UserInfo.getInstance().setOnline(false);
        ZLog.infoFormat("im disconnected %s", excep);
    }

    @Override
    public void onConnectStart() {
        ZLog.info("im connect start");
    }
}
