/*
 * Implements the base library's module-plugin interface and reports this module's fixed name
 * string from getName.
 */
package com.ralsavex.uilib.init;

import com.ralsavex.baselib.init.IModulePlugin;

public class UiLibModulePlugin implements IModulePlugin {
    @Override
    public String getName() {
        return "com.ralsavex.uilib:core";
    }
}
