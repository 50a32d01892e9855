/*
 * Serializable callback contract reporting payment success, failure with text, or cancel.
 */
package com.welbelix.module_pay.listener;

import java.io.Serializable;

/**
 * 结果回调
 */
public interface IPayResultListener extends Serializable{
    void paySuccess();

    void payFail(String info);

    void payCancel();

}
