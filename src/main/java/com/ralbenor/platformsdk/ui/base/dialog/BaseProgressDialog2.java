package com.ralbenor.platformsdk.ui.base.dialog;

import android.content.Context;

/**
 * The loading dialog under the name that part of the app uses; it is {@link BaseProgressDialog}.
 */
public class BaseProgressDialog2 extends BaseProgressDialog {

    public BaseProgressDialog2(Context context) {
        super(context);
    }
}
