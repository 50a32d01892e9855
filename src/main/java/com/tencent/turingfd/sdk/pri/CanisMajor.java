/*
 * Factory whose create builds a new Centaurus with a null argument.
 */
package com.tencent.turingfd.sdk.pri;

public final class CanisMajor extends InstanceFactory
{

    public final Object create()
    {
        return new Centaurus(null);
    }
}
