/*
 * Keeps one process-wide network hook in an AtomicReference and installs DefaultNetworkHook the
 * first time a hook is requested and none is set.
 */
package com.dortefen.lego.plugin;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 插件，目前仅提供网络请求钩子使用
 */
public class LegoPlugin {

    private final AtomicReference<AbsLegoNetworkHook> networkHook;

    public static LegoPlugin instance = new LegoPlugin();

    public LegoPlugin() {
        networkHook = new AtomicReference<>();
    }

    /**
     * 获取网络钩子
     *
     * @return 已设置的钩子，未设置时使用 {@link DefaultNetworkHook}
     */
    public static AbsLegoNetworkHook getNetworkHook() {
        if (LegoPlugin.instance.networkHook.get() == null) {
            // compareAndSet keeps any hook another thread stored between the check and this line,
            // so concurrent first calls all return the same instance.
            LegoPlugin.instance.networkHook.compareAndSet(null, new DefaultNetworkHook());
        }

        return LegoPlugin.instance.networkHook.get();
    }

}
