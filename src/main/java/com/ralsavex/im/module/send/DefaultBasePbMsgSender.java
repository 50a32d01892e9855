/*
 * Turns a command, a protobuf message and common params into a framed package, writes it to the
 * socket and watches each package for a reply timeout. Every step runs as a message on one
 * SendHandler bound to the IM handler thread's looper: sendBaseMsg posts PACKAGE_SOURCE_VO,
 * packageMsg builds a PackageVo and posts SEND, and a successful or validity-checked write posts
 * CHECK_TIME_OUT. When the check fires while a listener still waits on the seq, the package is
 * resent by its retry strategy or failed with an exception. The handler and the list of tracked
 * packages are shared by these steps and by onSocketReconnected, which resends the tracked
 * packages.
 */
package com.ralsavex.im.module.send;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.squareup.wire.Message;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.IMHanderThreadInstance;
import com.ralsavex.im.module.IMLegoUtil;
import com.ralsavex.im.module.SocketConfig;
import com.ralsavex.im.module.SocketWatcher;
import com.ralsavex.im.module.adapter.Cmd;
import com.ralsavex.im.module.adapter.CmdConfig;
import com.ralsavex.im.module.connect.SendRetryStrategy;
import com.ralsavex.im.module.data.inner.CommonParamVo;
import com.ralsavex.im.module.data.inner.PackageVo;
import com.ralsavex.im.module.data.inner.PackagerHeader;
import com.ralsavex.im.module.data.pb.CProtocolClientReq;
import com.ralsavex.im.module.excep.ExceptionManager;
import com.ralsavex.im.module.interf.IBasePbMsgSender;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.module.interf.IMSocket;
import com.ralsavex.im.module.interf.IMsgListenerCenter;
import com.ralsavex.im.module.interf.IPackageDataManager;
import com.ralsavex.im.module.interf.IReconnectStrategy;
import com.ralsavex.im.sdk.ZZIM;
import com.ralsavex.im.sdk.utils.GsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okio.ByteString;

/**
 * Package: com.ralsavex.im.module.send
 */
public class DefaultBasePbMsgSender implements IBasePbMsgSender {

    /**
     * Created lazily by getHandler on the IM handler thread's looper; packaging, sending and
     * timeout checks are all posted through it, so they run one after another on that thread.
     */
    private SendHandler handler;

    /**
     * Packages without a retry strategy, other than login, whose timeout check is queued;
     * CHECK_TIME_OUT removes each as it fires, logout clears the list, and onSocketReconnected
     * resends and clears it.
     */
    private List<PackageVo> mCheckTimeoutPackages = new ArrayList<>();

    /**
     * Picks the delay before a default-strategy resend. It returns -1, which sendMessageDelayed
     * treats as 0, unless the package was sent successfully before and a fresh check finds the
     * socket dead; then it asks for a reconnect and waits. Example: a socket valid on entry, one
     * successful send on a high-speed link, and check() turning isValid false gives
     * getMaxHighSpeed() as the delay.
     */
    private long checkAndSetDelayTime(PackageVo vo) {

        long delayTime = -1;
        // A socket already invalid on entry gets no reconnect request here and an immediate
        // resend.
        if (vo == null || !SocketWatcher.Instance.getImpl().isValid()) {
            return delayTime;
        }
        // The first successful send on a high-speed link waits the high-speed maximum; any other
        // package with an earlier success waits the retry space time.
        if (1 == vo.getSendSuccessTimes() && SocketWatcher.Instance.getImpl().isHighSpeed()) {
            SocketWatcher.Instance.getImpl().check();
            boolean isSocketValid = SocketWatcher.Instance.getImpl().isValid();
            if (!isSocketValid) {
                IMSocket.Instance.getSingleTon().connect("autoRelogin");
            }
            delayTime = isSocketValid ? delayTime : SocketConfig.currentSocketConfig().getMaxHighSpeed();
        } else if (vo.hasSendSuccess()) {
            SocketWatcher.Instance.getImpl().check();
            boolean isSocketValid = SocketWatcher.Instance.getImpl().isValid();
            if (!isSocketValid) {
                IMSocket.Instance.getSingleTon().connect("autoRelogin");
            }
            delayTime = isSocketValid ? delayTime : SocketConfig.currentSocketConfig().getRetrySpaceTime();
        }
        return delayTime;
    }

