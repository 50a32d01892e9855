package com.ralsavex.module.filetransfer;

/**
 * 用户对传输任务的操作：FileTransferManager keeps every running task under its id as an
 * IUserAction, and pauses or cancels it through these calls.
 */
public interface IUserAction {

    /**
     * 暂停任务
     *
     * @param exposeException true when the stop comes from an error that listeners are told of
     */
    void stop(boolean exposeException);

    /**
     * 取消任务
     */
    void cancel();
}
