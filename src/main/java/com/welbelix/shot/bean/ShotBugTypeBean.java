/*
 * Pairs a status string with a value string and a selection flag. No constructor sets the strings,
 * so they start as null and the flag starts as false.
 */
package com.welbelix.shot.bean;

import androidx.annotation.Keep;

@Keep
public class ShotBugTypeBean {
    private String status;

    private String value;

    /**
     * 是否选中
     */
    private boolean check;

    public String getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Only status and value are printed, so two beans that differ only in the check flag log the
     * same text.
     */
    @Override
    public String toString() {
        return "BugTypeBean{" +
                "status='" + status + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
