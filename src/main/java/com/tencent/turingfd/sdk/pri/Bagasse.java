/*
 * Static holder for the application Context whose class loader Berry uses. It is null until
 * assigned.
 */
package com.tencent.turingfd.sdk.pri;

import android.content.Context;

public class Bagasse
{

    public static Context appContext;

    public Bagasse()
    {
    }

    static 
    {
        appContext = null;
    }
}
