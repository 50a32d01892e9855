/*
 * Supplies the JPush registration ID as this push service's tag, reading it through the Context
 * passed to the constructor each time it is requested.
 */
package com.ralbenor.hdphone.mvp.common.logic.communication;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.ralbenor.platformsdk.logic.core.communication.BaseJPushModuleService;

public class JPushModuleService extends BaseJPushModuleService {
    private Context context;

    public JPushModuleService(Context context) {
        this.context = context;
    }

    @Override
    public String getTag() {
        return JPushInterface.getRegistrationID(context);
    }
}
