package com.ralbenor.hdphone.mvp.model.personal;

import com.ralbenor.hdphone.mvp.contract.personal.MyFooterContract;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 说明： 模型实现类
 */
public class MyFooterModelImpl implements MyFooterContract.IMyFooterModel {
    /**
     * Declares no methods of its own; only the patch hook field is present.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
