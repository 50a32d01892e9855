/*
 * Decodes each server reply envelope, maps its cmd and sub cmd to a Cmd, checks the response code
 * and decodes the body into that command's response vo. The result, data or an exception, is
 * posted to a ReceiveHandler on the IM handler thread, which passes it to the listener center
 * under the reply's seq. Unsupported commands, error codes, decoded replies and parse failures are
 * also reported to CC.iChuck when it is set.
 */
package com.ralsavex.im.module.send;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.IMHanderThreadInstance;
import com.ralsavex.im.module.IMLegoUtil;
import com.ralsavex.im.module.adapter.Cmd;
import com.ralsavex.im.module.adapter.CmdConfig;
import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.data.inner.PackageVo;
import com.ralsavex.im.module.data.pb.CProtocolServerResp;
import com.ralsavex.im.module.data.pb.EConstPBRespCodes;
import com.ralsavex.im.module.excep.ExceptionManager;
import com.ralsavex.im.module.interf.IBasePackagerMsgReceiver;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.module.interf.IMsgListenerCenter;
import com.ralsavex.im.sdk.core.model.UserInfo;

import java.io.IOException;

import okio.ByteString;

/**
 * Package: com.ralsavex.im.module.send
 */
public class DefaultPackageVoReceiver implements IBasePackagerMsgReceiver {

    /**
     * Rebuilt when the IM thread's looper changes; unlike the sender, messages left on an old
     * handler are not removed.
     */
    private ReceiveHandler handler;

    /**
     * Returns null while the IM thread has no looper.
     */
    @Nullable
    private synchronized ReceiveHandler getHandler() {

        Looper handlerLooper = IMHanderThreadInstance.Instance.getSingleTon().getHandlerLooper();
        if (null == handlerLooper) {
            return null;
        }
        if (null == handler || handler.getLooper() != handlerLooper) {
            handler = new ReceiveHandler(handlerLooper);
        }
        return handler;
    }

    /**
     * Posts an error for seq to the handler thread. Without a handler the listener center is told
     * directly on the calling thread, with the message prefixed and a null exp turned into code -5
     * with empty cmd fields.
     */
    private void notifyExp(int seq, IException exp) {
        Message msg = Message.obtain();
        msg.what = ReceiveHandler.RECEIVE_ERROR;
        SourceVo vo = new SourceVo();
        vo.seq = seq;
        vo.exp = exp;

        msg.obj = vo;

        Handler handler = getHandler();
        if (handler == null) {
            IMsgListenerCenter.SingleTon.getDefaultImpl().notifyExp(((SourceVo) msg.obj).seq, ExceptionManager.getException("notify exception but not handler#" + (exp == null ? "" : exp.getMessage()), exp == null ? -5 : exp.getCode(), exp == null ? "" : exp.getCmd(), exp == null ? "" : exp.getSubCmd(), ""));
        } else {
            handler.sendMessage(msg);
        }
    }

    /**
     * Posts a decoded reply for seq. Without a handler the reply becomes a -1 exception through
     * notifyExp, so the listener still hears of the seq.
     */
    private void notifyGetData(int seq, BaseRespDataVo vo) {
        Message msg = Message.obtain();
        msg.what = ReceiveHandler.RECEIVE_RIGHT;
        SourceVo obj = new SourceVo();
        obj.seq = seq;
        obj.vo = vo;
        msg.obj = obj;

        Handler handler = getHandler();
        if (handler == null) {
            notifyExp(seq, ExceptionManager.getException("notifyGetData handler is null", -1, "", "", ""));
        } else {
            handler.sendMessage(msg);
        }
    }

