package com.ralbenor.hdphone.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Data the app reads from the server's JSON; field names are the JSON keys.
 */
public class PersonpageBean implements Serializable, MultiItemEntity {
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

}
