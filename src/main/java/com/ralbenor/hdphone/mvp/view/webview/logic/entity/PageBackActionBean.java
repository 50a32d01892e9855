/*
 * Subclass of InvokeParam that adds no fields or behaviour of its own.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic.entity;

import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

public class PageBackActionBean extends InvokeParam {
}
