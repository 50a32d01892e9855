/*
 * Sets up the content module when the process starts. onCreate runs a fixed sequence: it stores
 * the application in a static field, creates the component applications listed in
 * ContentComponentsConfig by reflection and passes them that field, starts ARouter, and
 * initialises Utils. It then installs global SmartRefreshLayout header and footer creators and
 * subscribes the user config loader to events. The steps after initComponent read the static
 * field, so their order matters. Each method except initComponent and the empty initPlaceholder
 * starts with a Robust PatchProxy check that can replace it.
 */
package com.ralbenor.module_content.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.manager.config.ContentUserConfigLoader;
import com.ralbenor.platformsdk.components.IComponentApplication;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.ui.base.view.refreshView.head.ZljRotateRefreshHeader;
import com.ralbenor.platformsdk.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import java.util.Iterator;

public class ContentApplication extends BaseApplication implements IComponentApplication {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only by initComponent and read by initDependences, initRouter and initUtils, so it must
     * be filled before they run.
     */
    private static Application application;

    @Override
    public void onCreate() {
        // When a patch handles onCreate, nothing below runs, not even super.onCreate.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23157, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        } else {
            super.onCreate();
            // Must stay first: it fills the static application field. Moving it later would hand
            // null to the components, ARouter and Utils.
            this.initComponent(this);
            this.initDependences(this);
            this.initRouter();
            this.initPlaceholder();
            initUtils();
            initRefreshLayout();
            ContentUserConfigLoader.getInstance().subscribeEvents();
        }
    }

    /**
     * Unlike the other steps, this has no patch guard and only records the application.
     */
    @Override
    public void initComponent(Application application) {
        ContentApplication.application = application;
    }

    @Override
    public void initDependences(Application application) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 23159, new Class[]{Application.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        } else {
            // Each name is loaded by reflection. An instance that is not an IComponentApplication
            // is created and then dropped without further calls.
            Iterator<String> iterator = ContentComponentsConfig.getComponentClassNames().iterator();

            while(iterator.hasNext()) {
                String componentClassName = iterator.next();

                // newInstance needs an accessible no-argument constructor. Every failure,
                // including a class missing from the classpath, is printed and skipped, so one bad
                // entry neither stops the loop nor the start-up.
                try {
                    Object instance = Class.forName(componentClassName).newInstance();
                    if (instance instanceof IComponentApplication) {
                        ((IComponentApplication)instance).initComponent(ContentApplication.application);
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
    }

    private void initPlaceholder() {
    }

    private void initRefreshLayout() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23158, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        } else {
            // Registers process-wide defaults, so each SmartRefreshLayout created later without
            // its own header or footer uses these creators.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                @NonNull
                public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context,layout}, this, changeQuickRedirect, false, 23163, new Class[]{Context.class,RefreshLayout.class}, RefreshHeader.class);
                    if (patchProxyResult.isSupported) {
                        return (RefreshHeader)patchProxyResult.result;
                    } else {
                        // Colours the layout with content_dialog_sure_color as primary and white
                        // as accent, then returns a new ZljRotateRefreshHeader for each layout.
                        layout.setPrimaryColorsId(R.color.content_dialog_sure_color, android.R.color.white);
                        return new ZljRotateRefreshHeader(context);
                    }
                }
            });
            SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                @NonNull
                public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, layout}, this, changeQuickRedirect, false, 23164, new Class[]{Context.class, RefreshLayout.class}, RefreshFooter.class);
                    if (patchProxyResult.isSupported) {
                        return (RefreshFooter)patchProxyResult.result;
                    } else {
                        // Each layout gets its own BallPulseFooter using the Scale spinner style.
                        return (new BallPulseFooter(context)).setSpinnerStyle(SpinnerStyle.Scale);
                    }
                }
            });
        }
    }

    private void initRouter() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23160, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        } else {
            // Log and debug modes are switched on only for debuggable builds, and before init, as
            // ARouter requires.
            if (this.isDebuggable(application)) {
                ARouter.openLog();
                ARouter.openDebug();
            }

            ARouter.init(application);
        }
    }

    private void initUtils() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23161, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        } else {
            Utils.init(application);
        }
    }

    private boolean isDebuggable(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 23162, new Class[]{Context.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean)patchProxyResult.result;
        } else {
            boolean debuggable = false;

            try {
                ApplicationInfo appinfo = context.getApplicationInfo();
                // The mask 2 equals ApplicationInfo.FLAG_DEBUGGABLE: flags 0x3 gives true and 0x1
                // gives false.
                debuggable = (appinfo.flags & 2) != 0;
            } catch (Exception e) {
                // treated as not debuggable
            }
            return debuggable;
        }
    }
}
