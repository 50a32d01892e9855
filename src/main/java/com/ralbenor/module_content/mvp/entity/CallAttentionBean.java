/*
 * Carries one integer follow status, fixed at construction.
 */
package com.ralbenor.module_content.mvp.entity;

public class CallAttentionBean {
    /**
     * @param status 关注状态
     */
    public CallAttentionBean(int status) {
        this.status = status;
    }

    private int status;

}
