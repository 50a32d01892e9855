/*
 * Models the fixed 48-byte binary header that precedes a packet. getBytes writes the fields
 * big-endian into a new array and wapper reads the same layout back into this instance, so the two
 * must keep their offsets in step: four ints at 0–15, four single bytes at 16–19, then seven ints
 * at 20–47. The nested classes hold the codes allowed for cmd and for the encryption, compression
 * and connect-status bytes. The two-argument constructor gives all three length fields one value,
 * which matches the default method bytes of NONE.
 */
package com.ralsavex.im.module.data.inner;

import java.io.Serializable;

/**
 * 包头部
 */
public class PackagerHeader implements Serializable{

    /**
     * Eleven 4-byte ints plus four single bytes: 44 + 4 = 48.
     */
    public static final int ABSOLUTE_LENGTH = 48;
    private static final long serialVersionUID = 8930511447685778601L;

    /**
     * These defaults equal CS_HEADER_VERSION and CS_HEADER_MAGIC, so a new header already carries
     * both when serialized.
     */
    public int version = 2;
    public int magic_num = 0x20110708;
    /**
     * -1 means the value is not set yet. The three length fields also stay -1 until the
     * two-argument constructor or wapper fills them.
     */
    public int cmd = -1;
    public int sub_cmd = 0;

    /**
     * The default 5 equals CONNECT_STATUS_OK, and each method byte defaults to 1, its NONE code.
     */
    public byte connectStatus = 5;
    public byte unsymMethod = 1;
    public byte symMethod = 1;
    public byte compactMethod = 1;
    public int org_len = -1;
    public int zip_len = -1;
    public int enc_len = -1;
    public int reserved1 = 2;
    public int reserved2 = 0;
    public int reserved3 = 1;
    public int reserved4 = 4;

    public static final int CS_HEADER_VERSION = 2;

    /** 包头部标示符 */
    public static final int CS_HEADER_MAGIC = 0x20110708;


    /**
     * 是HeaderCmd 相关类
     */
    public class HeaderCmd {
        /** HELLO包 */
        public static final int HEADER_CMD_HANDSHAKE = 0x1;
        /** 普通包 */
        public static final int HEADER_CMD_COMMON = 0x2;
        /** 心跳包 */
        public static final int HEADER_CMD_KEEPALIVE = 0x3;
        /** 登录包 */
        public static final int HEADER_CMD_LOGIN = 0x4;
        /** 登出包 */
        public static final int HEADER_CMD_LOGOUT = 0x5;
        /** 服务端踢用户下线 */
        public static final int HEADER_CMD_KICKOUT = 0x6;
        /** 匿名登录 */
        public static final int HEADER_CMD_ANONYM_LOGIN = 0x7;
        /** 快速认证包 */
        public static final int HEADER_CMD_QUICK_CONNECT = 0x8;
        /** 设置APP在前后台的状态 */
        public static final int HEADER_CMD_SET_BACKGROUND = 0x9;
        /** echo测试 */
        public static final int HEADER_CMD_ECHO_TEST = 0xa;
    }

    /**
     * 是UnsymMethod 相关类
     */
    public class UnsymMethod {
        public static final byte UNSYM_METHOD_NONE = 0x01;
        public static final byte UNSYM_METHOD_RSA = 0x02;
    }

    /**
     * 是SymMethod 相关类
     */
    public class SymMethod {
        public static final byte SYM_METHOD_NONE = 0x01;
        public static final byte SYM_METHOD_AES = 0x02;
    }

    /**
     * 是CompactMethod 相关类
     */
    public class CompactMethod {
        public static final byte COMPACT_METHOD_NONE = 0x01;
        public static final byte COMPACT_METHOD_ZIP = 0x02;
    }

    /**
     * 是ConnectStatus 相关类
     */
    public class ConnectStatus {
        public static final byte CONNECT_STATUS_STEP_1 = 0x01;
        public static final byte CONNECT_STATUS_STEP_2 = 0x02;
        public static final byte CONNECT_STATUS_STEP_3 = 0x03;
        public static final byte CONNECT_STATUS_STEP_4 = 0x04;
        public static final byte CONNECT_STATUS_OK = 0x05;
    }

    /**
     * 返回append的byte
     *
     * @param arr 被修改的byte数组
     * @param offset 被修改的位置标识
     * @param bs 被添加的byte数组
     * @return 被修改的位置标识
     */
    private static int appendByteToBytes(final byte[] arr, int offset, final byte... bs) {
        // Copies the bytes one per slot and returns the next free index, so calls can be chained.
        for (byte b : bs) {
            arr[offset++] = b;
        }
        return offset;
    }

