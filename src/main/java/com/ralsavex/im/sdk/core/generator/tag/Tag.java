/*
 * Base class for the per-feature XML builders that MessageXmlGenerator calls through toXml.
 * Subclasses emit elements either with format, which keeps every attribute, or with buildElement,
 * which drops empty ones. Both paths pass values through escapeXml. The static helpers are also
 * used by the generator for the sender name.
 */
package com.ralsavex.im.sdk.core.generator.tag;

import android.text.TextUtils;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.sdk.db.bean.MessageVo;
import com.ralsavex.im.sdk.utils.StringUtils;

import java.util.Locale;

/**
 * 【1】Im协议Xml字段格式化
 * 【2】转义xml特殊字符
 */
public abstract class Tag {
    /**
     * 格式化、转义特殊符号
     */
    @Deprecated
    public final String format(String xml, Object... parameters) {
        // escapeArgs runs before formatting, so every String argument is escaped and null
        // arguments print as empty rather than "null".
        return String.format(Locale.CHINESE, xml, escapeArgs(parameters));
    }

    /**
     * args alternate attribute name and value, starting at index 0.
     */
    final String buildElement(String tag, String... args) {
        StringBuilder builder = new StringBuilder();
        builder.append('<').append(tag);
        // count is length - 1, so an odd trailing name with no value is ignored. With 5 args, only
        // pairs 0-1 and 2-3 are read.
        final int count = args.length - 1;
        for (int i = 0; i < count; i += 2) {
            String name = args[i];
            String value = Tag.escapeXml(args[i + 1]);
            // A value that is null or empty becomes "" after escaping, so the pair is skipped. For
            // example, buildElement("capimg","s","ab","url",null) gives <capimg s="ab"/>.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
                continue;
            }
            builder.append(' ').append(name).append('=').append("\"").append(value).append("\"");
        }
        builder.append("/>");
        return builder.toString();
    }

    private Object[] escapeArgs(Object... args) {
        // A null or empty array is returned unchanged.
        if (args == null || args.length <= 0) {
            return args;
        }
        Object[] copy = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                copy[i] = "";
            } else if (args[i] instanceof String) {
                copy[i] = escapeXml((String) args[i]);
            } else {
                // Non-String values such as an Integer are passed through without escaping.
                copy[i] = args[i];
            }
        }
        return copy;
    }

    /**
     * 转义xml特殊字符
     */
    public static String escapeXml(String src) {
        if (StringUtils.isEmptyString(src)) return "";
        // & is replaced first. Otherwise the & in an already produced &lt; would become &amp;lt;.
        // For example, a<"b becomes a&lt;&quot;b.
        String result =
                src.replace("&", "&amp;")
                        .replace("<", "&lt;")
                        .replace(">", "&gt;")
                        .replace("'", "&apos;")
                        .replace("\"", "&quot;");
        // The log call is made for each escaped input and its result.
        ZLog.logFormat("escapeSymbols src: %1$s  dst: %2$s", src, result);
        return result;
    }

    /**
     * 移除字符串中的控制字符
     * @return 返回的字符窜非null，如果src为空将返回空字符串
     */
    public static String removeControlChars(String src) {
        if (StringUtils.isEmptyString(src)) return "";
        StringBuilder fixedName = new StringBuilder();
        for (char c : src.toCharArray()) {
            // Characters below 0x20, such as tab, newline and carriage return, are dropped;
            // everything from space upward is kept, so a\nb becomes ab.
            if (c >= 0x20) {
                fixedName.append(c);
            }
        }
        return fixedName.toString();
    }

    /**
     * 将消息内容转为对应的xml标签
     * @param vo 消息
     * @return 空字符串或null表示不生成该标签
     */
    public abstract String toXml(MessageVo vo);
}
