package com.ralbenor.devicecheck.constant;

/**
 * Description:请求标识
 */
public interface GlobalReqTag {
}
