/*
 * Serializable record of four ints at tags 0 to 3.
 */
package com.tencent.turingfd.sdk.pri;

public final class Bootes extends Struct
{

    public int typeCode;
    public int subType;
    public int sizeValue;
    public int extraValue;

    public final void readFrom(StructReader ch)
    {
        typeCode = ch.read(typeCode, 0, false);
        subType = ch.read(subType, 1, false);
        sizeValue = ch.read(sizeValue, 2, false);
        extraValue = ch.read(extraValue, 3, false);
    }

    public final void writeTo(StructWriter ch)
    {
        if(typeCode != 0)
            ch.write(typeCode, 0);
        // Unlike the other fields, subType is written even when 0, so every encoding of this
        // struct carries tag 1.
        ch.write(subType, 1);
        if(sizeValue != 0)
            ch.write(sizeValue, 2);
        if(extraValue != 0)
            ch.write(extraValue, 3);
    }

    public final Struct newInstance()
    {
        return new Bootes();
    }

    public Bootes()
    {
        typeCode = 0;
        subType = 0;
        sizeValue = 0;
        extraValue = 0;
    }
}
