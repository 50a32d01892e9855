/*
 * Exposes through ARouter, at path /live/service, whether a live room is playing. setIsLiving
 * writes a static flag and logs it, and isLiving reads it back, so every provider instance sees
 * the same value; init does nothing.
 */
package com.ralbenor.liveplayermodule.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.platformsdk.components.module_live.ILiveServiceProvider;
import com.ralbenor.platformsdk.util.Logger2;

@Route(path = "/live/service")
public class LiveServiceProviderImpl implements ILiveServiceProvider {
    private static boolean living = false;

    public static void setIsLiving(boolean living) {
        LiveServiceProviderImpl.living = living;
        Logger2.log("LiveServiceProviderImpl", "setIsLiving=> " + living);
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isLiving() {
        return living;
    }
}
