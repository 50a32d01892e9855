package com.welbelix.network.callback;

/**
 * 如果以匿名实现的方式创建该接口，强引用将间接的持有外部对象而造成内存泄.有需要者请自行处理.
 */
public interface INetRequestCallBack<T> {

    /**
     * 开始请求调用:该接口可以用于初始化LoadingDialog
     */
    void onStart();

    /**
     * 请求完成调用：
     */
    void onFinish();

    /**
     * 请求取消调用
     */
    void onCancel();

    /**
     * @param errType 接口调用出错
     * @param errMsg
     */
    void onError(String errType, String errMsg);

    /**
     * 服务器返回的错误码
     * errCode:错误码
     * msg:后台返回消息
     */
    void onCodeError(String errCode, String msg);

    /**
     * 服务器提示信息:比如 操作xx数据成功或者失败
     * errCode:错误码
     * msg:后台返回消息
     */
    void onMessage(String errCode, String msg);

    /**
     * 处理请求结果会回调：
     *
     * @param data 根据泛型解析data字段内容
     */
    void onSuccess(final T data);
}
