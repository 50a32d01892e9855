package com.ralsavex.util.interf;

/**
 * sharePerference操作的接口
 */
@Deprecated
public interface SharePreferenceUtil {

    /**
     * 是否包含指定key<br/>
     */
    boolean containKey(String key);

    /**
     * 存储布尔值<br/>
     */
    void setBoolean(String key, boolean value);

    /**
     * 获取存储的布尔值<br/>
     */
    boolean getBoolean(String key, boolean defValue);

    /**
     * 获取存储的字符串<br/>
     */
    String getString(String key, String defValue);

    /**
     * 根据key值删除一条Preference<br/>
     */
    SharePreferenceUtil remove(String key);
}
