/*
 * Serializable record for one A/B test entry: its key, default value, candidate slot values,
 * description, an immutable string, a current value and a mock value. ABTestManager reads the key
 * and mock value while mocking, and the default value of the item ABTestConfigSet returns, as the
 * last fallback.
 */
package com.ralsavex.base.abtest;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class ABTestItem implements Serializable {

    //abtest key
    @Keep
    String key;
    /**
     * 默认配置值
     */
    @Keep
    String defaultValue;
    /**
     * 测试槽位
     */
    @Keep
    List<String> candidate;
    /**
     * 描述
     */
    @Keep
    String desc;
    @Keep
    String immutable;

    @Keep
    String value;

    //mock值
    @Keep
    String mockValue;

    public List<String> getCandidate() {
        return candidate;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getDesc() {
        return desc;
    }

    public String getImmutable() {
        return immutable;
    }

    public String getKey() {
        return key;
    }

    /**
     * ABTestManager returns this only while mocking is on and the lowercased key matches; a null
     * mock value is skipped.
     */
    public String getMockValue() {
        return mockValue;
    }

    public String getValue() {
        return value;
    }

    public void setCandidate(List<String> candidate) {
        this.candidate = candidate;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImmutable(String immutable) {
        this.immutable = immutable;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMockValue(String mockValue) {
        this.mockValue = mockValue;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
