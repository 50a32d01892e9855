package com.ralsavex.util.impl;

import com.ralsavex.util.interf.ParseUtil;

/**
 * ParseUtil
 *
 */

@Deprecated
public final class ParseUtilImpl implements ParseUtil {
    ParseUtilImpl() {

    }

    /**
     * 将object解析成int, 如果object为null的情况下返回默认值
     *
     * @param object       需要解析的数据对象
     * @param defaultValue object为null时返回的值
     * @return 解析结果
     */
    public int parseIntOrDefault(Integer object, int defaultValue) {
        return object == null ? defaultValue : object.intValue();
    }

    /**
     * 将字符串转换为整数，如果字符串非法，将会返回0.
     *
     * @param numberStr
     * @return
     */
    @Override
    public int parseInt(String numberStr) {
        // Null, empty or non-numeric strings and values outside int range all return 0, so 0 does
        // not prove the input was "0".
        if (numberStr == null || numberStr.length() == 0) {
            return 0;
        }
        try {
            // Whitespace is not trimmed, so " 5" falls into the catch and returns 0. A leading "+"
            // or "-" is accepted.
            return Integer.parseInt(numberStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 将整数转换为数值，如果Integer为空值，将会返回-1.
     *
     * @param numberInt
     * @return
     */
    @Override
    public int parseInteger(Integer numberInt) {
        // Null maps to -1 here, unlike parseInt(String), which gives 0.
        return parseIntOrDefault(numberInt, -1);
    }

    /**
     * 将object解析成long, 如果object为null的情况下返回默认值
     *
     * @param object       需要解析的数据对象
     * @param defaultValue object为null时返回的值
     * @return 解析结果
     */
    @Override
    public long parseLong(Long object, long defaultValue) {
        return object == null ? defaultValue : object.longValue();
    }

    /**
     * 将字符串转换成long，如果字符串为空或者转换失败将会返回defaultValue
     *
     * @param str
     * @param defaultValue
     * @return
     */
    @Override
    public long parseLong(String str, long defaultValue) {
        // Same rules as parseInt(String), but defaultValue is returned for empty, malformed or
        // out-of-range input.
        if (str == null || str.length() == 0) {
            return defaultValue;
        }
        try {
            return Long.parseLong(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }


}
