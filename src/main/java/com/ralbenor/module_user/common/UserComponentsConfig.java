/*
 * Keeps the list of component class names that the user module's application creates and
 * initializes at start-up; loadComponentClasses refills it each time it runs.
 */
package com.ralbenor.module_user.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class UserComponentsConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 依赖的Components 组件数据
     */
    public static List<String> componentClassNames = new ArrayList<>();

    public static void loadComponentClasses() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28832, new Class[0], void.class).isSupported) {
            return;
        }
        // Clearing first stops repeated calls from piling up duplicates, so an unpatched run
        // leaves exactly one name in the list.
        componentClassNames.clear();
        componentClassNames.add("com.ralbenor.module_login.common.LoginApplication");
    }
}
