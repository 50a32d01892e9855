/*
 * Extracts the host of BasePageConfig.baseUrl for building absolute URLs, falling back to a fixed
 * host when the config is disabled or no host is found.
 */
package com.ralsavex.base.share.request;

import com.ralsavex.base.init.BasePageConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HostHelper {

    public static String getHost() {
        if (!BasePageConfig.enabled) {
            return "app.market.example";
        }
        String baseUrl = BasePageConfig.baseUrl;
        String host = "app.market.example";
        Pattern pattern = Pattern.compile("//.*?/");
        Matcher matcher = pattern.matcher(baseUrl);

        // The match runs from the first "//" to the next "/", and the substring drops both
        // delimiters.
        if (matcher.find()) {
            host = baseUrl.substring(matcher.start() + 2, matcher.end() - 1);
        }
        return host;
    }
}
