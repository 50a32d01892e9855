/*
 * Blocking TCP connection built on a SocketChannel. reset opens a new channel to the host and port
 * from SocketConfig, fetchBytes reads an exact number of bytes, sendBytes writes a whole array,
 * and close shuts the channel. A connecting flag guarded by connectLock lets only one reset
 * connect at a time; while it is set, fetchBytes fails and close does nothing. Read failures and
 * end of stream are traced with the active network state and rethrown as SocketErrorException.
 */
package com.ralsavex.im.module.socket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.IMLegoUtil;
import com.ralsavex.im.module.SocketConfig;
import com.ralsavex.im.module.excep.SocketErrorException;
import com.ralsavex.im.module.interf.ISocket;
import com.ralsavex.im.sdk.ZZIM;
import com.ralsavex.im.sdk.config.SDKConfig;

import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

public class SocketImpl implements ISocket {

    private volatile boolean connecting = false;
    private static final String connectLock = "connectLock_SocketImpl";
    /**
     * Largest first read buffer; bigger requests grow from this size by doubling.
     */
    private static final int READ_CHUNK_SIZE = 8192;
    /**
     * Replaced on each reset; the methods copy it to a local first, so each call works on one
     * channel throughout.
     */
    private SocketChannel socketChannel;

    @Override
    public void close() {
        IMLegoUtil.trace("socket","closeSocket","channel",String.valueOf(socketChannel),"isConnecting",String.valueOf(isConnecting()));
        //这里的connecting 是指在连接过程中,不关闭
        SocketChannel channel = this.socketChannel;
        if (!isConnecting() && channel != null) {
            try {
                channel.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public byte[] fetchBytes(int i) throws SocketErrorException {
        if (isConnecting()) {
            throw new SocketErrorException("socket channel is connecting");
        }
        SocketChannel channel = this.socketChannel;
        if (channel == null || !channel.isConnected()) {
            throw new SocketErrorException("socket channel is not connected");
        }
        // the buffer grows with the data actually received, up to the requested length
        ByteBuffer byteBuffer = ByteBuffer.allocate(Math.min(i, READ_CHUNK_SIZE));
        // For i = 20000 the capacity goes 8192, then 16384, then min(20000, 32768) = 20000; the
        // loop only ends with position equal to i, so the returned array is exactly i bytes.
        while (byteBuffer.position() < i) {
            if (!byteBuffer.hasRemaining()) {
                // The long arithmetic keeps the doubling from overflowing int before the min caps
                // it at i.
                int newCapacity = (int) Math.min((long) i, (long) byteBuffer.capacity() * 2);
                ByteBuffer grown = ByteBuffer.allocate(newCapacity);
                ((Buffer) byteBuffer).flip();
                grown.put(byteBuffer);
                byteBuffer = grown;
            }
            try {
                int n;
                n = channel.read(byteBuffer);
                // -1 means the peer closed the stream. The exception thrown here is caught just
                // below, so it is traced a second time with reason 1001 and rethrown with the
                // message "socket get data exception".
                if (n == -1) {
                    ZLog.log("sendsocket close" + channel);
                    ConnectivityManager cm = (ConnectivityManager) ZZIM.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    IMLegoUtil.trace("socket","socketDisconnect","reason","1000",
                            "netstate",(info!=null)? info.getType()+"#isAvailable="+info.isAvailable():"null");
                    throw new SocketErrorException("socket is close");
                }
            } catch (Throwable t) {
                // Tracing is wrapped so that a failure inside it cannot replace the socket
                // exception thrown afterwards.
                try{
                    ConnectivityManager cm = (ConnectivityManager) ZZIM.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    IMLegoUtil.trace("socket","socketDisconnect","reason","1001",
                            "netstate",(info!=null)? info.getType()+"#isAvailable="+info.isAvailable():"null","exp",t.getMessage(),"socketChannel",""+channel);
                }catch (Throwable e){
                    // tracing is best effort
                }
                ZLog.log("sendfetch exception" + t);
                throw new SocketErrorException("socket get data exception" + t.getMessage());
            }
        }
        return byteBuffer.array();
    }

    @Override
    public boolean isConnected() {
        SocketChannel channel = this.socketChannel;
        return channel != null && channel.isConnected();
    }

    @Override
    public boolean isConnecting() {
        synchronized (connectLock) {
            return connecting;
        }
    }


    @Override
    public boolean reset() {
        boolean returnFlag = true;
        final boolean rightNow;
        // Test and set under one lock: only the caller that finds connecting false goes on to
        // connect, and a concurrent caller returns true at once without waiting for that connect.
        synchronized (connectLock) {
            rightNow = connecting;
            if (!rightNow) {
                connecting = true;
            }
        }
        if (rightNow) {
            returnFlag = true;
        } else {
            setConnecting(true);

            // The old channel is closed before a new one is opened, which ends any blocked read on
            // it.
            if (socketChannel != null) {
                try {
                    socketChannel.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            try {
                socketChannel = java.nio.channels.SocketChannel.open();
                socketChannel.configureBlocking(true);
                // Linger with a zero timeout makes close reset the connection at once and drop
                // unsent data instead of waiting.
                socketChannel.socket().setSoLinger(true, 0);
                // Disables Nagle's algorithm, so small packets are sent without waiting to be
                // merged.
                socketChannel.socket().setTcpNoDelay(true);
                String host = SocketConfig.currentSocketConfig().getHost();
                int port = SocketConfig.currentSocketConfig().getPort();
                socketChannel.connect(new InetSocketAddress(host,port));
                ZLog.infoFormat("im_socket_connect remoteServer=%s:%s", host, port);

                if(SDKConfig.isCacheEnabled()){
                   IMLegoUtil.trace("socket","remoteServer","host",host,"port","" + port);
                }
                socketChannel.finishConnect();
            } catch (Throwable t) {
                t.printStackTrace();
                IMLegoUtil.trace("socket","connectExp","throwable` = ",t.getMessage());
                ZLog.info("sockettiaoshi connect exp= " + t);
            }

            // The flag is cleared on both the success and the failure path, because every
            // exception from connecting is caught above.
            setConnecting(false);

            if (socketChannel != null && socketChannel.isConnected()) {
                returnFlag = true;
            } else {
                returnFlag = false;
            }
        }
        return returnFlag;
    }

    @Override
    public void sendBytes(byte[] vo) throws SocketErrorException {
        SocketChannel channel = this.socketChannel;
        if (channel == null || !channel.isConnected()) {
            throw new SocketErrorException("send byte but socket is not connected");
        }
        ZLog.log("socket impl send socc = " + channel);
        // The array is copied into a buffer of its exact size, so a null array fails here with a
        // NullPointerException.
        ByteBuffer byteBuffer = ByteBuffer.allocate(vo.length);

        byteBuffer.put(vo);
        ((Buffer) byteBuffer).flip();
        // write may send only part of the buffer, so it is repeated until nothing remains.
        while (byteBuffer.hasRemaining()) {
            try {
                channel.write(byteBuffer);
            } catch (Throwable t) {
                t.printStackTrace();
                throw new SocketErrorException("send byte but io exception");
            }
        }
    }

    /*pck*/ void setConnecting(boolean connecting) {
        synchronized (connectLock) {
            this.connecting = connecting;
        }
    }

}
