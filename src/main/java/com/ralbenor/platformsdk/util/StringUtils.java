package com.ralbenor.platformsdk.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers used all over the app: null-safe text, lenient number and colour parsing (a value
 * that does not parse gives the fallback), URL query parsing and price/highlight spans.
 */
public final class StringUtils {

    private static final Pattern CJK = Pattern.compile("[\\u4e00-\\u9fa5\\u3000-\\u303f\\uff00-\\uffef]");
    private static final Pattern UNICODE_ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");
    private static final Pattern PROPORTION = Pattern.compile("[?&]proportion=([0-9.]+)");

    private StringUtils() {
    }

    // ---- emptiness ----

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isEmptyString(String text) {
        return text == null || text.length() == 0 || "null".equalsIgnoreCase(text);
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }

    // ---- null-safe text ----

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String nullToEmptyString(String text) {
        return text == null ? "" : text;
    }

    public static CharSequence nullToEmptyCharSequence(CharSequence text) {
        return text == null ? "" : text;
    }

    public static String replaceNull(String text) {
        return text == null || "null".equals(text) ? "" : text;
    }

    public static String emptyIfNull(String text) {
        return text == null ? "" : text;
    }

    public static String safeString(String text) {
        return text == null ? "" : text;
    }

    public static String safe(String text) {
        return text == null ? "" : text;
    }

    public static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String nonNull(String text) {
        return text == null ? "" : text;
    }

    public static String toSafeString(Object value) {
        return value == null ? "" : value.toString();
    }

    /** Text for display: empty and "null" become "". */
    public static String toDisplayText(String text) {
        return isEmptyString(text) ? "" : text.trim();
    }

    /** The value URL-encoded (UTF-8), "" for null. */
    public static String nvlWithEncode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /** Strips control characters and separators that would break a header or a log line. */
    public static String sanitize(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("[\\p{Cntrl}|]", " ").trim();
    }

    /** Trims a password before it is encrypted. */
    public static String preprocess(String text) {
        return text == null ? "" : text.trim();
    }

    /** Drops the first CJK (or full-width) character, so an input field keeps only ASCII. */
    public static String removeFirstCjkChar(String text) {
        if (text == null) {
            return "";
        }
        Matcher m = CJK.matcher(text);
        return m.find() ? text.substring(0, m.start()) + text.substring(m.end()) : text;
    }

    /** Keeps letters, digits and ASCII punctuation of a password input. */
    public static String filterInput(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("[^\\x21-\\x7E]", "");
    }

    /** Drops line breaks and tabs, e.g. before measuring the text's width. */
    public static String filterText(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("[\\r\\n\\t]", "");
    }

