/*
 * Copies text or a whole ClipData to the system clipboard, reads the first clip item back as text,
 * and overwrites the clipboard with an empty text clip. Every method first calls PatchProxy.proxy
 * with its arguments and, when the result is marked supported, returns that result instead of
 * running its own body. The write methods catch and print any exception, so a missing clipboard
 * service or a failing toast never reaches the caller; the read method returns an empty string
 * instead.
 */
package com.ralbenor.platformsdk.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralbenor.platformsdk.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ClipboardUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void copyTextWithToast(Context context, String text, String toastText) {
        if (PatchProxy.proxy(new Object[]{context, text, toastText}, null, changeQuickRedirect, true, 33537, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported)
            return;

        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", text);
            // The toast is built only after setPrimaryClip returns, so a copy that throws shows no
            // toast.
            clipboardManager.setPrimaryClip(clip);
            new Toast2Utils(context, R.layout.toast2_layout, toastText).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void copyText(Context context, String text) {
        if (PatchProxy.proxy(new Object[]{context, text}, null, changeQuickRedirect, true, 33538, new Class[]{Context.class, String.class}, Void.TYPE).isSupported)
            return;

        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Plain-text clips written by this class are all labelled "text", so calling
            // getClipboardText with tag "text" skips them and returns "".
            ClipData clip = ClipData.newPlainText("text", text);
            clipboardManager.setPrimaryClip(clip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the first item's text unless the clip's label equals tag; an empty string covers a
     * missing service, an empty clipboard, a matching label, an item with no text, and any thrown
     * exception.
     */
    public static String getClipboardText(Context context, String tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, tag}, null, changeQuickRedirect, true, 33539, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported)
            return (String) result.result;

        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            return "";
        }
        try {
            ClipData primaryClip = clipboardManager.getPrimaryClip();
            if (primaryClip != null && primaryClip.getItemCount() >= 1) {
                // A clip with no description is still read, since there is no label to compare;
                // for example, tag "text" with a clip labelled "text" falls through to the final
                // return "".
                if (primaryClip.getDescription() == null ||
                        !TextUtils.equals(primaryClip.getDescription().getLabel(), tag)) {
                    ClipData.Item item = primaryClip.getItemAt(0);
                    if (item != null && item.getText() != null) {
                        return item.getText().toString();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }


    /**
     * 清除剪切板
     *
     * @param context 上下文
     */
    public static void clearClipboard(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33540, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;

        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip is replaced by a new one whose text is null rather than removed, so a later
            // getClipboardText finds no text and returns "".
            ClipData clip1 = ClipData.newPlainText("text", null);
            clipboardManager.setPrimaryClip(clip1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void copyClipWithToast(@NonNull Context context, @NonNull ClipData clipData, @NonNull String tips) {
        if (PatchProxy.proxy(new Object[]{context, clipData, tips}, null, changeQuickRedirect, true, 33535, new Class[]{Context.class, ClipData.class, String.class}, Void.TYPE).isSupported)
            return;

        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The caller's ClipData goes in unchanged, keeping its own label and items.
            clipboardManager.setPrimaryClip(clipData);
            new Toast2Utils(context, R.layout.toast2_layout, tips).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
