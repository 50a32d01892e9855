/*
 * Implements ServiceContract.ServiceModel without declaring any methods. It holds only the static
 * changeQuickRedirect field.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.contract.order.ServiceContract;
import com.meituan.robust.ChangeQuickRedirect;

public class ServiceModelImpl implements ServiceContract.ServiceModel {
    public static ChangeQuickRedirect changeQuickRedirect;
}
