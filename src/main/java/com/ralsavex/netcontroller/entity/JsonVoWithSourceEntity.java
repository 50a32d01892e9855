/*
 * Holds the raw response string together with the object parsed from it. Both are set once in the
 * constructor and only read afterwards.
 */
package com.ralsavex.netcontroller.entity;

import androidx.annotation.Nullable;

/**
 * 带有源字符串的解析实体
 *
 */

public class JsonVoWithSourceEntity<T> {
    public JsonVoWithSourceEntity(String string, T vo) {
        this.sourceString = string;
        this.vo = vo;
    }

    /**
     * 源字符串
     */
    private String sourceString;

    /**
     * 解析的实体
     */
    private T vo;

    /**
     * 获取返回的源字符串
     *
     * @return 源字符串
     */
    @Nullable
    public String getSourceString() {
        return sourceString;
    }

    /**
     * 获取解析为实体的类
     *
     * @return 对象
     */
    public T getVo() {
        return vo;
    }
}
