/*
 * Writes one package to the socket as its header bytes followed by its body, through a single
 * shared instance from Instance.getWorker(). Invalid input returns false without sending anything.
 * A socket error, including a failed validity check, starts an autoRelogin connect and also
 * returns false.
 */
package com.ralsavex.im.module.socket;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.SocketWatcher;
import com.ralsavex.im.module.data.inner.PackageVo;
import com.ralsavex.im.module.data.inner.PackagerHeader;
import com.ralsavex.im.module.excep.SocketErrorException;
import com.ralsavex.im.module.interf.IMSocket;
import com.ralsavex.im.module.interf.ISocket;

public class PackageVoSendWorker {

    public static class Instance {
        private static PackageVoSendWorker sendWorker = new PackageVoSendWorker();

        Instance() {
        }

        static PackageVoSendWorker getWorker() {
            return sendWorker;
        }
    }

    /*pck*/ PackageVoSendWorker() {
    }

    boolean sendPackageVo(PackageVo vo) {
        // Declared outside the try so the catch can log it; it is still 0 if the failure comes
        // before the sequence is read.
        int seq = 0;
        try {
            // A package with a negative sequence number is refused, as is a null one.
            if (vo == null || vo.getSeq() < 0) {
                ZLog.log("socketfetch null vo");
                return false;
            }

            // Only packages that ask for the check require SocketWatcher to report a valid socket;
            // the others are sent regardless.
            if (vo.needCheckValid() && !SocketWatcher.Instance.getImpl().isValid()) {
                throw new SocketErrorException("not a valid socket");
            }

            PackagerHeader header = vo.getHeader();
            if (header == null) {
                ZLog.log("socketlack header");
                return false;
            }

            if (vo.getData() == null) {
                // Without a body the header's length is set to zero, so it does not announce bytes
                // that are never written.
                header.org_len = 0;
            }
            seq = vo.getSeq();
            ZLog.logFormat("im_socket_send_raw seq=%s, cmd=%s subCmd=%s", seq, vo.getCmd(), vo.getSubCmd());
            ISocket.Instance.getImpl().sendBytes(header.getBytes());
            ZLog.logFormat("im_socket_send_right seq=%s, header=%s", seq, header);

            // a package without body is sent as header only
            if (vo.getData() != null) {
                ISocket.Instance.getImpl().sendBytes(vo.getData());
            }
            ZLog.logFormat("im_socket_send_right seq=%s, body=%s", seq, vo.getMsg());

            return true;
        } catch (SocketErrorException e) {
            IMSocket.Instance.getSingleTon().connect("autoRelogin");
            ZLog.logFormat("im_socket_send_error seq=%s exception=%s", seq, e);
        }
        return false;
    }
}
