package com.ralsavex.module.assertutil.interf;

/**
 * Checks of the calling thread; they throw only while enabled.
 */
public interface AssertUtil {
    void assertEnable(boolean enable);

    boolean isAssertEnable();

    void mainThread();

    void subThread();
}
