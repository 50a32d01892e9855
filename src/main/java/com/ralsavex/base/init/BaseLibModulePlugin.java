/*
 * Plugs into the module system through IModulePlugin and reports one fixed identifier string as
 * its name.
 */
package com.ralsavex.base.init;

import com.ralsavex.baselib.init.IModulePlugin;

public class BaseLibModulePlugin implements IModulePlugin {

    @Override
    public String getName() {
        return "com.ralsavex.baselib:core";
    }
}
