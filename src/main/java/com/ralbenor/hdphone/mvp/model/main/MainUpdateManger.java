/*
 * Asks the server whether a newer app build exists and, if so, shows an update dialog whose
 * confirm button starts DownApkService. checkUpdate sends the request, and handleUpdateResponse
 * filters the reply and rate-limits prompts. downloadApk runs from the dialog's confirm button.
 * The dialog and the update data are instance fields written by handleUpdateResponse, so
 * downloadApk does nothing until this instance has built a dialog.
 */
package com.ralbenor.hdphone.mvp.model.main;

import android.content.Context;
import android.text.TextUtils;

import com.ralbenor.hdphone.bean.jsonbean.UpDataApkBean;
import com.ralbenor.hdphone.dialog.UpDataApkDialog;
import com.ralbenor.hdphone.mvp.model.home.MainServices;
import com.ralbenor.hdphone.service.DownApkService;
import com.ralbenor.hdphone.utils.DateUtil;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.base.SimpleProgressObserver;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ToastHelperUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainUpdateManger {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String tag = getClass().getSimpleName();
    private UpDataApkDialog updateDialog;
    private UpDataApkBean.DataBean updateData;

    public void checkUpdate(final Context context) {
        // When the patch proxy reports the call as handled, the method returns without running its
        // own body. Every method in this file starts this way.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7000, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(tag, "checkUpdate");
        HttpServicesFactory.getInstance().getService(MainServices.class)
                .checkVersion(new ParamsMap())
                .compose(RxObservableLoader.ioToMain())
                .subscribe(new SimpleProgressObserver<UpDataApkBean>(context, 94210) {
                    @Override
                    public void onResponseSuccess(RespInfo<UpDataApkBean> respInfo, int where) {
                        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(where)}, this, changeQuickRedirect, false, 7004, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        handleUpdateResponse(respInfo, context);
                    }
                });
    }

    /**
     * Continues only for a non-null reply whose inner data has info and status "1". Any other
     * reply ends with no dialog. updateData is assigned before those checks, so it can hold data
     * that never produced a prompt.
     */
    private void handleUpdateResponse(RespInfo<UpDataApkBean> respInfo, Context context) {
        if (PatchProxy.proxy(new Object[]{respInfo, context}, this, changeQuickRedirect, false, 7001, new Class[]{RespInfo.class, Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (respInfo == null) {
            return;
        }
        UpDataApkBean apkBean = respInfo.getData();
        if (apkBean != null) {
            updateData = apkBean.getData();
            if (updateData == null) {
                return;
            }
            if (updateData.getInfo() == null || !TextUtils.equals(updateData.getStatus(), "1")) {
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String descDate = dateFormat.format(new Date(currentTimeMillis));
            // The fallback time is used when no prompt time has been stored yet.
            String cacheDate = MMKVUtil.getString("home_key_down_apk_time", "2017-07-12 16:23:03");
            // Both times are in the yyyy-MM-dd HH:mm:ss form that this method writes, so the
            // stored value parses the same way as the current one.
            long hours = DateUtil.hoursBetween(cacheDate, descDate);
            // Prompt at most once every 168 hours unless the update is forced
            if (hours >= 168 || TextUtils.equals("1", updateData.getInfo().getIsForce())) {
                updateDialog = new UpDataApkDialog(context, updateData);
                updateDialog.setOnDialogClickListener(new UpDataApkDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirmClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7005, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        downloadApk(context);
                    }
                });
                if (!updateDialog.isShowing()) {
                    updateDialog.show();
                }
                // The time is stored whenever the dialog is offered, forced updates included,
                // which restarts the 168-hour window.
                MMKVUtil.putString("home_key_down_apk_time", descDate);
            }
        }
    }


    /**
     * Called from the dialog's confirm button. It relies on updateDialog and updateData left by
     * the last handleUpdateResponse.
     */
    public void downloadApk(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7002, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (updateDialog == null || updateData == null || updateData.getInfo() == null) {
            return;
        }
        // A forced update keeps the dialog open, and a repeat tap while DownApkService is running
        // only shows a toast. An optional update closes the dialog and starts the download without
        // checking the service.
        if (TextUtils.equals("1", updateData.getInfo().getIsForce())) {
            if (ActivityUtils.isServiceRunning(context, DownApkService.class.getName())) {
                ToastHelperUtil.showMessage("正在下载示例App...");
                return;
            }
        } else {
            updateDialog.dismiss();
        }
        // A null URL falls back to a fixed default package address.
        DownApkService.start(context, updateData.getInfo().getUrl() == null ? "https://dlapk.example/app.apk" : updateData.getInfo().getUrl());
    }


}
