/*
 * Declares delivery of a value for an integer id, with a flag marking the last value.
 */
package com.ralbenor.hdphone.mvp.view.webview.compat.bridge;

import androidx.annotation.Nullable;

public interface IInnerReturnValue {
    void returnValue(int id, @Nullable Object value, boolean completed);
}
