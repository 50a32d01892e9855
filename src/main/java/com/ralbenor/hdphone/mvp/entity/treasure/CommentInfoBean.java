package com.ralbenor.hdphone.mvp.entity.treasure;

public class CommentInfoBean {
    private String data;

    public String getData() {
        return data;
    }
}
