/*
 * Serializable wrapper for a single long at tag 0, written only when non-zero.
 */
package com.tencent.turingfd.sdk.pri;

public final class Aquila extends Struct
{

    public long value;

    public final void readFrom(StructReader ch)
    {
        value = ch.read(value, 0, false);
    }

    public final void writeTo(StructWriter ch)
    {
        if(value != 0L)
            ch.write(value, 0);
    }

    public final Struct newInstance()
    {
        return new Aquila();
    }

    public Aquila()
    {
        value = 0L;
    }
}
