/*
 * Serializes values into a growable ByteBuffer in a tagged binary format. Each field starts with a
 * head byte combining a tag and a type code, and integers shrink to the narrowest form that holds
 * them. Callers write fields with their tag numbers, nested structs call back into this same
 * writer, and toByteArray copies out the bytes written so far. Strings are encoded with the
 * charset field, GBK by default.
 */
package com.tencent.turingfd.sdk.tianyu;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class TaggedByteWriter {

    /**
     * ensureCapacity replaces this buffer rather than growing it in place, so a reference taken
     * before a write can go stale.
     */
    public ByteBuffer buffer;
    public String charset = "GBK";

    public TaggedByteWriter(final int capacity) {
        buffer = ByteBuffer.allocate(capacity);
    }

    /**
     * Copies only position() bytes, dropping unused capacity. The writer can keep writing
     * afterwards.
     */
    public byte[] toByteArray() {
        byte[] tmp = new byte[buffer.position()];
        System.arraycopy(buffer.array(), 0, tmp, 0, buffer.position());
        return tmp;
    }

    /**
     * Tags 0..14 pack into one byte, with the tag in the high nibble and the type in the low. For
     * example, tag 5 with type 2 gives 0x52. Tags 15..255 write 0xF0|type and then the tag byte,
     * because a high nibble of 15 marks this extended form. Tags of 256 or more throw
     * CodecException.
     */
    public void writeHead(byte type, int tag) {
        if (tag < 15) {
            byte b = (byte) ((tag << 4) | type);
            buffer.put(b);
        } else if (tag < 256) {
            byte b = (byte) (0xf0 | type);//0xf0 = 1111 0000
            buffer.put(b);
            buffer.put((byte) tag);
        } else {
            throw new CodecException("tag is too large: " + tag);
        }

    }

    /**
     * Grows to twice the old capacity plus the request and copies the written prefix, keeping the
     * position. For example, capacity 128 needing 10 more becomes (128+10)*2 = 276.
     */
    public void ensureCapacity(final int size) {
        if (buffer.remaining() < size) {
            ByteBuffer old = buffer;
            buffer = ByteBuffer.allocate((old.capacity() + size) * 2);
            buffer.put(old.array(), 0, old.position());
        }
    }

    public void writeByte(byte b, int tag) {
        ensureCapacity(3);
        // Zero is written as a type-12 head with no payload. Because short, int and long narrow
        // down to this method, a zero of any integer width costs only the head.
        if (b == 0) {
            writeHead((byte) 12, tag);
        } else {
            writeHead((byte) 0, tag);
            buffer.put(b);
        }
    }

    public void writeShort(short n, int tag) {
        ensureCapacity(4);
        // Values in -128..127 fall through to writeByte. A value such as 300 takes type 1 plus two
        // big-endian bytes, ByteBuffer's default order.
        if (n >= Byte.MIN_VALUE && n <= Byte.MAX_VALUE) {
            writeByte((byte) n, tag);
        } else {
            writeHead((byte) 1, tag);
            buffer.putShort(n);
        }
    }

    public void writeInt(int n, int tag) {
        ensureCapacity(6);
        // The same narrowing one level up: writeInt(70000) emits type 2 plus four bytes, while
        // writeInt(5) ends as a type-0 head with one byte.
        if (n >= Short.MIN_VALUE && n <= Short.MAX_VALUE) {
            writeShort((short) n, tag);
        } else {
            writeHead((byte) 2, tag);
            buffer.putInt(n);
        }
    }

    public void writeLong(long n, int tag) {
        ensureCapacity(10);
        // Longs within int range narrow through writeInt. Others take type 3 plus eight bytes.
        if (n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE) {
            writeInt((int) n, tag);
        } else {
            writeHead((byte) 3, tag);
            buffer.putLong(n);
        }
    }

    public void writeFloat(float n, int tag) {
        // Floats are never narrowed: they always take a type-4 head and four bytes.
        ensureCapacity(6);
        writeHead((byte) 4, tag);
        buffer.putFloat(n);
    }

    public void writeString(String str, int tag) {
        byte[] bs = null;
        try {
            // A null str throws NullPointerException here. An unsupported charset falls back to
            // the platform default encoding.
            bs = str.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            bs = str.getBytes();
        }

        ensureCapacity(4 + 4 + 2 + bs.length);
        // Strings of up to 255 encoded bytes use type 6 and a one-byte length, while longer ones
        // use type 7 and a four-byte length. A 300-byte string therefore costs head + 4 + 300
        // bytes.
        if (bs.length > 255) {
            writeHead((byte) 7, tag);
            buffer.putInt(bs.length);
            buffer.put(bs);
        } else {
            writeHead((byte) 6, tag);
            buffer.put((byte) bs.length);
            buffer.put(bs);
        }
    }

    public <K, V> void writeMap(Map<K, V> map, int tag) {
        ensureCapacity(4 * 2);
        // Writes the entry count under tag 0, then each key under tag 0 and each value under tag
        // 1. A null map is written as an empty one. Each nested write reserves its own space.
        writeHead((byte) 8, tag);
        writeInt(map == null ? 0 : map.size(), 0);
        if (map != null) {
            for (Map.Entry<K, V> entry : map.entrySet()) {
                writeObject(entry.getKey(), 0);
                writeObject(entry.getValue(), 1);
            }
        }
    }

    public void writeBytes(byte[] bs, int tag) {
        // Byte arrays use type 13, then a type-0 head at tag 0, then the length under tag 0, then
        // the raw bytes in one block. A null array throws NullPointerException.
        ensureCapacity(4 * 2 + bs.length);
        writeHead((byte) 13, tag);
        writeHead((byte) 0, 0);
        writeInt(bs.length, 0);
        buffer.put(bs);
    }

    public <T> void writeCollection(Collection<T> collection, int tag) {
        ensureCapacity(4 * 2);
        // Writes the size under tag 0, then each element under tag 0. A null collection writes
        // size 0.
        writeHead((byte) 9, tag);
        writeInt(collection == null ? 0 : collection.size(), 0);
        if (collection != null) {
            for (T t : collection) {
                writeObject(t, 0);
            }
        }
    }

    public void writeStruct(TaggedStruct struct, int tag) {
        ensureCapacity(2);
        // The struct's fields sit between a type-10 head and a type-11 head at tag 0. writeTo uses
        // this same writer, so any growth during it carries through.
        writeHead((byte) 10, tag);
        struct.writeTo(this);
        ensureCapacity(2);
        writeHead((byte) 11, 0);
    }

    public void writeObject(Object obj, int tag) {
        // Dispatches on runtime type in this order. Boolean becomes byte 1 or 0, and List is
        // tested before the general Collection case. A null obj passes no instanceof test and
        // throws NullPointerException at getClass below.
        if (obj instanceof Byte) writeByte((byte) obj, tag);
        else if (obj instanceof Boolean) writeByte(((boolean) obj) ? (byte) 1 : (byte) 0, tag);
        else if (obj instanceof Short) writeShort((short) obj, tag);
        else if (obj instanceof Integer) writeInt((int) obj, tag);
        else if (obj instanceof Long) writeLong((long) obj, tag);
        else if (obj instanceof Float) writeFloat((float) obj, tag);
        else if (obj instanceof Double) {
            // There is no writeDouble method, so doubles are written inline as a type-5 head plus
            // eight bytes.
            double d = (double) obj;
            ensureCapacity(10);
            writeHead((byte) 5, tag);
            buffer.putDouble(d);
        }
        else if (obj instanceof String) writeString((String) obj, tag);
        else if (obj instanceof Map) writeMap((Map<?, ?>) obj, tag);
        else if (obj instanceof List) writeCollection((List<?>) obj, tag);
        else if (obj instanceof TaggedStruct) writeStruct((TaggedStruct) obj, tag);
        else if (obj instanceof byte[]) writeBytes((byte[]) obj, tag);
        else if (obj instanceof boolean[]) {
            // Primitive arrays other than byte[] become type-9 lists, with each element written
            // separately under tag 0 and narrowed like any single value.
            boolean[] data = (boolean[]) obj;
            ensureCapacity(4 * 2);
            writeHead((byte) 9, tag);
            writeInt(data.length, 0);
            for (boolean b : data) {
                writeByte(b ? (byte) 1 : (byte) 0, 0);
            }
        } else if (obj instanceof short[]) {
            short[] data = (short[]) obj;
            ensureCapacity(4 * 2);
            writeHead((byte) 9, tag);
            writeInt(data.length, 0);
            for (short i : data) {
                writeShort(i, 0);
            }
        } else if (obj instanceof int[]) {
            int[] data = (int[]) obj;
            ensureCapacity(4 * 2);
            writeHead((byte) 9, tag);
            writeInt(data.length, 0);
            for (int i : data) {
                writeInt(i, 0);
            }
        } else if (obj instanceof long[]) {
            long[] data = (long[]) obj;
            ensureCapacity(4 * 2);
            writeHead((byte) 9, tag);
            writeInt(data.length, 0);
            for (long i : data) {
                writeLong(i, 0);
            }
        } else if (obj instanceof float[]) {
            float[] data = (float[]) obj;
            ensureCapacity(4 * 2);
            writeHead((byte) 9, tag);
            writeInt(data.length, 0);
            for (float i : data) {
                writeFloat(i, 0);
            }
        } else if (obj instanceof double[]) {
            double[] data = (double[]) obj;
            ensureCapacity(4 * 2);
            writeHead((byte) 9, tag);
            writeInt(data.length, 0);
            for (double i : data) {
                ensureCapacity(10);
                writeHead((byte) 5, 0);
                buffer.putDouble(i);
            }
        } else if (obj.getClass().isArray()) {
            Object[] data = (Object[]) obj;
            ensureCapacity(4 * 2);
            writeHead((byte) 9, tag);
            writeInt(data.length, 0);
            for (Object i : data) {
                writeObject(i, 0);
            }
        } else if (obj instanceof Collection) writeCollection((Collection<?>) obj, tag);
        else {
            // The exception names the unsupported class, for example a plain Object.
            throw new CodecException("write object error: unsupport type. " + obj.getClass());
        }
    }
}
