/*
 * Stand-in for the JCE (Tars) serialization library of the Tencent SDKs (not served by Maven):
 * called members only. Values are written as tagged fields: a head byte holding the field tag and
 * the value type (a second byte for tags of 15 and up), then the value.
 */
package com.qq.taf.jce;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JceInputStream {
    private final ByteBuffer buf;
    private int headType;
    private int headTag;

    public JceInputStream(byte[] bytes) {
        buf = ByteBuffer.wrap(bytes);
    }

    private void readHead() {
        int b = buf.get() & 0xFF;
        headType = b & 0x0F;
        headTag = b >> 4;
        if (headTag == 15) {
            headTag = buf.get() & 0xFF;
        }
    }

    private int peekHead() {
        int pos = buf.position();
        readHead();
        int size = buf.position() - pos;
        buf.position(pos);
        return size;
    }

    /** Moves to the field of this tag and reads its head; false when the struct has no such field. */
    private boolean skipToTag(int tag) {
        while (buf.hasRemaining()) {
            int headSize = peekHead();
            if (headType == JceStruct.STRUCT_END || tag <= headTag) {
                if (tag == headTag && headType != JceStruct.STRUCT_END) {
                    buf.position(buf.position() + headSize);
                    return true;
                }
                return false;
            }
            buf.position(buf.position() + headSize);
            skipField(headType);
        }
        return false;
    }

    private void skipToStructEnd() {
        do {
            readHead();
            skipField(headType);
        } while (headType != JceStruct.STRUCT_END);
    }

    private void skipField(int type) {
        switch (type) {
            case JceStruct.BYTE: buf.position(buf.position() + 1); break;
            case JceStruct.SHORT: buf.position(buf.position() + 2); break;
            case JceStruct.INT: case JceStruct.FLOAT: buf.position(buf.position() + 4); break;
            case JceStruct.LONG: case JceStruct.DOUBLE: buf.position(buf.position() + 8); break;
            case JceStruct.STRING1: buf.position(buf.position() + (buf.get() & 0xFF)); break;
            case JceStruct.STRING4: buf.position(buf.position() + buf.getInt()); break;
            case JceStruct.MAP: {
                int size = read(0, 0, true);
                for (int i = 0; i < size * 2; i++) {
                    readHead();
                    skipField(headType);
                }
                break;
            }
            case JceStruct.LIST: {
                int size = read(0, 0, true);
                for (int i = 0; i < size; i++) {
                    readHead();
                    skipField(headType);
                }
                break;
            }
            case JceStruct.SIMPLE_LIST: {
                readHead();
                int size = read(0, 0, true);
                buf.position(buf.position() + size);
                break;
            }
            case JceStruct.STRUCT_BEGIN: skipToStructEnd(); break;
            case JceStruct.STRUCT_END: case JceStruct.ZERO_TAG: break;
            default: throw new JceDecodeException("unknown type " + type);
        }
    }

    private boolean missing(int tag, boolean isRequire) {
        if (isRequire) {
            throw new JceDecodeException("require field not exist, tag: " + tag);
        }
        return true;
    }

    private long readNumber(int tag) {
        switch (headType) {
            case JceStruct.ZERO_TAG: return 0;
            case JceStruct.BYTE: return buf.get();
            case JceStruct.SHORT: return buf.getShort();
            case JceStruct.INT: return buf.getInt();
            case JceStruct.LONG: return buf.getLong();
            default: throw new JceDecodeException("type mismatch, tag: " + tag);
        }
    }

    public boolean read(boolean b, int tag, boolean isRequire) {
        return read((byte) (b ? 1 : 0), tag, isRequire) != 0;
    }

    public byte read(byte b, int tag, boolean isRequire) {
        return skipToTag(tag) ? (byte) readNumber(tag) : missing(tag, isRequire) ? b : b;
    }

    public short read(short n, int tag, boolean isRequire) {
        return skipToTag(tag) ? (short) readNumber(tag) : missing(tag, isRequire) ? n : n;
    }

    public int read(int n, int tag, boolean isRequire) {
        return skipToTag(tag) ? (int) readNumber(tag) : missing(tag, isRequire) ? n : n;
    }

    public long read(long n, int tag, boolean isRequire) {
        return skipToTag(tag) ? readNumber(tag) : missing(tag, isRequire) ? n : n;
    }

    public float read(float n, int tag, boolean isRequire) {
        if (!skipToTag(tag)) return missing(tag, isRequire) ? n : n;
        if (headType == JceStruct.ZERO_TAG) return 0;
        if (headType != JceStruct.FLOAT) throw new JceDecodeException("type mismatch, tag: " + tag);
        return buf.getFloat();
    }

    public double read(double n, int tag, boolean isRequire) {
        if (!skipToTag(tag)) return missing(tag, isRequire) ? n : n;
        if (headType == JceStruct.ZERO_TAG) return 0;
        if (headType == JceStruct.FLOAT) return buf.getFloat();
        if (headType != JceStruct.DOUBLE) throw new JceDecodeException("type mismatch, tag: " + tag);
        return buf.getDouble();
    }

    public String readString(int tag, boolean isRequire) {
        if (!skipToTag(tag)) return missing(tag, isRequire) ? null : null;
        int len;
        if (headType == JceStruct.STRING1) len = buf.get() & 0xFF;
        else if (headType == JceStruct.STRING4) len = buf.getInt();
        else throw new JceDecodeException("type mismatch, tag: " + tag);
        byte[] bytes = new byte[len];
        buf.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public String read(String s, int tag, boolean isRequire) {
        String value = readString(tag, isRequire);
        return value == null ? s : value;
    }

    public byte[] read(byte[] bytes, int tag, boolean isRequire) {
        if (!skipToTag(tag)) return missing(tag, isRequire) ? bytes : bytes;
        if (headType == JceStruct.SIMPLE_LIST) {
            readHead();
            byte[] value = new byte[read(0, 0, true)];
            buf.get(value);
            return value;
        }
        if (headType != JceStruct.LIST) throw new JceDecodeException("type mismatch, tag: " + tag);
        byte[] value = new byte[read(0, 0, true)];
        for (int i = 0; i < value.length; i++) value[i] = read((byte) 0, 0, true);
        return value;
    }

    public JceStruct read(JceStruct prototype, int tag, boolean isRequire) {
        if (!skipToTag(tag)) return missing(tag, isRequire) ? null : null;
        if (headType != JceStruct.STRUCT_BEGIN) throw new JceDecodeException("type mismatch, tag: " + tag);
        JceStruct struct;
        try {
            struct = prototype.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JceDecodeException("cannot create " + prototype.getClass().getName());
        }
        struct.readFrom(this);
        skipToStructEnd();
        return struct;
    }

    /** Lists and maps: the prototype holds one element (one entry) of the wanted type. */
    @SuppressWarnings("unchecked")
    public <T> Object read(T prototype, int tag, boolean isRequire) {
        if (prototype instanceof Boolean) return read((boolean) (Boolean) prototype, tag, isRequire);
        if (prototype instanceof Byte) return read((byte) (Byte) prototype, tag, isRequire);
        if (prototype instanceof Short) return read((short) (Short) prototype, tag, isRequire);
        if (prototype instanceof Integer) return read((int) (Integer) prototype, tag, isRequire);
        if (prototype instanceof Long) return read((long) (Long) prototype, tag, isRequire);
        if (prototype instanceof Float) return read((float) (Float) prototype, tag, isRequire);
        if (prototype instanceof Double) return read((double) (Double) prototype, tag, isRequire);
        if (prototype instanceof String) return read((String) prototype, tag, isRequire);
        if (prototype instanceof byte[]) return read((byte[]) prototype, tag, isRequire);
        if (prototype instanceof JceStruct) return read((JceStruct) prototype, tag, isRequire);
        if (prototype instanceof List) {
            if (!skipToTag(tag)) return missing(tag, isRequire) ? null : null;
            if (headType != JceStruct.LIST) throw new JceDecodeException("type mismatch, tag: " + tag);
            List<Object> source = (List<Object>) prototype;
            Object element = source.isEmpty() ? null : source.get(0);
            int size = read(0, 0, true);
            ArrayList<Object> list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) list.add(read(element, 0, true));
            return list;
        }
        if (prototype instanceof Map) {
            if (!skipToTag(tag)) return missing(tag, isRequire) ? null : null;
            if (headType != JceStruct.MAP) throw new JceDecodeException("type mismatch, tag: " + tag);
            Map.Entry<Object, Object> entry = ((Map<Object, Object>) prototype).entrySet().iterator().next();
            int size = read(0, 0, true);
            HashMap<Object, Object> map = new HashMap<>();
            for (int i = 0; i < size; i++) map.put(read(entry.getKey(), 0, true), read(entry.getValue(), 1, true));
            return map;
        }
        if (prototype != null && prototype.getClass().isArray()) {
            List<Object> one = new ArrayList<>();
            one.add(Array.get(prototype, 0));
            List<?> list = (List<?>) read(one, tag, isRequire);
            if (list == null) return null;
            Object array = Array.newInstance(prototype.getClass().getComponentType(), list.size());
            for (int i = 0; i < list.size(); i++) Array.set(array, i, list.get(i));
            return array;
        }
        throw new JceDecodeException("cannot read " + (prototype == null ? "null" : prototype.getClass().getName()));
    }
}
