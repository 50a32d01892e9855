/*
 * Holds one static IChuck that DefaultPackageVoReceiver reports outcomes to when set.
 */
package com.ralsavex.im.module.send;

/**
 * Package: com.ralsavex.im.module.send
 */
public class CC {

    public static IChuck iChuck;
}
