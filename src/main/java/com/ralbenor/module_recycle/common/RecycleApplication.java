/*
 * Starts this module as an Android application and also as a component that a host can initialise.
 * onCreate stores the Application in a static field and creates the component classes named in
 * RecycleComponentsConfig. It then sets up the utility, crash-report and pull-to-refresh defaults.
 * Those steps all share the static field, so it must be set before any of them run.
 */
package com.ralbenor.module_recycle.common;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.ralbenor.module_recycle.R;
import com.ralbenor.module_recycle.widget.LoadMoreBallPulseView;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.components.IComponentApplication;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.ui.base.view.refreshView.head.ZljRefreshView;
import com.ralbenor.platformsdk.ui.base.view.refreshView.head.ZljRotateRefreshHeader;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

public class RecycleApplication extends BaseApplication implements IComponentApplication {

    private static final String TAG = RecycleApplication.class.getSimpleName();
    /**
     * Set by initComponent, and read by initDependences and by every later step in onCreate.
     */
    private static Application application;

    /**
     * 初始化
     */
    @Override
    public void initComponent(Application e) {
        application = e;
    }

    /**
     * 初始化依赖关系
     */
    @Override
    public void initDependences(Application application) {
        // The list is rebuilt before use, so it holds only the names added there.
        RecycleComponentsConfig.initComponents();
        List<String> components = RecycleComponentsConfig.components;
        for(String component : components){
            try {
                // Each name must be a class with an accessible no-argument constructor. Classes
                // that are not IComponentApplication are created and then dropped.
                Class cls = Class.forName(component);
                Object obj = cls.newInstance();
                if (obj instanceof IComponentApplication) {
                    ((IComponentApplication)obj).initComponent(RecycleApplication.application);
                }

            } catch (ClassNotFoundException e1) {
                // Every failure is printed and the loop moves on, so one bad class name does not
                // stop the remaining components.
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            } catch (InstantiationException e1) {
                e1.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Order matters here, because initComponent stores this Application before
        // initDependences, initUtils and initBugly read it.
        initComponent(this);
        initDependences(this);
        initUtils();
        placeholder();
        initBugly();
        initRefreshLayouts();
    }

    @Deprecated
    private void placeholder(){

    }

    /**
     * 初始化bugly
     */
    private void initBugly() {
        // Debug mode is turned on only when BaseApplication.isDebug() returns true.
        CrashReport.initCrashReport(application, GlobalConfig.Bugly.appId, BaseApplication.isDebug());
    }

    /**
     * 一些辅助工具类
     */
    private void initUtils() {
        Utils.init(application);
    }

    private void initRefreshLayouts(){
        // TwinklingRefreshLayout takes its defaults as class names rather than instances.
        TwinklingRefreshLayout.setDefaultHeader(ZljRefreshView.class.getName());
        TwinklingRefreshLayout.setDefaultFooter(LoadMoreBallPulseView.class.getName());
        //全局设置（优先级最低）
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Runs for each layout that needs a default header, and sets that layout's primary
            // colors before returning the header.
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置主题颜色
                layout.setPrimaryColorsId(R.color.recycle_home_red_color, android.R.color.white);
                return new ZljRotateRefreshHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // Each call returns a new footer, so layouts never share one instance.
                return new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale);
            }
        });
    }
}
