/*
 * Logging helper that turns any object into text and passes it to a shared Bergamot at priority 6.
 */
package com.tencent.turingfd.sdk.pri;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class Bennet
{

    public static Bergamot printer = new Bergamot();

    /**
     * Returns null for null, a String unchanged, a Throwable as its full stack trace, and
     * toString() for anything else.
     */
    public static String toLogString(Object obj)
    {
        if(obj == null)
            return null;
        if(obj instanceof String)
            return (String)obj;
        if(obj instanceof Throwable)
        {
            obj = (Throwable)obj;
            StringWriter stringwriter = new StringWriter();
            PrintWriter printwriter = new PrintWriter(stringwriter);
            ((Throwable) (obj)).printStackTrace(printwriter);
            printwriter.flush();
            obj = stringwriter.toString();
            printwriter.close();
            return ((String) (obj));
        } else
        {
            return obj.toString();
        }
    }

    public static void log(String s, Object obj)
    {
        // Priority 6 equals android.util.Log.ERROR.
        printer.println(6, s, toLogString(obj));
    }
}
