/*
 * Registers the storage core module with the module-plugin contract by returning a fixed name
 * string.
 */
package com.ralsavex.storagelibrary.init;

import com.ralsavex.baselib.init.IModulePlugin;

/**
 * 模块插件实现
 */
public class StoragePlugin implements IModulePlugin {
    @Override
    public String getName() {
        return "com.ralsavex.storage:core";
    }
}
