/*
 * Serializable record of a header struct and two byte arrays at tags 0, 1 and 2. readFrom fills
 * each field from the reader, passing the matching static default. writeTo emits only the non-null
 * fields, so a new instance writes nothing.
 */
package com.tencent.turingfd.sdk.pri;

public final class Andromeda extends Struct
{

    public HeaderStruct header;
    public byte firstBytes[];
    public byte secondBytes[];
    public static HeaderStruct defaultHeader = new HeaderStruct();
    public static byte defaultFirstBytes[];
    public static byte defaultSecondBytes[];

    public final void readFrom(StructReader ch)
    {
        header = (HeaderStruct)ch.read(defaultHeader, 0, false);
        firstBytes = ch.read(defaultFirstBytes, 1, false);
        secondBytes = ch.read(defaultSecondBytes, 2, false);
    }

    public final void writeTo(StructWriter ch)
    {
        if(header != null)
            ch.write(header, 0);
        if(firstBytes != null)
            ch.write(firstBytes, 1);
        if(secondBytes != null)
            ch.write(secondBytes, 2);
    }

    public final Struct newInstance()
    {
        return new Andromeda();
    }

    static 
    {
        // Each default is a one-element array holding 0. It is passed to the reader for tags 1 and
        // 2.
        defaultFirstBytes = new byte[1];
        defaultFirstBytes[0] = 0;
        defaultSecondBytes = new byte[1];
        defaultSecondBytes[0] = 0;
    }

    public Andromeda()
    {
        header = null;
        firstBytes = null;
        secondBytes = null;
    }
}
