/*
 * Serializable pair of a long at tag 0 and a string at tag 1.
 */
package com.tencent.turingfd.sdk.pri;

public final class Canesatici extends Struct
{

    public long value;
    public String text;

    public final void readFrom(StructReader ch)
    {
        value = ch.read(value, 0, false);
        text = ch.readString(1, false);
    }

    public final void writeTo(StructWriter ch)
    {
        if(value != 0L)
            ch.write(value, 0);
        if(text != null)
            ch.writeString(text, 1);
    }

    public final Struct newInstance()
    {
        return new Canesatici();
    }

    public Canesatici()
    {
        value = 0L;
        // The string starts empty rather than null. A new instance therefore writes tag 1 with an
        // empty string and skips the zero long.
        text = "";
    }
}
