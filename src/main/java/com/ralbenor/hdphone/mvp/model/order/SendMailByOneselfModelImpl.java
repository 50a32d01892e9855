/*
 * Implements the send-by-self model contract without declaring any methods. It holds only the
 * static changeQuickRedirect field.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.contract.order.SendMailByOneselfContract;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 自己寄送快递
 */

public class SendMailByOneselfModelImpl implements
        SendMailByOneselfContract
                .ISendMailByOneselfModel {
    public static ChangeQuickRedirect changeQuickRedirect;
}
