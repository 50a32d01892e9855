/*
 * Plain holder for two strings, test_ab and url, each with a getter and setter and no default, so
 * both start null.
 */
package com.ralbenor.module_recycle.bean.entity;

/**
 * 类描述：回收首页AB测试Bean
 */
public class RecHomeAbBean {

    private String test_ab;
    private String url;

    public String getTest_ab() {
        return test_ab;
    }

    public String getUrl() {
        return url;
    }

    public void setTest_ab(String test_ab) {
        this.test_ab = test_ab;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
