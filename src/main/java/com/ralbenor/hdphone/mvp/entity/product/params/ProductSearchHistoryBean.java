/*
 * One search history entry holding a keyWord, an int type, a jumpUrl and a long createTime. It
 * implements Serializable, so entries can go through Java serialization, which leaves out the
 * static changeQuickRedirect hook. Unset fields read as null or 0.
 */
package com.ralbenor.hdphone.mvp.entity.product.params;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ProductSearchHistoryBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String keyWord;
    private int type;
    private String jumpUrl;
    private long createTime;

    public long getCreateTime() {
        return createTime;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public int getType() {
        return type;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setType(int type) {
        this.type = type;
    }
}
