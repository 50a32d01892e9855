/*
 * Registers this module with the plugin loader under a fixed core name.
 */
package com.ralsavex.util.init;

import com.ralsavex.baselib.init.IModulePlugin;

@Deprecated
public class ModulePlugin implements IModulePlugin {
    @Override
    public String getName() {
        return "com.ralsavex.util:core";
    }
}
