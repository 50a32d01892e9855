/*
 * Picks the clipboard-code handler that fits a piece of text, testing in a fixed order so the
 * first hit wins: either of two marker symbols gives ProductShibboleth, both of two marker
 * characters gives RecycleShibboleth, and a span enclosed by yen signs gives NewRecycleShibboleth;
 * otherwise null. NewRecycleShibboleth reuses findMatch to cut out that same span.
 */
package com.ralbenor.platformsdk.logic.core.shibboleth;

import android.app.Activity;
import android.text.TextUtils;

import com.ralbenor.platformsdk.logic.core.shibboleth.impl.IShibboleth;
import com.ralbenor.platformsdk.logic.core.shibboleth.impl.NewRecycleShibboleth;
import com.ralbenor.platformsdk.logic.core.shibboleth.impl.ProductShibboleth;
import com.ralbenor.platformsdk.logic.core.shibboleth.impl.RecycleShibboleth;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 暗号工厂
 */
public class ShibbolethFactory {

    public static IShibboleth create(Activity activity, String content) {
        // content must not be null, since contains is called on it directly.
        if (content.contains("₳") || content.contains("￡")) {
            return new ProductShibboleth();
        } else if (content.contains("靓") && content.contains("转")) {
            return new RecycleShibboleth();
        } else {
            // The lazy pattern takes the shortest span between two yen signs, so "a¥xy¥b¥" gives
            // "¥xy¥"; a lone yen sign gives null and so no handler.
            String findMatchStr = findMatch(content , "\u00A5.*?\u00A5");
            if (!TextUtils.isEmpty(findMatchStr)){
                return new NewRecycleShibboleth();
            }else {
                return null;
            }
        }

    }

    public static String findMatch(String str, String regexp) {
        String res = null;
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(regexp)) {
            Pattern pattern = Pattern.compile(regexp);
            Matcher matcher = pattern.matcher(str);
            if (matcher.find()) {
                res = matcher.group();
            }
        }
        return res;
    }
}
