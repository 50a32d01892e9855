package com.ralsavex.module.filetransfer;

/**
 * 仅在wifi下传输的任务：FileTransferManager reads it on a network change to decide which tasks
 * may run on a mobile network.
 */
public interface IOnlyWifi {

    boolean isOnlyWifi();

    void setOnlyWifi(boolean onlyWifi);
}
