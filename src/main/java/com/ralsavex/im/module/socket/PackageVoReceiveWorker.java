/*
 * Reads framed packages from the socket in a loop on its own thread. Each package is a fixed
 * 48-byte header followed by a body whose length is the header's org_len, and it is handed to the
 * default IPackageDataManager. A wrong magic number, a missing body, a rejected package or a fetch
 * exception interrupts the thread, and that ends the loop at the next check. On exit, unless
 * setValid(false) stopped it, the worker asks IMSocket to reconnect and reports a login failure.
 */
package com.ralsavex.im.module.socket;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.IMLegoUtil;
import com.ralsavex.im.module.SocketWatcher;
import com.ralsavex.im.module.data.inner.PackageVo;
import com.ralsavex.im.module.data.inner.PackagerHeader;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.module.interf.IMSocket;
import com.ralsavex.im.module.interf.IPackageDataManager;
import com.ralsavex.im.module.interf.ISocket;

import okio.ByteString;

public class PackageVoReceiveWorker extends Thread {

    /**
     * Clearing this through setValid ends the loop without the reconnect at the end of run; it is
     * volatile so the reading thread sees the change.
     */
    private volatile boolean isValid = true;

    @Override
    public void run() {
        ZLog.log("receivestart receive.." + Thread.currentThread().getId());
        // Thread.interrupted() reads and clears the interrupt flag, so an interrupt consumed here
        // does not show in the isInterrupted() values logged after the loop.
        while (!Thread.interrupted() && isValid) {
            try {
                int i = 48;

                ZLog.log("receiveread i = " + i);
                // fetchBytes blocks until all 48 bytes have arrived, or throws an IException.
                byte[] headerBytes = ISocket.Instance.getImpl().fetchBytes(i);
                SocketWatcher.Instance.getImpl().setKeepAliveWork(true);

                PackagerHeader protocolInfo = new PackagerHeader();
                protocolInfo.wapper(headerBytes);

                int byteNumbers = protocolInfo.org_len;
                ZLog.log("sockettiaoshi PackageVoReceiveWorker bytenumbers = " + byteNumbers);
                // A header without the expected magic number means the stream is out of step, so
                // the connection is given up instead of guessing a body length.
                if (protocolInfo.magic_num != 537986824) {
                    IMLegoUtil.trace("socket", "socketDisconnect", "reason", "1002", "csheader", protocolInfo.magic_num + "", "header",
                            headerBytes == null ? "":ByteString.of(headerBytes).toString(),
                            "pbheader", protocolInfo.toString());
                    interrupt();
                    ZLog.log("sockettiaoshi PackageVoReceiveWorker not right magic");
                    continue;
                }
                ZLog.log("sockettiaoshi PackageVoReceiveWorker resp bytes number = " + byteNumbers);

                // A header announcing zero or a negative length carries no body, and the loop goes
                // straight on to the next header.
                if (byteNumbers <= 0) {
                    continue;
                }
                byte[] data = ISocket.Instance.getImpl().fetchBytes(byteNumbers);

                // A null body is treated like a broken read: it is traced and the loop is stopped.
                if (data == null) {
                    ZLog.log("sockettiaoshi PackageVoReceiveWorker data == null");
                    IMLegoUtil.trace("socket", "socketDisconnect", "reason", "1002", "byteNumbers", byteNumbers + "");
                    interrupt();
                    continue;
                }
                PackageVo vo = new PackageVo(-2);
                vo.setHeader(protocolInfo);
                vo.setData(data);


                boolean isReceiveSuccess = IPackageDataManager.SingleTon.getDefaultImpl().receiveDataPackage(vo);

                if (!isReceiveSuccess) {
                    IMLegoUtil.trace("socket", "socketDisconnect", "reason", "1002");
                    interrupt();
                }
            } catch (IException e) {
                interrupt();
                ZLog.log("sockettiaoshi fetch exp " + e +" "+Thread.currentThread().getId());
            }
        }

        ZLog.infoFormat("im_socket_key PackageVoReceiveWorker exit loop, interrupted=%s, isValid=%s",
                isInterrupted(), isValid);
        IMLegoUtil.trace("socket", "packageVoReceiveWorkerExit", "interrupted",
                isInterrupted() ? "1" : "0", "valid", !isValid ? "0" : "1");

        // An exit caused by setValid(false) is deliberate and must not reconnect, so only the
        // other exits reach this block.
        if (isValid) {
            IMSocket.Instance.getSingleTon().connect("autoRelogin");
            IMSocket.Instance.getSingleTon().notifyLoginFail(this);
        }
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }
}
