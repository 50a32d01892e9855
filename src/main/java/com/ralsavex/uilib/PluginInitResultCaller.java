/*
 * Receives a plugin's init outcome and logs the time elapsed since startTime along with the plugin
 * name. When init failed, it throws IllegalStateException.
 */
package com.ralsavex.uilib;

import android.util.Log;

import com.ralsavex.baselib.init.IInitResultCaller;

public class PluginInitResultCaller implements IInitResultCaller
{
    /**
     * Compared against System.currentTimeMillis(), so it is expected in milliseconds.
     */
    long startTime;
    PluginNode pluginNode;

    @Override
    public void onResult(boolean hasSuccess) {
        Log.d("testzds", "plugin item init spend time:" + (System.currentTimeMillis() - startTime));
        Log.d("testzds", "main init plugin" + pluginNode.plugin.getName() + "#hasSuccess" + hasSuccess);
        if (!hasSuccess) {
            throw new IllegalStateException("初始化失败plugin:" + pluginNode.plugin.getName());
        }
    }
}
