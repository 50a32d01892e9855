/*
 * Builds the browse-only privacy dialog: it supplies its layout and a content text where two
 * bracketed agreement titles are made clickable, underlined and highlighted, and it relabels the
 * cancel button to offer browse-only mode. The factory-facing methods isShowing2 and show2
 * delegate to the dialog's own isShowing and show, and getType reports DIALOG_1 so a factory can
 * tell this dialog apart.
 */
package com.ralbenor.hdphone.mvp.view.home.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.home.factory.EnumPrivacyDialog;
import com.ralbenor.hdphone.mvp.view.home.factory.IPrivacyDialogFactory;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * desc: 仅浏览模式隐私弹窗
 */

public class BrowseModePrivacyDialog extends BaseAbstractPrivacyDialog implements IPrivacyDialogFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BrowseModePrivacyDialog(Context context, String schemeUrl) {
        super(context, schemeUrl);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.dialog_browse_mode;
    }

    @Override
    public void setOnPrivacyListener(OnPrivacyListener privacyListener) {
        this.privacyListener = privacyListener;
    }

    @Override
    public SpannableStringBuilder buildContentText() {
        final String fromHtmlText = "如您不同意《优品汇隐私政策》与《优品汇用户服务协议》，我们将无法为您提供优品汇APP的完整功能，您可以选择使用仅浏览模式或直接退出应用";
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(fromHtmlText);

        // Indices are character positions in fromHtmlText with an exclusive end: 5..14 covers
        // characters 5 through 13, the first bracketed title with both marks, and 15..26 covers
        // characters 15 through 25, the second one; any edit to the text means recomputing these
        // four values.
        int userDoNotStartIndex = 5;//"《隐私政策》"开始
        int userDoNotEndIndex = 14;//"《隐私政策》"结束
        int privacyDoNotStartIndex = userDoNotEndIndex + 1;//"《用户服务协议》"开始
        int privacyDoNotEndIndex = privacyDoNotStartIndex + 11;//"《用户服务协议》"结束
        // Each range gets the same four spans (click span, normal style, underline, highlight
        // colour); only the click span class differs between the two ranges.
        stringBuilder.setSpan(new PrivacyProtocolURLSpan(), userDoNotStartIndex, userDoNotEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), userDoNotStartIndex, userDoNotEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new UnderlineSpan(), userDoNotStartIndex, userDoNotEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体颜色
        stringBuilder.setSpan(new ForegroundColorSpan(highlightColor), userDoNotStartIndex, userDoNotEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new UserURLSpan(), privacyDoNotStartIndex, privacyDoNotEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), privacyDoNotStartIndex, privacyDoNotEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new UnderlineSpan(), privacyDoNotStartIndex, privacyDoNotEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体颜色
        stringBuilder.setSpan(new ForegroundColorSpan(highlightColor), privacyDoNotStartIndex, privacyDoNotEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    @Override
    public void setBrowseModeButtonText() {
        // The base behaviour runs first so the label set here is applied last; a null cancel view
        // skips the relabel.
        super.setBrowseModeButtonText();
        if (null != getCancelView()) {
            getCancelView().setText("进入仅浏览模式");
        }
    }

    @Override
    public boolean isShowing2() {
        return isShowing();
    }

    @Override
    public void show2() {
        // The isShowing check keeps repeated factory calls from showing the dialog again while it
        // is already visible.
        if (!isShowing()) {
            show();
        }
    }

    @Override
    public EnumPrivacyDialog getType() {
        return EnumPrivacyDialog.DIALOG_1;
    }
}
