/*
 * Pretty-prints JSON text by scanning it one character at a time: opening braces and brackets end
 * the line and raise the indent level, commas end the line at the current level, and closing marks
 * drop a level before being written on their own line. repeatIndent builds each indentation as
 * level copies of INDENT. Whitespace already in the input is copied unchanged.
 */
package com.ralbenor.platformsdk.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class JsonFormatTool {
    /**
     * 单层缩进的字符串
     */
    private static String INDENT = "    ";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 返回格式化JSON字符串。
     *
     * @param json 未格式化的JSON字符串。
     * @return 格式化的JSON字符串。
     */
    public static String format(String json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 34121, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuffer result = new StringBuffer();

        // Counts the braces and brackets currently open; it sets how many INDENT copies follow
        // each line break.
        int level = 0;
        for (int index = 0; index < json.length(); index++) {
            char c = json.charAt(index);
            switch (c) {
                case '{':
                case '[':
                    //如果前一个字符为：则换行
                    char preIndex = index - 1 > 0 ? json.charAt(index - 1) : '0';
                    if (preIndex == ':') {
                        result.append('\n');
                        result.append(repeatIndent(level));
                    }
                    result.append(c);
                    result.append('\n');
                    level++;
                    result.append(repeatIndent(level));
                    break;
                case ',':
                    result.append(c);
                    result.append('\n');   //如果缺失此语句，则代表没有加上“，”之后就换行（缺陷）
                    result.append(repeatIndent(level));
                    break;
                case '}':
                case ']':
                    // The break comes before the level drops, so the closing mark lines up with
                    // the line that held its opening mark.
                    result.append('\n');   //如果缺失此语句，则表示没有在“}”之间换行。因为“，”和“}”之间都会换行，如果level--轻的情况下，就是“，”和“}”每次换行的缩进不一样
                    level--;
                    result.append(repeatIndent(level));
                    result.append(c);
                    // A closing mark followed by a comma skips the newline so the comma stays on
                    // the same line; at the end of the input no trailing newline is added.
                    if (index + 1 < json.length() && json.charAt(index + 1) != ',') {
                        result.append('\n');
                    }
                    break;
                default:
                    result.append(c);
                    break;
            }
        }

        return result.toString();
    }

    /**
     * 循环缩进
     *
     * @return 当前缩进格式。
     */
    private static String repeatIndent(int level) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(level)}, null, changeQuickRedirect, true, 34122, new Class[]{int.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuffer result = new StringBuffer();
        // Level 0 or below yields an empty string; level 2 yields eight spaces.
        for (int i = 0; i < level; i++)
            result.append(INDENT);
        return result.toString();
    }
}
