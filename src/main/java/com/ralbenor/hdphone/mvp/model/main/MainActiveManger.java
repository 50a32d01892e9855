/*
 * Reports a one-time device activation to the server. It gathers device model, brand, memory, disk
 * and device identifiers into a parameter map and sends them through the activateDevice service.
 * On success it writes a preference flag, so later calls skip the request. Only activate is
 * public, and it delegates straight to the private report method.
 */
package com.ralbenor.hdphone.mvp.model.main;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ralbenor.hdphone.mvp.model.home.MainServices;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.base.SimpleProgressObserver;
import com.ralbenor.platformsdk.util.DeviceUuidFactory;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.PhoneInfoUtils;
import com.ralbenor.platformsdk.util.PreferenceUtil;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralsavex.module.privacy.ZZPrivacy;

public class MainActiveManger {


    private void reportActivation(Context context) {
        // The flag holds the string "true" only after a successful response. A missing value or
        // any other value leads to another report attempt, so a failed or interrupted request is
        // retried on the next call.
        String isActivate = PreferenceUtil.getString(context, "activateKey");
        if (!TextUtils.equals(isActivate, "true")) {
            try {
                ParamsMap params = new ParamsMap();
                // An empty model or manufacturer string is replaced with "unknown", so these two
                // fields always carry a value.
                String deviceName = TextUtils.isEmpty(ZZPrivacy.information().buildInfo().model()) ? "unknown" : ZZPrivacy.information().buildInfo().model();
                params.put("device_name", deviceName);
                params.put("device_brand", !TextUtils.isEmpty(ZZPrivacy.information().buildInfo().manufacturer()) ? ZZPrivacy.information().buildInfo().manufacturer() : "unknown");
                params.put("device_memory", PhoneInfoUtils.getDeviceMemory(context));
                params.put("analytics_device_id", DeviceUuidFactory.getInstance().getDeviceUuid());
                params.putParamsWithNotNull("sensors_device_id", SensorDataTracker.getInstance().getDeviceId());

                if (context instanceof IMainPermissionView
                        && context.checkCallingOrSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                        && context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED){
                    params.put("device_disk", PhoneInfoUtils.getDeviceDisk(context));
                }else {
                    params.put("device_disk", "0");

                }


                params.put("device_disk", PhoneInfoUtils.getDeviceDisk(context));


                // The request is composed with RxObservableLoader.ioToMain before subscribing. The
                // flag is written only in onSuccess, so any other outcome leaves the activation
                // pending for the next call.
                HttpServicesFactory.getInstance().create(MainServices.class).activateDevice(params)
                .compose(RxObservableLoader.ioToMain())
                .subscribe(new SimpleProgressObserver<BaseResponse>(context, 94215) {
                    @Override
                    public void onSuccess(RespInfo<BaseResponse> t, int code) {
                        PreferenceUtil.putString(context, "activateKey", "true");
                    }
                });


            } catch (Exception e) {
                // An exception thrown while building the parameters or starting the request is
                // only printed. The flag stays unset, so activation is tried again on the next
                // call.
                e.printStackTrace();

            }

        }
    }

    public void activate(Context context) {
        reportActivation(context);
    }

}
