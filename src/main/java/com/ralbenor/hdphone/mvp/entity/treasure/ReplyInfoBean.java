package com.ralbenor.hdphone.mvp.entity.treasure;

public class ReplyInfoBean {
    private String data;

    public String getData() {
        return data;
    }
}
