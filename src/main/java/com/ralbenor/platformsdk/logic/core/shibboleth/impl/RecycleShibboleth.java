/*
 * Turns clipboard text into a ShibbolethParseBean and can show a routed dialog for a server
 * response. parse calls parseBean, which needs both marker characters, then extractBean, which
 * Base64-decodes the text between the markers and reads it as JSON. Only a bean with a type and a
 * URL reaches dispatchBean. showDialog and dismissDialog share dialogFragment so at most one
 * dialog is held. The disposable field is filled by ShibbolethObserver.onSubscribe and released by
 * open. Each method first asks Robust's PatchProxy whether a patch replaces its body, and returns
 * that result if so.
 */
package com.ralbenor.platformsdk.logic.core.shibboleth.impl;

import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.shibboleth.bean.ShibbolethParseBean;
import com.ralbenor.platformsdk.ui.base.dialog.IDialogDismissListener;
import com.ralbenor.platformsdk.ui.base.dialog.bean.RecShibbolethBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ClipboardUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.disposables.Disposable;

public class RecycleShibboleth implements IShibboleth {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null unless the text holds both "靓" and "转", so extractBean runs only when both
     * markers exist.
     */
    private ShibbolethParseBean parseBean(String clipText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clipText}, this, changeQuickRedirect, false, 32195, new Class[]{String.class}, ShibbolethParseBean.class);
        if (result.isSupported) {
            return (ShibbolethParseBean) result.result;
        }
        ShibbolethParseBean parseBean = null;
        if (clipText.contains("靓") && clipText.contains("转")) {
            parseBean = extractBean(clipText, "靓", "转");
        }
        return parseBean;
    }


    @Override
    public void parse(AppCompatActivity context, String clipText) {
        if (PatchProxy.proxy(new Object[]{context, clipText}, this, changeQuickRedirect, false, 32194, new Class[]{AppCompatActivity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ShibbolethParseBean parseBean = parseBean(clipText);
        Logger2.d("RecycleShibboleth", "parseBean --> " + parseBean);
        // Type and URL must both be non-empty. A null bean, from missing markers or a failed
        // decode, is only logged.
        if (parseBean != null && !BeanUtils.isEmpty(parseBean.getType()) && !BeanUtils.isEmpty(parseBean.getUrl())) {
            Logger2.d("RecycleShibboleth", "parseBean.getType() --> " + parseBean.getType());
            Logger2.d("RecycleShibboleth", "parseBean.getUrl() --> " + parseBean.getUrl());
            dispatchBean(parseBean, context);
        }
    }

    /**
     * Takes the text after the first start marker up to the last end marker, so "靓abc转" gives
     * "abc". Because substring skips exactly one character after startIndex, start must be one
     * character long. Any failure, such as bad Base64, non-UTF-8 bytes or JSON that does not fit
     * the bean, is caught and gives null.
     */
    private ShibbolethParseBean extractBean(String clipText, String start, String end) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clipText, start, end}, this, changeQuickRedirect, false, 32196, new Class[]{String.class, String.class, String.class}, ShibbolethParseBean.class);
        if (result.isSupported) {
            return (ShibbolethParseBean) result.result;
        }
        ShibbolethParseBean parseBean = null;
        try {
            int startIndex = clipText.indexOf(start);
            int endIndex = clipText.lastIndexOf(end);
            if (startIndex != endIndex) {
                // If the end marker comes before the start, as in "转x靓" (start 2, end 0),
                // substring(3, 0) throws and the catch returns null.
                String textBean = clipText.substring(startIndex + 1, endIndex);
                Logger2.d("RecycleShibboleth", "textBean --> " + textBean);
                if (!BeanUtils.isEmpty(textBean)) {
                    byte[] decode = Base64.decode(textBean, 2);
                    String json = new String(decode, "utf-8");
                    parseBean = JsonUtils.fromJson(json, ShibbolethParseBean.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parseBean;
    }


    public void dispatchBean(ShibbolethParseBean bean, AppCompatActivity context) {
        if (PatchProxy.proxy(new Object[]{bean, context}, this, changeQuickRedirect, false, 32197, new Class[]{ShibbolethParseBean.class, AppCompatActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        // No type is handled here; the type is only read.
        bean.getType().hashCode();
    }

    /**
     * Dialog currently shown. showDialog replaces it, and dismissDialog dismisses it and clears
     * the field, so a second dismiss does nothing.
     */
    private BaseMvpDialogFragment dialogFragment;

    private void dismissDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32202, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (dialogFragment != null) {
            dialogFragment.dismiss();
            dialogFragment = null;
        }
    }

    /**
     * Package-private so ShibbolethObserver.onSubscribe can store its subscription here. open
     * disposes it.
     */
    Disposable disposable;

    final void showDialog(final AppCompatActivity context, NewBaseResponse<RecShibbolethBean> response) {

        if (PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 32200, new Class[]{AppCompatActivity.class, NewBaseResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is shown, and the clipboard is left as it is, for a missing response or data, a
        // null context, or a finishing activity.
        if (response == null || response.getData() == null || context == null || context.isFinishing()) {
            return;
        }
        // The earlier dialog is dismissed first, so the field never loses track of a visible one.
        dismissDialog();
        dialogFragment = (BaseMvpDialogFragment) ZLJRouter.getInstance().build("/recycle/shibbolethDialog")
                .withParcelable("extra_data", response.getData()).navigateFrom(context);
        dialogFragment.show(context.getSupportFragmentManager(), "recycle_shibboleth_dialog");
        dialogFragment.setDismissListener(new IDialogDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // The clipboard is cleared only after the dialog is shown.
        ClipboardUtils.clearClipboard(context);
    }

    @Override
    public void open(AppCompatActivity context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32201, new Class[]{AppCompatActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d("RecycleShibboleth", "disposable --> " + context);
        // Cancels a still-running subscription and drops the reference. The context is only
        // logged.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }
}
