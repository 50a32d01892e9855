package com.ralsavex.im.sdk.core.proxy.impl;

import com.ralsavex.im.sdk.core.proxy.SmMessageProxy;

/**
 * 账户-消息 数据获取的代理
 *
 */
public class SmMessageProxyImpl extends SmMessageProxy {

}
