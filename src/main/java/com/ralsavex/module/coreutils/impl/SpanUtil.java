/*
 * Provides a clickable span for telephone links. getTelSpan() creates a TelSpan, setUrl() accepts
 * only strings starting with "tel:", and a click passes that URL, the code 4 and the clicked view
 * to the LinkClickDealer given to setLinkDealer(). Each click is wrapped in
 * NBSActionInstrumentation enter and exit calls.
 */
package com.ralsavex.module.coreutils.impl;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.module.coreutils.interf.LinkClickDealer;

/**
 * UI实用工具类
 */
public class SpanUtil {

    public static TelSpan getTelSpan() {
        return new TelSpan();
    }

    public static abstract class HaveUrlClickableSpan extends ClickableSpan {

        /**
         * 设置链接处理器
         *
         * @param dealer 链接处理器
         */
        public abstract void setLinkDealer(LinkClickDealer dealer);

        /**
         * 设置该span点击后响应的url
         *
         * @param url 处理该span点击后的url
         * @return 当url正确时返回true
         */
        public abstract boolean setUrl(String url);
    }

    /**
     * 通话
     */
    @NBSInstrumented
    public static class TelSpan extends HaveUrlClickableSpan {

        private String mTelUrl;

        private LinkClickDealer dealer;

        TelSpan() {

        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            // Both a dealer and an accepted URL are required; otherwise a click does nothing
            // beyond the instrumentation calls.
            if (dealer != null && mTelUrl != null) {
                dealer.deal(mTelUrl, 4, v);
            }
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void setLinkDealer(LinkClickDealer dealer) {
            this.dealer = dealer;
        }

        @Override
        public boolean setUrl(String url) {
            // A rejected URL keeps any earlier accepted one. For example, setUrl("tel:1") followed
            // by setUrl("x") still holds "tel:1" and returns false.
            if (url != null && url.startsWith("tel:")) {
                this.mTelUrl = url;
                return true;
            }
            return false;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only a span with an accepted URL gets the link color without an underline; the super
            // method is not called, so otherwise the paint is left as it is.
            if (mTelUrl != null) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }
    }
}