    public static String unescapeUnicode(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = UNICODE_ESCAPE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // ---- numbers ----

    private static String clean(String text) {
        return text == null ? "" : text.trim();
    }

    public static int parseInt(String text) {
        return parseInt(text, 0);
    }

    public static int parseInt(String text, int def) {
        String t = clean(text);
        if (t.isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(t);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(t);
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    public static int parseIntOrDefault(String text, int def) {
        return parseInt(text, def);
    }

    public static int parseInteger(String text, int def) {
        return parseInt(text, def);
    }

    public static int toInt(String text) {
        return parseInt(text, 0);
    }

    public static int toInt(String text, int def) {
        return parseInt(text, def);
    }

    public static int toIntOrDefault(String text, int def) {
        return parseInt(text, def);
    }

    public static int toInteger(String text) {
        return parseInt(text, 0);
    }

    public static short toShort(String text, short def) {
        int value = parseInt(text, def);
        return value < Short.MIN_VALUE || value > Short.MAX_VALUE ? def : (short) value;
    }

    public static short toShortOrDefault(String text, short def) {
        return toShort(text, def);
    }

    public static long parseLong(String text) {
        return parseLong(text, 0L);
    }

    public static long parseLong(String text, long def) {
        String t = clean(text);
        if (t.isEmpty()) {
            return def;
        }
        try {
            return Long.parseLong(t);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(t);
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    public static long toLong(String text) {
        return parseLong(text, 0L);
    }

    public static long toLong(String text, long def) {
        return parseLong(text, def);
    }

    public static long toLongOrDefault(String text, long def) {
        return parseLong(text, def);
    }

    public static float parseFloat(String text) {
        return parseFloat(text, 0f);
    }

    public static float parseFloat(String text, float def) {
        String t = clean(text);
        if (t.isEmpty()) {
            return def;
        }
        try {
            float value = Float.parseFloat(t);
            return Float.isNaN(value) ? def : value;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static float toFloat(String text) {
        return parseFloat(text, 0f);
    }

    public static float toFloat(String text, float def) {
        return parseFloat(text, def);
    }

    public static float toFloatOrDefault(String text, float def) {
        return parseFloat(text, def);
    }

    public static float stringToFloat(String text, float def) {
        return parseFloat(text, def);
    }

    /** A ratio given as "w:h", "w/h" or a plain number; 0 when it does not parse. */
    public static float parseRatio(String text) {
        String t = clean(text);
        String[] parts = t.split("[:/]");
        if (parts.length == 2) {
            float w = parseFloat(parts[0], 0f);
            float h = parseFloat(parts[1], 0f);
            return h == 0f ? 0f : w / h;
        }
        return parseFloat(t, 0f);
    }

    public static double parseDouble(String text) {
        return parseDouble(text, 0d);
    }

    public static double parseDouble(String text, double def) {
        String t = clean(text);
        if (t.isEmpty()) {
            return def;
        }
        try {
            double value = Double.parseDouble(t);
            return Double.isNaN(value) ? def : value;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static double parseDoubleOrNegativeOne(String text) {
        return parseDouble(text, -1d);
    }

    public static double toDouble(String text) {
        return parseDouble(text, 0d);
    }

    public static double toDouble(String text, double def) {
        return parseDouble(text, def);
    }

    public static double toDoubleOrDefault(String text, double def) {
        return parseDouble(text, def);
    }

    public static double stringToDouble(String text) {
        return parseDouble(text, 0d);
    }

    /** A price or count that may carry a currency sign, commas or a unit; 0 when none is found. */
    public static double parseNumber(String text) {
        if (text == null) {
            return 0d;
        }
        Matcher m = Pattern.compile("-?\\d+(\\.\\d+)?").matcher(text.replace(",", ""));
        return m.find() ? parseDouble(m.group(), 0d) : 0d;
    }

    public static double parsePrice(String text) {
        return parseNumber(text);
    }

    public static boolean toBoolean(String text, Boolean def) {
        String t = clean(text);
        if ("true".equalsIgnoreCase(t) || "1".equals(t)) {
            return true;
        }
        if ("false".equalsIgnoreCase(t) || "0".equals(t)) {
            return false;
        }
        return def != null && def;
    }

    public static boolean parseBooleanOrDefault(String text, boolean def) {
        return toBoolean(text, def);
    }

    // ---- colours ----

    public static int parseColor(String text, int def) {
        String t = clean(text);
        if (t.isEmpty()) {
            return def;
        }
        if (!t.startsWith("#")) {
            t = "#" + t;
        }
        try {
            return Color.parseColor(t);
        } catch (IllegalArgumentException e) {
            return def;
        }
    }

    public static int parseColorOrDefault(String text, int def) {
        return parseColor(text, def);
    }

    // ---- URLs ----

    public static boolean isHttpUrl(String url) {
        String t = clean(url).toLowerCase(Locale.ROOT);
        return t.startsWith("http://") || t.startsWith("https://");
    }

    /** The query parameters of a URL (or of a bare query string), decoded; empty when none. */
    public static HashMap<String, String> parseUrlParams(String url) {
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        int q = url.indexOf('?');
        if (q < 0 && url.matches("(?s)[a-zA-Z][a-zA-Z0-9+.-]*://.*")) {
            return params;
        }
        String query = q >= 0 ? url.substring(q + 1) : url;
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            params.put(decode(key), decode(value));
        }
        return params;
    }

    public static HashMap<String, String> getUrlParams(String url) {
        return parseUrlParams(url);
    }

    public static HashMap<String, String> parseQueryParams(String query) {
        return parseUrlParams(query == null || query.contains("?") ? query : "?" + query);
    }

    /** Like parseUrlParams, with the keys lower-cased. */
    public static HashMap<String, String> parseLowerCaseParams(String url) {
        HashMap<String, String> params = new HashMap<>();
        for (Map.Entry<String, String> e : parseUrlParams(url).entrySet()) {
            params.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue());
        }
        return params;
    }

    /** "a=1;b=2" (or with "&" when {@code ampersand}) as a map. */
    public static Map<String, String> splitToMap(String text, boolean ampersand) {
        Map<String, String> map = new LinkedHashMap<>();
        if (TextUtils.isEmpty(text)) {
            return map;
        }
        for (String pair : text.split(ampersand ? "&" : ";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        return map;
    }

    /** "?a=1&b=2" from a map (values encoded); "" for an empty map. */
    public static String mapToQuery(Map<String, ?> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            sb.append(sb.length() == 0 ? '?' : '&').append(e.getKey()).append('=')
                    .append(nvlWithEncode(e.getValue() == null ? "" : e.getValue().toString()));
        }
        return sb.toString();
    }

    public static String mapToQueryString(Map<String, ?> params) {
        return mapToQuery(params);
    }

    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    /** host + path of a URL, without scheme, query and fragment. */
    public static String getHostAndPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        return nullToEmpty(uri.getHost()) + nullToEmpty(uri.getPath());
    }

    /** The "proportion" query parameter of an image URL, or the fallback. */
    public static float getProportionFromUrl(String url, float def) {
        if (url == null) {
            return def;
        }
        Matcher m = PROPORTION.matcher(url);
        return m.find() ? parseFloat(m.group(1), def) : def;
    }

    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
            } catch (RuntimeException ignored) {
                // a provider without a data column
            }
        }
        return path;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    // ---- display formats ----

    /** Milliseconds as mm:ss, or h:mm:ss from an hour on. */
    public static String formatDuration(long millis) {
        long total = Math.max(0, millis / 1000);
        long h = total / 3600;
        long m = total % 3600 / 60;
        long s = total % 60;
        return h > 0 ? String.format(Locale.ROOT, "%d:%02d:%02d", h, m, s) : String.format(Locale.ROOT, "%02d:%02d", m, s);
    }

    /** A count for display: 12345 becomes "1.2万". */
    public static String formatCount(String count) {
        long value = parseLong(count, 0L);
        if (value < 10000) {
            return String.valueOf(value);
        }
        return new BigDecimal(value).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString() + "万";
    }

    /** A price in yuan with its decimals at {@code decimalScale} of the text size. */
    public static CharSequence formatPrice(String price, float decimalScale) {
        String text = nullToEmpty(price);
        SpannableString span = new SpannableString(text);
        int dot = text.indexOf('.');
        if (dot >= 0) {
            span.setSpan(new RelativeSizeSpan(decimalScale), dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static CharSequence formatPriceText(String price, float decimalScale) {
        return formatPrice(price, decimalScale);
    }

    /** A price with two decimals; the input as given when it is not a number. */
    public static String formatPrice(String price) {
        String t = clean(price);
        try {
            return new BigDecimal(t).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return t;
        }
    }

    /** "¥" + price, the sign at {@code signSizeDp}. */
    public static CharSequence formatPrice(Context context, String price, int signSizeDp) {
        SpannableStringBuilder sb = new SpannableStringBuilder("¥");
        sb.setSpan(new AbsoluteSizeSpan(signSizeDp, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(nullToEmpty(price));
        return sb;
    }

    /** "¥" + price + suffix, the sign and the suffix at their own sizes. */
    public static CharSequence formatPrice(Context context, String price, int signSizeDp, String suffix, int suffixSizeDp) {
        SpannableStringBuilder sb = (SpannableStringBuilder) formatPrice(context, price, signSizeDp);
        if (!TextUtils.isEmpty(suffix)) {
            int start = sb.length();
            sb.append(suffix);
            sb.setSpan(new AbsoluteSizeSpan(suffixSizeDp, true), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    public static CharSequence formatPriceWithSuffix(Context context, String price, int signSizeDp, String suffix, int suffixSizeDp) {
        return formatPrice(context, price, signSizeDp, suffix, suffixSizeDp);
    }

    /** The text with every occurrence of {@code key} in the colour. */
    public static SpannableString highlightText(String text, String key, int color) {
        SpannableString span = new SpannableString(nullToEmpty(text));
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(key)) {
            return span;
        }
        int from = 0;
        int at;
        while ((at = text.indexOf(key, from)) >= 0) {
            span.setSpan(new ForegroundColorSpan(color), at, at + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = at + key.length();
        }
        return span;
    }

    public static SpannableString highlight(String text, String key, int color) {
        return highlightText(text, key, color);
    }

    public static SpannableString highlightKey(String text, String key, int color) {
        return highlightText(text, key, color);
    }

    public static SpannableString getHighlightSpan(String text, String key, int color) {
        return highlightText(text, key, color);
    }

    public static SpannableString setSpanColor(String text, String key, int color) {
        return highlightText(text, key, color);
    }
}
