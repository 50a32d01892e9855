package com.hdphone.zljutils.impl;

import android.widget.Toast;

import com.hdphone.zljutils.ZljUtils;

/** Short toasts on the Application's context. */
public class ToastUtilImpl {

    public void show(CharSequence message) {
        Toast.makeText(ZljUtils.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(CharSequence message) {
        show(message);
    }
}
