package com.ralbenor.hdphone.mvp.model.personal;

import com.ralbenor.hdphone.mvp.contract.personal.PersonalCollectContract;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 说明： 模型实现类
 */
public class PersonalCollectImpl implements PersonalCollectContract.IPersonalCollectModel {
    /**
     * Has no members beyond the Robust patch hook field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
