/*
 * Converts boxed values, strings and objects to primitives, and strings to colors, returning a
 * default when the input is null, empty or unparsable, so callers never see a parse exception. The
 * single-argument forms either delegate to a two-argument form with a fixed default or repeat its
 * logic with one. rich() hands out a shared rich-text parser instance.
 */
package com.ralsavex.module.coreutils.impl;

import android.graphics.Color;

import com.ralsavex.module.coreutils.interf.ParseUtil;
import com.ralsavex.module.coreutils.log.Logger;

/**
 * 描述：The implementation of ParseUtil
 * 调用示例：UtilExport.PARSE.method();
 */
public final class ParseUtilImpl implements ParseUtil {
    ParseUtilImpl() {
    }

    @Override
    public boolean parseBoolean(Boolean booleanObject, boolean defValue) {
        return booleanObject != null ? booleanObject : defValue;
    }

    @Override
    public int parseColor(String colorStr, int defaultColor) {
        int color;
        try {
            // A null colorStr throws here and ends in the catch with defaultColor. A missing '#'
            // is added, so "FF0000" is parsed as "#FF0000".
            if (colorStr.startsWith("#")) {
                color = Color.parseColor(colorStr);
            } else {
                color = Color.parseColor("#" + colorStr);
            }
        } catch (Exception e) {
            // Logged as a warning with the input string, unlike the other parse methods, which
            // only print the stack trace.
            Logger.w("ParseUtilImpl --> parseColorException:" + colorStr, e);
            color = defaultColor;
        }
        return color;
    }

    @Override
    public double parseDouble(String value) {
        return parseDouble(value, 0D);
    }

    @Override
    public int parseInt(String value) {
        // Defaults to 0 for null, empty or unparsable input; for example, " 12" (leading space)
        // and "2147483648" (above the int range) both give 0.
        int result = 0;
        if (value != null && value.length() != 0) {
            try {
                result = Integer.parseInt(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    @Override
    public int parseInteger(Integer integerObject) {
        // Null maps to -1 here, while parseInt(String) maps missing input to 0.
        return parseInteger(integerObject, -1);
    }

    @Override
    public long parseLong(Long longObject) {
        // As with parseInteger, null maps to -1L rather than 0.
        return parseLong(longObject, -1L);
    }

    @Override
    public ParseRichTextImpl rich() {
        return ParseRichTextImpl.INSTANCE;
    }

    @Override
    public double parseDouble(String value, double defaultValue) {
        double result = defaultValue;
        if (value != null && value.length() != 0) {
            try {
                result = Double.parseDouble(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    @Override
    public int parseInteger(Integer integerObject, int defValue) {
        return integerObject != null ? integerObject : defValue;
    }

    @Override
    public long parseLong(Long longObject, long defValue) {
        return longObject != null ? longObject : defValue;
    }

    @Override
    public long parseLong(String value, long defaultValue) {
        long result = defaultValue;
        if (value != null && value.length() != 0) {
            // The long range is wider, so "2147483648", which parseInt rejects, parses here.
            try {
                result = Long.parseLong(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    @Override
    public int parseInt(String value, int defaultValue) {
        int result = defaultValue;
        if (value != null && value.length() != 0) {
            try {
                result = Integer.parseInt(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    @Override
    public int parseInt(Object value) {
        // Only a boxed Integer is accepted; a Long, a Short or an object holding "5" returns 0.
        // Arguments with static type String go to parseInt(String) instead of this overload.
        if (!(value instanceof Integer)) {
            return 0;
        }

        int result = 0;
        try {
            // The instanceof check above means this unboxing cannot throw.
            result = (int) value;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
