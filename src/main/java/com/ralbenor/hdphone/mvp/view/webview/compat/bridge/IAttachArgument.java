/*
 * Declares a callback that hands an object an optional Bundle of arguments.
 */
package com.ralbenor.hdphone.mvp.view.webview.compat.bridge;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface IAttachArgument {
    void attachArguments(@Nullable Bundle arguments);
}