    /**
     * Returns null while the IM thread has no looper, and callers then report an exception for the
     * package's seq. When the looper has changed, all messages queued on the old handler, pending
     * sends and timeout checks included, are dropped before a new one replaces it.
     */
    @Nullable
    private synchronized SendHandler getHandler() {
        Looper handlerLooper = IMHanderThreadInstance.Instance.getSingleTon().getHandlerLooper();
        if (null == handlerLooper) {
            return null;
        }
        if (null == handler) {
            handler = new SendHandler(handlerLooper);
            ZLog.info("im_socket_key getHandler() handler=null, create new");
        } else if (handler.getLooper() != handlerLooper) {
            ZLog.info("im_socket_key getHandler() handler.loop not equal, create new");
            handler.removeCallbacksAndMessages(null);
            handler = new SendHandler(handlerLooper);
        }
        return handler;
    }

    /**
     * Runs on the handler thread: wraps the encoded protobuf message in a CProtocolClientReq with
     * cmd, sub cmd, version, uid, seq and source type, then builds the PackageVo that SEND and the
     * timeout check work on. A null or invalid cmd, a null pbMsg, null common params or a negative
     * seq end here with only a log line, so no listener hears of them.
     */
    private void packageMsg(SourceVo msg) {

        if (msg == null) {
            return;
        }

        final Cmd cmd = msg.cmd;
        Message pbMsg = msg.pbMsg;
        final CommonParamVo vo = msg.vo;

        if (cmd == null || !cmd.isValid()) {
            ZLog.infoFormat("send", "send pb msg");
            return;
        }

        if (pbMsg == null) {
            ZLog.infoFormat("send", "pb msg is null cmd = " + cmd);
            return;
        }

        byte[] data = pbMsg.encode();
        if (vo != null && vo.getmSeq() >= 0) {

            //把pb协议转换为发送到服务端的数据头
            final CProtocolClientReq clientReq = new CProtocolClientReq.Builder()
                    .cmd(cmd.getCmd())
                    .sub_cmd(cmd.getSubCmd())
                    .version(vo.getAppVersion())
                    .uid(vo.getUid())
                    .seq(vo.getmSeq())
                    .source_type(vo.getClientType())
                    .protocol_content(ByteString.of(data)).build();

            // The seq identifies the package and is the key under which listeners wait for its
            // reply.
            final PackageVo packageVo = new PackageVo(vo.getmSeq());
            packageVo.setData(clientReq.encode());
            // The header length is that of the whole encoded request, not of the inner protobuf
            // body; 0 is used only when no data was set.
            packageVo.setHeader(new PackagerHeader(CmdConfig.getHeaderCmd(cmd),
                    (packageVo.getData() == null) ? 0 : packageVo.getData().length));
            packageVo.setNeedCheckValid(cmd.isNeedCheckValid());
            packageVo.setCmd(cmd.getCmd());
            packageVo.setSubCmd(cmd.getSubCmd());
            packageVo.setMsg(pbMsg);
            packageVo.setRetryStrategy(vo.getRetryStrategy());
            packageVo.setUid(vo.getUid());

            // A delay of -1 is clamped to 0 by the handler, so the package goes out as soon as the
            // queue reaches it.
            sendPackageVoMsg(packageVo, -1);
        } else {
            ZLog.infoFormat("send", "lack common vo");
        }
    }

    private void sendCheckTimeoutMsg(PackageVo vo) {

        if (null == vo) {
            return;
        }

        android.os.Message msg = android.os.Message.obtain();
        msg.what = SendHandler.CHECK_TIME_OUT;
        msg.obj = vo;

        Handler handler = getHandler();
        if (handler == null) {
            IException exp = ExceptionManager.getException("DefaultBasePbMsgSender.sendCheckTimeoutMsg handler is null", -1, vo.getCmd(), vo.getSubCmd(), GsonUtils.toJson(vo.getMsg()));
            IMsgListenerCenter.SingleTon.getDefaultImpl().notifyExp(((PackageVo) msg.obj).getSeq(), exp);
        } else {
            Cmd cmd = Cmd.get(vo.getCmd(), vo.getSubCmd());
            // Logout cancels every pending timeout check and forgets the tracked packages; the
            // logout package itself gets no check.
            if (cmd == CmdConfig.SUB_CMD_LOGOUT) {
                handler.removeMessages(SendHandler.CHECK_TIME_OUT);
                mCheckTimeoutPackages.clear();
                return;
            }
            SendRetryStrategy retryStrategy = vo.getRetryStrategy();
            // Without a strategy the wait is the retry space plus getCurrentSendTime(): a retry
            // space of 5000 ms and a value of 2 give 5002 ms. Login is kept out of the list, so a
            // reconnect never resends it.
            if (null == retryStrategy) {
                handler.sendMessageDelayed(msg, SocketConfig.currentSocketConfig().getRetrySpaceTime() + vo.getCurrentSendTime());
                if (Cmd.get(vo.getCmd(), vo.getSubCmd()) != CmdConfig.CMD_LOGIN) {
                    mCheckTimeoutPackages.add(vo);
                }
            } else {
                // Strategy packages are not tracked, so onSocketReconnected leaves them alone and
                // their strategy alone sets the wait.
                handler.sendMessageDelayed(msg, retryStrategy.getSendTimeoutMs(vo.getCurrentSendTime()));
            }
        }
    }

