package com.ralbenor.platformsdk.logic.core.alipay;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * base64编码
 */
public final class Base64 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** a map of the 64 valid base64 characters */
    private static char[] encodeTable = new char[64];
    /** a map of the bytes in the valid base64 character space to a ofset in the
     * array of valid base64 characters (-1 => invaild)
     */
    private static byte[] decodeTable = null;

    /** initialise static member data */
    static {
        int i;

        /** initialise the decode table */
        decodeTable = new byte[128]; // fill it with 0xFFs to indicate invalid characters

        for (i = 0; i < decodeTable.length; i++) {
            decodeTable[i] = -1;
        }

        // Sets the value for each letter, for example 'C' to 2.
        for (byte c = (byte)'Z'; c >= 'A'; c--) {
            decodeTable[c] = (byte)( c - 'A');
        }

        for (byte c = (byte)'z'; c >= 'a'; c--)
        {
            // Lowercase letters continue after the 26 uppercase ones, for example 'c' to 28.
            decodeTable[c] = (byte)( c - 'a' + 26);
        }

        for (byte c = (byte)'9'; c >= '0'; c--) {
            // Digits take 52 to 61, for example '5' to 57.
            decodeTable[c] = (byte)( c - '0' + 52);
        }

        decodeTable['+'] = 62;
        decodeTable['/'] = 63;

        /** initialise the encode table */

        int cl = 0;
        for (char c = 'A'; c <= 'Z'; c++) {
            encodeTable[cl++] = c;
        }

        for (char c = 'a'; c <= 'z'; c++) {
            encodeTable[cl++] = c;
        }

        for (char c = '0'; c <= '9'; c++) {
            encodeTable[cl++] = c;
        }

        // cl reaches exactly 64 here, filling the table.
        encodeTable[cl++] = '+';
        encodeTable[cl++] = '/';
    }
}
