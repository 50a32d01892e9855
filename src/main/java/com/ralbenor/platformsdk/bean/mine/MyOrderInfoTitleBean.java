package com.ralbenor.platformsdk.bean.mine;

/**
 * The heading of the "my orders" block on the mine screen, from the app config.
 */
public class MyOrderInfoTitleBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
