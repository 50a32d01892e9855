/*
 * Application for the login component. When it is created in the main process, it stores the
 * Application in a static field and then runs dependency setup, whose last step passes that static
 * to Utils.init. onCreate, initDependences and initUtils each defer to the Robust PatchProxy first
 * and return early when a patch handles the call.
 */
package com.ralbenor.module_login.common;

import android.app.Application;

import com.ralbenor.platformsdk.components.IComponentApplication;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoginApplication extends BaseApplication implements IComponentApplication {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = LoginApplication.class.getSimpleName();
    private static Application application;

    /**
     * Becomes true only when onCreate runs in the main process; in other processes it stays false.
     */
    public boolean initialized = false;

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27962, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
        //判断是不是主进程
        if (Utils.isMainProcess(this)) {
            initialized = true;
            // Must run before initDependences, because initUtils passes the static field set here
            // to Utils.init, and that field would still be unset otherwise.
            initComponent(this);
            initDependences(this);
        }
    }

    @Override
    public void initComponent(Application application) {
        LoginApplication.application = application;
    }

    @Override
    public void initDependences(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 27963, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        initStub();
        initDeprecatedStub();
        initUtils();
    }

    private void initStub(){

    }

    @Deprecated
    private void  initDeprecatedStub(){

    }

    private void initUtils() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27964, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses the static field set by initComponent, not an Application passed to this method.
        Utils.init(application);
    }
}