    /**
     * Hands the raw message to the handler thread for packaging. A SourceVo without common params
     * is dropped silently; with no handler the failure is reported under the seq from those
     * params.
     */
    private void sendPackageDataMsg(SourceVo vo) {

        if (vo == null || vo.vo == null) {
            return;
        }

        android.os.Message msg = android.os.Message.obtain();
        msg.what = SendHandler.PACKAGE_SOURCE_VO;
        msg.obj = vo;

        Handler handler = getHandler();
        if (handler == null) {
            Cmd cmd = vo.cmd;
            IException exp = ExceptionManager.getException("DefaultBasePbMsgSender.sendPackageDataMsg handler is null", -1, cmd == null ? "" : cmd.getCmd(), cmd == null ? "" : cmd.getSubCmd(), GsonUtils.toJson(vo.pbMsg));
            IMsgListenerCenter.SingleTon.getDefaultImpl().notifyExp(((SourceVo) msg.obj).vo.getmSeq(), exp);
        } else {
            handler.sendMessage(msg);
        }
    }

    /**
     * Posts a SEND for the package after delayTime ms; callers pass -1 for at once.
     */
    private void sendPackageVoMsg(PackageVo vo, long delayTime) {

        if (vo == null) {
            return;
        }

        android.os.Message msg = android.os.Message.obtain();
        msg.what = SendHandler.SEND;
        msg.obj = vo;

        Handler handler = getHandler();
        if (handler == null) {
            IException exp = ExceptionManager.getException("DefaultBasePbMsgSender.sendPackageVoMsg handler is null", -1, vo.getCmd(), vo.getSubCmd(), GsonUtils.toJson(vo.getMsg()));
            IMsgListenerCenter.SingleTon.getDefaultImpl().notifyExp(((PackageVo) msg.obj).getSeq(), exp);
        } else {
            handler.sendMessageDelayed(msg, delayTime);
        }
    }

    /**
     * Pending checks of queued packages are cancelled and each one still awaited by a listener is sent
     * again at once. The list is cleared, so each package is resent at most once per reconnect.
     */
    @Override
    public void onSocketReconnected() {

        Handler handler = getHandler();
        if (handler == null) return;

        Iterator<PackageVo> it = mCheckTimeoutPackages.iterator();
        while (it.hasNext()) {
            PackageVo vo = it.next();
            // Removing by both what and object cancels only this package's check and leaves the
            // others queued.
            if (vo != null) handler.removeMessages(SendHandler.CHECK_TIME_OUT, vo);
            if (vo != null && IMsgListenerCenter.SingleTon.getDefaultImpl().containListener(vo.getSeq())) {
                sendPackageVoMsg(vo, -1);
            }
        }
        mCheckTimeoutPackages.clear();
    }

    @Override
    public void sendBaseMsg(Cmd cmd, Message pbMsg, final CommonParamVo vo) {

        // Login and keep-alive do not count as user sends for the reconnect strategy; a null cmd
        // skips this and is dropped later in packageMsg.
        if (cmd != null && !cmd.equals(CmdConfig.CMD_LOGIN)
                && !cmd.equals(CmdConfig.SUB_CMD_KEEP_ALIVE)) {
            IReconnectStrategy.Instance.getImpl().onUserSendMsg();
        }

        SourceVo obj = new SourceVo();
        obj.cmd = cmd;
        obj.pbMsg = pbMsg;
        obj.vo = vo;

        sendPackageDataMsg(obj);
    }

    /**
     * Runs the three steps on one looper: PACKAGE_SOURCE_VO builds a package, SEND writes it,
     * CHECK_TIME_OUT chooses between resending and failing. Each case ignores a message whose obj
     * has the wrong type.
     */
    @NBSInstrumented
    public class SendHandler extends Handler {

        private static final int SEND = 1;
        private static final int CHECK_TIME_OUT = 2;
        private static final int PACKAGE_SOURCE_VO = 3;

        public transient NBSRunnableInspect nbsHandler;

        SendHandler(Looper looper) {
            super(looper);
            nbsHandler = new NBSRunnableInspect();
        }

        @Override
        public void handleMessage(final android.os.Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);

