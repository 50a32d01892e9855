package com.ralsavex.uilib;

public class InitUtil$4 implements InitUtil.DependPluginSupplier
{
    InitUtil$4() {
    }
}
