package com.ralsavex.uilib;

public class InitUtil$5 implements InitUtil.DependPluginSupplier
{
    InitUtil$5() {
    }
}
