/*
 * Holds an int status, default 0, and a nested string list, both stored and returned without
 * copying.
 */
package com.ralbenor.module_recycle.bean.entity;

import java.util.List;

public class SkuCheckParams {

    private int status;
    /**
     * The inner lists may differ in length, because none is enforced.
     */
    private List<List<String>> skuList;

    public List<List<String>> getSkuList() {
        return skuList;
    }

    public int getStatus() {
        return status;
    }

    public void setSkuList(List<List<String>> skuList) {
        this.skuList = skuList;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
