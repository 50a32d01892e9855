/*
 * Names the core plugin by returning a fixed module identifier string.
 */
package com.ralsavex.baselib.init;

public class ZZConfigPlugin implements IModulePlugin {

    @Override
    public String getName() {
        return "com.ralsavex.base:core";
    }
}
