/*
 * Serializable record of a nested Bootes at tag 0 and two byte arrays at tags 1 and 2. Writing
 * skips null fields, and a new instance has all three null.
 */
package com.tencent.turingfd.sdk.pri;

public final class Caelum extends Struct
{

    public Bootes nested;
    public byte firstBytes[];
    public byte secondBytes[];
    /**
     * Passed to the reader for tag 0. The one-zero-byte arrays below are passed for tags 1 and 2.
     */
    public static Bootes defaultNested = new Bootes();
    public static byte defaultFirstBytes[];
    public static byte defaultSecondBytes[];

    public final void readFrom(StructReader ch)
    {
        nested = (Bootes)ch.read(defaultNested, 0, false);
        firstBytes = ch.read(defaultFirstBytes, 1, false);
        secondBytes = ch.read(defaultSecondBytes, 2, false);
    }

    public final void writeTo(StructWriter ch)
    {
        if(nested != null)
            ch.write(nested, 0);
        if(firstBytes != null)
            ch.write(firstBytes, 1);
        if(secondBytes != null)
            ch.write(secondBytes, 2);
    }

    public final Struct newInstance()
    {
        return new Caelum();
    }

    static 
    {
        defaultFirstBytes = new byte[1];
        defaultFirstBytes[0] = 0;
        defaultSecondBytes = new byte[1];
        defaultSecondBytes[0] = 0;
    }

    public Caelum()
    {
        nested = null;
        firstBytes = null;
        secondBytes = null;
    }
}
