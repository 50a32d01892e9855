/*
 * Finds phone-number-like digit runs in text and turns them into tappable spans that open the
 * dialer. parseTelNumbers scans with a regex, keeps matches of 11 to 13 characters and, depending
 * on length, trims a non-digit end character. Both link methods then locate each kept string in
 * the text, span it with the given color and underline, and put the result in the TextView. They
 * differ only on text without numbers: one leaves the view untouched, the other sets the plain
 * text.
 */
package com.ralbenor.hdphone.mvp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TelTools {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setTelNumberLinks(@Nullable final Context context, @Nullable TextView textView, @Nullable String text, @ColorInt final int color, final boolean underline) {
        // A loaded patch replaces the whole method when PatchProxy reports supported; the boolean
        // is boxed as a Byte of 1 or 0 for the proxy call.
        if (PatchProxy.proxy(new Object[]{context, textView, text, new Integer(color), new Byte(underline ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 8800, new Class[]{Context.class, TextView.class, String.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        List<String> parseTelNumbers = parseTelNumbers(text);
        // Null text or no numbers returns before the TextView is touched, so whatever it already
        // shows stays.
        if (text == null || parseTelNumbers.size() <= 0) {
            return;
        }
        SpannableString spannableString = new SpannableString(text);
        for (final String telNumber : parseTelNumbers) {
            if (!BeanUtils.isEmpty(telNumber)) {
                // Each number is found by its first occurrence, so a number written twice links
                // only the first place and gets two spans there; a trimmed number, such as one
                // without its leading parenthesis, is located as the remaining substring.
                int indexOf = text.indexOf(telNumber);
                if (indexOf < 0) {
                    continue;
                }
                spannableString.setSpan(new ClickableSpan() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(@NonNull View view) {
                        // Enter and exit calls are kept paired, including on the patched early
                        // return.
                        NBSActionInstrumentation.onClickEventEnter(view);
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8803, new Class[]{View.class}, Void.TYPE).isSupported) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        try {
                            // ACTION_DIAL only opens the dialer with the number filled in, so no
                            // call permission is needed; any exception from starting it, such as
                            // no app handling the intent, is printed and swallowed.
                            Intent intent = new Intent("android.intent.action.DIAL");
                            intent.setData(Uri.parse("tel:" + telNumber));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint textPaint) {
                        if (PatchProxy.proxy(new Object[]{textPaint}, this, changeQuickRedirect, false, 8804, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // color and underline are captured when the span is created and reapplied
                        // on every draw.
                        textPaint.setColor(color);
                        textPaint.setUnderlineText(underline);
                    }
                }, indexOf, indexOf + telNumber.length(), 33);
            }
        }
        if (textView != null) {
            // LinkMovementMethod routes taps on the text to the ClickableSpan's onClick; without
            // it the spans only change how the text is drawn.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(-1);
            textView.setText(spannableString);
        }
    }

    public static void setTelNumberLinksOrText(@Nullable final Context context, @Nullable TextView textView, @Nullable String text, @ColorInt final int color, final boolean underline) {
        if (PatchProxy.proxy(new Object[]{context, textView, text, new Integer(color), new Byte(underline ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 8801, new Class[]{Context.class, TextView.class, String.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        List<String> parseTelNumbers = parseTelNumbers(text);
        // Unlike setTelNumberLinks, this path still shows the text, plain, and sets null when text
        // is null.
        if (text == null || parseTelNumbers.size() <= 0) {
            if (textView != null) {
                textView.setText(text);
            }
            return;
        }
        SpannableString spannableString = new SpannableString(text);
        // The span setup below matches setTelNumberLinks, with its own patch ids for the click and
        // draw handlers.
        for (final String telNumber : parseTelNumbers) {
            if (!BeanUtils.isEmpty(telNumber)) {
                int indexOf = text.indexOf(telNumber);
                if (indexOf < 0) {
                    continue;
                }
                spannableString.setSpan(new ClickableSpan() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(@NonNull View view) {
                        NBSActionInstrumentation.onClickEventEnter(view);
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8805, new Class[]{View.class}, Void.TYPE).isSupported) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        try {
                            Intent intent = new Intent("android.intent.action.DIAL");
                            intent.setData(Uri.parse("tel:" + telNumber));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint textPaint) {
                        if (PatchProxy.proxy(new Object[]{textPaint}, this, changeQuickRedirect, false, 8806, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        textPaint.setColor(color);
                        textPaint.setUnderlineText(underline);
                    }
                }, indexOf, indexOf + telNumber.length(), 33);
            }
        }
        if (textView != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(-1);
            textView.setText(spannableString);
        }
    }

    public static boolean isDigits(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 8802, new Class[]{String.class}, Boolean.TYPE);
        // The pattern allows zero characters, so the empty string counts as digits; the callers
        // below pass single characters.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : Pattern.compile("[0-9]*").matcher(text).matches();
    }

    public static List<String> parseTelNumbers(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 8796, new Class[]{String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // The unpatched path returns an empty list, not null, for null or empty text.
        ArrayList telNumbers = new ArrayList();
        if (text != null && text.length() > 0) {
            // The pattern takes an optional group of an optional '(', digits, an optional ')' and
            // an optional '-', then digits joined by optional hyphens; in 'tel 0755-12345678.' it
            // matches '0755-12345678'.
            Matcher matcher = Pattern.compile("(\\(?\\d+\\)?\\-?)?\\d+(\\-?\\d+)*").matcher(text);
            while (matcher.find()) {
                String group = matcher.group();
                Logger2.log("strNo-->", "strNo: " + group);
                // Only matches of 11, 12 or 13 characters are considered; shorter runs such as a
                // 6-digit code, and longer ones, are dropped.
                if (group.length() >= 11 && group.length() <= 13) {
                    switch (group.length()) {
                        case 11:
                            // Any 11-character match is kept as is, for example 13812345678.
                            telNumbers.add(group);
                            break;
                        case 12:
                            String firstChar = group.substring(0, 1);
                            String lastChar = group.substring(group.length() - 1, group.length());
                            // A 12-character match loses a non-digit end character, so
                            // '(10)12345678' becomes '10)12345678' because only the first
                            // character is checked. With digits at both ends it is kept only if it
                            // contains a hyphen, so '010-12345678' stays and '123456789012' is
                            // dropped.
                            if (!isDigits(firstChar) && isDigits(lastChar)) {
                                telNumbers.add(group.substring(1, group.length()));
                                break;
                            } else if (!isDigits(lastChar) && isDigits(firstChar)) {
                                telNumbers.add(group.substring(0, group.length() - 1));
                                break;
                            } else if (isDigits(firstChar) && isDigits(lastChar) && group.contains("-")) {
                                telNumbers.add(group);
                                break;
                            } else if (!isDigits(lastChar) && !isDigits(firstChar)) {
                                telNumbers.add(group.substring(1, group.length() - 1));
                                break;
                            }
                            break;
                        case 13:
                            String leadingChar = group.substring(0, 1);
                            String trailingChar = group.substring(group.length() - 1, group.length());
                            // A 13-character match is kept whole only with digit ends and a
                            // hyphen, like '0755-12345678'. Otherwise a non-digit end is trimmed,
                            // so '(0755)1234567' becomes '0755)1234567', and a run of 13 plain
                            // digits is dropped.
                            if (!isDigits(leadingChar) || !isDigits(trailingChar) || !group.contains("-")) {
                                if (isDigits(leadingChar)) {
                                    if (!isDigits(trailingChar)) {
                                        telNumbers.add(group.substring(0, group.length() - 1));
                                        break;
                                    }
                                } else if (!isDigits(trailingChar)) {
                                    if (!isDigits(leadingChar)) {
                                        telNumbers.add(group.substring(1, group.length() - 1));
                                        break;
                                    }
                                } else {
                                    telNumbers.add(group.substring(1, group.length()));
                                    break;
                                }
                            } else {
                                telNumbers.add(group);
                                break;
                            }
                            break;
                    }
                }
            }
            Logger2.log("parseTelNo", "parseTelNo-->" + telNumbers.toString());
        }
        return telNumbers;
    }
}
