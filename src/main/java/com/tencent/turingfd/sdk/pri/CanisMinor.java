/*
 * Immutable holder of a symmetric algorithm code, key bytes, a random key string and a session id.
 */
package com.tencent.turingfd.sdk.pri;

public class CanisMinor
{

    public final int algorithm;
    public final byte key[];
    public final String randomKey;
    public final String sessionId;

    public CanisMinor(int i, byte abyte0[], String s, String s1)
    {
        algorithm = i;
        key = abyte0;
        randomKey = s;
        sessionId = s1;
    }

    /**
     * The key bytes are left out of this text; only algorithm, random key and session id appear.
     */
    public String toString()
    {
        StringBuilder stringbuilder = StringUtil.newBuilder(" symmetricAlgorithm : ");
        stringbuilder.append(algorithm);
        stringbuilder.append(" randomKey : ");
        stringbuilder.append(randomKey);
        stringbuilder.append(" sessionId : ");
        stringbuilder.append(sessionId);
        return stringbuilder.toString();
    }
}
