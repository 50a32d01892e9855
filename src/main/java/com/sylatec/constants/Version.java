package com.sylatec.constants;

/**
 * The app's server environments; the value is what the debug library stores for the chosen one.
 */
public enum Version {
    XW_RELEASE("xw_release"),
    XW_PREVIEW("xw_preview"),
    XW_DEBUG("xw_debug"),
    NW_DEBUG("nw_debug");

    private final String value;

    Version(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
