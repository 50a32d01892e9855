/*
 * Describes one action as five strings, namely a type, content, source, origin and source action,
 * plus four boolean flags for login, closing, content encoding and dialog mode. Each field has its
 * own accessor pair, and no field depends on another. The booleans start false, so a flag reads
 * false unless its setter runs with true.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

import androidx.annotation.NonNull;

public class ZLJGoProtocolAction {
    private String type;
    private String content;
    private String source;
    private String from;
    private boolean needlogin;
    private boolean canClose;
    private boolean isContentEncode;
    private boolean isDialogMode;
    private String sourceAction;

    public String getContent() {
        return content;
    }

    public String getFrom() {
        return from;
    }

    public String getSource() {
        return source;
    }

    public String getSourceAction() {
        return sourceAction;
    }

    public String getType() {
        return type;
    }

    public boolean isCanClose() {
        return canClose;
    }

    public boolean isContentNotEncode() {
        return isContentEncode;
    }

    public boolean isDialogMode() {
        return isDialogMode;
    }

    public boolean isNeedlogin() {
        return needlogin;
    }

    public void setCanClose(boolean canClose) {
        this.canClose = canClose;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Writes the isContentEncode field, which is the value isContentNotEncode returns.
     */
    public void setContentEncode(boolean contentEncode) {
        isContentEncode = contentEncode;
    }

    public void setDialogMode(boolean dialogMode) {
        isDialogMode = dialogMode;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setNeedlogin(boolean needlogin) {
        this.needlogin = needlogin;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceAction(String sourceAction) {
        this.sourceAction = sourceAction;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * Prints eight of the nine fields and leaves out isContentEncode. canClose is quoted like a
     * string while needlogin and isDialogMode are not, e.g. needlogin=false, canClose='false'.
     */
    @Override
    @NonNull
    public String toString() {
        return "ZLJGoProtocolAction{" +
                "type='" + type + '\'' +
                ", content='" + content + '\'' +
                ", source='" + source + '\'' +
                ", needlogin=" + needlogin +
                ", canClose='" + canClose + '\'' +
                ", from='" + from + '\'' +
                ", isDialogMode=" + isDialogMode +
                ", sourceAction='" + sourceAction + '\'' +
                '}';
    }
}
