/*
 * Wraps one module plugin and renders it by the plugin's name.
 */
package com.ralsavex.uilib;

import com.ralsavex.baselib.init.IModulePlugin;

/**
 * 启动顺序设计结构
 *
 */
public class PluginNode {
    public IModulePlugin plugin;

    @Override
    public String toString() {
        return plugin.getName();
    }
}
