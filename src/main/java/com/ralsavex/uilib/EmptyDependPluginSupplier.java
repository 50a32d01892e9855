package com.ralsavex.uilib;

public class EmptyDependPluginSupplier implements InitUtil.DependPluginSupplier
{
    EmptyDependPluginSupplier() {
    }
}
