package com.ralbenor.hdphone.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.jpush.JPushConstant;
import com.ralbenor.hdphone.service.DownApkService;
import com.ralbenor.platformsdk.components.IBaseServiceProvider;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's services for the other modules (the main route group's "/main/services"): the apk
 * download, the push alias of the signed-in phone number and the in-app activity links.
 */
@Route(path = "/main/services")
public class BaseServiceProvider implements IBaseServiceProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void startDownApkService(Context context, String url) {
        if (context != null && url != null) {
            DownApkService.start(context, url);
        }
    }

    @Override
    public void setPushMobileNumber(Context context, String mobile) {
        if (context != null && mobile != null) {
            JPushInterface.setMobileNumber(context, JPushConstant.defaultValue++, mobile);
        }
    }

    @Override
    public boolean interceptActivityUrl(String url, Context context) {
        return ActivityUrlInterceptUtils.interceptActivityUrl(url, context);
    }
}
