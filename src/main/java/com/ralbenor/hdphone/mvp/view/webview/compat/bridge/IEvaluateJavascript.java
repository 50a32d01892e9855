/*
 * Runs a JavaScript string; the bridge sends callback and alert scripts through it.
 */
package com.ralbenor.hdphone.mvp.view.webview.compat.bridge;

import androidx.annotation.NonNull;

public interface IEvaluateJavascript {
    void evaluateJavascript(@NonNull String script);
}
