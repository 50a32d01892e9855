/*
 * Sets up the user module when the Android application starts. onCreate first stores the
 * application in the static sApplication through initComponent. It then reads the names in
 * UserComponentsConfig, creates each class by reflection and hands sApplication to every one that
 * is an IComponentApplication. After that it initializes Utils with the same instance and sets the
 * default header and footer classes for TwinklingRefreshLayout. The order matters because
 * initDependences and initUtils both read sApplication, which only initComponent sets.
 */
package com.ralbenor.module_user.common;

import android.app.Application;

import com.ralbenor.module_user.widget.LoadMoreBallPulseView;
import com.ralbenor.platformsdk.components.IComponentApplication;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.ui.base.view.refreshView.head.ZljRefreshView;
import com.ralbenor.platformsdk.util.Utils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserModuleApplication extends BaseApplication implements IComponentApplication {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = UserModuleApplication.class.getSimpleName();
    /**
     * Written only by initComponent and read by initDependences and initUtils; it stays null until
     * initComponent has run.
     */
    private static Application sApplication;

    @Override
    public void onCreate() {
        // If PatchProxy reports the call as supported, the method returns at once and every step
        // below is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28833, new Class[0], void.class).isSupported) {
            return;
        }
        super.onCreate();
        // Must stay first: it fills sApplication, which the dependency and Utils steps pass on.
        initComponent(this);
        initDependences(this);
        initUtils();
        initLegacy();
        initHooks();
        initRefreshViews();
    }

    @Override
    public void initDependences(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 28834,
                new Class[]{Application.class}, void.class).isSupported) {
            return;
        }
        // Reloads the list before the loop, so the loop sees exactly the names set by
        // loadComponentClasses.
        UserComponentsConfig.loadComponentClasses();
        for (String componentClassName : UserComponentsConfig.componentClassNames) {
            // Each failure is printed and the loop moves to the next name, so one bad entry does
            // not stop the others from starting.
            try {
                // Needs a public no-argument constructor. A class that is not an
                // IComponentApplication is still created, but then it is dropped.
                Object object = Class.forName(componentClassName).newInstance();
                if (object instanceof IComponentApplication) {
                    ((IComponentApplication) object).initComponent(sApplication);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initHooks() {

    }

    /**
     * 初始化刷新视图框架
     */
    private void initRefreshViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28835, new Class[0], void.class).isSupported) {
            return;
        }
        // Both defaults are given as class names rather than view instances.
        TwinklingRefreshLayout.setDefaultHeader(ZljRefreshView.class.getName());
        TwinklingRefreshLayout.setDefaultFooter(LoadMoreBallPulseView.class.getName());
    }

    /**
     * 初始化子组件
     *
     * @param application
     */
    @Override
    public void initComponent(Application application) {
        // The only write to sApplication, so anything that reads it before this call gets null.
        UserModuleApplication.sApplication = application;
    }

    private void initUtils() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28836, new Class[0], void.class).isSupported) {
            return;
        }
        // Relies on sApplication, which initComponent set earlier in onCreate.
        Utils.init(sApplication);
    }

    @Deprecated
    private void initLegacy() {

    }
}
