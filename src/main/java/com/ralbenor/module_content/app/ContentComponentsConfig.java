/*
 * Holds the fixed list of component application class names that
 * ContentApplication.initDependences creates by reflection. The static block fills it with one
 * login entry when the class loads.
 */
package com.ralbenor.module_content.app;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class ContentComponentsConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static List<String> componentClassNames;

    static {
        componentClassNames = new ArrayList<>();
        componentClassNames.clear();
        componentClassNames.add("com.ralbenor.module_login.common.LoginApplication");
    }

    /**
     * Returns the shared list itself, not a copy.
     */
    public static List<String> getComponentClassNames() {
        return componentClassNames;
    }
}
