package com.ralbenor.hdphone.mvp.entity.lease;

/**
 * A lease web page's request to open another page: its title and address.
 */
public class LeaseUrParams {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
