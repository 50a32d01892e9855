/*
 * Page data for pasteText: one required string, content, which the bridge extracts with getData
 * and hands to the helper's pasteText.
 */
package com.ralbenor.hdphone.mvp.view.product.ability.bean;

import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled;
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

public class JsPasteTextParams extends InvokeParam {

    @AbilityRequiredFiled
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
