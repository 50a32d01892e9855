package com.ralbenor.hdphone.mvp.entity.evaluate;

public class EvaluateAddSuccessBean {
    private EvaluateNewDetailBean.CommentBean data;

    public EvaluateNewDetailBean.CommentBean getData() {
        return data;
    }
}
