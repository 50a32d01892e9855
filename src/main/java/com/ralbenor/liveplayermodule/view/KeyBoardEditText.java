/*
 * An EditText that sees the back-key release before the input method does and reports it to a
 * listener, so callers can react when the user dismisses the soft keyboard with back.
 */
package com.ralbenor.liveplayermodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class KeyBoardEditText extends AppCompatEditText {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String TAG = "KeyBoardEditText";
    private OnKeyBoardHideListener hideListener;

    public KeyBoardEditText(Context context) {
        super(context);
    }

    public KeyBoardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyBoardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // When the redirect check reports isSupported, its boolean result replaces the normal key
        // handling.
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 22977, new Class[]{int.class, KeyEvent.class}, Boolean.TYPE);
        if (redirect.isSupported) {
            return (Boolean) redirect.result;
        }
        Log.i(TAG, "key " + event.getAction());
        // Only the release of back is caught. Key-down and all other keys go straight to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // The default handling still runs, but its return value is discarded in favour of
            // false below, so the event keeps propagating.
            super.onKeyPreIme(keyCode, event);
            // A listener must be set before a back release reaches this view, because it is called
            // without a null check.
            hideListener.onKeyBoardHide(keyCode, event);
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnKeyBoardHideListener(OnKeyBoardHideListener listener) {
        this.hideListener = listener;
    }

    public interface OnKeyBoardHideListener {
        void onKeyBoardHide(int keyCode, KeyEvent event);
    }
}
