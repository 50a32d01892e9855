/*
 * A privacy-update dialog whose content text turns every occurrence of the policy title into a
 * link that is underlined and drawn in the highlight color. Clicking any of these links passes a
 * fixed policy URL to the listener set through setOnPrivacyListener. show2 shows the dialog only
 * when it is not already showing, and getType reports DIALOG_3.
 */
package com.ralbenor.hdphone.mvp.view.home.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralbenor.hdphone.mvp.view.home.factory.EnumPrivacyDialog;
import com.ralbenor.hdphone.mvp.view.home.factory.IPrivacyDialogFactory;

public class PrivacyHintPrivacyDialog extends BaseAbstractPrivacyDialog implements IPrivacyDialogFactory{
    public PrivacyHintPrivacyDialog(Context context, String userPrivacyIcpLink) {
        super(context, userPrivacyIcpLink);
    }

    @Override
    public SpannableStringBuilder buildContentText() {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
                "为了更好地保护您的个人信息，我们已于2026年8月20日公示新版《乐优选隐私政策》，新版政策将于2026年8月28日正式生效。\n" +
                "本次主要对“ 我们如何收集和使用您的个人信息”部分内容进行了修改。请您点击并仔细阅读新版《乐优选隐私政策》，特别关注以加粗、下划线或其他显著方式提示的内容。如有任何意见，请与我们联系。您点击同意即表示您已经阅读、理解并同意新版《乐优选隐私政策》。");
        int begin = 0;
        String protocolTitle = "《乐优选隐私政策》";
        // Each search starts at the end of the previous match, so every occurrence is styled once,
        // and the loop ends when indexOf returns -1. The text holds the title three times, and a
        // match at index i spans i to i + 9, the length of the title.
        int index = spannableStringBuilder.toString().indexOf(protocolTitle, begin);
        while (index >= 0) {
            begin = index + protocolTitle.length();
            spannableStringBuilder.setSpan(new NewPrivacyProtocolURLSpan(), index, begin, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), index, begin, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //下划线
            spannableStringBuilder.setSpan(new UnderlineSpan(), index, begin, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(highlightColor), index, begin, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = spannableStringBuilder.toString().indexOf(protocolTitle, begin);
        }
        return spannableStringBuilder;
    }

    /**
     * The constructor is private, so only this dialog creates these spans; a click does nothing
     * while privacyListener is null.
     */
    public class NewPrivacyProtocolURLSpan extends PrivacyProtocolURLSpan {

        private NewPrivacyProtocolURLSpan() {
            super();
        }

        @Override
        public void onClick(@NonNull View widget) {
            if(privacyListener != null){
                privacyListener.onPrivacyProtocolClick(widget,"https://m.shop.example/mall_h5/protocol/qualification-content?needNewWebview=1&type=current&version=new&name=%E4%B9%90%E4%BC%98%E9%80%89%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96");
            }
        }
    }

    @Override
    public boolean isShowing2() {
        return this.isShowing();
    }

    @Override
    public void show2() {
        // Calling show2 on a dialog that is already open does nothing.
        if(!this.isShowing()){
           this.show();
        }
    }

    @Override
    public EnumPrivacyDialog getType() {
        return EnumPrivacyDialog.DIALOG_3;
    }

    @Override
    public void setOnPrivacyListener(OnPrivacyListener listener) {
        // The span reads this field when it is clicked, so the listener can be set after the text
        // is built.
        this.privacyListener = listener;
    }
}
