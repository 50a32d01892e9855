package com.ralbenor.platformsdk.bean;

/**
 * One tab of the home screen's bottom menu in the app config: the address of its tab file and the
 * MD5 that tells whether the stored copy is current.
 */
public class MenuBean {
    private String url;
    private String md5;

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }
}
