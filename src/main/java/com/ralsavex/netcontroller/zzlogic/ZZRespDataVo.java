/*
 * Response envelope: respCode 0 means success, with respErrorMsg and the respData payload.
 */
package com.ralsavex.netcontroller.zzlogic;

/**
 * 统一包装接口的响应数据对象
 *
 */
@Deprecated
public class ZZRespDataVo<K> {
    int respCode;
    String respErrorMsg;
    K respData;
}
