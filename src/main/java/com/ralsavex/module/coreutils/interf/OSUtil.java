package com.ralsavex.module.coreutils.interf;



/**
 * The members of OSUtil that the code calls.
 */
public interface OSUtil {
    String getFlymeOSVersion();
    String getMIUIVersion();
    boolean isFlymeOS();
    boolean isFlymeOS4Later();
    boolean isMIUI();
    boolean isMIUI6Later();
}
