/*
 * Declares raw socket operations: connection state checks, sending and fetching bytes (failing
 * with SocketErrorException), reset and close. One SocketImpl, created when Instance initialises,
 * is shared through getImpl.
 */
package com.ralsavex.im.module.interf;

import com.ralsavex.im.module.excep.SocketErrorException;
import com.ralsavex.im.module.socket.SocketImpl;

/**
 * 基本的Socket能力
 */
public interface ISocket {
    /**
     * 是否已连接
     */
    boolean isConnected();
    boolean isConnecting();
    /**
     * 发送消息
     */
    void sendBytes(byte[] msgBytes) throws SocketErrorException;

    byte[] fetchBytes(int read) throws SocketErrorException;
    /**
     * 重置Socket,对于TCP，直接关闭
     */
    boolean reset();
    /**
     * 关闭Socket
     */
    void close();

    class Instance {
        static ISocket socket = new SocketImpl();

        public static ISocket getImpl() {
            return socket;
        }
    }
}
