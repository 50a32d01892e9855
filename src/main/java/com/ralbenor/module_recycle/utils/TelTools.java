/*
 * Finds phone-number-like runs in free text and turns them into tappable links in a TextView.
 * parsePhoneNumbers scans with a regular expression, keeps matches 11 to 13 characters long, and
 * uses isNumeric on the single first and last characters to decide whether to trim a non-digit
 * edge character. linkPhoneNumbers parses the same text and wraps the first occurrence of each
 * result in a clickable span that opens the dialer with a tel: URI.
 */
package com.ralbenor.module_recycle.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TelTools {

    /**
     * 判断是否为数字字符串
     */
    public static boolean isNumeric(String str) {
        // The * lets an empty string count as numeric, and a null argument makes matcher() throw
        // NullPointerException; callers here pass only single characters.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }


    /**
     * 解析出一段文字中的电话号码
     */

    public static List<String> parsePhoneNumbers(String input) {
        List<String> strNoList = new ArrayList<>();
        // Null or empty input yields an empty list, never null.
        if (null == input || input.length() <= 0) {
            return strNoList;
        }
        // A match is an optional prefix of digits that may be in parentheses and may end with a
        // hyphen, then digits with optional hyphen-joined groups. The match is greedy, so a run of
        // 14 digits becomes one match and is dropped as a whole rather than split.
        Pattern p = Pattern.compile("(\\(?\\d+\\)?\\-?)?\\d+(\\-?\\d+)*");
        Matcher m = p.matcher(input);
        while (m.find()) {
            String strNo = m.group();
            Logger2.d("strNo-->", "strNo: " + strNo);
            //过滤掉长度不符的字符
            if (strNo.length() < 11 || strNo.length() > 13) {
                continue;
            }
            switch (strNo.length()) {
                // An 11-character match with separators, such as "010-1234567", is also kept
                // unchanged.
                case 11: {
                    //字符串长度11 直接视为号码
                    strNoList.add(strNo);
                    break;
                }
                case 12: {
                    // Example: "(0755)123456" has 12 characters, a non-digit front and a digit
                    // end, so the first branch strips it to "0755)123456". A 12-character match
                    // made only of digits, with no hyphen, fits no branch and is dropped.
                    String frontStr = strNo.substring(0, 1);
                    String endStr = strNo.substring(strNo.length() - 1, strNo.length());
                    if (!isNumeric(frontStr) && isNumeric(endStr)) {
                        //去掉首位字符
                        strNo = strNo.substring(1, strNo.length());
                        strNoList.add(strNo);
                    } else if (!isNumeric(endStr) && isNumeric(frontStr)) {
                        //截取去掉后方的位数
                        strNo = strNo.substring(0, strNo.length() - 1);
                        strNoList.add(strNo);
                    } else if (isNumeric(frontStr) && isNumeric(endStr) && strNo.contains("-")) {
                        //纯数字+符合 为电话号码
                        strNoList.add(strNo);
                    } else if (!isNumeric(endStr) && !isNumeric(frontStr)) {
                        //掐头去尾
                        strNo = strNo.substring(1, strNo.length() - 1);
                        strNoList.add(strNo);
                    }
                    break;
                }
                case 13: {
                    String frontStr = strNo.substring(0, 1);
                    String endStr = strNo.substring(strNo.length() - 1, strNo.length());
                    // Example: "0755-12345678" has 13 characters, digits at both ends and a
                    // hyphen, so it is kept as is.
                    if (isNumeric(frontStr) && isNumeric(endStr) && strNo.contains("-")) {
                        strNoList.add(strNo);
                    } else if (!isNumeric(frontStr) && isNumeric(endStr)) {
                        //去掉首位字符
                        strNo = strNo.substring(1, strNo.length());
                        strNoList.add(strNo);
                    } else if (!isNumeric(endStr) && isNumeric(frontStr)) {
                        //截取去掉后方的位数
                        strNo = strNo.substring(0, strNo.length() - 1);
                        strNoList.add(strNo);
                    } else if (!isNumeric(frontStr) && !isNumeric(endStr)) {
                        //掐头去尾
                        strNo = strNo.substring(1, strNo.length() - 1);
                        strNoList.add(strNo);
                    }
                    break;
                }
            }
        }
        Logger2.d("parseTelNo", "parseTelNo-->" + strNoList.toString());
        return strNoList;
    }


    /**
     * A null content produces an empty list, so nothing is set; a null tv means the spans are
     * built and then discarded.
     */
    public static void linkPhoneNumbers(@Nullable Context context, @Nullable TextView tv, @Nullable String content, @ColorInt int color, boolean isLineShow) {
        List<String> strings = parsePhoneNumbers(content);
        if (null != content && strings.size() > 0) {
            SpannableString spannableString = new SpannableString(content);
            for (final String phoneNumber : strings) {
                if (BeanUtils.isEmpty(phoneNumber)) {
                    continue;
                }
                // indexOf finds only the first occurrence, so a number that appears twice gets a
                // link only on its first appearance.
                int index = content.indexOf(phoneNumber);
                if (index < 0) {
                    continue;
                }
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        // The instrumentation enter and exit calls bracket the whole handler, so
                        // the exit call still runs after a caught failure.
                        NBSActionInstrumentation.onClickEventEnter(widget, this);
                        try {
                            // ACTION_DIAL opens the dialer with the number filled in but does not
                            // place the call. A null context or a missing dialer raises an
                            // exception, which the catch below prints and swallows.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + phoneNumber);
                            intent.setData(data);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        NBSActionInstrumentation.onClickEventExit();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Uses the color and underline flag captured from the method's arguments
                        // for every linked number.
                        ds.setColor(color);
                        ds.setUnderlineText(isLineShow);
                    }
                };
                // EXCLUSIVE_EXCLUSIVE keeps text typed later at either edge of the number out of
                // the link.
                spannableString.setSpan(clickableSpan, index, index + phoneNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (null != tv) {
                // ClickableSpan only receives taps when the TextView has a LinkMovementMethod
                // installed.
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                //设置点击后的高亮颜色为白色
                tv.setHighlightColor(Color.WHITE);
                tv.setText(spannableString);
            }
        }
    }
}
