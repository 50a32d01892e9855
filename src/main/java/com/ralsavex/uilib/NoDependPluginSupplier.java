package com.ralsavex.uilib;

public class NoDependPluginSupplier implements InitUtil.DependPluginSupplier
{
    NoDependPluginSupplier() {
    }
}
