/*
 * Abstract themed Dialog base for loading dialogs, with an empty IBuilder interface for builders.
 */
package com.ralsavex.base.page;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * loading dialog for activity
 */
public abstract class ILoadingDialog extends Dialog {

    public ILoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface IBuilder {

    }
}
