/*
 * Plain data holder for one command button: operation id, url, button text, info id and metric,
 * each read and written through a getter and setter without checks.
 */
package com.ralsavex.uilib.zzcommand;

import androidx.annotation.Keep;

@Keep
public class ZZCmdButtonVo {
    private int operationId;
    private String url;
    private String btnText;
    private String infoId;
    private String metric;

    public String getBtnText() {
        return btnText;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getMetric() {
        return metric;
    }

    public int getOperationId() {
        return operationId;
    }

    public String getUrl() {
        return url;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setMetric(String metric) {
        this.metric = metric;
    }

    public void setOperationId(int operationId) {
        this.operationId = operationId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
