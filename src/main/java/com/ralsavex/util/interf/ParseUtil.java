package com.ralsavex.util.interf;

/**
 * 专门用来处理各种实用解析的<br/>
 */
@Deprecated
public interface ParseUtil {
    /**
     * 解析String到int<br/>
     */
    int parseInt(String object);

    /**
     * 解析Integer到int<br/>
     */
    int parseInteger(Integer object);

    /**
     * 解析Long到long<br/>
     *
     * @param defaultValue 默认值
     */
    long parseLong(Long object, long defaultValue);

    /**
     * 解析String到long<br/>
     *
     * @param defaultValue 默认值
     */
    long parseLong(String object, long defaultValue);
}
