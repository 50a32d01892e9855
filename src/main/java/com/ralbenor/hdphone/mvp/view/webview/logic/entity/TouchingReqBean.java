/*
 * Pairs an int type with a ParamsMap payload behind accessors.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic.entity;

import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

public class TouchingReqBean extends InvokeParam {

    private int type;
    private ParamsMap data;

    /**
     * Leaves type at 0 and data null until the setters run.
     */
    public TouchingReqBean() {
    }

    /**
     * Stores the given map reference as it is, so later changes to that map show through getData.
     */
    public TouchingReqBean(int type, ParamsMap data) {
        this.type = type;
        this.data = data;
    }

    public ParamsMap getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setData(ParamsMap data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }
}
