package com.ralbenor.module_user.common;

/**
 * 全局网络请求唯一标志
 */

public class GlobalReqTag {
    /*********************************用户中心*********************************/
    public interface IAddressReqTag{    //收货地址标识
    }
}
