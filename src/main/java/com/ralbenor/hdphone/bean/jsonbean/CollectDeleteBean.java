package com.ralbenor.hdphone.bean.jsonbean;

import java.io.Serializable;

/**
 * Data the app reads from the server's JSON; field names are the JSON keys.
 */
public class CollectDeleteBean implements Serializable {
    private String title;
    private String content;
    private String sure;
    private String delete;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSure() {
        return sure;
    }

    public String getDelete() {
        return delete;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSure(String sure) {
        this.sure = sure;
    }

    public void setDelete(String delete) {
        this.delete = delete;
    }

}
