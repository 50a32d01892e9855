/*
 * Holds what a dialog is shown with: title and message as plain or spanned text, items, image and
 * icon resources, an image Uri, typed data, string extras and cancel and button flags. Values go
 * in through chained setters and come out through getters, and the type parameter T applies only
 * to the data field.
 */
package com.ralsavex.uilib.dialog.config;

import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;

/**
 * 弹窗参数
 */
public class DialogParam<T> {
    private String title;
    private Spanned titleSpanned;
    private String message;
    private Spanned messageSpanned;
    private String[] items;
    private int imageResId;
    private int iconResId;
    private T data;
    private String subtitle;
    private String summary;
    private Uri imageUri;
    private Bundle extras;
    /**
     * Defaults differ: canceledOnTouchOutside starts false while cancelable starts true.
     */
    private boolean canceledOnTouchOutside = false;
    private boolean cancelable = true;
    /**
     * Read by the dialog modules: whether the close button shows (hidden unless set) and whether
     * a button click also closes the dialog (it does unless set).
     */
    private boolean showCloseButton = false;
    private boolean closeDialogAfterClickButton = true;

    /**
     * Like most setters here this returns the raw DialogParam, so a chain that continues past it
     * loses T; setData alone returns DialogParam<T>.
     */
    public DialogParam setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogParam setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public String[] getItems() {
        return items;
    }

    public String getMessage() {
        return message;
    }

    public Spanned getMessageSpanned() {
        return messageSpanned;
    }

    public String getTitle() {
        return title;
    }

    public int getImageResId() {
        return imageResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public DialogParam setItems(String[] items) {
        this.items = items;
        return this;
    }

    public Spanned getTitleSpanned() {
        return titleSpanned;
    }

    public T getData() {
        return data;
    }

    public DialogParam<T> setData(T data) {
        this.data = data;
        return this;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * The Bundle is created on the first putExtra, so a param that never had an extra carries no
     * Bundle at all.
     */
    public DialogParam putExtra(String key, String value) {
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putString(key, value);
        return this;
    }

    /**
     * Returns an empty string while no extra has ever been put, but null once the Bundle exists
     * and the key is absent, since Bundle.getString returns null for a missing key; callers must
     * handle both results.
     */
    public String getExtra(String key) {
        if (extras == null) {
            return "";
        }
        return extras.getString(key);
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public String getSummary() {
        return summary;
    }

    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    public boolean isCloseDialogAfterClickButton() {
        return closeDialogAfterClickButton;
    }
}
