/*
 * Bundles a log message with a tag and a log type, all strings, and prints all three in toString.
 * The fields are public and also have getters and setters, so they can be read or written either
 * way.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

import androidx.annotation.NonNull;

public class LogPrinterInfo {
    /**
     * Assigning these public fields directly skips the setters, which here only assign, so both
     * paths have the same effect.
     */
    public String printContent;
    public String printTag;
    public String logType;

    public String getLogType() {
        return logType;
    }

    public String getPrintContent() {
        return printContent;
    }

    public String getPrintTag() {
        return printTag;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public void setPrintContent(String printContent) {
        this.printContent = printContent;
    }

    public void setPrintTag(String printTag) {
        this.printTag = printTag;
    }

    @Override
    @NonNull
    public String toString() {
        return "LogPrinterInfo{" + "printContent='" + printContent + '\'' + ", printTag='" + printTag +
                '\'' + ", logType='" + logType + '\'' + '}';
    }
}
