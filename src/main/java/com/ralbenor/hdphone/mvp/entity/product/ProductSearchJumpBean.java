/*
 * Holds a jump's URL, keyword, log id and search kinds behind getters only; because it is
 * Serializable, it can travel through Java serialization, for example as an Intent extra.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import java.io.Serializable;

/**
 * 执行跳转需要的参数
 */
public class ProductSearchJumpBean implements Serializable {
    private String jumpUrl;
    private String keyword;
    private String logId;
    private String searchKinds;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getLogId() {
        return logId;
    }

    public String getSearchKinds() {
        return searchKinds;
    }
}
