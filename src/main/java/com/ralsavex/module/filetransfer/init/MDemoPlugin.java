/*
 * Module plugin that copies values from InitConfig into the static fields of MDemoConfig and
 * reports success or failure through an IInitResultCaller. init returns null on both paths, so
 * callers learn the outcome only from the callback.
 */
package com.ralsavex.module.filetransfer.init;

import android.net.Uri;

import com.ralsavex.baselib.init.IInitResultCaller;
import com.ralsavex.baselib.init.IModulePlugin;
import com.ralsavex.baselib.init.InitConfig;

import java.util.ArrayList;
import java.util.concurrent.FutureTask;

public class MDemoPlugin implements IModulePlugin {

    @Override
    public String getName() {
        return "com.ralsavex.module.filetransfer:core";
    }

    public FutureTask<Boolean> init(InitConfig config, IInitResultCaller caller) {
        // A null config reports false and sets nothing in MDemoConfig.
        if (config==null){
            caller(caller, false);
            return null;
        }
        MDemoConfig.context = config.getApplication();
        MDemoConfig.isDebug = config.isDebug();
        MDemoConfig.isRelease = config.isLogEnabled();
        MDemoConfig.redirectUrl = config.getAppKey();
        // Only the host of the channel value is kept; its scheme and path are replaced by a fixed
        // https prefix and the /zz/corecycle/ path.
        String server = config.getChannel();
        if (server != null) {
            Uri uri = Uri.parse(server);
            if (uri != null) {
                MDemoConfig.serverUrl = "https://" + uri.getHost() + "/zz/corecycle/";
            }
        }
        caller(caller, true);
        return null;
    }

    /**
     * Skips the callback when no caller was given, so init accepts a null caller.
     */
    private void caller(IInitResultCaller caller, boolean flag) {
        if (caller != null) {
            caller.onResult(flag);
        }
    }

    public void destroy() {

    }

    public ArrayList<String> getBgThreadInitPluginDependency() {
        return new ArrayList<>();
    }

    /**
     * Builds a fresh list of six module names on each call, so callers may change it without
     * affecting later calls.
     */
    public ArrayList<String> getMainThreadInitPluginDependency() {
        ArrayList<String> list = new ArrayList<>();
        list.add("com.ralsavex.util:core");
        list.add("com.ralsavex.netcontroller:core");
        list.add("com.ralsavex.okhttpcontroller:core");
        list.add("com.ralsavex.uilib:core");
        list.add("com.ralsavex.basepage:core");
        list.add("com.ralsavex.storage:core");
        return list;
    }
}
