/*
 * Holds the fully qualified class names of the feature modules' application components in a shared
 * static list. ApplicationContext.initDependences fills the list by calling
 * loadComponentClassNames, then walks it to instantiate each module in list order.
 */
package com.ralbenor.hdphone.app;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 把所有App的ApplicationContext组件类名放在List里
 * 该类用于在App的Application中实例化所有模块的Application
 */
public class AppComponentsConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    //所有App的ApplicationContext组件类名
    public static List<String> componentClassNames = new ArrayList<>();
    public static void loadComponentClassNames() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 870, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing first keeps repeated loads from duplicating entries, so a module is not
        // initialized twice by one load.
        componentClassNames.clear();
        componentClassNames.add("com.ralbenor.module_login.common.LoginApplication");
        componentClassNames.add("com.ralbenor.module_content.app.ContentApplication");
        componentClassNames.add("com.ralbenor.liveplayermodule.LivePlayerApplication");
    }
}
