package com.ralsavex.module.filetransfer.netmonitor;

/**
 * 网络状态订阅者：NetStateReceiver tells each registered monitor when the network comes or goes.
 */
public interface INetMonitor {

    void onNetConnected(NetUtils.NetType type);

    void onNetDisconnected();
}