    /**
     * Returns true once the envelope is decoded and a command read from it, unsupported commands
     * and error replies included; false for a null package, a null decode, an IOException while
     * decoding the envelope, or a throw while posting the data.
     */
    @Override
    public boolean receivePackageVo(PackageVo vo) {

        if (vo == null) {
            ZLog.log("im_socket_receive_error NULL PackageVo is null");
            return false;
        }

        CProtocolServerResp packageResponse;
        try {
            packageResponse = CProtocolServerResp.ADAPTER.decode(vo.getData());
            if (null == packageResponse) return false;

            // A missing code is taken as 200000 and then compared with PB_RESP_SUCCESS below; a
            // missing seq is taken as 0.
            int code = packageResponse.code == null ? 200000 : packageResponse.code;
            String cmd = packageResponse.cmd;
            String subCmd = packageResponse.sub_cmd;
            int seq = packageResponse.seq == null ? 0 : packageResponse.seq;
            final Cmd cmdObj = Cmd.get(cmd, subCmd);
            // An unknown command is logged and reported to iChuck but returns true, and no
            // listener is notified for its seq.
            if (cmdObj == null) {
                ZLog.logFormat("im_socket_receive_error NOT_SUPPORT %s&%s code=%s", cmd, subCmd, packageResponse.code);
                IChuck iChuck = CC.iChuck;
                if (iChuck != null) {
                    iChuck.after(UserInfo.getInstance().getUid() + "", seq, cmd, subCmd, code, "NOT_SUPPORT_CMD", null);
                }
                return true;
            } else if (seq <= 0) {
                seq = cmdObj.getId();
            }

            ZLog.logFormat("im_socket_receive_raw seq=%s cmd=%s code=%s", seq, cmdObj, code);
            IMLegoUtil.trace("socket", "packageSender", "seq", seq + "", "code", code + "", "cmd", cmd, "subcmd", subCmd);

            final ByteString content = packageResponse.protocol_content;
            // A non-success code is passed on as the exception code with the original cmd and sub
            // cmd, and the body is not decoded.
            if (code != EConstPBRespCodes.PB_RESP_SUCCESS.getValue()) {
                final int sq = seq;
                notifyExp(sq, ExceptionManager.getException("DefaultPackageVoReceiver before get resp vo", code, cmd, subCmd, ""));

                ZLog.logFormat("im_socket_receive_error RESP_CODE_INVALID %s code=%s", cmdObj, code);
                IChuck iChuck = CC.iChuck;
                if (iChuck != null) {
                    iChuck.after(UserInfo.getInstance().getUid() + "", seq, cmd, subCmd, code, "RESP_CODE_INVALID", null);
                }
                return true;
            }

            // Each command maps to its own response vo; a command without one fails with -9 and is
            // not reported to iChuck.
            BaseRespDataVo baseRespDataVo = CmdConfig.getRespVo(cmdObj);
            if (baseRespDataVo == null) {
                notifyExp(seq, ExceptionManager.getException("DefaultPackageVoReceiver before decode cmd =" + cmd + " subcmd =" + subCmd, -9, cmd, subCmd, ""));
                ZLog.log("sockettiaoshi baseRespDataVo instance error cmdObj = " + cmdObj);
                return true;
            }
            baseRespDataVo.setCmd(cmdObj);
            boolean result = false;
            Throwable th = null;
            // A throw while decoding the body is kept and counts like a false result: the listener
            // gets -10 and the throwable's text goes to iChuck. A null body is passed to decode as
            // null.
            try {
                result = baseRespDataVo.decode(content == null ? null : content.toByteArray());
            } catch (Throwable throwable) {
                th = throwable;
                ZLog.logFormat("im_socket_receive_error %s", cmdObj);
            }
            ZLog.log("sockettiaoshi DefaultPackageVoReceiver baseRespDataVo " + baseRespDataVo.getCmd());
            if (result) {
                IChuck iChuck = CC.iChuck;
                if (iChuck != null) {
                    iChuck.after(UserInfo.getInstance().getUid() + "", seq, cmd, subCmd, code, null, baseRespDataVo);
                }
                // iChuck is told before the listener, and notifyGetData only posts, so this catch
                // covers the posting, not the listener's work.
                try {
                    notifyGetData(seq, baseRespDataVo);
                    return true;
                } catch (Throwable throwable) {
                    ZLog.log("sockettiaoshi th = " + throwable.getMessage());
                    return false;
                }
            } else {
                notifyExp(seq, ExceptionManager.getException("DefaultPackageVoReceiver after decode", -10, cmd, subCmd, ""));
                ZLog.log("sockettiaoshi data receive not right");
                IChuck iChuck = CC.iChuck;
                if (iChuck != null) {
                    iChuck.after(UserInfo.getInstance().getUid() + "", seq, cmd, subCmd, code, "DATA_PARSE_ERROR:" + th, null);
                }
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Delivers replies and errors to the listener center on the IM handler thread, ignoring
     * messages whose obj is not a SourceVo.
     */
    @NBSInstrumented
    public class ReceiveHandler extends Handler {

        private static final int RECEIVE_RIGHT = 1;
        private static final int RECEIVE_ERROR = 2;

        public transient NBSRunnableInspect nbsHandler;

        ReceiveHandler(Looper looper) {
            super(looper);
            nbsHandler = new NBSRunnableInspect();
        }

        @Override
        public void handleMessage(Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            switch (msg.what) {

                case RECEIVE_RIGHT:
                    if (!(msg.obj instanceof SourceVo)) break;
                    ZLog.logFormat("im_socket_receive_right seq=%s vo=%s", ((SourceVo) msg.obj).seq, ((SourceVo) msg.obj).vo);
                    IMsgListenerCenter.SingleTon.getDefaultImpl().notify(((SourceVo) msg.obj).seq, ((SourceVo) msg.obj).vo);
                    break;

                case RECEIVE_ERROR:
                    if (!(msg.obj instanceof SourceVo)) break;
                    IMsgListenerCenter.SingleTon.getDefaultImpl().notifyExp(((SourceVo) msg.obj).seq, ((SourceVo) msg.obj).exp);
                    break;
                default:
                    break;
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    /**
     * Carries a seq with either a decoded reply or an exception to ReceiveHandler; only this class
     * creates it.
     */
    public static class SourceVo {
        BaseRespDataVo vo;
        int seq;
        IException exp;

        private SourceVo() {
        }
    }
}
