/*
 * Page data for browsePicture, holding a required list of strings and a required int index into
 * that list, both passed unchanged to the helper.
 */
package com.ralbenor.hdphone.mvp.view.product.ability.bean;

import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled;
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

import java.util.List;

public class JsBrowsePictureParams extends InvokeParam {

    @AbilityRequiredFiled
    private int index;

    @AbilityRequiredFiled
    private List<String> list;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

}
