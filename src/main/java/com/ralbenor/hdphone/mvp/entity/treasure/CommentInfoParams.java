package com.ralbenor.hdphone.mvp.entity.treasure;

public class CommentInfoParams {
    private String activitId;
    private CommentInfoBean commentInfo;
    private String invoker;
    private ReplyInfoBean replyInfo;
    private String mainId;

    public String getActivitId() {
        return activitId;
    }

    public void setActivitId(String activitId) {
        this.activitId = activitId;
    }

    public CommentInfoBean getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(CommentInfoBean commentInfo) {
        this.commentInfo = commentInfo;
    }

    public String getInvoker() {
        return invoker;
    }

    public void setInvoker(String invoker) {
        this.invoker = invoker;
    }

    public ReplyInfoBean getReplyInfo() {
        return replyInfo;
    }

    public void setReplyInfo(ReplyInfoBean replyInfo) {
        this.replyInfo = replyInfo;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }
}
