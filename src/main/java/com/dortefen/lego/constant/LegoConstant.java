/*
 * Holds shared constants; only LegoLog has members: two directory names, each prefixed with the
 * platform file separator.
 */
package com.dortefen.lego.constant;

import java.io.File;

@Deprecated
public final class LegoConstant {
    public static final class PreferencesCP {
    }

    public static final class LegoLog {
        public static final String markingDir = File.separator + "markingdir";
        public static final String openClientDir = File.separator + "openclientdir";
    }

    public static final class Application {
    }
}
