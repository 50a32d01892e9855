/*
 * Browse-mode variant that keeps the base layout, page flow and listener handling, and supplies
 * the hint text plus the show, query, type and listener methods of the factory interface.
 * buildContentText returns one fixed string with three clickable ranges, each using one of the
 * base class's span classes, so taps on them reach the listener stored by setOnPrivacyListener.
 */
package com.ralbenor.hdphone.mvp.view.home.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.ralbenor.hdphone.mvp.view.home.factory.EnumPrivacyDialog;
import com.ralbenor.hdphone.mvp.view.home.factory.IPrivacyDialogFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BrowseModeHintPrivacyDialog extends BaseAbstractPrivacyDialog implements IPrivacyDialogFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BrowseModeHintPrivacyDialog(Context mContext, String mData) {
        super(mContext, mData);
    }

    /**
     * 展示dialog，已展示时不重复展示
     */
    @Override
    public void show2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11899, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Calls super.show() only when the dialog is not already showing, so repeated show2 calls
        // do not show it again.
        if (!isShowing()) {
            super.show();
        }
    }

    @Override
    public boolean isShowing2() {
        // This guard returns a value, so a supported result replaces the method's answer with its
        // Boolean payload.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11900, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return isShowing();
    }

    @Override
    public EnumPrivacyDialog getType() {
        // Fixed tag by which callers can tell this dialog apart from other dialogs they create.
        return EnumPrivacyDialog.DIALOG_0;
    }

    @Override
    public void setOnPrivacyListener(BaseAbstractPrivacyDialog.OnPrivacyListener onPrivacyItemListener) {
        // The base class reads this field only when a button or link is tapped, so the listener
        // can be set after show2.
        this.privacyListener = onPrivacyItemListener;
    }

    @Override
    public SpannableStringBuilder buildContentText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11898, new Class[0], SpannableStringBuilder.class);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }
        // The span offsets below are UTF-16 char indices into this exact string, with each escape
        // counting as one char and end indices exclusive; changing any text before index 137
        // shifts the ranges.
        SpannableStringBuilder builder = new SpannableStringBuilder("\u975e\u201c\u4ec5\u6d4f\u89c8\u6a21\u5f0f\u201d\u4e0b\u4f1a\u6d89\u53ca\u7528\u6237\u4e2a\u4eba\u4fe1\u606f\u7684\u5904\u7406\uff0c\u6211\u4eec\u9700\u5728\u83b7\u5f97\u60a8\u6388\u6743\u540c\u610f\u300a\u4f18\u54c1\u6c47\u9690\u79c1\u653f\u7b56\u300b\u540e\u65b9\u80fd\u63d0\u4f9b\uff0c\u60a8\u53ef\u4ee5\u67e5\u9605\u300a\u4f18\u54c1\u6c47\u9690\u79c1\u653f\u7b56<\u7b80\u8981\u7248>\u300b\u5feb\u901f\u4e86\u89e3\u6211\u4eec\u5982\u4f55\u6536\u96c6\u3001\u5904\u7406\u548c\u4fdd\u62a4\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f\u3002\u5982\u60a8\u5e0c\u671b\u4e86\u89e3\u6211\u4eec\u8be6\u7ec6\u7684\u9690\u79c1\u653f\u7b56\u53ca\u7528\u6237\u6743\u5229\u4e49\u52a1\uff0c\u8bf7\u67e5\u9605\u5b8c\u6574\u7684\u300a\u4f18\u54c1\u6c47\u9690\u79c1\u653f\u7b56\u300b\u53ca\u300a\u7528\u6237\u670d\u52a1\u534f\u8bae\u300b\u3002\u5728\u60a8\u540c\u610f\u300a\u4f18\u54c1\u6c47\u9690\u79c1\u653f\u7b56\u300b\u540e\uff0c\u6211\u4eec\u5c06\u8fdb\u884c\u96c6\u6210SDK\u7684\u521d\u59cb\u5316\u5de5\u4f5c\uff0c\u4f1a\u6536\u96c6\u60a8\u7684AndroidId\u3001Mac\u5730\u5740\u3001IMEI\u3001IMSI\u3001IP\u3001\u8bbe\u5907\u5e8f\u5217\u53f7\uff0c\u4ee5\u4fdd\u969cApp\u6b63\u5e38\u6570\u636e\u7edf\u8ba1\u548c\u5b89\u5168\u98ce\u63a7\u3002\u4e3a\u4e86\u65b9\u4fbf\u60a8\u7684\u67e5\u9605\uff0c\u5728\u60a8\u540c\u610f\u300a\u4f18\u54c1\u6c47\u9690\u79c1\u653f\u7b56\u300b\u540e\u53ef\u5728\u4f18\u54c1\u6c47app\u201c\u6211\u7684-\u8bbe\u7f6e-\u4f18\u54c1\u6c47\u9690\u79c1\u653f\u7b56<\u7b80\u8981\u7248>\u201d\u4ee5\u53ca\u201c\u6211\u7684-\u8bbe\u7f6e-\u4f18\u54c1\u6c47\u5e73\u53f0\u534f\u8bae-\u4f18\u54c1\u6c47\u9690\u79c1\u653f\u7b56\u201d\u4e2d\u518d\u884c\u67e5\u770b\u76f8\u5e94\u5185\u5bb9\u3002");
        // Chars 53 to 66, 14 in all, get the PrivacyProtocolSimplifyURLSpan link, a normal-weight
        // style, an underline and highlightColor.
        builder.setSpan(new BaseAbstractPrivacyDialog.PrivacyProtocolSimplifyURLSpan(), 53, 67, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Unlike the other three spans on this range, this StyleSpan is inclusive at its start, so
        // text inserted at index 53 would take its style.
        builder.setSpan(new StyleSpan(Typeface.NORMAL), 53, 67, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new UnderlineSpan(), 53, 67, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(highlightColor), 53, 67, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Chars 119 to 127, 9 in all, get the PrivacyProtocolURLSpan link with the same three
        // styling spans.
        builder.setSpan(new BaseAbstractPrivacyDialog.PrivacyProtocolURLSpan(), 119, 128, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.NORMAL), 119, 128, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new UnderlineSpan(), 119, 128, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(highlightColor), 119, 128, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Chars 129 to 136, 8 in all, get the UserURLSpan link; it starts one char after the
        // previous range, so char 128 carries no span.
        builder.setSpan(new BaseAbstractPrivacyDialog.UserURLSpan(), 129, 137, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.NORMAL), 129, 137, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new UnderlineSpan(), 129, 137, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(highlightColor), 129, 137, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }
}