            switch (msg.what) {

                case PACKAGE_SOURCE_VO:
                    if (!(msg.obj instanceof SourceVo)) break;
                    ZLog.log("sockettiaoshi DefaultBasePbMsgSender PACKAGE_SOURCE_VO " + ((SourceVo) msg.obj).cmd);
                    packageMsg((SourceVo) msg.obj);
                    break;

                case SEND:
                    if (!(msg.obj instanceof PackageVo)) break;

                    ((PackageVo) msg.obj).plusSendTime();
                    ZLog.log("sockettiaoshi DefaultBasePbMsgSender SEND " + msg.obj);

                    boolean ret = IPackageDataManager.SingleTon.getDefaultImpl().sendDataPackage((PackageVo) msg.obj);
                    if (ret) ((PackageVo) msg.obj).plusSendSuccessTimes();
                    // A failed write still gets a timeout check when the package asks for validity
                    // checking, which keeps it on the retry path; otherwise the listener gets a -7
                    // error at once.
                    if (ret || ((PackageVo) msg.obj).needCheckValid()) {
                        sendCheckTimeoutMsg((PackageVo) msg.obj);
                    } else {
                        IMsgListenerCenter.SingleTon.getDefaultImpl().notifyExp(((PackageVo) msg.obj).getSeq(),
                                ExceptionManager.getException("login send fail",
                                        -7, "", "", ""));
                    }
                    break;

                case CHECK_TIME_OUT:
                    if (msg.obj instanceof PackageVo) {
                        // The package leaves the reconnect list as soon as its check fires,
                        // whatever follows.
                        mCheckTimeoutPackages.remove(msg.obj);
                        // With no listener left for the seq, nothing is resent or reported.
                        if (IMsgListenerCenter.SingleTon.getDefaultImpl().containListener(((PackageVo) msg.obj).getSeq())) {
                            ZLog.log("sockettiaoshi DefaultBasePbMsgSender check time out " + msg.obj);
                            IMLegoUtil.trace("socket", "timeout",
                                    "canResend", ((PackageVo) msg.obj).canReSend() + "", "subcmd", ((PackageVo) msg.obj).getSubCmd(), "seq", ((PackageVo) msg.obj).getSeq() + "");

                            SendRetryStrategy retryStrategy = ((PackageVo) msg.obj).getRetryStrategy();
                            boolean canReSend = false;
                            // A strategy decides from getCurrentSendTime() and resends
                            // immediately; the default path uses the package's own canReSend and
                            // may wait for a reconnect through checkAndSetDelayTime.
                            if (null != retryStrategy) {
                                canReSend = retryStrategy.canReSend(((PackageVo) msg.obj).getCurrentSendTime());
                                if (canReSend) {
                                    IMLegoUtil.trace("socket", "resendPackage",
                                            "cmd", ((PackageVo) msg.obj).getCmd(), "subcmd", ((PackageVo) msg.obj).getSubCmd(), "data", GsonUtils.toJson(((PackageVo) msg.obj).getMsg()), "strategy", retryStrategy.getClass().getSimpleName());
                                    IReconnectStrategy.Instance.getImpl().onUserSendMsg();
                                    sendPackageVoMsg((PackageVo) msg.obj, -1);
                                }
                            } else {
                                canReSend = ((PackageVo) msg.obj).canReSend();
                                if (canReSend) {
                                    IMLegoUtil.trace("socket", "resendPackage",
                                            "cmd", ((PackageVo) msg.obj).getCmd(), "subcmd", ((PackageVo) msg.obj).getSubCmd(), "data", GsonUtils.toJson(((PackageVo) msg.obj).getMsg()), "strategy", "default");
                                    IReconnectStrategy.Instance.getImpl().onUserSendMsg();
                                    long delayTime = checkAndSetDelayTime((PackageVo) msg.obj);
                                    sendPackageVoMsg((PackageVo) msg.obj, delayTime);
                                }
                            }

                            // Once no retry is allowed the listener gets a -6 timeout carrying the
                            // active network's state; a null NetworkInfo leaves availability and
                            // type empty.
                            if (!canReSend) {
                                ConnectivityManager connectivityManager = (ConnectivityManager) ZZIM.getAppContext().
                                        getSystemService(Context.CONNECTIVITY_SERVICE);
                                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                                IException exp = ExceptionManager.getException("time out" + "#netInfo =" + networkInfo +
                                                ";netInfoAvailable = " + (networkInfo == null ? "" : networkInfo.isAvailable()) +
                                                ";netType = " + (networkInfo != null ? networkInfo.getType() : ""),
                                        -6, ((PackageVo) msg.obj).getCmd(), ((PackageVo) msg.obj).getSubCmd(), GsonUtils.toJson(((PackageVo) msg.obj).getMsg()));
                                IMsgListenerCenter.SingleTon.getDefaultImpl().notifyExp(((PackageVo) msg.obj).getSeq(), exp);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    /**
     * Carries cmd, protobuf message and common params from sendBaseMsg to packageMsg across the
     * handler queue; only this class creates it.
     */
    public static class SourceVo {
        Cmd cmd;
        Message pbMsg;
        CommonParamVo vo;

        private SourceVo() {
        }
    }
}
