package com.ralbenor.jni;

public class AppSettingManager {

    // Loads the 'native-lib' library when this class is first used.
    static {
        System.loadLibrary("native-lib");
    }

    /**
     * Implemented in native code; the result depends on the flavor string passed in.
     */
    public native static int getGroupId(String flavor);
}
