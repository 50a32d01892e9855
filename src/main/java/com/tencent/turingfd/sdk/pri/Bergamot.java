/*
 * Log sink whose println takes a priority, tag and message and discards them.
 */
package com.tencent.turingfd.sdk.pri;

public class Bergamot
{

    public Bergamot()
    {
    }

    public void println(int i, String s, String s1)
    {
    }
}
