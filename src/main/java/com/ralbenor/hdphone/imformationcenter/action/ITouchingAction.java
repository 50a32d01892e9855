/*
 * Handler contract: handle gets a context and an item and returns a boolean result.
 */
package com.ralbenor.hdphone.imformationcenter.action;

import android.content.Context;

import com.ralbenor.hdphone.imformationcenter.params.InformationTypeBean;

/**
 * 跳转绑定处理接口
 */

public interface ITouchingAction{

    boolean handle(Context context, InformationTypeBean item);
}
