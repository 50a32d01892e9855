package com.ralsavex.module.coreutils.interf;

import com.ralsavex.module.coreutils.impl.ParseRichTextImpl;

/**
 * The members of ParseUtil that the code calls.
 */
public interface ParseUtil {
    boolean parseBoolean(Boolean booleanObject, boolean defValue);
    int parseColor(String colorStr, int defaultColor);
    double parseDouble(String value);
    int parseInt(String value);
    int parseInteger(Integer integerObject);
    long parseLong(Long longObject);
    ParseRichTextImpl rich();
    double parseDouble(String value, double defaultValue);
    int parseInteger(Integer integerObject, int defValue);
    long parseLong(Long longObject, long defValue);
    long parseLong(String value, long defaultValue);
    int parseInt(String value, int defaultValue);
    int parseInt(Object value);
}
