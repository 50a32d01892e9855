package com.ralbenor.hdphone.imformationcenter.params;

/**
 * A message for the information center: its type picks the action that handles it, and data is
 * the action's JSON payload.
 */
public class InformationTypeBean {
    private int type;
    private String data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
