/*
 * Serializable record of two ints and a list at tags 0, 1 and 2. Zero ints and a null list are
 * left out on write.
 */
package com.tencent.turingfd.sdk.pri;

import java.util.ArrayList;

public final class Auriga extends Struct
{

    public int count;
    public int flags;
    public ArrayList data;

    public final void readFrom(StructReader ch)
    {
        count = ch.read(count, 0, false);
        flags = ch.read(flags, 1, false);
        data = (ArrayList)ch.read(defaultItems, 2, false);
    }

    public final void writeTo(StructWriter ch)
    {
        if(count != 0)
            ch.write(count, 0);
        if(flags != 0)
            ch.write(flags, 1);
        if(data != null)
            ch.write(data, 2);
    }

    public final Struct newInstance()
    {
        return new Auriga();
    }

    /**
     * One-element list holding a new Ara, passed to the reader for tag 2.
     */
    public static ArrayList defaultItems;

    static 
    {
        defaultItems = new ArrayList();
        Ara ara = new Ara();
        defaultItems.add(ara);
    }

    public Auriga()
    {
        count = 0;
        flags = 0;
        data = null;
    }
}
