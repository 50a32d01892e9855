/*
 * Holds clickable text spans. TelSpan hands its phone number to a LinkClickDealer when clicked and
 * draws the link without an underline. HaveUrlClickableSpan is an empty abstract base that lets
 * callers recognize these spans by type.
 */
package com.ralsavex.util.impl;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.util.interf.LinkClickDealer;

/**
 * 文本span操作、跳转相关类
 *
 */

@Deprecated
public class SpanUtil {

    public static abstract class HaveUrlClickableSpan extends ClickableSpan {
    }

    /**
     * 电话跳转样式
     */
    @NBSInstrumented
    public static class TelSpan extends HaveUrlClickableSpan {
        TelSpan() {
        }

        private LinkClickDealer linkClickDealer;

        /**
         * 电话号码
         */
        private String phoneNumber;

        @Override
        public void onClick(View view) {
            // The enter and exit calls bracket the click for instrumentation and run even when
            // nothing is dispatched.
            NBSActionInstrumentation.onClickEventEnter(view);
            // 跳转电话
            if (linkClickDealer != null && phoneNumber != null) {
                linkClickDealer.deal(phoneNumber, 4, view);
            }
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {

            // super is not called, so without a number the paint keeps its current style; with one
            // it takes the link color.
            if (phoneNumber != null) {
                ds.setColor(ds.linkColor);
                //去掉下划线
                ds.setUnderlineText(false);
            }

        }
    }

}
