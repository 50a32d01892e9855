package com.ralsavex.im.module.interf;

import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;

/**
 * 消息监听者
 */
public interface IMsgListener<T extends BaseRespDataVo> {
    /**
     * 收到消息
     *
     * @param t
     * @return true表示监听者要消费掉这个消息
     */
    boolean onGetMessage(T t);

    /**
     * 错误回调
     */
    void onError(IException exception);
}
