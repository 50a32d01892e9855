/*
 * Recognises a session-expired response code and asks the user to log in again. A single eagerly
 * built instance fetches the login service through ARouter once. Each handler returns false with
 * no side effects when that service or a context is missing. For any of three matching codes it
 * posts an RxBus event, shows a non-cancelable dialog whose confirm button starts the normal login
 * flow, records a page-enter event and returns true; any other code returns false.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.platformsdk.components.module_login.ILoginServiceProvider;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.track.UiPageTracker;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.Collections;

public class UserTokenManager {
    private static final UserTokenManager INSTANCE = new UserTokenManager();
    /**
     * Resolved only in the constructor; if ARouter yields null, both handlers return false for
     * every code for the life of the process.
     */
    private ILoginServiceProvider loginService;

    private UserTokenManager() {


        loginService = ARouter.getInstance().navigation(ILoginServiceProvider.class);
    }

    public static UserTokenManager getInstance() {
        return INSTANCE;
    }

    /**
     * The caller supplies the context that hosts the dialog. TextUtils.equals treats a null code
     * as unequal to every value, so a null code falls through to false.
     */
    public boolean handleTokenExpired(final Context context, String code) {
        if (context == null || loginService == null)
            return false;

        Logger2.log("UserTokenManager", "code = " + code + " ,   isLogin = " + loginService.isLogin());

        // Only these three exact strings trigger the prompt; a value written differently, such as
        // "-08", does not match.
        if (TextUtils.equals("-400", code)
                || TextUtils.equals("-2", code)
                || TextUtils.equals("-8", code)
                ) {

            //发送通知
            RxBusEvent rxBusEvent = new RxBusEvent();
            // The event is posted before the dialog is built, so subscribers hear of it even when
            // showing the dialog later fails.
            rxBusEvent.code = 3;
            RxBus.post(rxBusEvent);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("登录信息已过期，请重新登录");
            // Not cancelable, so back presses and outside taps cannot close it; the user must pick
            // one of the two buttons.
            builder.setCancelable(false);
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AutoTrackClick.INSTANCE.autoTrackDialogOnClick(dialog, which);
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AutoTrackClick.INSTANCE.autoTrackDialogOnClick(dialog, which);
                    dialog.dismiss();
                    try {
                        // Exceptions from starting login are caught and printed, so they do not
                        // propagate out of the click handler.
                        LoginManager.getInstance().loginNormal(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // A failure in show or in tracking is caught and printed, and the method still returns
            // true because the code matched.
            try {
                builder.show();
                UiPageTracker.trackPageEnter(context, "dialog", UserTokenManager.class, Collections.singletonMap("trigger_method","handleUserTokenExpire"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }

        return false;
    }


    public boolean handleTokenExpiredOnTop(String code) {
        // Uses the activity reported as topmost instead of a caller context; if none is available,
        // the method returns false before looking at the code.
        Context context = ActivityUtils.getTopActivity();

        if (context == null || loginService == null) {
            return false;
        }


        // Like handleTokenExpired, this method checks loginService for null above before using
        // it.
        Logger2.log("UserTokenManager", "code = " + code + " ,   isLogin = " + loginService.isLogin());

        if (TextUtils.equals("-400", code)
                || TextUtils.equals("-2", code)
                || TextUtils.equals("-8", code)) {

            //发送通知
            RxBusEvent rxBusEvent = new RxBusEvent();
            rxBusEvent.code = 3;
            RxBus.post(rxBusEvent);

            // Built the same way as in handleTokenExpired but anchored on the top activity, which
            // the positive button also hands to loginNormal.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("登录信息已过期，请重新登录");
            builder.setCancelable(false);
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AutoTrackClick.INSTANCE.autoTrackDialogOnClick(dialog, which);
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AutoTrackClick.INSTANCE.autoTrackDialogOnClick(dialog, which);
                    dialog.dismiss();
                    try {
                        LoginManager.getInstance().loginNormal(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            try {
                builder.show();
                UiPageTracker.trackPageEnter(context, "dialog", UserTokenManager.class, Collections.singletonMap("trigger_method", "handleUserTokenExpire"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

}
