/*
 * Holds the title, body text, link text and URL, bottom button text and alert picture for one
 * service question. Each setter stores its value and returns the same instance, so a whole
 * question can be filled in one chained expression. Getters hand back the stored value as it is,
 * or null when nothing was set.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import com.meituan.robust.ChangeQuickRedirect;

public class SureOrderServiceQuestionBean {
    /**
     * Static hook read by the Robust patch library; no method in this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String questionTitle;
    private String questionContent;
    private String questionLinkText;
    private String questionLinkUrl;
    private String questionBottomSureText;
    /**
     * Reuses the picture type nested in SureOrderBean2 rather than declaring one of its own.
     */
    private SureOrderBean2.AlertPic questionAlertPic;

    public SureOrderBean2.AlertPic getQuestionAlertPic() {
        return questionAlertPic;
    }

    public String getQuestionBottomSureText() {
        return questionBottomSureText;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public String getQuestionLinkText() {
        return questionLinkText;
    }

    public String getQuestionLinkUrl() {
        return questionLinkUrl;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    /**
     * Returning this lets calls chain, for example new
     * SureOrderServiceQuestionBean().setQuestionTitle(t).setQuestionContent(c).
     */
    public SureOrderServiceQuestionBean setQuestionAlertPic(SureOrderBean2.AlertPic questionAlertPic) {
        this.questionAlertPic = questionAlertPic;
        return this;
    }

    public SureOrderServiceQuestionBean setQuestionBottomSureText(String questionBottomSureText) {
        this.questionBottomSureText = questionBottomSureText;
        return this;
    }

    public SureOrderServiceQuestionBean setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
        return this;
    }

    public SureOrderServiceQuestionBean setQuestionLinkText(String questionLinkText) {
        this.questionLinkText = questionLinkText;
        return this;
    }

    public SureOrderServiceQuestionBean setQuestionLinkUrl(String questionLinkUrl) {
        this.questionLinkUrl = questionLinkUrl;
        return this;
    }

    public SureOrderServiceQuestionBean setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
        return this;
    }
}