    /**
     * 返回append的int类型的byte
     *
     * @param arr 被修改的byte数组
     * @param offset 被修改的位置标识
     * @param bs 被添加的int数组
     * @return 被修改的位置标识
     */
    private static int appendIntToBytes(final byte[] arr, int offset, final int... bs) {
        // Writes each int most significant byte first and moves offset 4 per value; for example, 2
        // becomes 00 00 00 02 and -1 becomes FF FF FF FF.
        for (int b : bs) {
            arr[offset] = (byte) ((b >> 24) & 0xff);
            arr[offset + 1] = (byte) ((b >> 16) & 0xff);
            arr[offset + 2] = (byte) ((b >> 8) & 0xff);
            arr[offset + 3] = (byte) (b & 0xff);
            offset += 4;
        }
        return offset;
    }

    /**
     * byte转换int
     *
     * @param arr 被转的byte数组
     * @param offset 被转的位置标识
     * @return 大端序读出的int
     */
    private static int byte2int(byte[] arr, int offset) {
        // Reads four bytes big-endian. The unsigned shift and the masks stop the sign extension of
        // negative bytes from spilling into higher bits; for example, FF 00 00 01 gives 0xFF000001
        // and 00 00 00 02 gives 2.
        return ((arr[offset] << 24) | (arr[offset + 1] << 24 >>> 8)
                | (arr[offset + 2] << 8 & 0xff00) | (arr[offset + 3] & 0xff));
    }


    /**
     * @return byte[] 返回类型
     */
    public byte[] getBytes() {
        // The three writes fill exactly 16 + 4 + 28 = 48 bytes, so the array is filled to its end.
        byte[] ret = new byte[ABSOLUTE_LENGTH];
        int offset = 0;
        offset = appendIntToBytes(ret, offset, version, magic_num, cmd, sub_cmd);
        offset = appendByteToBytes(ret, offset, connectStatus, unsymMethod, symMethod, compactMethod);
        offset = appendIntToBytes(ret, offset, org_len, zip_len, enc_len, reserved1, reserved2, reserved3, reserved4);

        return ret;
    }

    @Override
    public String toString() {
        return "IMHeader [version=" + version
                + ", magic_num=" + magic_num
                + ", cmd=" + cmd
                + ", sub_cmd=" + sub_cmd
                + ", connectStatus=" + connectStatus
                + ", unsymMethod=" + unsymMethod
                + ", symMethod=" + symMethod
                + ", compactMethod=" + compactMethod
                + ", org_len=" + org_len
                + ", zip_len=" + zip_len
                + ", enc_len=" + enc_len
                + ", reserved1=" + reserved1
                + ", reserved2=" + reserved2
                + ", reserved3=" + reserved3
                + ", reserved4=" + reserved4
                + "]";
    }

    /**
     * 从字节数组解析头部
     *
     * @return boolean 解析成功返回true
     */
    public boolean wapper(byte[] headerBuff) {
        // Rejects null or short input before any field changes. Bytes beyond the first 48 are
        // ignored.
        if (headerBuff == null || headerBuff.length < ABSOLUTE_LENGTH) {
            return false;
        }
        version = byte2int(headerBuff, 0);
        magic_num = byte2int(headerBuff, 4);

        cmd = byte2int(headerBuff, 8);
        sub_cmd = byte2int(headerBuff, 12);
        connectStatus = headerBuff[16];
        unsymMethod = headerBuff[17];

        symMethod = headerBuff[18];
        compactMethod = headerBuff[19];

        org_len = byte2int(headerBuff, 20);

        zip_len = byte2int(headerBuff, 24);
        enc_len = byte2int(headerBuff, 28);

        reserved1 = byte2int(headerBuff, 32);
        reserved2 = byte2int(headerBuff, 36);
        reserved3 = byte2int(headerBuff, 40);
        reserved4 = byte2int(headerBuff, 44);

        return true;
    }

    /**
     * 构造方法
     */
    public PackagerHeader(int cmd, int length) {
        this.cmd = cmd;
        org_len = length;
        zip_len = org_len;
        enc_len = org_len;
    }

    /**
     * Leaves every default in place, giving an instance for wapper to fill.
     */
    public PackagerHeader() {
        super();
    }
}
