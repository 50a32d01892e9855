/*
 * Stand-in for the JCE (Tars) serialization library of the Tencent SDKs (not served by Maven):
 * called members only. Values are written as tagged fields: a head byte holding the field tag and
 * the value type (a second byte for tags of 15 and up), then the value.
 */
package com.qq.taf.jce;

import java.util.Collection;
import java.util.Map;

/** Writes a struct's fields as text, one "name: value" a line, nested structs indented. */
public class JceDisplayer {
    private final StringBuilder sb;
    private final int level;

    public JceDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    private void prefix(String fieldName) {
        for (int i = 0; i < level; i++) sb.append('\t');
        if (fieldName != null) sb.append(fieldName).append(": ");
    }

    public JceDisplayer display(Object value, String fieldName) {
        prefix(fieldName);
        if (value instanceof JceStruct) {
            sb.append("{\n");
            ((JceStruct) value).display(sb, level + 1);
            for (int i = 0; i < level; i++) sb.append('\t');
            sb.append("}\n");
        } else {
            sb.append(text(value)).append('\n');
        }
        return this;
    }

    public JceDisplayer displaySimple(Object value, boolean hasNext) {
        if (value instanceof JceStruct) {
            sb.append('{');
            ((JceStruct) value).displaySimple(sb, level + 1);
            sb.append('}');
        } else {
            sb.append(text(value));
        }
        if (hasNext) sb.append('|');
        return this;
    }

    private static String text(Object value) {
        if (value == null) return "null";
        if (value instanceof byte[]) {
            StringBuilder hex = new StringBuilder();
            for (byte b : (byte[]) value) hex.append(String.format("%02X", b));
            return hex.toString();
        }
        if (value instanceof Collection) {
            StringBuilder s = new StringBuilder("[");
            for (Object item : (Collection<?>) value) s.append(s.length() > 1 ? "," : "").append(text(item));
            return s.append(']').toString();
        }
        if (value instanceof Map) {
            StringBuilder s = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                s.append(s.length() > 1 ? "," : "").append(text(e.getKey())).append('=').append(text(e.getValue()));
            }
            return s.append('}').toString();
        }
        return String.valueOf(value);
    }
}
