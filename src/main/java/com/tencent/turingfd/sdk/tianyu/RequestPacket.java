/*
 * A request envelope serialized as a tagged struct. writeTo emits ten fields under tags 1 to 10
 * through TaggedByteWriter, and readFrom reads the same tags back from a ByteSource, each marked
 * required. equals compares all ten fields: byte arrays by content, and strings and maps by their
 * own equals. The static DEFAULT_BUFFER and DEFAULT_CONTEXT are created lazily in readFrom, and
 * DEFAULT_CONTEXT is passed to readObject for both map fields.
 */
package com.tencent.turingfd.sdk.tianyu;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class RequestPacket extends TaggedStruct {
    public short version = 0;
    public byte packetType = 0;
    public int messageType = 0;
    public int requestId = 0;
    public String servantName = null;
    public String funcName = null;
    public byte[] buffer = null;
    public int timeout = 0;
    public Map<String, String> context = null;
    public Map<String, String> status = null;

    @Override
    public void writeTo(TaggedByteWriter _os) {
        // Tag numbers must match those readFrom expects. writeString and writeBytes dereference
        // their argument, so servantName, funcName and buffer must be non-null before writing,
        // while null maps are written with size 0.
        _os.writeShort(version, 1);
        _os.writeByte(packetType, 2);
        _os.writeInt(messageType, 3);
        _os.writeInt(requestId, 4);
        _os.writeString(servantName, 5);
        _os.writeString(funcName, 6);
        _os.writeBytes(buffer, 7);
        _os.writeInt(timeout, 8);
        _os.writeMap(context, 9);
        _os.writeMap(status, 10);

    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            // ASSERTIONS_OFF is true, so if super.clone throws, the AssertionError is skipped and
            // null is returned.
            if (!ASSERTIONS_OFF) {
                throw new AssertionError();
            }
        }
        return o;
    }

    @Override
    public boolean equals(Object o) {
        RequestPacket t = (RequestPacket) o;
        // Arrays.equals compares buffer contents, so packets holding equal bytes in distinct
        // arrays count as equal.
        return (
                NumberEquality.isEqual(version, t.version)
                        && NumberEquality.isEqual(packetType, t.packetType)
                        && NumberEquality.isEqual(messageType, t.messageType)
                        && NumberEquality.isEqual(requestId, t.requestId)
                        && fieldEquals(servantName, t.servantName)
                        && fieldEquals(funcName, t.funcName)
                        && Arrays.equals(buffer, t.buffer)
                        && NumberEquality.isEqual(timeout, t.timeout)
                        && fieldEquals(context, t.context)
                        && fieldEquals(status, t.status)
        );
    }

    /**
     * Null-tolerant comparison: two nulls are equal, and a null never equals a non-null.
     */
    private static boolean fieldEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public RequestPacket() {
    }

    @Override
    public void readFrom(ByteSource _is) {
        try {
            // Each numeric read passes the field's current value as its fallback argument; a fresh
            // packet passes 0.
            this.version = _is.readShort(this.version, 1, true);
            this.packetType = _is.readByte(this.packetType, 2, true);
            this.messageType = _is.readInt(this.messageType, 3, true);
            this.requestId = _is.readInt(this.requestId, 4, true);
            this.servantName = _is.readString(5, true);
            this.funcName = _is.readString(6, true);
            if (null == DEFAULT_BUFFER) {
                DEFAULT_BUFFER = new byte[1];
                DEFAULT_BUFFER[0] = 0;
            }
            this.buffer = _is.readBytes(7, true);
            this.timeout = _is.readInt(this.timeout, 8, true);
            if (null == DEFAULT_CONTEXT) {
                DEFAULT_CONTEXT = new HashMap<String, String>();
                DEFAULT_CONTEXT.put("", "");
            }
            // The unchecked cast relies on readObject returning a map of strings.
            this.context = (Map<String, String>) _is.readObject((Object) DEFAULT_CONTEXT, 9, true);
            if (null == DEFAULT_CONTEXT) {
                DEFAULT_CONTEXT = new HashMap<String, String>();
                DEFAULT_CONTEXT.put("", "");
            }
            this.status = (Map<String, String>) _is.readObject((Object) DEFAULT_CONTEXT, 10, true);
        } catch (Exception _ex) {
            _ex.printStackTrace();
            // hex dump of the buffer for the log
            String hex = null;
            // The dump shows whatever buffer holds when the failure occurs. If decoding failed
            // before tag 7, that is its earlier value; null or empty prints "null".
            if (this.buffer != null && this.buffer.length != 0) {
                char[] chars = new char[this.buffer.length * 2];
                for (int i = 0; i < this.buffer.length; i++) {
                    byte b = this.buffer[i];
                    // Each byte fills two chars: the high nibble at the even index, the low nibble
                    // at the odd one. For b = 0xA5 (int -91), b >>> 4 sign-fills to 0x0FFFFFFA,
                    // and the byte cast plus & 0xf reduce it to index 10. The low index is 5.
                    chars[i * 2 + 1] = HexDigits.HEX_CHARS[b & 0xf];
                    chars[i * 2] = HexDigits.HEX_CHARS[(byte) (b >>> 4) & 0xf];
                }
                hex = new String(chars);
            }
            System.out.println("RequestPacket decode error " + hex);
            throw new RuntimeException(_ex);
        }
    }

    private static final boolean ASSERTIONS_OFF = true;
    public static byte[] DEFAULT_BUFFER = null;
    public static Map<String, String> DEFAULT_CONTEXT = null;


}
