/*
 * Describes a module plugin that reports its name as a string.
 */
package com.ralsavex.baselib.init;

public interface IModulePlugin {
    String getName();
}
